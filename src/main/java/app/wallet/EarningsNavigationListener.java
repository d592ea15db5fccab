package app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.wallet.WalletFragment;

import l.s.c.h_2;

/**
 * Opens the earnings screen on click, but only when the fragment's canProceed check passes.
 */
public final class EarningsNavigationListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public EarningsNavigationListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        // With a false result nothing happens; the click is dropped without feedback.
        if (WalletFragment.canProceed(this.fragment, true)) {
            WalletFragment walletFragment = this.fragment;
            Activity requireActivity = walletFragment.requireActivity();
            h_2.b(requireActivity, "requireActivity()");
            h_2.c(requireActivity, "activity");
            Intent intent = new Intent(requireActivity, EarningsFragment.class);
            requireActivity.startActivity(intent);
        }
    }
}
