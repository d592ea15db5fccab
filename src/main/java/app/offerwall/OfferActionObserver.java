/*
 * Relays each emitted Pair unchanged into the landing view model's homeDataLive, so observers of
 * that LiveData receive the offer wall's action.
 */
package app.offerwall;

import androidx.lifecycle.Observer;

import app.landing.LandingViewModel;

import com.norvivel.earncash.offer.OfferWallFragment;

import kotlin.Pair;

public final class OfferActionObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public OfferActionObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T t) {
        // The cast is unchecked, so a value that is not a Pair fails here with ClassCastException.
        Pair pair = (Pair) t;

        ((LandingViewModel) this.fragment.mainViewModelLazy.getValue()).homeDataLive.setValue(pair);
    }
}
