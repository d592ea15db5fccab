package app.offer.wall;

import app.offerwall.OfferAdapter;

import kotlin.Pair;

/**
 * Turns an adapter offer action into a pair emission on the owner view model.
 */
public final class OfferEventCallback implements OfferAdapter.OfferActionListener {
    public final OfferHistoryViewModel owner;

    public OfferEventCallback(OfferHistoryViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onOfferAction(String offerId, String uniqueId) {
        // Null ids become empty strings, so observers always get two non-null values.
        owner.getPairLiveData().setValue(new Pair(offerId != null ? offerId : "", uniqueId != null ? uniqueId : ""));
    }
}
