/*
 * Stops the swipe-refresh spinner on every emission and ignores the emitted value, so any update
 * from the observed source ends the refresh animation.
 */
package earnings.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earncash.earnings.EarningsFragment;

import androidx.lifecycle.Observer;

import app.ViewIds;

public final class RefreshingObserver<T> implements Observer<T> {
    public final EarningsFragment fragment;

    public RefreshingObserver(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T it) {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.fragment.findCachedView(ViewIds.earnings_swipe_refresh);
        swipeRefresh.setRefreshing(false);
    }
}
