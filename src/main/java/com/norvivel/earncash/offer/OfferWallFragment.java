/*
 * Shows the offer wall: a RecyclerView whose ConcatAdapter puts the invite adapter ahead of the
 * offer adapter held by OfferListViewModel. Paging is driven by the view model's scroll listener,
 * and a swipe-to-refresh listener is attached as well. OfferListViewModel is scoped to this
 * fragment, while LandingViewModel comes from the activity's store and factory, so it is shared
 * through that activity. onActivityCreated wires observers to the view model's live data, shows
 * the progress bar, hides the refresh layout and requests a page. The static helpers let listener
 * and observer classes reach the view model and the connectivity check.
 */
package com.norvivel.earncash.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earncash.models.OfferListModel;

import app.base.BaseFragment;
import app.invite.InviteOfferAdapter;
import app.landing.LandingViewModel;
import app.offerwall.EmptyStateObserver;
import app.offerwall.InviteTextObserver;
import app.offerwall.LoadingObserver;
import app.offerwall.OfferActionObserver;
import app.offerwall.OfferAdapter;
import app.offerwall.OfferRefreshListener;
import app.offerwall.OfferWallObserver;
import app.offerwall.OfferListViewModel;
import app.offerwall.ProgressVisibilityObserver;
import app.offerwall.RefreshStopObserver;

import app.ViewIds;

import app.utils.Utils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class OfferWallFragment extends BaseFragment {

    public final Lazy wallViewModelLazy;
    public final Lazy mainViewModelLazy;
    public final Lazy itemAdapterLazy;
    public LiveData<Pair<Integer, ArrayList<OfferListModel>>>
            offersLiveData;

    /**
     * Static accessor for the observer and listener classes that receive this fragment in their
     * constructors.
     */
    public static final OfferListViewModel viewModelOf(OfferWallFragment offerWallFragment) {
        return offerWallFragment.getWallViewModel();
    }

    /**
     * Forwards to the inherited connectivity check, passing toast through unchanged.
     */
    public static final boolean checkConnectivityOf(OfferWallFragment offerWallFragment, boolean toast) {
        return offerWallFragment.checkConnectivity(toast);
    }

    /**
     * The observers use the view lifecycle as owner, so updates stop when the fragment's view is
     * destroyed; only the page live data, observed once, is owned by the fragment itself.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View contentView = requireView();
        Intrinsics.checkNotNullExpressionValue(contentView, "requireView()");
        ((SwipeRefreshLayout) contentView.findViewById(ViewIds.offer_swipe_refresh)).setOnRefreshListener(new OfferRefreshListener(this));
        ((LandingViewModel) this.mainViewModelLazy.getValue()).inviteText.observe(getViewLifecycleOwner(), new InviteTextObserver(this));
        // Each observer takes this fragment and is bound to the view lifecycle, so a recreated
        // view registers a fresh set.
        getWallViewModel().loadMore.observe(getViewLifecycleOwner(), new ProgressVisibilityObserver(this));
        getWallViewModel().emptyState.observe(getViewLifecycleOwner(), new EmptyStateObserver(this));
        getWallViewModel().getPairLiveData().observe(getViewLifecycleOwner(), new OfferActionObserver(this));
        getWallViewModel().refreshing.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        getWallViewModel().loadingState.observe(getViewLifecycleOwner(), new RefreshStopObserver(this));
        // Invite items are listed first, then the offers; the invite adapter is the single
        // instance created lazily by itemAdapterLazy.
        ConcatAdapter mergedAdapter = new ConcatAdapter(
                (InviteOfferAdapter) this.itemAdapterLazy.getValue(),
                (OfferAdapter) getWallViewModel().getAdapter());
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        getOffersRecyclerView().setLayoutManager(manager);
        getOffersRecyclerView().setAdapter(mergedAdapter);
        // The scroll listener is built from the same layout manager set on the list just above.
        getOffersRecyclerView().addOnScrollListener(getWallViewModel().createScrollListener(manager));
        View progressView = requireView();
        Intrinsics.checkNotNullExpressionValue(progressView, "requireView()");
        // At setup the progress bar is shown and the swipe layout is hidden.
        Utils.show(progressView.findViewById(ViewIds.progress_bar));
        View refreshView = requireView();
        Intrinsics.checkNotNullExpressionValue(refreshView, "requireView()");
        Utils.hide(refreshView.findViewById(ViewIds.offer_swipe_refresh));
        // On the first call, the returned page live data is stored and observed with the fragment
        // as owner. On later calls, such as after the view is recreated, only the next page is
        // requested and the existing observer keeps receiving. If loadNextPage returns null, the
        // field stays null and the next call tries again.
        if (this.offersLiveData == null) {
            LiveData offers = getWallViewModel().loadNextPage();
            this.offersLiveData = offers;
            if (offers != null) {
                offers.observe(this, new OfferWallObserver(this));
                return;
            }
            return;
        }
        getWallViewModel().loadNextPage();
    }

    public OfferWallFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Mode 1 with a FragmentProvider gives this fragment's own store; a null factory producer
        // makes createViewModelLazy use the fragment's default factory.
        wallViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OfferListViewModel.class), new OwnerStoreLookup(1, fragmentProvider), null);
        // Mode 0 takes the store of this fragment's activity, and ActivityFactoryLookup supplies
        // that activity's factory, so the LandingViewModel instance belongs to the activity.
        mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LandingViewModel.class), new OwnerStoreLookup(0, this), new ActivityFactoryLookup(this));
        // The invite adapter is created once, on the first getValue, by the shared
        // OfferAdapterFactory.
        itemAdapterLazy = LazyKt.lazy(OfferAdapterFactory.INSTANCE);
    }

    @Override
    public void onContentReady() {}

    public final OfferListViewModel getWallViewModel() {
        return (OfferListViewModel) this.wallViewModelLazy.getValue();
    }

    /**
     * Looks the list up on every call; requireView throws IllegalStateException before
     * onCreateView or after the view is destroyed.
     */
    public final RecyclerView getOffersRecyclerView() {
        View contentView = requireView();
        Intrinsics.checkNotNullExpressionValue(contentView, "requireView()");
        RecyclerView offersRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.rv_offers);
        Intrinsics.checkNotNullExpressionValue(offersRecyclerView, "requireView().rv_offers");
        return offersRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(com.norvivel.earncash.R.layout.fragment_offer_wall, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
