/*
 * Click handler for the offer detail screen that starts the invite screen. The stored
 * OfferDetailActivity serves both as the launching context and as the caller of startActivity, and
 * the clicked view is ignored.
 */
package app.offerwall;

import android.content.Intent;
import android.view.View;

import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.offer.OfferDetailActivity;

public final class InviteClickListener implements View.OnClickListener {
    public final OfferDetailActivity activity;

    public InviteClickListener(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        OfferDetailActivity offerDetailActivity = this.activity;
        offerDetailActivity.startActivity(new Intent(offerDetailActivity, InviteActivity.class));
    }
}
