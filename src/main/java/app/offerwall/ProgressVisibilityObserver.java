/*
 * Shows or hides the fragment's progress bar by handing each emitted Boolean to Utils.setVisible;
 * unlike LoadingObserver it uses the value and leaves the swipe-refresh layout alone.
 */
package app.offerwall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.ViewIds;

import com.norvivel.earncash.offer.OfferWallFragment;

import app.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressVisibilityObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public ProgressVisibilityObserver(OfferWallFragment offerWallFragment) {
        this.fragment = offerWallFragment;
    }

    @Override
    public final void onChanged(T value) {
        Boolean visible = (Boolean) value;

        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");

        ProgressBar pb = (ProgressBar) requireView.findViewById(ViewIds.progress_bar);
        Intrinsics.checkNotNullExpressionValue(pb, "requireView().progress_bar");

        // Null is rejected only after the view lookup, so a null emission still needs a live
        // fragment view before it fails.
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        Utils.setVisible(pb, visible.booleanValue());
    }
}
