/*
 * Forwards each (offerId, uniqueId) pair that OfferEventCallback sets on the view model to the
 * shared LandingViewModel's homeDataLive, so the activity-scoped model learns of offer actions.
 */
package app.offer.wall;

import androidx.lifecycle.Observer;

import app.landing.LandingViewModel;

import kotlin.Pair;

public final class PageResultObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public PageResultObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Pair it = (Pair) value;
        ((LandingViewModel) this.fragment.sharedViewModel.getValue()).homeDataLive.setValue(it);
    }
}
