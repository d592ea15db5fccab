/*
 * Tests the landing screen for a logged-in user. This covers the home data placed in the toolbar,
 * the drawer header and preferences, and each drawer entry and what it starts or selects. It also
 * covers logout, the offline guard on drawer entries, and sharing offers from the offer wall.
 * openLanding logs in and waits for the balance to become visible, which marks the home data as
 * loaded. offerList and row then reach into the ViewPager's page fragments to click offer buttons.
 * The helpers depend on Robolectric's paused main looper: they advance it themselves where layout
 * or the drawer animation would otherwise never run.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.login.LoginActivity;

import java.io.File;
import java.time.Duration;

import app.landing.LandingPagerAdapter;
import app.prefs.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The landing screen as the app opens it for a logged-in user (issue 5). */
public class LandingTest extends AppTest {
    /**
     * The app id used to build the expected store links.
     */
    private static final String PACKAGE = "com.norvivel.earncash";

    /** A logged-in user's landing screen, once its home data has arrived. */
    static LandingActivity openLanding(String email) throws Exception {
        loginUser(email, "Asha");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        TextView balance = landing.findViewById(R.id.tv_balance);
        waitUntil(() -> balance.getVisibility() == View.VISIBLE);
        return landing;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The offer list of a wall page once it holds the invite row and the given number of offers. */
    static RecyclerView offerList(LandingActivity landing, int page, int offers) {
        ViewPager pager = landing.findViewById(R.id.viewPager);
        // The adapter supplies the page's fragment; requireView() throws if that fragment has no
        // view yet, so the page must already have been created by the pager.
        RecyclerView list = ((LandingPagerAdapter) pager.getAdapter()).getItem(page).requireView().findViewById(R.id.rv_offers);
        // The list's first row is the invite row, so a page with 5 offers has 6 items and offers
        // start at position 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + offers);
        return list;
    }

    /** The laid-out row at a position of the list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // One idle of the main looper runs the layout pass that binds the scrolled row. The holder
        // is read right after that pass.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeDataFillsToolbarDrawerAndPreferences() throws Exception {
        LandingActivity landing = openLanding("landing-home@example.com");
        // The balance is the 10 credited at signup; the same value appears in the three amount
        // preferences below.
        assertEquals("₹10", text(landing.getWindow().getDecorView(), R.id.tv_balance));
        View header = ((NavigationView) landing.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("8 offers available", text(header, R.id.nav_avail_offer_info));
        assertEquals("Earn up to ₹182.5", text(header, R.id.nav_avail_point_info));
        assertEquals(View.VISIBLE, header.findViewById(R.id.nav_avail_point_info).getVisibility());
        android.content.SharedPreferences prefs = PreferenceStore.getDefault().preferences;
        assertEquals("10", prefs.getString("KEY_WALLET_BALANCE", null));
        assertEquals("10", prefs.getString("KEY_MIN_TRANSFER_AMOUNT", null));
        assertEquals("10", prefs.getString("KEY_EARNED_AMOUNT", null));
        assertEquals("Asha", prefs.getString("KEY_MY_NAME", null));
        // The stored invite URL must end in a referrer parameter holding a five-character code of
        // capitals and digits.
        assertTrue(prefs.getString("KEY_INVITE_URL", "").matches(".*referrer=[A-Z0-9]{5}"));

        // an unknown token: the backend answers 401
        PreferenceStore.getDefault().preferences.edit().putString("token", "not-a-token").commit();
        // A fresh screen with a made-up token; only the 401 toast is awaited, and the screen
        // itself is not kept.
        Robolectric.buildActivity(LandingActivity.class).setup();
        waitUntil(() -> ShadowToast.showedToast("Something Went Wrong!"));
    }

    /** Runs the drawer's slide to its end (drawing would run it) and tells whether it is open. */
    private static boolean isOpenAfterAnimation(DrawerLayout drawer) {
        // Advancing the clock by one second lets the drawer's settle scroller reach its end.
        // computeScroll() applies that final position, which drawing would normally do. The idle
        // then runs the callbacks posted on the way, so isDrawerOpen reflects where the drawer
        // came to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private static boolean select(LandingActivity landing, int id) {
        // performIdentifierAction returns whether the menu item's action was handled; callers here
        // ignore it.
        return ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void drawerMenuOpensScreensAndPages() throws Exception {
        LandingActivity landing = openLanding("landing-drawer@example.com");
        DrawerLayout drawer = landing.findViewById(R.id.drawer_layout);
        ViewPager pager = landing.findViewById(R.id.viewPager);

        // Opened without animation, so the drawer is fully open before the first entry is chosen.
        drawer.openDrawer(GravityCompat.START, false);
        select(landing, R.id.invite);
        assertEquals(InviteActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
        assertFalse(isOpenAfterAnimation(drawer));

        select(landing, R.id.nav_earning_report);
        assertEquals(EarningsFragment.class.getName(), nextStarted(landing).getComponent().getClassName());
        select(landing, R.id.nav_wallet);
        // The wallet entry only moves the pager to page 2; it starts no activity.
        assertEquals(2, pager.getCurrentItem());

        select(landing, R.id.nav_rate);
        Intent rate = nextStarted(landing);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());

        select(landing, R.id.nav_tos);
        assertEquals("https://app-docs.example/terms-of-usage/", nextStarted(landing).getDataString());
        select(landing, R.id.nav_privacy_policy);
        assertEquals("https://app-docs.example/privacy-policy/", nextStarted(landing).getDataString());

        // no store app: the market link cannot start, the web page opens instead
        String web = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        // Only the web store URL resolves, to a made-up browser. With checkActivities(true), the
        // market URI cannot start, and the rate entry falls back to the web URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(landing.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(landing, R.id.nav_rate);
        assertEquals(web, nextStarted(landing).getDataString());
    }

    @Test
    public void drawerLogout() throws Exception {
        LandingActivity landing = openLanding("landing-logout@example.com");
        String token = PreferenceStore.getDefault().preferences.getString("token", null);
        // With no token stored, logout must do nothing: no activity is started and the screen does
        // not finish.
        PreferenceStore.getDefault().preferences.edit().remove("token").commit();
        select(landing, R.id.logout);
        // The condition is already true, so any idling waitUntil does runs once before the checks
        // below.
        waitUntil(() -> true);
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertFalse(landing.isFinishing());

        PreferenceStore.getDefault().preferences.edit().putString("token", token).commit();
        select(landing, R.id.logout);
        Intent login = nextStarted(landing);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // The check masks the intent's flags, so other flags may be set as long as these three
        // are.
        assertEquals(flags, login.getFlags() & flags);
        assertEquals("logout", login.getStringExtra("logout"));
        assertNull(PreferenceStore.getDefault().preferences.getString("token", null));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void drawerEntriesNeedNetwork() throws Exception {
        LandingActivity landing = openLanding("landing-offline@example.com");
        DrawerLayout drawer = landing.findViewById(R.id.drawer_layout);
        ViewPager pager = landing.findViewById(R.id.viewPager);
        drawer.openDrawer(GravityCompat.START, false);
        // Connectivity is turned off only after the landing data has loaded, so the guard is
        // checked on the drawer entries themselves.
        shadowOf((ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[] {R.id.invite, R.id.nav_earning_report, R.id.nav_wallet, R.id.nav_rate}) {
            // Toasts are reset on each pass so every entry must show its own offline toast.
            ShadowToast.reset();
            select(landing, id);
            // The one-second advance gives any delayed navigation or drawer close time to run
            // before the check that none happened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(shadowOf(landing).getNextStartedActivity());
            assertEquals(landing.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, pager.getCurrentItem());
        // The pager still being on page 0 shows the wallet entry did nothing offline, and the
        // drawer stays open because no entry closed it.
        assertTrue(isOpenAfterAnimation(drawer));
    }

    @Test
    public void balanceAndHeaderWalletShowWalletPage() throws Exception {
        LandingActivity landing = openLanding("landing-wallet@example.com");
        ViewPager pager = landing.findViewById(R.id.viewPager);
        DrawerLayout drawer = landing.findViewById(R.id.drawer_layout);
        landing.findViewById(R.id.tv_balance).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Returned to page 0 without a smooth scroll, so the header click that follows must move
        // the pager to page 2 again.
        pager.setCurrentItem(0, false);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_header_wallet).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(isOpenAfterAnimation(drawer));
    }

    @Test
    public void offerCallToActionSharesToWhatsAppWithBanner() throws Exception {
        LandingActivity landing = openLanding("landing-share@example.com");
        // Granting storage first makes the click share at once, with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // offer 104 (type 0) is the fourth offer, under the invite row
        row(offerList(landing, 0, 5), 4).findViewById(R.id.tv_cta).performClick();
        Intent send = nextStarted(landing);
        // The home data's first value is the banner URL served by the backend.
        assertEquals(server.baseUrl() + "img/share_banner.png", LandingActivity.viewModelOf(landing).homeDataLive.getValue().getFirst());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("*/*", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Share EarnCash with your friends.\n\n" + server.baseUrl() + "track/104",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // the banner, loaded from the backend and saved by BitmapSaver
        Uri banner = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(banner.getPath()).length() > 0);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is the progress dialog that was shown while the link and banner were
        // prepared. It must show the creating_share_link text and be dismissed by the time the
        // share has started.
        assertEquals(landing.getString(R.string.creating_share_link), text(progress.getWindow().getDecorView(), R.id.progress_tv));
        assertFalse(progress.isShowing());
    }

    @Test
    public void shareOfferWithoutStoragePermissionSharesText() throws Exception {
        LandingActivity landing = openLanding("landing-deny@example.com");
        // share offer 201, first on the Share Offers tab
        row(offerList(landing, 1, 5), 1).findViewById(R.id.tv_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the permission request comes first, no share yet
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(landing).getNextStartedActivity().getAction());
        String[] asked = shadowOf(landing).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Feeding a denial for both results leads to a text-only WhatsApp share with no banner
        // attached.
        landing.onRequestPermissionsResult(shadowOf(landing).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent send = nextStarted(landing);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Share Shopkart deals with friends.\n\n" + server.baseUrl() + "track/201",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
