/*
 * Drives one user's earnings screen end to end against the backend the tests run: several accounts
 * sign up and use invite codes, and two transfers give one account a known history. The screen is
 * then opened from the landing screen's drawer, and the test checks its totals, its newest-first
 * rows, the append of page 2 and the empty page 3. It also checks that pull to refresh reloads
 * page 1 and that a row without an amount clears the field it is bound into. The private helpers
 * share no state: each reads the RecyclerView it is given.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.models.EarningsModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.prefs.PreferenceStore;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The earnings screen as the drawer opens it: totals, history pages, paging and pull to refresh. */
public class EarningsTest extends AppTest {
    /**
     * Stores the token with commit(), which writes synchronously, before the service is fetched.
     * Each request in the test is chained straight onto this result, so the token stored at that
     * moment is the one in place when the call is made.
     */
    private static ApiService as(String token) {
        PreferenceStore.getDefault().preferences.edit().putString("token", token).commit();
        return ApiClient.getApiService();
    }

    /** The texts of the list row at the position, scrolled into view. */
    private static List<String> row(RecyclerView list, int position) {
        // The holder exists only after layout has run for the scrolled position, so the next line
        // polls until it is non-null rather than reading it at once.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        List<String> texts = new ArrayList<>();
        // collectTexts comes from AppTest and fills the list in the order the row's views are
        // walked. Callers depend on that order: index 0 is the title and index 4 is the time.
        collectTexts(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    /**
     * Only valid for a position already brought into view by row();
     * findViewHolderForAdapterPosition returns null for an unbound position, and the cast would
     * then throw.
     */
    private static int amountColour(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_data_3)).getCurrentTextColor();
    }

    /**
     * The wallet history is built step by step, and the trailing comments on the setup lines give
     * Ann's balance after each step.
     */
    @Test
    public void earningsShowTotalsAndPagedHistory() throws Exception {
        // Only the tokens are kept. Bob, Dan and Eve act later through as(), when they join with
        // Ann's code.
        String bob = loginUser("bob@earn.test", "Bob"), dan = loginUser("dan@earn.test", "Dan");
        String eve = loginUser("eve@earn.test", "Eve");
        loginUser("cid@earn.test", "Cid");
        // No as() here, so the request runs with whatever token the preceding loginUser call left
        // stored.
        String cidCode = ApiClient.getApiService().getInviteScreenDetails().execute().body().getReferral_code();
        String ann = loginUser("ann@earn.test", "Ann"); // Signup bonus: 10
        String annCode = as(ann).getInviteScreenDetails().execute().body().getReferral_code();
        // Ann credits 5 using Cid's code: 10 + 5 = 15. Each later join with Ann's code also adds
        // 5, and each transfer takes 10.
        assertTrue(as(ann).updateInviteCode(cidCode).execute().isSuccessful()); // 15
        assertTrue(as(bob).updateInviteCode(annCode).execute().isSuccessful()); // 20
        assertTrue(as(ann).requestTransfer("10", "9876543210").execute().isSuccessful()); // 10
        assertTrue(as(dan).updateInviteCode(annCode).execute().isSuccessful()); // 15
        assertTrue(as(ann).requestTransfer("10", "9876543210").execute().isSuccessful()); // 5

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Waits for the landing screen's home data to write this key before the drawer opens the
        // earnings screen, whose totals are asserted right after.
        waitUntil(() -> PreferenceStore.getDefault().preferences.contains("KEY_TRANSFERRED_AMOUNT"));
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_earning_report, 0);
        // Built from the very intent the drawer entry started, so it carries whatever extras the
        // landing screen put in it.
        EarningsFragment screen = Robolectric.buildActivity(EarningsFragment.class, nextStarted(landing)).setup().get();
        // Expected numbers: earned 10 + 5 + 5 + 5 = 25, transferred 10 + 10 = 20, and balance 25 -
        // 20 = 5.
        assertEquals("₹5", ((TextView) screen.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertEquals("₹25", ((TextView) screen.findViewById(R.id.tv_total_earned)).getText().toString());
        assertEquals("₹20", ((TextView) screen.findViewById(R.id.tv_total_transferred)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.rv_earnings);
        // Ann's history has six rows, newest first: transfer, Dan, transfer, Bob, Cid's-code
        // bonus, signup. Page 1 holds the first five.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loader).getVisibility());
        List<String> transfer = row(list, 0);
        assertEquals(List.of("Transfer to 9876543210", "Status: Pending", "Debited ₹10 (pending)", "Wallet balance: ₹5"),
                transfer.subList(0, 4));
        // The time must have a two-digit day, a three-letter month, a two-digit year and a 12-hour
        // time with AM or PM.
        assertTrue(transfer.get(4), transfer.get(4).matches("Transaction time: \\d\\d [A-Z][a-z]{2} \\d\\d \\d\\d:\\d\\d [AP]M"));
        assertEquals(Color.parseColor("#FFA000"), amountColour(list, 0));
        assertEquals(List.of("Referral bonus - Dan", "Status: Completed", "Wallet Credited by ₹5", "Wallet balance: ₹15"),
                row(list, 1).subList(0, 4));
        assertEquals(Color.parseColor("#388E3C"), amountColour(list, 1));
        // Row 4 is the bonus from Ann using Cid's code; unlike the joins with Ann's code, its
        // title carries no name.
        assertEquals("Referral bonus", row(list, 4).get(0));

        // The end of page 1 is in view: the next page (the oldest row) is appended.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(List.of("Signup bonus", "Status: Completed", "Wallet Credited by ₹10", "Wallet balance: ₹10"),
                row(list, 5).subList(0, 4));

        // endReached is set only once a page comes back with no rows. Here that is page 3, after
        // the single signup row on page 2.
        waitUntil(() -> screen.getViewModel().endReached); // page 3 is empty

        // Eve joins with Ann's code; pulling to refresh at the top loads page 1 again, newest first.
        assertTrue(as(eve).updateInviteCode(annCode).execute().isSuccessful());
        as(ann);
        row(list, 0);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.earnings_swipe_refresh);
        // SwipeRefreshLayout exposes no getter for its listener, so the private field is read by
        // reflection. Calling onRefresh() on it does what a finished swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        // The count returns to 5, not 7. A refresh of page 1 replaces the loaded rows instead of
        // appending to them.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && !swipe.isRefreshing());
        assertEquals("Referral bonus - Eve", row(list, 0).get(0));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        // A page whose row has no amount: the row, bound into a holder that showed one, shows none.
        screen.getViewModel().handleResponse(new Pair<>(1, new ArrayList<>(List.of(new EarningsModel(
                "Credited", null, null, null, null, "Completed", "#388E3C", "Bonus", null, "15")))));
        row(list, 0);
        assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_data_3)).getText().toString());
    }
}
