/*
 * Handles the Facebook option of a share dialog: it shares the stored URL through
 * ShareUtils.shareToFacebook and then closes the dialog.
 */
package app.share;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final Activity activity;

    public final String shareUrl;

    public FacebookShareClickListener(String shareUrl, View view, String name, String number, Function1 function, AlertDialog alertDialog, Activity activity) {
        this.shareUrl = shareUrl;
        this.dialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.shareToFacebook(this.activity, this.shareUrl);
        // The dialog closes even when the URL is null and nothing was shared.
        this.dialog.dismiss();
    }
}
