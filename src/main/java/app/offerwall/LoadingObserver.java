/*
 * Handles a loading-state emission by hiding the fragment's progress bar and showing its
 * swipe-refresh layout. The emitted Boolean is cast, but true and false lead to the same two
 * steps, so any emission switches the screen from the progress bar to the swipe-refresh content.
 */
package app.offerwall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;

import com.norvivel.earncash.offer.OfferWallFragment;

import app.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public LoadingObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T value) {
        Boolean isLoading = (Boolean) value;

        // The view is looked up again for each widget, and requireView throws if the fragment has
        // no view, so this must only run while the view exists.
        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");

        ProgressBar pb = (ProgressBar) requireView.findViewById(ViewIds.progress_bar);
        Intrinsics.checkNotNullExpressionValue(pb, "requireView().progress_bar");

        Utils.hide(pb);

        View requireView2 = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView2, "requireView()");

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) requireView2.findViewById(ViewIds.offer_swipe_refresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "requireView().offer_swipe_refresh");

        Utils.show(swipeRefreshLayout);
    }
}
