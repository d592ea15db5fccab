/*
 * Hands each page result from loadNextPage, a pair of an integer and an offer list, to the view
 * model's handleResponse; the fragment registers it once, on its own lifecycle.
 */
package app.offer.wall;

import androidx.lifecycle.Observer;

import app.base.BaseListViewModel;

import kotlin.Pair;

public final class OfferPageObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public OfferPageObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Pair it = (Pair) value;
        BaseListViewModel vm = fragment.getViewModel();
        vm.handleResponse(it);
    }
}
