/*
 * Shows or hides the progress bar according to each emitted value.
 */
package earnings.ui;

import android.widget.ProgressBar;

import com.norvivel.earncash.earnings.EarningsFragment;

import androidx.lifecycle.Observer;
import app.utils.Utils;

import app.ViewIds;

public final class ProgressBarObserver<T> implements Observer<T> {
    public final EarningsFragment fragment;

    public ProgressBarObserver(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T it) {
        ProgressBar progressBar = (ProgressBar)this.fragment.findCachedView(ViewIds.progress_bar);
        // The value must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        Boolean visible = (Boolean)it;
        Utils.setVisible(progressBar, visible.booleanValue());
    }
}
