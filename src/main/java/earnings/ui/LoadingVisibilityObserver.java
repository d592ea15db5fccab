package earnings.ui;

import android.widget.LinearLayout;

import com.norvivel.earncash.earnings.EarningsFragment;

import androidx.lifecycle.Observer;
import app.utils.Utils;

import app.ViewIds;

/**
 * Passes the loader layout to Utils.hide on every emission and ignores the emitted value. The
 * layout must exist in the fragment's view.
 */
public final class LoadingVisibilityObserver<T> implements Observer<T> {
    public final EarningsFragment fragment;

    public LoadingVisibilityObserver(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T it) {
        LinearLayout loader = (LinearLayout)this.fragment.findCachedView(ViewIds.ll_loader);
        Utils.hide(loader);
    }
}
