/*
 * Shows an earnings screen in an activity that extends BaseActivity. The screen has a toolbar,
 * three amounts read as strings from the default preference store and formatted with the
 * amount_format resource, and a paged list driven by EarningsViewModel. The view model comes from
 * ViewModelLazy, which is fed this activity's store and factory by the two provider lambdas in
 * this package. onCreate connects the view model's loadMore, loadingState and refreshing LiveData
 * to observers, gives the RecyclerView the view model's adapter and a scroll listener, shows the
 * loader and requests a page. All view lookups go through findCachedView.
 */
package com.norvivel.earncash.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;
import app.base.BaseActivity;
import earnings.ui.EarningsAdapter;
import earnings.ui.EarningsFragmentListObserver;
import earnings.ui.EarningsRefreshListener;
import earnings.ui.EarningsViewModel;
import earnings.ui.LoadingVisibilityObserver;
import earnings.ui.ProgressBarObserver;
import earnings.ui.RefreshingObserver;
import app.landing.LandingViewModel;
import app.prefs.PreferenceStore;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.EarningsModel;

import app.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class EarningsFragment extends BaseActivity {
    /**
     * The first getValue builds or fetches the EarningsViewModel for this activity, and later
     * reads return that same instance.
     */
    public final Lazy viewModel;
    /**
     * Stays null until the first findCachedView call creates it; it maps each view id to the View
     * found for it.
     */
    public HashMap viewCache;
    /**
     * Null until the first loadNextPage result is stored. Once it is set, the list observer is
     * already attached, so it must not be attached again.
     */
    public LiveData<Pair<Integer, ArrayList<EarningsModel>>> earningsLiveData;

    public EarningsFragment() {
        // Kind 0 sends both provider lambdas down their ComponentActivity branch.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(0, this);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EarningsViewModel.class), new ViewModelStoreProvider(0, this), factoryProvider);
        Intrinsics.checkNotNullParameter(Reflection.getOrCreateKotlinClass(LandingViewModel.class), "viewModelClass");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_earnings);
        // setContentView must run first; otherwise findViewById returns null and the not-null
        // check below throws.
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "it");
        TextView titleView = (TextView) toolbar.findViewById(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "it.tv_title");
        Utils.show(titleView);
        setupToolbar(toolbar, R.string.tab_earning, true);
        ((SwipeRefreshLayout) findCachedView(ViewIds.earnings_swipe_refresh)).setOnRefreshListener(new EarningsRefreshListener(this));
        TextView walletBalanceView = (TextView) findCachedView(ViewIds.tv_wallet_balance);
        Intrinsics.checkNotNullExpressionValue(walletBalanceView, "tv_wallet_balance");
        String string = getString(R.string.amount_format);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.amount_format)");
        // Stored as a string with an empty default, so a missing balance is formatted as an empty
        // argument rather than failing. Arrays.copyOf only builds the one-element varargs array.
        String format = String.format(string, Arrays.copyOf(new Object[]{PreferenceStore.getDefault().preferences.getString("KEY_WALLET_BALANCE", "")}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        walletBalanceView.setText(format);
        TextView totalView = (AppCompatTextView) findCachedView(ViewIds.tv_total_earned);
        Intrinsics.checkNotNullExpressionValue(totalView, "tv_total_earned");
        format = getString(R.string.amount_format);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.amount_format)");
        String format2 = String.format(format, Arrays.copyOf(new Object[]{PreferenceStore.getDefault().preferences.getString("KEY_EARNED_AMOUNT", "")}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        totalView.setText(format2);
        // Reuses the totalView variable for the transferred-amount view.
        totalView = (AppCompatTextView) findCachedView(ViewIds.tv_total_transferred);
        Intrinsics.checkNotNullExpressionValue(totalView, "tv_total_transferred");
        format = getString(R.string.amount_format);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.amount_format)");
        String format3 = String.format(format, Arrays.copyOf(new Object[]{PreferenceStore.getDefault().preferences.getString("KEY_TRANSFERRED_AMOUNT", "")}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
        totalView.setText(format3);
        ((EarningsViewModel) this.viewModel.getValue()).loadMore.observe(this, new ProgressBarObserver(this));
        ((EarningsViewModel) this.viewModel.getValue()).loadingState.observe(this, new LoadingVisibilityObserver(this));
        ((EarningsViewModel) this.viewModel.getValue()).refreshing.observe(this, new RefreshingObserver(this));
        // A vertical, non-reversed layout. The same manager instance is passed to
        // createScrollListener below, so the listener is built around the manager that is attached
        // to the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        getRv_earnings().setLayoutManager(linearLayoutManager);
        getRv_earnings().setAdapter((EarningsAdapter) ((EarningsViewModel) this.viewModel.getValue()).getAdapter());
        getRv_earnings().addOnScrollListener(((EarningsViewModel) this.viewModel.getValue()).createScrollListener(linearLayoutManager));
        LinearLayout loaderLayout = (LinearLayout) findCachedView(ViewIds.ll_loader);
        Intrinsics.checkNotNullExpressionValue(loaderLayout, "ll_loader");
        // The loader is shown before the fetch starts; hiding it again is left to the observers.
        Utils.show(loaderLayout);
        // Observe the earnings list only once; later calls just trigger another fetch.
        if (this.earningsLiveData == null) {
            this.earningsLiveData = ((EarningsViewModel) this.viewModel.getValue()).loadNextPage();
            LiveData liveData = this.earningsLiveData;
            // If loadNextPage returns null, no list observer is attached and earningsLiveData
            // stays null. The next onCreate then takes the first-time branch again.
            if (liveData != null) {
                liveData.observe(this, new EarningsFragmentListObserver(this));
                return;
            }
            return;
        }
        ((EarningsViewModel) this.viewModel.getValue()).loadNextPage();
    }

    /**
     * Static access to the same lazily created view model that getViewModel returns.
     */
    public static final EarningsViewModel accessViewModel(EarningsFragment fragment) {
        return fragment.getViewModel();
    }

    public final EarningsViewModel getViewModel() {
        return (EarningsViewModel) this.viewModel.getValue();
    }

    /**
     * Throws if rv_earnings is not in the current layout, because of the not-null check on the
     * lookup.
     */
    public final RecyclerView getRv_earnings() {
        View findCachedView = findCachedView(ViewIds.rv_earnings);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "rv_earnings");
        return (RecyclerView) findCachedView;
    }

    /**
     * Static wrapper that forwards the toast flag to BaseActivity's checkConnectivity.
     */
    public static final boolean checkConnectivityOf(EarningsFragment fragment, boolean toast) {
        return fragment.checkConnectivity(toast);
    }

    /**
     * Memoizes findViewById per id. A lookup that returns null is stored, but a stored null reads
     * as a miss. For example, id 5 not found on the first call is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
