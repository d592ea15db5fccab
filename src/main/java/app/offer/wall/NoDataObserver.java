/*
 * Shows the no-data text while the view model's emptyState is true and hides it otherwise.
 */
package app.offer.wall;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ViewIds;

import app.utils.Utils;

public final class NoDataObserver<T> implements Observer {
    public final ShareOfferWallFragment fragment;

    public NoDataObserver(ShareOfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        TextView noDataView = (TextView) fragment.requireView().findViewById(ViewIds.tv_no_data);
        // Unboxing needs a non-null emission; a null Boolean throws here.
        Utils.setVisible(noDataView, it.booleanValue());
    }
}
