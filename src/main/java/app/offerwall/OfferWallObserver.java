package app.offerwall;

import app.base.BaseListViewModel;

import com.norvivel.earncash.offer.OfferWallFragment;

/**
 * Hands each offer list response pair to the fragment's list view model, which interprets it.
 */
public final class OfferWallObserver<T> implements h.q.r {
    public final OfferWallFragment fragment;

    public OfferWallObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public void a(Object obj) {
        l.g_2 pair = (l.g_2) obj;
        OfferWallFragment offerWallFragment = this.fragment;
        BaseListViewModel viewModelOf = OfferWallFragment.viewModelOf(offerWallFragment);
        viewModelOf.handleResponse(pair);
    }
}
