package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import d.d.k0.f0;

import h.y.t;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareUtils {
    /**
     * A null URL does nothing; otherwise builds link content with a fixed hashtag and shows the
     * first handler that accepts it.
     */
    public static final void shareToFacebook(Activity activity, String shareUrl) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (shareUrl != null) {
            d.d.n0.b.f.b linkBuilder = new d.d.n0.b.f.b();
            linkBuilder.a = Uri.parse(shareUrl);
            d.d.n0.b.e.b hashtagBuilder = new d.d.n0.b.e.b();
            hashtagBuilder.a = "#Coinleaf";
            d.d.k0.a appCall = null;
            linkBuilder.f = new d.d.n0.b.e(hashtagBuilder, null);
            d.d.n0.b.f content = new d.d.n0.b.f(linkBuilder, null);

            d.d.n0.c.a shareDialog = new d.d.n0.c.a(activity);

            Object mode = d.d.n0.c.a.d_2.AUTOMATIC;
            shareDialog.g = mode == d.d.n0.c.a.d_2.AUTOMATIC;
            // Automatic mode is mapped to the handler mode constant that every handler may match.
            Object mode2 = shareDialog.g ? d.d.k0.j_2.e_3 : mode;
            // in automatic mode every handler may be tried, otherwise only those of the requested mode
            boolean anyMode = mode2 == d.d.k0.j_2.e_3;

            // The handler list is created once per dialog; its order decides which handler is
            // tried first.
            if (shareDialog.c == null) {
                ArrayList list = new ArrayList();
                list.add(shareDialog.new e(null));
                list.add(shareDialog.new c(null));
                list.add(shareDialog.new g_2(null));
                list.add(shareDialog.new b(null));
                list.add(shareDialog.new f(null));
                shareDialog.c = list;
            }

            for (d.d.k0.j_2.a handler : (List<d.d.k0.j_2.a>) shareDialog.c) {
                // Skips handlers of another mode, unless any mode is allowed, and those that
                // cannot show this content.
                if (!anyMode && !f0.a(handler.a(), mode2) || !handler.a(content, true)) {
                    continue;
                }
                try {
                    appCall = handler.a(content);
                } catch (d.d.j_2 e) {
                    appCall = shareDialog.a();
                    t.a(appCall, e);
                }
                break;
            }
            // When no handler accepted the content, an error call is used, so
            // startActivityForResult always gets a call.
            if (appCall == null) {
                appCall = shareDialog.a();
                t.a(appCall, new d.d.j_2("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."));
            }
            shareDialog.a_5.startActivityForResult(appCall.b, appCall.c);
            d.d.k0.a.a(appCall);
        }
    }

    /**
     * Closes the "WhatsApp Share" progress dialog, then sends to WhatsApp; only the text path is
     * shielded by the chooser fallback below.
     */
    public static final void shareToWhatsApp(Context context, String shareText, Uri imgUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        Intrinsics.checkNotNullParameter("WhatsApp Share", "tag");

        try {
            // Only the dialog with this tag is closed; a dialog with another tag is left open.
            if (!(!Intrinsics.areEqual(DialogHelper.tag, "WhatsApp Share"))) {
                AlertDialog alertDialog = DialogHelper.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                DialogHelper.dialog = null;
            }
        } catch (Exception e) {}

        try {
            if (imgUri != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                // The wildcard type lets WhatsApp take text and image together.
                intent.setType("*/*");
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.STREAM", imgUri);
                context.startActivity(intent);
            } else {
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.setPackage("com.whatsapp");
                // FLAG_GRANT_READ_URI_PERMISSION, set on the text-only intent, which has no
                // stream.
                intent2.addFlags(1);
                intent2.putExtra("android.intent.extra.TEXT", shareText);
                context.startActivity(intent2);
            }
        } catch (Exception e2) {
            // WhatsApp is not available: fall back to the system chooser
            Intent intent3 = new Intent("android.intent.action.SEND");
            intent3.setType("text/plain");
            intent3.putExtra("android.intent.extra.TEXT", shareText);
            // This fallback is not in a try, so a failure here reaches the caller.
            Intent createChooser = Intent.createChooser(intent3, "Share via");
            createChooser.setFlags(268435456);
            context.startActivity(createChooser);
        }
    }
}
