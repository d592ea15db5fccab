package earnings.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earncash.earnings.EarningsFragment;

import app.ViewIds;

/**
 * Handles a pull-to-refresh. A refresh starts only when the connectivity check passes and no
 * request is running. In every other case the spinner is cleared at once.
 */
public final class EarningsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EarningsFragment fragment;

    public EarningsRefreshListener(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        if (EarningsFragment.checkConnectivityOf(this.fragment, true)) {
            // A request is already running, so a second one is not queued. The spinner is dropped
            // and that request's own observers finish the state.
            if (this.fragment.getViewModel().requesting) {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.fragment.findCachedView(ViewIds.earnings_swipe_refresh);
                swipeRefresh.setRefreshing(false);
            } else {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.fragment.findCachedView(ViewIds.earnings_swipe_refresh);
                // The spinner is set before the refresh starts, so RefreshingObserver can clear it
                // when results arrive.
                swipeRefresh.setRefreshing(true);
                this.fragment.getViewModel().refresh();
            }
        } else {
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.fragment.findCachedView(ViewIds.earnings_swipe_refresh);
            swipeRefresh.setRefreshing(false);
        }
    }
}
