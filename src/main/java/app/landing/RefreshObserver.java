package app.landing;

import com.norvivel.earncash.landing.LandingActivity;

import androidx.lifecycle.Observer;

/**
 * Observer that reacts to any refresh result by calling requestStorageAndShareFor with true. The
 * pair's contents are ignored.
 */
public final class RefreshObserver<T> implements Observer {
    public final LandingActivity activity;

    @Override
    public void onChanged(Object value) {
        LandingActivity.requestStorageAndShareFor(this.activity, true);
    }

    public RefreshObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
