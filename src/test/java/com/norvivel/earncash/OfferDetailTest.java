/*
 * Tests the offer detail screen under Robolectric against the test backend. Each test opens the
 * activity with an OFFER_ID extra, waits for its loader to hide, then checks the fields shown or
 * follows what a click starts. For offer 101, the call to action and the step rows open the
 * offer's tracking URL directly. For offer 104, the call to action opens a share dialog whose
 * three choices each build a share around that URL. The Facebook choice needs the SDK initialised
 * with its app settings already parsed, so facebookOffline must run before that dialog is opened.
 */
package com.norvivel.earncash;

import static com.norvivel.earncash.LandingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.offer.OfferDetailActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The offer detail screen, started with an OFFER_ID as the offer walls start it (issue 6). */
public class OfferDetailTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so any work the screen does on
     * creation, such as rejecting an empty id, has already happened when this returns.
     */
    private static OfferDetailActivity openDetail(String offerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class).putExtra("OFFER_ID", offerId);
        return Robolectric.buildActivity(OfferDetailActivity.class, intent).setup().get();
    }

    /**
     * Logs a user in before opening the screen, then waits on rl_loader. The loader goes GONE both
     * when an offer arrives and when none is found (see the 999 case), so callers must still check
     * which views are showing.
     */
    private static OfferDetailActivity loaded(String offerId) throws Exception {
        loginUser("landing-detail@example.com", "Ravi");
        OfferDetailActivity detail = openDetail(offerId);
        waitUntil(() -> detail.findViewById(R.id.rl_loader).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void showsOfferWithStepsOrNoData() throws Exception {
        OfferDetailActivity detail = loaded("101");
        View root = detail.getWindow().getDecorView();
        assertEquals("Shopkart", text(root, R.id.tv_offer_name));
        assertEquals("Install", text(root, R.id.tv_offer_action));
        assertEquals("₹25", text(root, R.id.tv_offer_payout));
        assertEquals("Shop smart, save more", text(root, R.id.tv_offer_tagline));
        assertEquals("Install Shopkart and sign up to earn.", text(root, R.id.tv_offer_description));
        assertEquals("Install now", text(root, R.id.btn_offer_cta));
        // Offer 101 comes with two steps, and the no-data view stays hidden once an offer has
        // loaded.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_steps)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_no_data).getVisibility());

        // An id the backend does not know ends with the no-data view shown and the loader hidden.
        OfferDetailActivity unknown = openDetail("999");
        waitUntil(() -> unknown.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.rl_loader).getVisibility());

        // The toast and the finishing state are checked straight after setup with no wait, so an
        // empty id must be rejected while the screen is being created.
        OfferDetailActivity empty = openDetail("");
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void typeOneOfferOpensTrackingUrlAndShareIconOpensInvite() throws Exception {
        OfferDetailActivity detail = loaded("101");
        // The tracking URL is built from the test server's base URL, so the expected value follows
        // whatever address that server has.
        String tracking = server.baseUrl() + "track/101";
        detail.findViewById(R.id.btn_offer_cta).performClick();
        Intent view = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(tracking, view.getDataString());
        ((RecyclerView) detail.findViewById(R.id.rv_steps)).getChildAt(1).performClick();
        // The second step row (index 1), clicked above, opens the same tracking URL as the
        // call-to-action button.
        assertEquals(tracking, nextStarted(detail).getDataString());

        // The share icon opens the invite screen rather than starting a share.
        detail.findViewById(R.id.iv_share).performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    /**
     * Sets up the Facebook SDK before the share, kept off the network: AppTest drops its
     * background work and app-event flushes; here the app settings are given, so the share
     * dialog's event logging queries nothing.
     */
    private static void facebookOffline(Context context) throws Exception {
        // granted at install on a device; the SDK checks it before building its web dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // This must come before the settings are parsed, because getApplicationId below reads the
        // application id the SDK loads during initialisation.
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // getDeclaredMethod reaches the private parser and setAccessible lets it be called. If the
        // SDK changes this method's name or parameters, the lookup throws NoSuchMethodException
        // and the test fails here.
        Method settings = FetchedAppSettingsManager.class.getDeclaredMethod("parseAppSettingsFromJSON", String.class, JSONObject.class);
        settings.setAccessible(true);
        settings.invoke(null, FacebookSdk.getApplicationId(), new JSONObject());
    }

    /**
     * Clicking the call to action of a share-type offer shows the dialog. Asserting isShowing here
     * catches a click that started something else instead.
     */
    private static Dialog shareDialog(OfferDetailActivity detail) {
        detail.findViewById(R.id.btn_offer_cta).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void typeZeroOfferSharesFromDialog() throws Exception {
        OfferDetailActivity detail = loaded("104");
        // This is the text shared by every route except Facebook: a fixed message, a newline, then
        // the offer's tracking URL.
        String shareDesc = "I earn cash with EarnCash, try it too!\n" + server.baseUrl() + "track/104";
        Dialog dialog = shareDialog(detail);
        assertEquals("Share now", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_share_others).performClick();
        // The other-apps choice wraps a plain send intent in a system chooser, so the shared text
        // sits inside EXTRA_INTENT rather than on the chooser itself.
        Intent chooser = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(shareDesc, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // The storage permissions are granted before the WhatsApp choice is clicked. That route
        // targets the com.whatsapp package directly and carries the same text as the chooser
        // share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shareDialog(detail).findViewById(R.id.tv_share_whatsapp).performClick();
        Intent whatsApp = nextStarted(detail);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(shareDesc, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook: its share dialog opens (its web dialog activity) with the tracking URL
        facebookOffline(detail);
        // A fresh dialog is needed because each earlier choice dismissed the one it was clicked
        // in.
        dialog = shareDialog(detail);
        dialog.findViewById(R.id.tv_share_fb).performClick();
        Intent facebook = nextStarted(detail);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // Facebook receives the bare tracking URL as the link parameter, nested under params in
        // the METHOD_ARGS bundle, instead of the combined share text.
        assertEquals(server.baseUrl() + "track/104", facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")
                .getBundle("params").getString("link"));
        assertFalse(dialog.isShowing());
    }
}
