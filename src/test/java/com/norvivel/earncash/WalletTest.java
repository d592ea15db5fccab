/*
 * Drives the landing screen's wallet page under Robolectric and checks it against the backend's
 * own wallet figure. openWallet builds the landing activity, moves the pager to the wallet page
 * and waits for the view model's home result. The transfer helper fills phone and amount, taps
 * Transfer and reports either the new toast or null, and null means a dialog opened instead. The
 * transfer test first runs with a refused token, then with a fresh one, so checks that need no
 * home data can be told apart from those that need the balance.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvivel.earncash.earnings.EarningsFragment;
import com.norvivel.earncash.landing.LandingActivity;

import app.api.ApiClient;
import app.prefs.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet page of the landing screen: balance, limits, pending banner, transfers, "More". */
public class WalletTest extends AppTest {
    private static LandingActivity openWallet() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ((ViewPager) landing.findViewById(R.id.viewPager)).setCurrentItem(2);
        // A home result is set even when the token is refused, so this wait also ends in the
        // no-home case; walletAmount is what stays null there.
        waitUntil(() -> LandingActivity.viewModelOf(landing).repository.homeResult.getValue() != null);
        return landing;
    }

    private static String text(LandingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types phone and amount, taps Transfer and returns the toast it shows. */
    private static String transfer(LandingActivity a, String phone, String amount) {
        ((EditText) a.findViewById(R.id.et_phone_no)).setText(phone);
        ((EditText) a.findViewById(R.id.et_amount)).setText(amount);
        // The toast count is taken before the tap because getTextOfLatestToast would otherwise
        // return an older toast from an earlier call.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_transfer).performClick();
        // The condition is already true, so this is only one pass of waitUntil before the toast
        // count is read again.
        waitUntil(() -> true);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    /**
     * Asks the backend directly rather than the screen, so a test can tell whether a transfer
     * really changed the stored balance.
     */
    private static String backendWallet() throws Exception {
        return ApiClient.getApiService().getHome("").execute().body().getWalletAmount();
    }

    @Test
    public void walletShowsBalanceLimitsAndNoPendingBanner() throws Exception {
        loginUser("new@wallet.test", "Nia");
        LandingActivity a = openWallet();
        waitUntil(() -> text(a, R.id.tv_wallet_balance).length() > 0);
        // A freshly signed-up user starts with a balance of 10, which equals the minimum transfer
        // shown below.
        assertEquals("Wallet balance: ₹10", text(a, R.id.tv_wallet_balance));
        assertEquals("Min ₹10", text(a, R.id.tv_min_transfer));
        assertEquals("Max ₹500", text(a, R.id.tv_max_transfer));
        // With no transfer placed, the pending-request banner stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_request_in_progress).getVisibility());
    }

    @Test
    public void transferChecksConfirmationAndRequest() throws Exception {
        loginUser("bob@wallet.test", "Bob");
        String bobCode = ApiClient.getApiService().getInviteScreenDetails().execute().body().getReferral_code();
        String stale = loginUser("ann@wallet.test", "Ann");
        assertTrue(ApiClient.getApiService().updateInviteCode(bobCode).execute().isSuccessful()); // 10 + 5
        // Ann signs in again elsewhere: the stored token is refused, so no home data (no balance).
        String fresh = loginUser("ann@wallet.test", "Ann");
        // The refused token is put back, so the next screen loads without home data.
        PreferenceStore.getDefault().preferences.edit().putString("token", stale).commit();
        LandingActivity noHome = openWallet();
        assertNull(LandingActivity.viewModelOf(noHome).walletAmount.getValue());
        assertEquals("Please enter a phone number", transfer(noHome, "", "12"));
        assertEquals("Phone number must be 10 digits", transfer(noHome, "12345", "12"));
        // The phone passes the format checks, but with no balance known the request ends in the
        // generic error.
        assertEquals("Something Went Wrong!", transfer(noHome, "9876543210", "12"));

        // With the valid token the balance loads as 15: the signup 10 plus the referral 5.
        PreferenceStore.getDefault().preferences.edit().putString("token", fresh).commit();
        LandingActivity a = openWallet();
        waitUntil(() -> text(a, R.id.tv_wallet_balance).equals("Wallet balance: ₹15"));
        assertEquals("Please enter an amount", transfer(a, "9876543210", ""));
        assertEquals("Amount must be greater than 0", transfer(a, "9876543210", "0"));
        // A lone "." is treated like zero, not as a separate parse error.
        assertEquals("Amount must be greater than 0", transfer(a, "9876543210", "."));

        // 5 is below the minimum of 10, so the app opens a limits dialog instead of a toast and
        // the helper returns null.
        assertNull(transfer(a, "9876543210", "5"));
        Dialog limits = ShadowDialog.getLatestDialog();
        assertEquals("Transfer amount must be between ₹10 and ₹500", ((TextView) limits.findViewById(R.id.popup_txt)).getText().toString());
        assertEquals("OK", ((TextView) limits.findViewById(R.id.dialogButtonYes)).getText().toString());
        // The limits dialog has one button only, because the No button is hidden.
        assertEquals(View.GONE, limits.findViewById(R.id.dialogButtonNo).getVisibility());
        limits.findViewById(R.id.dialogButtonYes).performClick();
        assertFalse(limits.isShowing());

        // 20 lies within 10..500 but exceeds the balance of 15, so the balance check rejects it.
        assertEquals("Amount cannot be greater than your wallet balance", transfer(a, "9876543210", "20"));

        // A valid request asks first; cancelling sends nothing.
        assertNull(transfer(a, "9876543210", "12"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Transfer Request", ((TextView) confirm.findViewById(R.id.popup_title)).getText().toString());
        assertEquals("Transfer ₹12 to 9876543210?", ((TextView) confirm.findViewById(R.id.popup_txt)).getText().toString());
        assertEquals("Confirm Transfer", ((TextView) confirm.findViewById(R.id.dialogButtonYes)).getText().toString());
        assertEquals("Cancel", ((TextView) confirm.findViewById(R.id.dialogButtonNo)).getText().toString());
        // The confirm dialog can't be dismissed by back or outside taps, so only its two buttons
        // close it.
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.findViewById(R.id.dialogButtonNo).performClick();
        waitUntil(() -> true);
        assertFalse(confirm.isShowing());
        // Still 15 after Cancel, which shows that no request reached the backend.
        assertEquals("15", backendWallet());

        // Ten characters pass the app's check, but the backend wants ten digits and refuses.
        assertNull(transfer(a, "98765-4321", "12"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes).performClick();
        waitUntil(() -> "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the loader is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.ll_loader).getVisibility());
        assertEquals("15", backendWallet());

        assertNull(transfer(a, "9876543210", "12"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes).performClick();
        // The loader shows right after confirming, before any reply has arrived.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_loader).getVisibility());
        waitUntil(() -> "Transfer request placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.ll_loader).getVisibility());
        // 15 - 12 = 3, first on screen and then on the backend.
        waitUntil(() -> text(a, R.id.tv_wallet_balance).equals("Wallet balance: ₹3"));
        assertEquals("3", backendWallet());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_request_in_progress).getVisibility());
        // The banner repeats the amount and phone of the request just placed.
        assertEquals("Your transfer of ₹12 to 9876543210 is in progress", text(a, R.id.tv_desc));
    }

    @Test
    public void moreOpensEarningsOnlyWhenOnline() throws Exception {
        loginUser("more@wallet.test", "Moe");
        LandingActivity a = openWallet();
        a.findViewById(R.id.more).performClick();
        // While a network is active, the tap starts EarningsFragment.
        assertEquals(EarningsFragment.class.getName(), nextStarted(a).getComponent().getClassName());

        // Clearing the active network info leaves the device offline for the second tap.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.more).performClick();
        waitUntil(() -> true);
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
        // The offline tap shows the toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
