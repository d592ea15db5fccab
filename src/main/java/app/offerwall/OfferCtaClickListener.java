/*
 * Click handler for the offer detail screen's call-to-action button: it opens the share dialog
 * through the static OfferDetailActivity.showShareDialog and ignores the clicked view.
 */
package app.offerwall;

import android.view.View;

import com.norvivel.earncash.offer.OfferDetailActivity;

public final class OfferCtaClickListener implements View.OnClickListener {
    public final OfferDetailActivity activity;

    public OfferCtaClickListener(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        OfferDetailActivity.showShareDialog(this.activity);
    }
}
