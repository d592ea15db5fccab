package com.norvivel.earncash.offer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earncash.models.OfferListModel;

import app.base.BaseFragment;
import app.core.main.invite.InviteAdapter;
import app.landing.LandingViewModel;
import app.offerwall.EmptyStateObserver;
import app.offerwall.InviteTextObserver;
import app.offerwall.LoadingObserver;
import app.offerwall.OfferActionObserver;
import app.offerwall.OfferAdapter;
import app.offerwall.OfferRefreshListener;
import app.offerwall.OfferWallObserver;
import app.core.main.offerwall.OfferWallViewModel;
import app.offerwall.ProgressVisibilityObserver;
import app.offerwall.RefreshStopObserver;

import app.core.main.ViewIds;

import h.y.t;

import java.util.ArrayList;

import l.e;
import l.g_2;
import l.s.c.h_2;

/**
 * Offer list screen whose recycler view joins an invite adapter ahead of the offer adapter.
 */
public final class OfferWallFragment extends BaseFragment {

    public final e wallViewModelLazy;
    public final e mainViewModelLazy;
    public final e itemAdapterLazy;
    public LiveData<g_2<Integer, ArrayList<OfferListModel>>>
            offersLiveData;

    public static final OfferWallViewModel viewModelOf(OfferWallFragment offerWallFragment) {
        return offerWallFragment.getWallViewModel();
    }

    public static final boolean fetchOffersFor(OfferWallFragment offerWallFragment, boolean z) {
        return offerWallFragment.checkConnectivity(z);
    }

    /**
     * All observers use s() as owner, so updates stop when the fragment's view is destroyed.
     */
    @Override
    public void a(Bundle bundle) {
        I = true;
        View contentView = I();
        h_2.b(contentView, "requireView()");
        ((SwipeRefreshLayout) contentView.findViewById(ViewIds.offer_swipe_refresh)).setOnRefreshListener(new OfferRefreshListener(this));
        ((LandingViewModel) this.mainViewModelLazy.getValue()).inviteText.a(s(), new InviteTextObserver(this));
        getWallViewModel().progressVisible.a(s(), new ProgressVisibilityObserver(this));
        getWallViewModel().emptyState.a(s(), new EmptyStateObserver(this));
        getWallViewModel().offerAction.a(s(), new OfferActionObserver(this));
        getWallViewModel().loading.a(s(), new LoadingObserver(this));
        getWallViewModel().refreshStop.a(s(), new RefreshStopObserver(this));
        // The merged adapter places invite items before the offers.
        h.v.d.c mergedAdapter = new h.v.d.c(
                (InviteAdapter) this.itemAdapterLazy.getValue(),
                (OfferAdapter) getWallViewModel().offerAdapterLazy.getValue());
        LinearLayoutManager manager = new LinearLayoutManager(H());
        getOffersRecyclerView().setLayoutManager(manager);
        getOffersRecyclerView().setAdapter(mergedAdapter);
        getOffersRecyclerView().a(getWallViewModel().createScrollListener(manager));
        View progressView = I();
        h_2.b(progressView, "requireView()");
        t.c(progressView.findViewById(ViewIds.progress_bar));
        View refreshView = I();
        h_2.b(refreshView, "requireView()");
        t.a((SwipeRefreshLayout) refreshView.findViewById(ViewIds.offer_swipe_refresh));
        // The first call subscribes to the returned live data; later calls only reload, since the
        // stored live data is already observed.
        if (this.offersLiveData == null) {
            LiveData offers = getWallViewModel().loadOffers();
            this.offersLiveData = offers;
            if (offers != null) {
                offers.a(s(), new OfferWallObserver(this));
                return;
            }
            return;
        }
        getWallViewModel().loadOffers();
    }

    public OfferWallFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The wall view model is scoped to this fragment, while the landing view model is shared
        // through the activity's store and factory.
        wallViewModelLazy = h.b.k.k_2.i_2.a(this, l.s.c.q.a(OfferWallViewModel.class), new OwnerStoreLookup(1, fragmentProvider), null);
        mainViewModelLazy = h.b.k.k_2.i_2.a(this, l.s.c.q.a(LandingViewModel.class), new OwnerStoreLookup(0, this), new ActivityFactoryLookup(this));
        itemAdapterLazy = d.e.b.r.h_2.a(OfferAdapterFactory.INSTANCE);
    }

    @Override
    public void onContentReady() {}

    public final OfferWallViewModel getWallViewModel() {
        return (OfferWallViewModel) this.wallViewModelLazy.getValue();
    }

    public final RecyclerView getOffersRecyclerView() {
        View contentView = I();
        h_2.b(contentView, "requireView()");
        RecyclerView offersRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.rv_offers);
        h_2.b(offersRecyclerView, "requireView().rv_offers");
        return offersRecyclerView;
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.c(layoutInflater, "inflater");
        return layoutInflater.inflate(com.norvivel.earncash.R.layout.fragment_offer_wall, viewGroup, false);
    }

    @Override
    public void A() {
        super.A();
    }
}
