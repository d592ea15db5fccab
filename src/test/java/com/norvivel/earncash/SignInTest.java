/*
 * Tests the sign-in path: splash routing, Google login on LoginActivity, install-referrer
 * handling, the disclaimer's legal links and the push-token handoff. Before each test,
 * ApiClient.instance is replaced by a dynamic proxy. The proxy records calls with arguments in the
 * shared sent list and forwards every call to the real service, so the backend still answers while
 * tests inspect requests through lastSent. Google's sign-in screen is played by building its
 * result intent, and the referrer service by a subclass of InstallReferrerClient. Preferences are
 * read back to check what each step stored.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.norvivel.earncash.common.SplashActivity;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.login.LoginActivity;
import com.norvivel.earncash.models.HomeDataModel;
import com.norvivel.earncash.models.LoginRequestModel;
import com.norvivel.earncash.referral.ReferralActivity;
import com.norvivel.earncash.service.MyFirebaseMessagingService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.login.InstallReferrerListener;
import app.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: splash routing, Google login, install referrer, legal links, push token. */
public class SignInTest extends AppTest {
    /** The ApiService calls the app made, as {method name, arguments...}. */
    static final List<Object[]> sent = new ArrayList<>();

    @Before
    public void recordApiCalls() {
        // Runs before every test, so each test starts with an empty record and a recording proxy
        // installed.
        recordCalls();
    }

    /** Wraps the app's own ApiService so the tests see what the app sends; the backend still answers. */
    static void recordCalls() {
        // sent is static and shared by all tests, so clearing it here keeps an earlier test's
        // calls out of lastSent.
        sent.clear();
        // The real service is captured before the swap, so the proxy forwards to it and not to
        // itself.
        ApiService real = ApiClient.getApiService();
        ApiClient.instance = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[] {ApiService.class}, (proxy, method, args) -> {
                    // Calls with no arguments arrive with args null. They are forwarded but not
                    // recorded, so lastSent never finds a no-argument method.
                    if (args != null) {
                        // Each entry holds the method name at index 0 and then the arguments in
                        // order, so a two-argument call becomes a three-element array.
                        Object[] call = new Object[args.length + 1];
                        call[0] = method.getName();
                        System.arraycopy(args, 0, call, 1, args.length);
                        sent.add(call);
                    }
                    // Whatever the real service returns goes back to the app unchanged, so the app
                    // still talks to the backend.
                    return method.invoke(real, args);
                });
    }

    /** The first argument of the last call of that method, or null. */
    static Object lastSent(String method) {
        // Searching from the end makes the newest call win when a method was called more than
        // once. Index 1 of the entry is that call's first argument.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(method)) {
                return sent.get(i)[1];
            }
        }
        return null;
    }

    private static String pref(String key) {
        return PreferenceStore.getDefault().preferences.getString(key, null);
    }

    /**
     * The checkbox gates both login buttons: they only proceed when it is ticked.
     */
    private static LoginActivity loginScreen(boolean ticked) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mCheckbox.setChecked(ticked);
        return activity;
    }

    /** Plays Google's sign-in screen: the result it returns for request 12, as GoogleSignIn reads it. */
    private static void googleAnswers(LoginActivity activity, String email, String givenName) throws Exception {
        Intent data = new Intent();
        if (email == null) {
            data.putExtra("googleSignInStatus", new Status(12501)); // the user backed out
        } else {
            // The account is built from JSON. Its id, g- plus the given name, later reaches the
            // login request as uid, and expirationTime lies one hour ahead in seconds so the
            // account is still valid.
            data.putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"id\":\"g-" + givenName + "\",\"email\":\""
                    + email + "\",\"givenName\":\"" + givenName + "\",\"familyName\":\"Rao\",\"expirationTime\":\""
                    + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}"));
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        // Request code 12 matches the one the Google button starts. A null email gives a cancelled
        // result and any other value a successful one.
        activity.onActivityResult(12, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    @Test
    public void splashFetchesAdIdThenRoutesOnTheStoredToken() throws Exception {
        // With nobody logged in, the splash opens login and finishes, having stored gaid in the
        // non-deleting preference store.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        String gaid = PreferenceStore.getNonDeleting().preferences.getString("gaid", null);
        // The stored gaid must equal the ad id kept in that shared preferences file.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("ad_id_stand_in", Context.MODE_PRIVATE)
                .getString("ad_id", null), gaid);
        assertTrue(splash.isFinishing());

        // Once a user is logged in, the splash routes to landing as a fresh task, and the second
        // run leaves gaid unchanged.
        loginUser("asha@example.com", "Asha");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent landing = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
        assertEquals(gaid, PreferenceStore.getNonDeleting().preferences.getString("gaid", null));
    }

    @Test
    public void googleLoginIsGatedThenLogsInAtTheBackend() throws Exception {
        LoginActivity activity = loginScreen(false);
        ShadowActivity shadow = shadowOf(activity);
        // With the box unticked, each click only toasts the conditions message, two toasts in all,
        // and nothing is started.
        activity.googleSignInButton.performClick();
        activity.facebookSignInButton.performClick();
        assertEquals(activity.getString(R.string.check_conditions), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadow.getNextStartedActivity());

        activity.mCheckbox.setChecked(true);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after the offline checks.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        activity.googleSignInButton.performClick();
        activity.facebookSignInButton.performClick();
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        activity.googleSignInButton.performClick();
        // With the box ticked and a network, the Google button starts Google's sign-in activity
        // for a result with request code 12.
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(12, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));

        googleAnswers(activity, "asha@example.com", "Asha");
        Intent referral = nextStarted(activity);
        assertEquals(ReferralActivity.class.getName(), referral.getComponent().getClassName());
        assertEquals("Asha", referral.getStringExtra("FIRST_NAME"));
        assertTrue(activity.isFinishing());
        // The login request carries source google, the account email, the account id as uid and
        // the gaid from the non-deleting store.
        LoginRequestModel request = (LoginRequestModel) lastSent("login");
        assertEquals("google", request.getSource());
        assertEquals("asha@example.com", request.getEmail());
        assertEquals("g-Asha", request.getUid());
        assertEquals(PreferenceStore.getNonDeleting().preferences.getString("gaid", ""), request.getGaid());
        // the backend knows the user by the stored token, under the stored id
        HomeDataModel home = ApiClient.getApiService().getHome("").execute().body();
        assertEquals("Asha", home.getName());
        assertEquals(home.getUserId(), pref("KEY_MY_UID"));
    }

    @Test
    public void failedOrEmailLessGoogleSignInShowsTheFailure() throws Exception {
        LoginActivity activity = loginScreen(true);
        // A cancelled sign-in and a successful one with an empty email end in the same failure
        // toast. ShadowToast.reset in between makes the second assertion depend on that second
        // attempt's own toast.
        googleAnswers(activity, null, null);
        assertEquals("Google login failed!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        googleAnswers(activity, "", "Asha");
        assertEquals("Google login failed!", ShadowToast.getTextOfLatestToast());
        // Neither failure sends a login, stores a token, starts a screen or leaves the progress
        // dialog showing.
        assertNull(lastSent("login"));
        assertNull(pref("token"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.progressDialog.isShowing());
    }

    /** Plays the Play Store's referrer service. */
    private static final class PlayStoreReferrer extends InstallReferrerClient {
        /**
         * ended becomes true on endConnection, and isReady reports its inverse, so a closed
         * connection reads as not ready.
         */
        boolean ended;

        @Override public boolean isReady() {
            return !ended;
        }

        /**
         * Left empty because the test calls the listener's setup callback itself.
         */
        @Override public void startConnection(InstallReferrerStateListener listener) {
        }

        @Override public void endConnection() {
            ended = true;
        }

        @Override public ReferrerDetails getInstallReferrer() {
            Bundle bundle = new Bundle();
            // This is the referrer string the app is expected to store and forward unchanged.
            bundle.putString("install_referrer", "utm_source=friend&utm_content=AB12C");
            bundle.putLong("referrer_click_timestamp_seconds", 1700000000L);
            bundle.putLong("install_begin_timestamp_seconds", 1700000100L);
            bundle.putBoolean("google_play_instant", false);
            return new ReferrerDetails(bundle);
        }
    }

    @Test
    public void installReferrerIsStoredOnceAndSentWithTheLogin() throws Exception {
        LoginActivity activity = loginScreen(true);
        PlayStoreReferrer playStore = new PlayStoreReferrer();
        // The fake replaces the activity's client, so endConnection calls made while handling the
        // setup result show up in ended.
        activity.referralClient = playStore;
        // An unavailable service hides the loader, stores no referrer and still ends the
        // connection.
        new InstallReferrerListener(activity).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        assertNull(pref("referral"));
        assertTrue(playStore.ended);
        // ended is reset so the OK case proves that it ends the connection too.
        playStore.ended = false;

        // OK reads the referrer, stores it under referral and ends the connection.
        new InstallReferrerListener(activity).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        assertEquals("utm_source=friend&utm_content=AB12C", pref("referral"));
        assertTrue(playStore.ended);

        googleAnswers(activity, "ravi@example.com", "Ravi");
        nextStarted(activity);
        // The stored referrer is sent with the next login request.
        assertEquals("utm_source=friend&utm_content=AB12C", ((LoginRequestModel) lastSent("login")).getReferrer());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        LoginActivity activity = loginScreen(false);
        Spanned text = (Spanned) activity.disclaimerText.getText();
        // There are exactly two clickable spans. Each click opens ACTION_VIEW, and the span's
        // trimmed label is paired with the URL it opened.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        List<String> opened = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(activity.disclaimerText);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().trim() + " " + view.getDataString());
        }
        assertEquals("[Terms of usage https://legal.example/terms-of-usage/, "
                + "Privacy Policy https://legal.example/privacy-policy/]", opened.toString());
    }

    @Test
    public void newPushTokenIsStoredAndSentWithHome() throws Exception {
        // A new push token is stored in the non-deleting store under FCM_TOKEN, before any user
        // has logged in.
        Robolectric.buildService(MyFirebaseMessagingService.class).get().onNewToken("tok-1");
        assertEquals("tok-1", PreferenceStore.getNonDeleting().preferences.getString("FCM_TOKEN", null));

        loginUser("asha@example.com", "Asha");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Waits until the landing repository holds a home result, then checks that the getHome
        // call carried the stored push token as its first argument.
        waitUntil(() -> landing.getViewModel().repository.homeResult.getValue() != null);
        assertTrue(landing.getViewModel().repository.homeResult.getValue().getFirst());
        assertEquals("tok-1", lastSent("getHome"));
    }
}
