package app.landing;

import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.landing.LandingActivity;

import app.ViewIds;

import h.q.r;
import h.y.t;

import java.util.Arrays;

import l.s.c.h_2;

/**
 * Observer that shows the balance view and fills it with the amount_format resource string.
 */
public final class BalanceObserver<T> implements r {
    public final LandingActivity activity;

    @Override
    public void a(Object value) {
        String it = (String) value;
        TextView balanceView = (TextView) this.activity.findCachedView(ViewIds.tv_balance);
        h_2.b(balanceView, "tv_balance");
        t.c(balanceView);
        TextView balanceText = (TextView) this.activity.findCachedView(ViewIds.tv_balance);
        h_2.b(balanceText, "tv_balance");
        String string = this.activity.getString(R.string.amount_format);
        h_2.b(string, "getString(R.string.amount_format)");
        // A null balance string fails here, before any formatting happens.
        h_2.b(it, "it");
        // The value is transformed by t.c before it fills the format's single placeholder.
        Object[] args = new Object[]{t.c(it)};
        String result = String.format(string, Arrays.copyOf(args, args.length));
        h_2.b(result, "java.lang.String.format(format, *args)");
        balanceText.setText(result);
    }

    public BalanceObserver(LandingActivity homePage) {
        this.activity = homePage;
    }


}
