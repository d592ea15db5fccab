/*
 * Completes a WhatsApp share once Glide has loaded the share image or failed to. On failure it
 * shares text only; on success it closes the tagged progress dialog, checks both external-storage
 * permissions, and shares with the image saved through BitmapSaver when they are granted, or with
 * text only when they are not.
 */
package app.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppShareRequestListener implements RequestListener {
    public final Context context;

    public final String shareText;

    public WhatsAppShareRequestListener(Context context, String shareText) {
        this.context = context;
        this.shareText = shareText;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ShareUtils.shareToWhatsApp(this.context, this.shareText, null);
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not called.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bmp = (Bitmap) resource;
        Intrinsics.checkNotNullParameter("WhatsApp Share", "tag");

        boolean handled = true;
        // Close the pending "WhatsApp Share" progress dialog, if it is the one showing
        try {
            if (!(!Intrinsics.areEqual(ShareDialogs.INSTANCE.getDialogTag(), "WhatsApp Share"))) {
                AlertDialog alertDialog = ShareDialogs.INSTANCE.getDialog();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ShareDialogs.INSTANCE.setDialog(null);
            }
        } catch (Exception e) {}

        Context context = this.context;
        // Both permissions must be granted; the loop stops at the first one that is not.
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        boolean isGranted = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        String[] strings = permissions;
        int length = strings.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (context.checkCallingOrSelfPermission(strings[index]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            } else {
                index++;
            }
        }
        Uri imgUri = null;
        if (!isGranted) {
            ShareUtils.shareToWhatsApp(this.context, this.shareText, null);
            // Returning false lets Glide still deliver the bitmap to its target, while true in the
            // granted case stops that delivery.
            handled = false;
        } else if (bmp != null) {
            // A null Uri from a failed save still reaches shareToWhatsApp, which then sends text
            // only.
            imgUri = BitmapSaver.saveBitmap(this.context, bmp);
            ShareUtils.shareToWhatsApp(this.context, this.shareText, imgUri);
        }

        return handled;
    }
}
