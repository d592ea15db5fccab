package app.wallet;

import android.view.View;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;

import h.q.r;
import h.y.t;

import l.s.c.h_2;

/**
 * Writes each new balance string into the wallet balance label, formatted through the
 * wallet_balance_is template.
 */
public final class BalanceObserver<T> implements r {
    public final WalletFragment fragment;

    public BalanceObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public void a(Object o) {
        String str = (String) o;
        View requireView = this.fragment.requireView();
        h_2.b(requireView, "requireView()");
        TextView textView = (TextView) requireView.findViewById(ViewIds.tv_wallet_balance);
        h_2.b(textView, "requireView().tv_wallet_balance");
        String string = this.fragment.getString(R.string.wallet_balance_is);
        h_2.b(string, "getString(R.string.wallet_balance_is)");
        // The emitted balance must not be null; the check fails here before any formatting.
        h_2.b(str, "it");
        // The balance passes through t.c before it fills the template's single placeholder.
        d.b.b.a.a.a(new Object[]{t.c(str)}, 1, string, "java.lang.String.format(format, *args)", textView);
    }
}
