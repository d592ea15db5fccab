/*
 * Builds the home screen in onCreate. It wires the drawer toggle, fills a three-page pager with
 * tab titles and hooks up the drawer and balance clicks. It then attaches observers to the view
 * model's LiveData, with this activity as lifecycle owner. View lookups go through findCachedView,
 * which also searches the drawer header. The static wrappers give outside code access to the view
 * model, the connectivity check and the share flow.
 */
package com.norvivel.earncash.landing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvivel.earncash.R;
import com.norvivel.earncash.offer.DefaultFactoryLookup;
import com.norvivel.earncash.offer.OfferWallFragment;
import com.norvivel.earncash.offer.ViewModelStoreLookup;
import com.norvivel.earncash.wallet.WalletFragment;

import java.util.HashMap;

import app.ViewIds;
import app.base.BaseActivity;
import app.landing.BalanceObserver;
import app.landing.CloseDrawerClickListener;
import app.landing.HomeDataObserver;
import app.landing.LandingPagerAdapter;
import app.landing.LandingViewModel;
import app.landing.NavOfferInfoObserver;
import app.landing.NavPointInfoObserver;
import app.landing.NavigationItemListener;
import app.landing.RefreshObserver;
import app.landing.ShowWalletClickListener;
import app.offer.wall.ShareOfferWallFragment;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

/**
 * Home screen: a drawer, the balance in the toolbar and a pager over the two offer walls and the
 * wallet (page 2), all fed by one LandingViewModel that the fragments share.
 */
public final class LandingActivity extends BaseActivity {
    /**
     * ViewModelLazy builds the LandingViewModel on the first getValue, from the store and factory
     * the two lookups supply, then keeps returning that same instance.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LandingViewModel.class),
            new ViewModelStoreLookup(this), new DefaultFactoryLookup(this));
    /**
     * Created on the first findCachedView call; it maps view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_landing);
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        setupToolbar(toolbar, R.string.app_name, false);
        DrawerLayout drawer = (DrawerLayout) findCachedView(ViewIds.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button; the app name serves as
        // both the open and the close description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // syncState matches the indicator to the drawer's current open or closed state, which
        // matters when the activity is restored.
        toggle.syncState();

        LandingPagerAdapter adapter = new LandingPagerAdapter(getSupportFragmentManager());
        // Each fragment is followed at once by its tab title, keeping the two lists in step by
        // index.
        adapter.fragments.add(new OfferWallFragment());
        adapter.titles.add(getString(R.string.tab_offers));
        adapter.fragments.add(new ShareOfferWallFragment());
        adapter.titles.add(getString(R.string.tab_share_offers));
        adapter.fragments.add(new WalletFragment());
        adapter.titles.add(getString(R.string.tab_wallet));
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.viewPager);
        // The adapter is set before the tab layout is linked, so the tabs are built from its
        // titles straight away.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new NavigationItemListener(this));
        // findCachedView falls back to the navigation header when the content view lacks this id.
        findCachedView(R.id.nav_header_wallet).setOnClickListener(new CloseDrawerClickListener(this));
        ((TextView) findCachedView(ViewIds.tv_balance)).setOnClickListener(new ShowWalletClickListener(this));

        // All five observers use this activity as owner, so they receive values only while it is
        // started and are removed when it is destroyed.
        LandingViewModel model = getViewModel();
        model.fetchHomeData().observe(this, new HomeDataObserver(this));
        model.walletAmount.observe(this, new BalanceObserver(this));
        model.availableOffer.observe(this, new NavOfferInfoObserver(this));
        model.availablePoint.observe(this, new NavPointInfoObserver(this));
        model.homeDataLive.observe(this, new RefreshObserver(this));
    }

    public final LandingViewModel getViewModel() {
        return (LandingViewModel) this.viewModel.getValue();
    }

    public static LandingViewModel viewModelOf(LandingActivity activity) {
        return activity.getViewModel();
    }

    /**
     * The gate of the drawer's entries: the connectivity check, with its toast when asked.
     */
    public static boolean checkConnectivityOf(LandingActivity activity, boolean toast) {
        return activity.checkConnectivity(toast);
    }

    /**
     * Shares the pair an offer wall posted to homeDataLive, as getShareData gives it.
     */
    public static void requestStorageAndShareFor(LandingActivity activity, boolean newRequest) {
        activity.requestStorageAndShare(newRequest);
    }

    @Override
    public Pair<String, String> getShareData() {
        // LiveData.getValue gives null until homeDataLive has a value.
        return getViewModel().homeDataLive.getValue();
    }

    /**
     * Caches lookups by id; the drawer header's views are looked up in the header.
     */
    public View findCachedView(int id) {
        // A stored null counts as a miss, so an id found nowhere is searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                // For ids absent from the content view, the navigation view's header 0 is
                // searched.
                view = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
            }
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
