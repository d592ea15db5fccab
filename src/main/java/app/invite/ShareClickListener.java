/*
 * Click listener that opens the system share chooser, titled "Share via", with the stored text
 * sent as a plain-text ACTION_SEND intent from the invite activity.
 */
package app.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvivel.earncash.invite.InviteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener  {
    public final InviteActivity activity;

    public final String shareText;

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        String str = this.shareText;
        // Throws if the activity reference is null, before any intent is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str);
        Intent chooser = Intent.createChooser(intent, "Share via");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from starting the chooser, such as no activity to handle it, is swallowed,
        // so the click then does nothing visible.
        try {
            context.startActivity(chooser);
        } catch (Exception ignored) {
        }
    }

    public ShareClickListener(InviteActivity inviteActivity, String shareText) {
        this.activity = inviteActivity;
        this.shareText = shareText;

    }
}
