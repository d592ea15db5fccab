/*
 * Writes the balance into the fragment's tv_wallet_balance label each time the observed LiveData
 * emits. Each value is cast to a String and passed through Utils.formatAmount. The result then
 * fills the wallet_balance_is template.
 */
package app.wallet;

import android.view.View;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;

import androidx.lifecycle.Observer;
import app.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceObserver<T> implements Observer {
    public final WalletFragment fragment;

    public BalanceObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes the LiveData carries Strings; any other type throws ClassCastException
        // here.
        String balance = (String) value;
        // requireView throws IllegalStateException if an emission arrives while the fragment has
        // no view.
        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        TextView textView = (TextView) requireView.findViewById(ViewIds.tv_wallet_balance);
        Intrinsics.checkNotNullExpressionValue(textView, "requireView().tv_wallet_balance");
        String string = this.fragment.getString(R.string.wallet_balance_is);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wallet_balance_is)");
        // A null balance fails here and never reaches formatAmount.
        Intrinsics.checkNotNullExpressionValue(balance, "it");
        // The balance passes through Utils.formatAmount before it fills the template's single
        // placeholder.
        textView.setText(String.format(string, Utils.formatAmount(balance)));
    }
}
