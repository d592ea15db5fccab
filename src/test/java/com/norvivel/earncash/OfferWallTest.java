/*
 * Tests the two offer walls hosted by the landing screen's ViewPager, reaching each wall's
 * fragment through the pager adapter and its list model through a page-specific accessor. Paging
 * is checked by scrolling rows into view and watching the model's pageIndex and endReached fields
 * and the adapter's item count. A refresh is triggered by calling the SwipeRefreshLayout's own
 * listener. Each wall's list starts with an invite row at position 0, so offers begin at row 1 and
 * row counts are one more than offer counts. Other tests cover rebuilding a wall's view, the
 * invite row's click and an offer row's two click targets.
 */
package com.norvivel.earncash;

import static com.norvivel.earncash.LandingTest.offerList;
import static com.norvivel.earncash.LandingTest.openLanding;
import static com.norvivel.earncash.LandingTest.row;
import static com.norvivel.earncash.LandingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.offer.OfferDetailActivity;
import com.norvivel.earncash.offer.OfferWallFragment;

import java.lang.reflect.Field;

import app.base.BaseListViewModel;
import app.landing.LandingPagerAdapter;
import app.offer.wall.ShareOfferWallFragment;
import app.prefs.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The two offer walls in the landing pager: Offers (page 0) and Share Offers (page 1) (issue 6). */
public class OfferWallTest extends AppTest {

    /**
     * Position 0 is the Offers wall and position 1 the Share Offers wall, and the casts in model
     * rely on that order.
     */
    private static Fragment wall(LandingActivity landing, int page) {
        return ((LandingPagerAdapter) ((ViewPager) landing.findViewById(R.id.viewPager)).getAdapter()).getItem(page);
    }

    /**
     * The two walls expose their models differently: a static accessor on OfferWallFragment for
     * page 0 and an instance getter on ShareOfferWallFragment for any other page.
     */
    private static BaseListViewModel<?> model(LandingActivity landing, int page) {
        Fragment wall = wall(landing, page);
        return page == 0 ? OfferWallFragment.viewModelOf((OfferWallFragment) wall) : ((ShareOfferWallFragment) wall).getViewModel();
    }

    /** What a pull on the list calls: the SwipeRefreshLayout's listener. */
    private static SwipeRefreshLayout.OnRefreshListener pullListener(SwipeRefreshLayout swipe) throws Exception {
        // Invoking the listener read from the private mListener field runs the same refresh code a
        // drag would, without simulating touch events. If the field is renamed, getDeclaredField
        // throws and the test fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    @Test
    public void wallsPageScrollAndRefresh() throws Exception {
        LandingActivity landing = openLanding("landing-walls@example.com");
        // per tab: first offer's texts, offers in all pages
        String[][] firstRow = {{"Shopkart", "Install", "₹25", "Shop smart, save more"},
                {"Share Shopkart", "Share", "₹3", "Share a deal"}};
        // These are the offers over all pages of each wall. With five on the first page, page 2
        // brings 3 more for Offers (8) and 1 more for Share Offers (6).
        int[] allOffers = {8, 6};
        for (int page = 0; page < 2; page++) {
            // Row 0 is the invite row, so row 1 holds the first offer. Its four texts are joined
            // and compared in one assertion, which shows all of them on a failure.
            RecyclerView list = offerList(landing, page, 5);
            View root = wall(landing, page).requireView();
            assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.offer_swipe_refresh).getVisibility());
            View first = row(list, 1);
            String[] shown = {text(first, R.id.tv_offer_name), text(first, R.id.tv_offer_action),
                    text(first, R.id.tv_offer_payout), text(first, R.id.tv_offer_tagline)};
            assertEquals(String.join("|", firstRow[page]), String.join("|", shown));

            // scrolling to the end loads page 2, then the empty page 3 ends the paging
            row(list, 5);
            // One invite row plus every offer: 1 + 8 = 9 rows for Offers and 1 + 6 = 7 for Share
            // Offers.
            int rows = 1 + allOffers[page];
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
            BaseListViewModel<?> model = model(landing, page);
            // Bringing the last row into view asks for page 3, which comes back empty and sets
            // endReached.
            row(list, rows - 1);
            waitUntil(() -> model.endReached);
            // Scrolling away and back to the end again must not request more: pageIndex stays at 3
            // and the row count is unchanged.
            row(list, 0);
            row(list, rows - 1);
            waitUntil(() -> true);
            assertEquals(3, model.pageIndex);
            assertEquals(rows, list.getAdapter().getItemCount());
            row(list, 0);

            // a pull (at the top) reloads page 1 and replaces the list
            SwipeRefreshLayout swipe = root.findViewById(R.id.offer_swipe_refresh);
            // The spinner is on straight after the listener runs. It goes off only once page 1 has
            // replaced the list with 6 rows, the invite row plus five offers.
            pullListener(swipe).onRefresh();
            assertTrue(swipe.isRefreshing());
            waitUntil(() -> list.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());
            // A reload resets paging to page 1 with endReached cleared, so further scrolling can
            // load page 2 again.
            assertEquals(1, model.pageIndex);
            assertFalse(model.endReached);
        }

        // offline, a pull only stops the spinner
        shadowOf((ConnectivityManager) landing.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, each wall's pull turns the spinner off at once, leaves
        // requesting false, keeps pageIndex at 1 from the earlier reload and toasts the internet
        // message.
        for (int page = 0; page < 2; page++) {
            SwipeRefreshLayout swipe = wall(landing, page).requireView().findViewById(R.id.offer_swipe_refresh);
            // The spinner is switched on first, so the assertion below proves that the listener
            // turned it off.
            swipe.setRefreshing(true);
            pullListener(swipe).onRefresh();
            assertFalse(swipe.isRefreshing());
            assertFalse(model(landing, page).requesting);
            assertEquals(1, model(landing, page).pageIndex);
            assertEquals(landing.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wallsKeepPagingWhenTheirViewIsRebuilt() throws Exception {
        LandingActivity landing = openLanding("landing-rebuilt@example.com");
        int[] allOffers = {8, 6};
        for (int page = 0; page < 2; page++) {
            offerList(landing, page, 5);
            // as the pager does with a page out of reach: the view goes, the fragment stays
            Fragment wall = wall(landing, page);
            // commitNow applies each transaction synchronously. The wall's view is therefore
            // destroyed and recreated before the next line, while the same fragment instance stays
            // in place.
            landing.getSupportFragmentManager().beginTransaction().detach(wall).commitNow();
            landing.getSupportFragmentManager().beginTransaction().attach(wall).commitNow();
            // the new view asks for page 2, which reaches its list
            offerList(landing, page, allOffers[page]);
        }
    }

    @Test
    public void inviteRowShowsInviteTextAndOpensInvite() throws Exception {
        LandingActivity landing = openLanding("landing-invite-row@example.com");
        // The expected text is taken from the landing model's inviteText and also pinned to the
        // backend's fixed wording, so both its source and its rendering are checked.
        String inviteText = LandingActivity.viewModelOf(landing).inviteText.getValue();
        assertEquals("Join me on EarnCash and get ₹5 when you sign up with my invite code!", inviteText);
        // Both walls show this text in their invite row, row 0.
        assertEquals(inviteText, text(row(offerList(landing, 1, 5), 0), R.id.tv_invite_desc));
        View invite = row(offerList(landing, 0, 5), 0);
        assertEquals(inviteText, text(invite, R.id.tv_invite_desc));

        invite.performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
        // Without a stored invite URL, the same row click must start nothing. commit writes
        // synchronously, so the next click already sees the removal.
        PreferenceStore.getDefault().preferences.edit().remove("KEY_INVITE_URL").commit();
        invite.performClick();
        // Idling the main looper runs anything the click posted, so a start made later in the loop
        // would also be caught by the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void offerRowOpensDetailAndTypeOneCallToActionOpensTrackingUrl() throws Exception {
        LandingActivity landing = openLanding("landing-offer-row@example.com");
        // Row 1 is offer 101, the first offer after the invite row.
        View offer101 = row(offerList(landing, 0, 5), 1);
        offer101.performClick();
        Intent detail = nextStarted(landing);
        assertEquals(OfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("OFFER_ID"));

        // The row's own call-to-action view skips the detail screen and opens the tracking URL
        // directly.
        offer101.findViewById(R.id.tv_cta).performClick();
        Intent view = nextStarted(landing);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "track/101", view.getDataString());
    }
}
