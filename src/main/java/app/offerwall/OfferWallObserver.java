/*
 * Forwards each result pair from observed LiveData to the offer wall's list view model. The view
 * model is looked up on every change through OfferWallFragment.viewModelOf, and handleResponse
 * receives the pair unchanged.
 */
package app.offerwall;

import androidx.lifecycle.Observer;

import app.base.BaseListViewModel;

import com.norvivel.earncash.offer.OfferWallFragment;
import kotlin.Pair;

public final class OfferWallObserver<T> implements Observer {
    public final OfferWallFragment fragment;

    public OfferWallObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        OfferWallFragment offerWallFragment = this.fragment;
        BaseListViewModel viewModelOf = OfferWallFragment.viewModelOf(offerWallFragment);
        viewModelOf.handleResponse(pair);
    }
}
