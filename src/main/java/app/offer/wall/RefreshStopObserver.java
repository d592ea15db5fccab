/*
 * Clears the swipe-refresh spinner whenever the view model's loadingState emits; the value is not
 * read, so true and false both end the spinner that OfferRefreshListener started.
 */
package app.offer.wall;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

public final class RefreshStopObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public RefreshStopObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) fragment.requireView().findViewById(ViewIds.offer_swipe_refresh);
        swipeLayout.setRefreshing(false);
    }
}
