/*
 * Click listener for the invite screen that passes the stored share text to
 * ShareUtils.shareToFacebook, using the invite activity as the context.
 */
package app.invite;

import android.view.View;

import app.share.ShareUtils;
import com.norvivel.earncash.invite.InviteActivity;

public final class CopyClickListener implements View.OnClickListener  {
    public final InviteActivity activity;

    /**
     * Fixed at construction, so every click shares the same text.
     */
    public final String shareText;

    public CopyClickListener(InviteActivity inviteActivity, String shareText) {
        this.activity = inviteActivity;
        this.shareText = shareText;

    }

    @Override
    public final void onClick(View it) {
        ShareUtils.shareToFacebook(this.activity, this.shareText);
    }
}
