/*
 * Reacts to the view model's refreshing LiveData by hiding the initial progress bar and showing
 * the swipe-refresh list, which undoes the starting state set in onActivityCreated.
 */
package app.offer.wall;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

import app.utils.Utils;

public final class LoadingStateObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public LoadingStateObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted value is not consulted, so any emission, true or false, makes the same swap.
        Boolean it = (Boolean) value;
        ProgressBar progressBar = (ProgressBar) fragment.requireView().findViewById(ViewIds.progress_bar);
        Utils.hide(progressBar);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.fragment.requireView().findViewById(ViewIds.offer_swipe_refresh);
        Utils.show(swipeLayout);
    }
}
