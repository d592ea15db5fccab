/*
 * Observer for the balance string that makes the tv_balance view visible and sets its text to the
 * amount_format resource filled with the formatted amount.
 */
package app.landing;

import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

import androidx.lifecycle.Observer;
import app.utils.Utils;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceObserver<T> implements Observer {
    public final LandingActivity activity;

    @Override
    public void onChanged(Object value) {
        // A non-String value fails this cast. A null value passes the cast but throws at the "it"
        // check below, after the view has already been shown.
        String it = (String) value;
        // Each of these checks throws if the cached lookup returns null, so a layout without
        // tv_balance fails here.
        TextView balanceView = (TextView) this.activity.findCachedView(ViewIds.tv_balance);
        Intrinsics.checkNotNullExpressionValue(balanceView, "tv_balance");
        Utils.show(balanceView);
        TextView balanceText = (TextView) this.activity.findCachedView(ViewIds.tv_balance);
        Intrinsics.checkNotNullExpressionValue(balanceText, "tv_balance");
        String string = this.activity.getString(R.string.amount_format);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.amount_format)");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The value is transformed by Utils.formatAmount before it fills the format's single
        // placeholder.
        Object[] args = new Object[]{Utils.formatAmount(it)};
        // String.format without a Locale argument formats using the device's default locale.
        String result = String.format(string, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        balanceText.setText(result);
    }

    public BalanceObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
