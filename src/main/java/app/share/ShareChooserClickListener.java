/*
 * Handles a click by sharing plain text through the system share chooser and then closing the
 * dialog it belongs to. Of the constructor's arguments, only the text, the dialog and the activity
 * are stored.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareChooserClickListener implements View.OnClickListener {
    public final Activity activity;

    public final String shareText;
    public final AlertDialog dialog;

    public ShareChooserClickListener(View view, String name, String text, Function1 function, AlertDialog alertDialog, Activity activity) {
        this.shareText = text;
        this.dialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final Context context = this.activity;
        final String shareText = this.shareText;
        Intrinsics.checkNotNullParameter(context, "context");

        // ACTION_SEND with type text/plain and EXTRA_TEXT is the standard form in which apps
        // accept shared text.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);

        Intent createChooser = Intent.createChooser(intent, "Share via");
        // A new task is needed when the context is not an activity.
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(createChooser);
        } catch (Exception e) {}

        // Any failure to start the chooser is swallowed above, so the dialog still closes
        // afterwards.
        this.dialog.dismiss();
    }
}
