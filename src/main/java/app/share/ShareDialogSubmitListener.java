/*
 * Handles a dialog's submit button: it passes the stored text and tag to the callback as a Pair,
 * then dismisses the dialog.
 */
package app.share;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ShareDialogSubmitListener implements View.OnClickListener {
    public final String input;

    public final AlertDialog dialog;

    public final Function1 callback;
    public final String tag;

    public ShareDialogSubmitListener(View view, String text, String tag, Function1 function, AlertDialog alertDialog, Activity activity) {
        this.input = text;
        this.tag = tag;
        this.callback = function;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        String inputText = this.input;
        // A null text is sent as an empty string, so the callback always gets a non-null first
        // value.
        Pair<String, String> pair = new Pair<>(inputText == null ? "" : inputText, this.tag);
        this.callback.invoke(pair);
        this.dialog.dismiss();
    }
}
