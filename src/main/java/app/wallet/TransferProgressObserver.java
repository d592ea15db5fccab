package app.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;

import h.q.r;
import h.y.t;

import l.j_2;
import l.s.c.h_2;

// Shows the pending transfer banner while the first value of the triple is true, hides it otherwise.
public final class TransferProgressObserver<T> implements r {
    public final WalletFragment fragment;

    public TransferProgressObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public void a(Object o) {
        j_2 triple = (j_2) o;
        Object first = triple.e;
        // A false first value becomes null here, so only true reaches the show branch; false falls
        // through to hide the banner.
        Boolean valueOf = (Boolean) (!((Boolean) first).booleanValue() ? null : first);
        if (valueOf != null) {
            valueOf.booleanValue();
        	View requireView = this.fragment.requireView();
        	h_2.b(requireView, "requireView()");
            LinearLayout linearLayout = (LinearLayout) requireView.findViewById(ViewIds.ll_request_in_progress);
            h_2.b(linearLayout, "requireView().ll_request_in_progress");
            t.c(linearLayout);
            View descriptionRoot = this.fragment.requireView();
            h_2.b(descriptionRoot, "requireView()");
            TextView textView = (TextView) descriptionRoot.findViewById(ViewIds.tv_desc);
            h_2.b(textView, "requireView().tv_desc");
            // The description takes the triple's second and third values as its two format
            // arguments, in that order.
            String string = this.fragment.getResources().getString(R.string.transfer_req_in_progress, new Object[]{triple.f, triple.g});
            h_2.b(string, "getString(\n             \u2026ess, it.second, it.third)");
            // The text is already formatted by getString, so it is passed on with an empty
            // argument array.
            d.b.b.a.a.a(new Object[0], 0, string, "java.lang.String.format(format, *args)", textView);
            return;
        }View hiddenRoot = this.fragment.requireView();
        h_2.b(hiddenRoot, "requireView()");
        LinearLayout hiddenLayout = (LinearLayout) hiddenRoot.findViewById(ViewIds.ll_request_in_progress);
        h_2.b(hiddenLayout, "requireView().ll_request_in_progress");
        t.a(hiddenLayout);
    }
}
