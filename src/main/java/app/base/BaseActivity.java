package app.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.share.NetworkHelper;
import app.share.ShareDialogs;
import app.share.ShareUtils;
import app.share.WhatsAppShareRequestListener;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.landing.LandingActivity;

import d.c.a.j_2;

import h.b.k.h_2;
import h.b.k.k_2;
import h.b.k.s;
import h.b.k.v;

import java.util.ArrayList;

import l.g_2;

/**
 * Base for the app's activities: toolbar setup, connectivity check with a toast, and WhatsApp
 * sharing behind the storage permissions.
 */
public abstract class BaseActivity extends h_2 {
    public NetworkHelper networkHelper;
    public final int permissionRequestCode = 1;

    /**
     * Installs the toolbar as the action bar; a title of zero leaves the title text null.
     */
    public final h.b.k.a setupToolbar(Toolbar toolbar, int title, boolean backEnabled) {
        l.s.c.h_2.c(toolbar, "toolbar");
        TextView tvTitle = (TextView) toolbar.findViewById(ViewIds.tv_title);
        l.s.c.h_2.b(tvTitle, "toolbar.tv_title");
        String string = null;
        Integer num = title != 0 ? Integer.valueOf(title) : null;
        if (num != null) {
            num.intValue();
            string = getString(title);
        }
        tvTitle.setText(string);
        toolbar.setTitleTextColor(h.i.f.a.a(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });
        // install the toolbar as this activity's action bar
        k_2 delegate = (k_2) i();
        // Only runs when the delegate's host is an Activity; otherwise j() returns whatever action
        // bar already exists.
        if (delegate.g instanceof Activity) {
            delegate.j();
            h.b.k.a oldActionBar = delegate.l_3;
            // A window decor action bar cannot be replaced by a toolbar, so this throws rather
            // than showing two bars.
            if (oldActionBar instanceof v) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.m = null;
            if (oldActionBar != null) {
                // The old toolbar bar is released before the new one takes over the window
                // callback.
                oldActionBar.f();
            }
            Object host = delegate.g;
            s toolbarActionBar = new s(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.n, delegate.j);
            delegate.l_3 = toolbarActionBar;
            delegate.i.setCallback(toolbarActionBar.c);
            delegate.b();
        }
        h.b.k.a actionBar = j();
        if (actionBar != null) {
            actionBar.b(R.drawable.ic_back_24);
            actionBar.c(backEnabled);
        }
        return actionBar;
    }

    /**
     * Subclasses return the image url and share text; null means there is nothing to share and
     * both paths return quietly.
     */
    public g_2<String, String> getShareData() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        l.s.c.h_2.c(item, "item");
        if (!(this instanceof LandingActivity) && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When newRequest is false, only the text is shared, with no image. When it is true, both
     * storage permissions must be held before the image is loaded. If any is missing, they are
     * requested, and the result comes back through onRequestPermissionsResult.
     */
    public final void requestStorageAndShare(boolean newRequest) {
        boolean permissionGranted = true;
        if (!newRequest) {
            g_2<String, String> shareData = getShareData();
            if (shareData != null) {
                ShareUtils.shareToWhatsApp(this, shareData.f, null);
                return;
            }
            return;
        }
        Context context = this;
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        l.s.c.h_2.c(context, "context");
        l.s.c.h_2.c(permissions, "permissions");
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (context.checkCallingOrSelfPermission(permissions[i]) != 0) {
                permissionGranted = false;
                break;
            } else {
                i++;
            }
        }
        if (!permissionGranted) {
            // Runtime requests exist only from API 23; below that nothing happens and nothing is
            // shared.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, permissionRequestCode);
                return;
            }
            return;
        }
        g_2<String, String> shareData2 = getShareData();
        if (shareData2 != null) {
            String imageUrl = shareData2.e;
            String shareText = shareData2.f;
            l.s.c.h_2.c(imageUrl, "imageUrl");
            l.s.c.h_2.c(shareText, "shareText");
            ShareDialogs.showProgressDialog(this, getString(R.string.creating_share_link), "WhatsApp Share");
            // load the image as a bitmap; the listener shares it together with the text
            j_2 requestManager = d.c.a.b.b(this);
            d.c.a.i_2 requestBuilder = new d.c.a.i_2(requestManager.e, requestManager, Bitmap.class, requestManager.f_2).a(j_2.p);
            requestBuilder.J = imageUrl;
            requestBuilder.N = true;
            WhatsAppShareRequestListener listener = new WhatsAppShareRequestListener(this, shareText);
            // Clearing then setting a new list leaves this listener as the only one for the
            // request.
            requestBuilder.K = null;
            ArrayList listeners = new ArrayList<>();
            requestBuilder.K = listeners;
            listeners.add(listener);
            j_2 builderRequestManager = requestBuilder.F;
            // MIN_VALUE for width and height asks for the bitmap at its original size.
            requestBuilder.a(new d.c.a.r.i.g_2(builderRequestManager, Integer.MIN_VALUE, Integer.MIN_VALUE), null, requestBuilder, d.c.a.t.e.a);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        l.s.c.h_2.c(permissions, "permissions");
        l.s.c.h_2.c(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied. This happens when the request is cancelled. Then
        // requestStorageAndShare(false) shares the text alone, so a denial still shares something.
        if (requestCode == this.permissionRequestCode) {
            l.s.c.h_2.c(grantResults, "grantResults");
            if (!(grantResults.length == 0)) {
                boolean granted2 = true;
                int length = grantResults.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        granted = granted2;
                        break;
                    } else if (grantResults[i] != 0) {
                        granted = false;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                granted = false;
            }
            requestStorageAndShare(granted);
        }
    }

    /**
     * The helper is created lazily on the first call. The toast shows only when asked and offline,
     * and only if the message is not blank.
     */
    public final boolean checkConnectivity(boolean toastViaActivity) {
        if (this.networkHelper == null) {
            this.networkHelper = new NetworkHelper(this);
        }
        boolean present = false;
        NetworkHelper networkHelper2 = this.networkHelper;
        boolean connected = networkHelper2 != null && networkHelper2.isConnected();
        if (toastViaActivity && !connected) {
            String string = getString(R.string.internet);
            if (string != null) {
                if (!l.w.g_2.b(string)) {
                    present = true;
                }
                if (present) {
                    Toast.makeText(TaskHuntApplication.appContext, string, 0).show();
                }
            }
        }
        return connected;
    }
}
