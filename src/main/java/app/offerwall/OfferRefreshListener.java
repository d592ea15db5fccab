/*
 * Handles the pull-to-refresh gesture on the offer list by deciding whether a new request may
 * start. It checks connectivity through the fragment first, then the view model's requesting flag,
 * and every branch sets the swipe-refresh spinner explicitly. Only the connected, idle case calls
 * refresh on the view model, and that case leaves the spinner running, so it has to be stopped
 * elsewhere when loading ends; RefreshStopObserver clears it when its LiveData emits.
 */
package app.offerwall;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

import com.norvivel.earncash.offer.OfferWallFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OfferRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OfferWallFragment fragment;

    public OfferRefreshListener(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onRefresh() {
        // Without connectivity nothing is fetched and the spinner is stopped.
        boolean connected = OfferWallFragment.checkConnectivityOf(this.fragment, true);
        if (connected) {
            // A request is already in flight, so the gesture is dropped and the spinner that the
            // layout showed for the pull is turned off.
            if (this.fragment.getWallViewModel().requesting) {
                View requireView = this.fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");

                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) requireView.findViewById(ViewIds.offer_swipe_refresh);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "requireView().offer_swipe_refresh");

                swipeRefreshLayout.setRefreshing(false);
            } else {
                View requireView2 = this.fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView2, "requireView()");

                SwipeRefreshLayout s = (SwipeRefreshLayout) requireView2.findViewById(ViewIds.offer_swipe_refresh);
                Intrinsics.checkNotNullExpressionValue(s, "requireView().offer_swipe_refresh");

                s.setRefreshing(true);
                this.fragment.getWallViewModel().refresh();
            }
        } else {
            View requireView3 = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView3, "requireView()");

            SwipeRefreshLayout s = (SwipeRefreshLayout) requireView3.findViewById(ViewIds.offer_swipe_refresh);
            Intrinsics.checkNotNullExpressionValue(s, "requireView().offer_swipe_refresh");

            s.setRefreshing(false);
        }
    }
}
