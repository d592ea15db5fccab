package app.offer.wall;

import app.offerwall.OfferAdapter;

import kotlin.Pair;

/**
 * Turns an adapter offer action into a pageResult emission on the owner's view model.
 */
public final class OfferEventCallback implements OfferAdapter.OfferActionListener {
    public final OfferOwner owner;

    public OfferEventCallback(OfferOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onOfferAction(String offerId, String uniqueId) {
        // Null ids become empty strings, so observers always get two non-null values.
        owner.viewModel.pageResult.setValue(new Pair(offerId != null ? offerId : "", uniqueId != null ? uniqueId : ""));
    }
}
