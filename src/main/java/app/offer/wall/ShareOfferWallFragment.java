/*
 * Builds the offer list on three lazily created objects: a fragment-scoped OfferHistoryViewModel,
 * an activity-scoped LandingViewModel and an InviteOfferAdapter used as the header.
 * onActivityCreated wires view model LiveData to small observer classes that toggle views, stacks
 * the header and offer adapters in one RecyclerView, and shows the progress bar in place of the
 * list. It then asks for the next page.
 */
package app.offer.wall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;
import app.base.BaseFragment;
import app.invite.InviteOfferAdapter;
import app.landing.LandingViewModel;
import app.offerwall.OfferAdapter;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.OfferListModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.utils.Utils;

/**
 * Share-offer wall screen: a paged list of share offers under an invite header, with
 * swipe-to-refresh, empty-state text and a progress bar driven by view model state.
 */
public final class ShareOfferWallFragment extends BaseFragment {
    /**
     * Resolved on first getValue through this fragment's own ViewModelStore, so it lasts as long
     * as the fragment, not just its view.
     */
    public final Lazy viewModel;
    /**
     * Taken from the hosting activity's store and default factory, so it is shared with the
     * activity; requireActivity throws if it is first read while the fragment is detached.
     */
    public final Lazy sharedViewModel;
    /**
     * Created once on first use; InviteTextObserver updates its description, and it sits first in
     * the ConcatAdapter.
     */
    public final Lazy inviteModel;
    /**
     * Set from the first loadNextPage call and checked so its observer is registered only once.
     */
    public LiveData<Pair<Integer, ArrayList<OfferListModel>>> offersLiveData;

    public ShareOfferWallFragment() {
        super();
        // Supplies this fragment as the ViewModelStoreOwner for the viewModel lazy.
        final Function0 ownerLookup = new Function0() {
            @Override
            public final Object invoke() {
                return ShareOfferWallFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OfferHistoryViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) ownerLookup.invoke()).getViewModelStore();
                return store;
            }
        }, null);

        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LandingViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ComponentActivity activity = ShareOfferWallFragment.this.requireActivity();
                ViewModelStore store = activity.getViewModelStore();
                return store;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ComponentActivity activity = ShareOfferWallFragment.this.requireActivity();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                return factory;
            }
        });

        this.inviteModel = LazyKt.lazy(new Function0<InviteOfferAdapter>() {
            @Override
            public final InviteOfferAdapter invoke() {
                return new InviteOfferAdapter();
            }
        });
    }


    /**
     * Does nothing; all view setup is in onActivityCreated.
     */
    @Override
    public void onContentReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_wall, container, false);
    }

    public final OfferHistoryViewModel getViewModel() {
        return (OfferHistoryViewModel) this.viewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Looks the list up on every call, so it is only usable while a view exists, since requireView
     * throws otherwise.
     */
    public final RecyclerView getOffersRecyclerView() {
        View viewById = requireView().findViewById(ViewIds.rv_offers);
        return (RecyclerView) viewById;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = requireView();

        ((SwipeRefreshLayout) view.findViewById(ViewIds.offer_swipe_refresh)).setOnRefreshListener(new OfferRefreshListener(this));
        ((LandingViewModel) this.sharedViewModel.getValue()).inviteText.observe(getViewLifecycleOwner(), new InviteTextObserver(this));
        // These observers use the view lifecycle, so they are dropped when the view is destroyed
        // and added again for each new view; each looks its views up through requireView when it
        // fires.
        this.getViewModel().loadMore.observe(getViewLifecycleOwner(), new ProgressObserver(this));
        this.getViewModel().emptyState.observe(getViewLifecycleOwner(), new NoDataObserver(this));
        this.getViewModel().getPairLiveData().observe(getViewLifecycleOwner(), new PageResultObserver(this));
        // refreshing swaps the initial progress bar for the list, while loadingState only stops
        // the swipe spinner.
        this.getViewModel().refreshing.observe(getViewLifecycleOwner(), new LoadingStateObserver(this));
        this.getViewModel().loadingState.observe(getViewLifecycleOwner(), new RefreshStopObserver(this));
        // Invite header first, then the view model's offer adapter, so the header scrolls as row
        // zero above the offers.
        ConcatAdapter adapter = new ConcatAdapter((InviteOfferAdapter) this.inviteModel.getValue(), ((OfferAdapter) this.getViewModel().getAdapter()));
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        this.getOffersRecyclerView().setLayoutManager(manager);
        this.getOffersRecyclerView().setAdapter(adapter);
        // The view model builds the scroll listener from the same manager that the list uses.
        this.getOffersRecyclerView().addOnScrollListener(this.getViewModel().createScrollListener(manager));
        // Start with the progress bar visible and the list hidden; LoadingStateObserver reverses
        // this once refreshing emits.
        ProgressBar progressBar = (ProgressBar) requireView().findViewById(ViewIds.progress_bar);
        Utils.show(progressBar);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) requireView().findViewById(ViewIds.offer_swipe_refresh);
        Utils.hide(swipeLayout);
        // The page LiveData is observed only once per fragment instance, for the fragment's own
        // lifecycle, so it outlives each view; on a later view it just asks for the next page again.
        if (this.offersLiveData == null) {
            LiveData data = this.getViewModel().loadNextPage();
            this.offersLiveData = data;
            // A null result leaves offersLiveData null, so the next onActivityCreated treats its
            // call as a first load again.
            if (data != null) {
                data.observe(this, new OfferPageObserver(this));
            }
        } else {
            // The returned value is dropped; only the LiveData from the first call has an
            // observer.
            this.getViewModel().loadNextPage();
        }
    }
}
