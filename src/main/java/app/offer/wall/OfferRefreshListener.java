/*
 * Handles a swipe-to-refresh gesture: it starts a view model refresh only when connected and when
 * no request is in flight, and otherwise clears the spinner at once.
 */
package app.offer.wall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

public final class OfferRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShareOfferWallFragment fragment;

    public OfferRefreshListener(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        if (this.fragment.checkConnectivity(true)) {
            // requesting is read straight from the view model, so further refreshes are refused
            // for as long as it stays true.
            if (this.fragment.getViewModel().requesting) {
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.fragment.requireView().findViewById(ViewIds.offer_swipe_refresh);
                swipeLayout.setRefreshing(false);
            } else {
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.fragment.requireView().findViewById(ViewIds.offer_swipe_refresh);
                // The spinner stays on until RefreshStopObserver sees loadingState emit.
                swipeLayout.setRefreshing(true);
                this.fragment.getViewModel().refresh();
            }
        } else {
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.fragment.requireView().findViewById(ViewIds.offer_swipe_refresh);
            swipeLayout.setRefreshing(false);
        }
    }
}
