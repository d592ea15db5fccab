/*
 * Base activity that sets up the toolbar, handles back navigation, checks connectivity with an
 * optional toast, and runs a WhatsApp share flow. requestStorageAndShare(true) checks both storage
 * permissions; if any is missing it requests them with permissionRequestCode.
 * onRequestPermissionsResult then calls requestStorageAndShare again with whether every permission
 * was granted. When granted, the image and text from getShareData are loaded and shared through
 * WhatsAppShareRequestListener; when denied, only the text is passed to ShareUtils. networkHelper
 * is created lazily on the first connectivity check.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.ViewIds;
import app.share.NetworkHelper;
import app.share.ShareDialogs;
import app.share.ShareUtils;
import app.share.WhatsAppShareRequestListener;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.landing.LandingActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until checkConnectivity first runs, which builds it from this activity.
     */
    public NetworkHelper networkHelper;
    /**
     * onRequestPermissionsResult matches this code so that only the storage request resumes the
     * share flow.
     */
    public final int permissionRequestCode = 1;

    public final ActionBar setupToolbar(Toolbar toolbar, int title, boolean backEnabled) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        TextView tvTitle = (TextView) toolbar.findViewById(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(tvTitle, "toolbar.tv_title");
        String string = null;
        // A title of 0 means no resource, so string stays null and tv_title is cleared instead of
        // showing text.
        Integer num = title != 0 ? Integer.valueOf(title) : null;
        if (num != null) {
            num.intValue();
            string = getString(title);
        }
        tvTitle.setText(string);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // Navigation clicks always go to onBackPressed; backEnabled only controls whether the up
        // indicator is shown.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });
        // install the toolbar as this activity's action bar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_24);
            actionBar.setDisplayHomeAsUpEnabled(backEnabled);
        }
        return actionBar;
    }

    /**
     * Subclasses return an image URL as first and share text as second; the default null makes
     * requestStorageAndShare do nothing on either path.
     */
    public Pair<String, String> getShareData() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home presses become back presses everywhere except LandingActivity, and the item is
        // still passed to super, whose result is returned.
        if (!(this instanceof LandingActivity) && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * newRequest true runs the permission check and the image share; false, as sent after a denied
     * request, shares only the text with no permission check.
     */
    public final void requestStorageAndShare(boolean newRequest) {
        boolean permissionGranted = true;
        if (!newRequest) {
            Pair<String, String> shareData = getShareData();
            if (shareData != null) {
                // The text is passed with null as the third argument, so no image is loaded on
                // this path.
                ShareUtils.shareToWhatsApp(this, shareData.getSecond(), null);
                return;
            }
            return;
        }
        Context context = this;
        // Every listed permission must be granted; the loop stops at the first one that is not, so
        // granted write with denied read gives false at i = 1.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (context.checkCallingOrSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            } else {
                i++;
            }
        }
        if (!permissionGranted) {
            // Runtime requests exist only from API 23, so below that the method returns without
            // sharing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, permissionRequestCode);
                return;
            }
            return;
        }
        Pair<String, String> shareData = getShareData();
        if (shareData != null) {
            String imageUrl = shareData.getFirst();
            String shareText = shareData.getSecond();
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(shareText, "shareText");
            // The progress dialog is shown before the image load starts.
            ShareDialogs.INSTANCE.showProgress(this, getString(R.string.creating_share_link), "WhatsApp Share");
            // load the image as a bitmap at its original size; the listener shares it together
            // with the text, and is the only listener of the request
            WhatsAppShareRequestListener listener = new WhatsAppShareRequestListener(this, shareText);
            Glide.with(this).asBitmap().load(imageUrl).listener(listener).preload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The super call runs first so that attached fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            // An empty grantResults array counts as denied; otherwise one denied entry is enough,
            // so [GRANTED, DENIED] gives false and falls back to the text-only share.
            if (!(grantResults.length == 0)) {
                int length = grantResults.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        granted = true;
                        break;
                    } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                granted = false;
            }
            // With granted true, requestStorageAndShare checks the permissions again; they now
            // pass, and it goes on to the image share.
            requestStorageAndShare(granted);
        }
    }

    /**
     * Returns whether the helper reports a connection; when offline and toastViaActivity is true
     * it also shows the R.string.internet message through the application context.
     */
    public final boolean checkConnectivity(boolean toastViaActivity) {
        if (this.networkHelper == null) {
            this.networkHelper = new NetworkHelper(this);
        }
        boolean present = false;
        boolean connected = this.networkHelper != null && this.networkHelper.isConnected();
        if (toastViaActivity && !connected) {
            String string = getString(R.string.internet);
            if (string != null) {
                // A blank message is not toasted, but the method still returns false.
                if (!StringsKt.isBlank(string)) {
                    present = true;
                }
                if (present) {
                    Toast.makeText(TaskHuntApplication.appContext, string, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return connected;
    }
}
