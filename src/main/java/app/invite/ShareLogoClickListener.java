package app.invite;

import android.view.View;

import com.norvivel.earncash.R;
import com.norvivel.earncash.invite.InviteActivity;

import app.share.ShareCoroutine;

import g.a.m0;

import l.s.c.h_2;

/**
 * Click handler that shares the app logo drawable together with the share text.
 */
public final class ShareLogoClickListener implements View.OnClickListener  {
    public final InviteActivity activity;

    public final String shareText;

    @Override
    public final void onClick(View it) {
        InviteActivity context = this.activity;
        int logo = R.drawable.logo;
        String shareText = this.shareText;
        h_2.c(context, "context");
        h_2.c(shareText, "shareText");
        // share the logo together with the text from a coroutine
        d.e.b.r.h_2.b(d.e.b.r.h_2.a(m0.a()), null, null, new ShareCoroutine(context, logo, shareText, null), 3, null);
    }

    public ShareLogoClickListener(InviteActivity inviteActivity, String shareText) {
        this.activity = inviteActivity;
        this.shareText = shareText;

    }
}
