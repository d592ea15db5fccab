/*
 * Stops the swipe-refresh spinner whenever its LiveData emits. The Boolean is cast, but the call
 * is the same for true and false, so any emission ends the refresh animation; because of
 * requireView it must only fire while the fragment's view exists.
 */
package app.offerwall;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

import com.norvivel.earncash.offer.OfferWallFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshStopObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public RefreshStopObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T t) {
        Boolean stopRefreshing = (Boolean) t;

        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) requireView.findViewById(ViewIds.offer_swipe_refresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "requireView().offer_swipe_refresh");

        swipeRefreshLayout.setRefreshing(false);
    }
}
