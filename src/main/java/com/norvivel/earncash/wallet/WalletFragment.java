/*
 * Shows the wallet screen. It inflates the wallet layout, hides the loader, binds the balance,
 * transfer progress and transfer limit LiveData of the activity-scoped LandingViewModel to
 * observers, and sets click handlers on the transfer button and the more area. Two view models are
 * created lazily on first use: a WalletViewModel scoped to this fragment and a LandingViewModel
 * shared through the host activity's store. Views are looked up through a per-id cache that is
 * emptied when the view is destroyed, so lookups after a rebuild see the new layout.
 */
package com.norvivel.earncash.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ViewIds;
import app.base.BaseFragment;
import app.landing.LandingViewModel;
import app.wallet.BalanceObserver;
import app.wallet.EarningsNavigationListener;
import app.wallet.TransferClickListener;
import app.wallet.TransferLimitObserver;
import app.wallet.TransferProgressObserver;
import app.wallet.WalletViewModel;

import com.norvivel.earncash.R;

import app.utils.Utils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class WalletFragment extends BaseFragment {
    /**
     * Maps view ids to found views; created on first lookup and emptied, not set to null, by
     * onDestroyView and onContentReady.
     */
    public HashMap viewCache;
    /**
     * Resolved on first getValue; scoped to this fragment's own store with the fragment's default
     * factory.
     */
    public final Lazy walletViewModel;
    /**
     * Shared with the host activity and with anything else that uses the activity's store, so all
     * of them see the same LiveData values.
     */
    public final Lazy mainViewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Without this, findCachedView would return views from the destroyed layout after the view
        // is recreated.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public WalletFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // OwnerProducer yields this fragment, so mode 1 takes the fragment's store; the null
        // factory leaves the fragment's default factory in use.
        Lazy walletLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new StoreProducer(1, ownerProducer), null);
        // Mode 0 takes the activity's store and FactoryProducer the activity's default factory, so
        // this is the same LandingViewModel instance the activity itself would get.
        Lazy mainLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LandingViewModel.class), new StoreProducer(0, this), new FactoryProducer(this));
        this.walletViewModel = walletLazy;
        this.mainViewModel = mainLazy;
    }

    public static final boolean checkConnectivityOf(WalletFragment walletFragment, boolean toast) {
        // Static bridge for helpers outside this class; passes the toast flag through and returns
        // checkConnectivity's result.
        return walletFragment.checkConnectivity(toast);
    }

    @Override
    public void onContentReady() {
        // Drops cached views, so the next findCachedView calls query the current layout again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final LandingViewModel getMainViewModel() {
        // The first call creates or fetches the view model and needs the fragment attached,
        // because the store and factory producers call requireActivity, which throws otherwise.
        return (LandingViewModel) this.mainViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_wallet, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Called before any lookups, ahead of the observers registered below.
        super.onActivityCreated(bundle);
        // getView is non-null by now, so findCachedView finds and caches the loader instead of
        // returning null.
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_loader);
        Utils.hide(linearLayout);
        // Observers use the view lifecycle as owner, so they stop when this view goes away rather than
        // when the fragment does.
        getMainViewModel().walletAmount.observe(getViewLifecycleOwner(), new BalanceObserver(this));
        getMainViewModel().transferRequestLive.observe(getViewLifecycleOwner(), new TransferProgressObserver(this));
        // Both limits use TransferLimitObserver, told apart by the first argument: 0 for the
        // minimum LiveData, 1 for the maximum.
        getMainViewModel().minTransferAmount.observe(getViewLifecycleOwner(), new TransferLimitObserver(0, this));
        getMainViewModel().maxTransferAmount.observe(getViewLifecycleOwner(), new TransferLimitObserver(1, this));
        ((Button) findCachedView(ViewIds.btn_transfer)).setOnClickListener(new TransferClickListener(this));
        ((ConstraintLayout) findCachedView(ViewIds.more)).setOnClickListener(new EarningsNavigationListener(this));
    }

    /** Supplies a view model store: mode 0 from the host activity, mode 1 from the given owner producer. */
    public static final class StoreProducer extends Lambda implements Function0 {
        /**
         * The target must fit the mode: a Fragment for 0, or a Function0 returning a
         * ViewModelStoreOwner for 1.
         */
        public final int mode;
        public final Object target;

        public StoreProducer(int mode, Object target) {
            super(0);
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final Object invoke() {
            int i = this.mode;
            if (i != 0) {
                if (i != 1) {
                    throw null;
                }
                // The owner producer is called each time a store is requested, so the owner is
                // only resolved when the view model is first needed.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.target).invoke()).getViewModelStore();
                return viewModelStore;
            }
            // requireActivity throws IllegalStateException if the fragment is not attached.
            ComponentActivity activity = ((Fragment) this.target).requireActivity();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }
    }

    /**
     * Used only for the activity-scoped LandingViewModel, so that view model is created with the
     * factory the activity itself would use.
     */
    public static final class FactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public FactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    /**
     * Returns the fragment itself as the ViewModelStoreOwner for StoreProducer mode 1.
     */
    public static final class OwnerProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment;
        }
    }

    public View findCachedView(int id) {
        // The map is created lazily, so the first lookup after construction or a clear needs no
        // setup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing entry and a cached null are treated the same way: the view is looked up again.
        if (view == null) {
            View root = getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Cached under the boxed id; the value may be null when the id is not in this layout.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
