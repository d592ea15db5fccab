/*
 * Observer that shows or hides the ll_request_in_progress layout from a Triple emission. A true
 * first element shows the layout and fills tv_desc from transfer_req_in_progress using the second
 * and third elements. A false first element hides the layout. Every emission looks up views
 * through requireView, so an emission while the fragment has no view throws.
 */
package app.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;

import androidx.lifecycle.Observer;
import app.utils.Utils;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

// Shows the pending transfer banner while the first value of the triple is true, hides it otherwise.
public final class TransferProgressObserver<T> implements Observer {
    public final WalletFragment fragment;

    public TransferProgressObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects a Triple whose first element is a Boolean. A null first element throws
        // when it is unboxed on the next line.
        Triple triple = (Triple) value;
        Object first = triple.getFirst();
        // Maps false to null, so the null test below sends false to the hide branch. For example,
        // true shows the banner and false hides it.
        Boolean valueOf = (Boolean) (!((Boolean) first).booleanValue() ? null : first);
        if (valueOf != null) {
            // This unboxes the value and discards the result, so it has no effect.
            valueOf.booleanValue();
        	View requireView = this.fragment.requireView();
        	Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            LinearLayout linearLayout = (LinearLayout) requireView.findViewById(ViewIds.ll_request_in_progress);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "requireView().ll_request_in_progress");
            Utils.show(linearLayout);
            View descriptionRoot = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(descriptionRoot, "requireView()");
            TextView textView = (TextView) descriptionRoot.findViewById(ViewIds.tv_desc);
            Intrinsics.checkNotNullExpressionValue(textView, "requireView().tv_desc");
            // The second and third elements fill the template's placeholders in that order,
            // through the format arguments of getString.
            String string = this.fragment.getResources().getString(R.string.transfer_req_in_progress, new Object[]{triple.getSecond(), triple.getThird()});
            Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026ess, it.second, it.third)");
            // The text is already formatted by getString; it is formatted again with no arguments.
            textView.setText(String.format(string));
            // Returning here keeps the hide step below from undoing the show.
            return;
        }View hiddenRoot = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(hiddenRoot, "requireView()");
        LinearLayout hiddenLayout = (LinearLayout) hiddenRoot.findViewById(ViewIds.ll_request_in_progress);
        Intrinsics.checkNotNullExpressionValue(hiddenLayout, "requireView().ll_request_in_progress");
        Utils.hide(hiddenLayout);
    }
}
