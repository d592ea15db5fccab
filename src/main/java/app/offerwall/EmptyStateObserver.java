/*
 * Reacts to each Boolean LiveData value by finding the fragment's no-data text view and passing
 * the value to Utils.setVisible for it, so the empty-list message follows whatever the view model
 * publishes.
 */
package app.offerwall;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ViewIds;

import com.norvivel.earncash.offer.OfferWallFragment;

import app.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver<T> implements Observer<T> {
    public final OfferWallFragment fragment;

    public EmptyStateObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T value) {
        Boolean isEmpty = (Boolean) value;

        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");

        TextView textView = (TextView) requireView.findViewById(ViewIds.tv_no_data);
        Intrinsics.checkNotNullExpressionValue(textView, "requireView().tv_no_data");

        // A null emission fails here, after the view lookup has already run, rather than being
        // read as false.
        Intrinsics.checkNotNullExpressionValue(isEmpty, "it");
        Utils.setVisible(textView, isEmpty.booleanValue());
    }
}
