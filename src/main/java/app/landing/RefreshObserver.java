package app.landing;

import com.norvivel.earncash.landing.LandingActivity;

import h.q.r;

/**
 * Observer that reacts to any refresh result by calling setDrawerOpenFor with true. The pair's
 * contents are ignored.
 */
public final class RefreshObserver<T> implements r {
    public final LandingActivity activity;

    @Override
    public void a(Object value) {
        l.g_2 pair = (l.g_2) value;
        LandingActivity.setDrawerOpenFor(this.activity, true);
    }

    public RefreshObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
