package earnings.ui;

import com.norvivel.earncash.earnings.EarningsFragment;

import androidx.lifecycle.Observer;

import app.base.BaseListViewModel;

import kotlin.Pair;

/**
 * Passes each emitted value to the fragment's list view model. The value must be a Pair, or the
 * cast throws ClassCastException.
 */
public final class EarningsFragmentListObserver<T> implements Observer<T> {
    public final EarningsFragment fragment;

    public EarningsFragmentListObserver(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T it) {
        BaseListViewModel viewModel = EarningsFragment.accessViewModel(this.fragment);
        viewModel.handleResponse((Pair) it);
    }
}
