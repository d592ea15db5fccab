/*
 * Shows the progress bar while the view model's loadMore LiveData is true and hides it when false,
 * looking the bar up in the current view each time.
 */
package app.offer.wall;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.ViewIds;

import app.utils.Utils;

public final class ProgressObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public ProgressObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ProgressBar progressBar = (ProgressBar) fragment.requireView().findViewById(ViewIds.progress_bar);
        Utils.setVisible(progressBar, (Boolean) value);
    }
}
