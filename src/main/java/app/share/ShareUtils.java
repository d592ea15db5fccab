/*
 * Holds the two outgoing share paths: a Facebook link share and a WhatsApp share of text with an
 * optional image. The WhatsApp path first closes a progress dialog tracked in ShareDialogs under
 * the "WhatsApp Share" tag, then targets the WhatsApp package directly, and if that fails to start
 * it falls back to the system chooser with text only.
 */
package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShareUtils {
    /**
     * A null URL does nothing; otherwise shares the link with a fixed hashtag through the
     * Facebook share dialog.
     */
    public static final void shareToFacebook(Activity activity, String shareUrl) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (shareUrl != null) {
            // The SDK is started on first use, as the Facebook login screen does.
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(activity.getApplicationContext());
            }
            // Uri.parse accepts any string, so a malformed URL still reaches the dialog instead of
            // failing here.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("#Coinleaf").build())
                    .build();
            new ShareDialog(activity).show(content);
        }
    }

    public static final void shareToWhatsApp(Context context, String shareText, Uri imgUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        Intrinsics.checkNotNullParameter("WhatsApp Share", "tag");

        try {
            // The double negation reduces to an equality test: the tracked dialog is closed and
            // cleared only when its tag is "WhatsApp Share", so a dialog from a different share
            // flow stays open.
            if (!(!Intrinsics.areEqual(ShareDialogs.INSTANCE.getDialogTag(), "WhatsApp Share"))) {
                AlertDialog alertDialog = ShareDialogs.INSTANCE.getDialog();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ShareDialogs.INSTANCE.setDialog(null);
            }
        } catch (Exception e) {}

        try {
            if (imgUri != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                // A wildcard type is used because the intent carries both text and an image
                // stream.
                intent.setType("*/*");
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.STREAM", imgUri);
                // startActivity throws ActivityNotFoundException when no installed app with this
                // package handles the intent, which sends control to the catch below.
                context.startActivity(intent);
            } else {
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.setPackage("com.whatsapp");
                // The read grant is set on the text-only intent, which has no stream.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.putExtra("android.intent.extra.TEXT", shareText);
                context.startActivity(intent2);
            }
        } catch (Exception e2) {
            // WhatsApp is not available: fall back to the system chooser
            Intent intent3 = new Intent("android.intent.action.SEND");
            // The image Uri is dropped in the fallback; only the text goes to the chooser.
            intent3.setType("text/plain");
            intent3.putExtra("android.intent.extra.TEXT", shareText);
            Intent createChooser = Intent.createChooser(intent3, "Share via");
            createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }
    }
}
