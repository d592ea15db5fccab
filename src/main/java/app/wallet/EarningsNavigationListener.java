/*
 * Click handler that starts an activity for EarningsFragment.class through the fragment's host
 * activity. It does this only after a connectivity check on the fragment passes.
 */
package app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.wallet.WalletFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the earnings screen on click, but only when the fragment's connectivity check passes.
 */
public final class EarningsNavigationListener implements View.OnClickListener {
    /**
     * The fragment supplies both the connectivity check and the activity used to start the next
     * screen.
     */
    public final WalletFragment fragment;

    public EarningsNavigationListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        // When the check returns false, the click is dropped and nothing else happens.
        if (WalletFragment.checkConnectivityOf(this.fragment, true)) {
            WalletFragment walletFragment = this.fragment;
            // requireActivity throws if the fragment is not attached when the click arrives.
            Activity requireActivity = walletFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intrinsics.checkNotNullParameter(requireActivity, "activity");
            Intent intent = new Intent(requireActivity, EarningsFragment.class);
            requireActivity.startActivity(intent);
        }
    }
}
