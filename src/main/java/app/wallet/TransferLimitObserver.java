/*
 * Fills the wallet fragment's min or max transfer text whenever the observed LiveData value
 * changes. Mode 0 selects the min view and string; any other mode selects the max.
 */
package app.wallet;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earncash.R;
import com.norvivel.earncash.wallet.WalletFragment;

import app.ViewIds;

import app.utils.Utils;

/**
 * Shows the minimum (mode 0) or maximum (mode 1) transfer amount on the wallet screen.
 */
public final class TransferLimitObserver<T> implements Observer {
    public final int mode;
    public final WalletFragment fragment;

    public TransferLimitObserver(int mode, WalletFragment walletFragment) {
        this.mode = mode;
        this.fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        TextView limitView = (TextView) this.fragment.findCachedView(mode == 0 ? ViewIds.tv_min_transfer : ViewIds.tv_max_transfer);
        // The value is cast to String. Null or unparsable text becomes an empty argument, so
        // "100.0" shows as "100" and "abc" shows as nothing.
        String amount = value == null ? null : Utils.formatAmount((String) value);
        limitView.setText(this.fragment.getString(mode == 0 ? R.string.min_transfer_is : R.string.max_transfer_is, amount == null ? "" : amount));
    }
}
