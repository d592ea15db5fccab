/*
 * Checks the invite screen for a logged-in user: the texts and referral code it loads, copying the
 * code, and its error paths. It also checks the share buttons for all apps, WhatsApp and Facebook.
 * openInvite logs in, fetches the same invite data straight from the backend into the invite
 * field, and then waits for the screen to show the code. The share and copy assertions compare
 * against that field, so openInvite must run before them.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.norvivel.earncash.invite.InviteActivity;
import com.norvivel.earncash.models.InviteDataModel;

import java.io.File;

import app.ViewIds;
import app.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite screen, as the drawer opens it for a logged-in user. */
public class InviteTest extends AppTest {

    /**
     * Expected values, fetched with the same token the screen uses; set only by openInvite.
     */
    private InviteDataModel invite;

    /** Logs in, opens the screen and waits until the invite data is shown. */
    private InviteActivity openInvite(String email) throws Exception {
        loginUser(email, "Ivy");
        invite = ApiClient.getApiService().getInviteScreenDetails().execute().body();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = activity.findViewById(ViewIds.referrer_code);
        // The screen loads its data asynchronously, so polling for a non-empty code is the signal
        // that the load has finished and been bound.
        waitUntil(() -> code.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheInviteDataAndCopiesTheCode() throws Exception {
        InviteActivity activity = openInvite("inviter@example.com");
        assertEquals("Invite your friends and earn ₹5 for every friend who joins",
                ((TextView) activity.findViewById(ViewIds.invite_to_earn_txt)).getText().toString());
        assertEquals("Your friend also gets ₹5 when they use your invite code",
                ((TextView) activity.findViewById(ViewIds.invite_to_earn_upto)).getText().toString());
        TextView code = activity.findViewById(ViewIds.referrer_code);
        assertEquals(invite.getReferral_code(), code.getText().toString());
        // Referral codes are five characters long; the landing test's URL pattern expects the same
        // length.
        assertEquals(5, code.getText().length());

        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite.getReferral_code(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.invite_code_copied), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers two failures in order: the backend refusing the request, then the device having no
     * network.
     */
    @Test
    public void failedOrOfflineLoadToasts() {
        // Nobody is logged in: the backend answers 401.
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(ViewIds.referrer_code)).getText().toString());

        // Offline, the connectivity check toasts and nothing is loaded.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clears the toast left by the 401 case, so the next assertion reads only the offline
        // screen's toast.
        ShadowToast.reset();
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // No wait is needed: the connectivity check shows its toast during setup, before any
        // request.
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        // The view model stays uninitialised, which shows the screen stopped at the connectivity
        // check.
        assertFalse(activity.viewModel.isInitialized());
    }

    @Test
    public void sharesViaAllAppsAndWhatsApp() throws Exception {
        InviteActivity activity = openInvite("sharer@example.com");
        // The share text is rebuilt from the app's own string resource with the expected URL and
        // code, so every share path is compared against the same formatted text.
        String text = activity.getString(R.string.app_share_text, invite.getReferral_url(), invite.getReferral_code());

        activity.findViewById(ViewIds.share_via_all).performClick();
        assertChooserWith(text, nextStarted(activity));

        activity.findViewById(ViewIds.share_via_whatsapp).performClick();
        Intent whatsApp = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = whatsApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The WhatsApp intent also carries an image as a stream; a non-empty file shows it was
        // written before sending. The dialog shown while it was prepared must be dismissed.
        assertTrue(new File(image.getPath()).length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Without WhatsApp installed (only the system chooser resolves) the text goes to the chooser.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Registers the system chooser as the only resolvable activity. With
        // checkActivities(true), Robolectric makes startActivity fail for intents nothing
        // resolves, so the package-targeted WhatsApp intent fails and the screen falls back to the
        // chooser.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        shadowOf(app).checkActivities(true);
        activity.findViewById(ViewIds.share_via_whatsapp).performClick();
        assertChooserWith(text, nextStarted(activity));
    }

    /**
     * Expects the chooser to wrap an ACTION_SEND of type text/plain carrying exactly the given
     * text.
     */
    private static void assertChooserWith(String text, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesTheReferralLinkOnFacebook() throws Exception {
        // INTERNET is granted at install on a device; the SDK checks it before its web dialog. Its
        // Graph work goes to the inert executor AppTest sets, so nothing leaves this machine.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        InviteActivity activity = openInvite("fbsharer@example.com");

        activity.findViewById(ViewIds.share_via_fb).performClick();
        // No Facebook app here, so the share dialog opens as the SDK's web feed dialog.
        Intent dialog = nextStarted(activity);
        assertEquals("com.facebook.FacebookActivity", dialog.getComponent().getClassName());
        // The SDK passes its dialog parameters in this extras bundle. The assertions read the
        // action and the nested params bundle, which holds the referral URL and the fixed hashtag.
        Bundle args = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("feed", args.getString("action"));
        assertEquals(invite.getReferral_url(), args.getBundle("params").getString("link"));
        assertEquals("#Coinleaf", args.getBundle("params").getString("hashtag"));
    }
}
