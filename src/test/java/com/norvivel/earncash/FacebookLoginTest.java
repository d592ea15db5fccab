/*
 * Exercises the Facebook login path without network access to Facebook. The test stands in for the
 * SDK by setting the current AccessToken itself, building LoginResult objects, and feeding a
 * hand-written Graph profile JSON through FacebookLoginCallback and FacebookProfileCallback.
 * facebookScreen must run first: it starts the app's FacebookActivity and checks that the activity
 * launched the SDK's own login activity, and the callbacks then act on that activity. Each test
 * starts with no current token, because the @Before method clears it and sets SignInTest up to
 * capture the requests sent.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.norvivel.earncash.login.FacebookActivity;
import com.norvivel.earncash.login.LoginActivity;
import com.norvivel.earncash.models.HomeDataModel;
import com.norvivel.earncash.models.LoginRequestModel;
import com.norvivel.earncash.referral.ReferralActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import app.api.ApiClient;
import app.login.FacebookLoginCallback;
import app.login.FacebookProfileCallback;
import app.prefs.PreferenceStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: Facebook login, the test playing Facebook (login result, profile answer). */
public class FacebookLoginTest extends AppTest {
    /**
     * Expected toast when the Facebook step is cancelled, or fails while no Facebook token is
     * current.
     */
    private static final String NO_INFO =
            "We are unable to fetch required info from Facebook. Please provide additional info to proceed.";

    /**
     * Runs before each test: the SDK is initialised on the Robolectric application, and the
     * current token is cleared so that no test sees another's sign-in. SignInTest.recordCalls()
     * lets lastSent later return the body of the login request.
     */
    @Before
    public void keepFacebookOffline() {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        AccessToken.setCurrentAccessToken(null);
        SignInTest.recordCalls();
    }

    private static AccessToken signedIn() {
        // The expiry is one hour ahead (3,600,000 ms), so the SDK treats the token as valid. The
        // id "fb-77" and the token string "fb-access-77" are the values the login request is later
        // checked to carry.
        AccessToken token = new AccessToken("fb-access-77", FacebookSdk.getApplicationId(), "fb-77",
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000), null, null);
        AccessToken.setCurrentAccessToken(token);
        return token;
    }

    /** FacebookActivity as the login screen starts it; it has started Facebook's own login screen. */
    private static FacebookActivity facebookScreen(Intent intent) {
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class, intent).setup().get();
        // The expected class is the SDK's com.facebook.FacebookActivity, a different class from
        // the app's FacebookActivity being built here.
        assertEquals(com.facebook.FacebookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    /** Plays Facebook: the login result, then the Graph "me" answer. */
    private static void facebookAnswers(FacebookActivity activity, AccessToken token, String profile) throws Exception {
        FacebookLoginCallback callback = new FacebookLoginCallback(activity);
        // With a null token the login result is skipped and only the profile answer is delivered.
        // Declined permissions are passed as an empty set.
        if (token != null) {
            callback.onSuccess(new LoginResult(token, new HashSet<>(token.getPermissions()), Collections.emptySet()));
        }
        new FacebookProfileCallback(callback).onCompleted(new JSONObject(profile), null);
    }

    @Test
    public void facebookLoginStoresTokenAndOpensReferral() throws Exception {
        PreferenceStore.getDefault().preferences.edit().putString("referral", "utm_source=friend").commit();
        PreferenceStore.getNonDeleting().preferences.edit().putString("gaid", "ad-1").commit();
        AccessToken token = signedIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mCheckbox.setChecked(true);
        // The box is ticked before the click; the assertion that follows expects the app's
        // FacebookActivity to be started.
        login.facebookSignInButton.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), next.getComponent().getClassName());

        FacebookActivity activity = facebookScreen(next);
        facebookAnswers(activity, token, "{\"id\":\"fb-77\",\"email\":\"ravi@example.com\",\"first_name\":\"Ravi\"}");
        Intent referral = nextStarted(activity);
        assertEquals(ReferralActivity.class.getName(), referral.getComponent().getClassName());
        assertEquals("Ravi", referral.getStringExtra("FIRST_NAME"));
        assertTrue(activity.isFinishing());
        // the stored token is the backend's user, whose id is stored too
        HomeDataModel home = ApiClient.getApiService().getHome("").execute().body();
        assertEquals("Ravi", home.getName());
        assertEquals(home.getUserId(), PreferenceStore.getDefault().preferences.getString("KEY_MY_UID", null));

        LoginRequestModel request = (LoginRequestModel) SignInTest.lastSent("login");
        // The field order is uid, access token, email, first name, referrer, device id.
        assertEquals(Arrays.asList("fb-77", "fb-access-77", "ravi@example.com", "Ravi", "utm_source=friend", "ad-1"),
                Arrays.asList(request.getUid(), request.getAccess_token(), request.getEmail(), request.getFirst_name(),
                        request.getReferrer(), request.getDevice_id()));
    }

    @Test
    public void facebookProfileWithoutEmailOrIdShowsTheServerMessage() throws Exception {
        FacebookActivity activity = facebookScreen(null);
        facebookAnswers(activity, signedIn(), "{\"first_name\":\"Ravi\"}");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not read your account details, please try another login method",
                ShadowToast.getTextOfLatestToast());
        // After the rejection nothing is stored, nothing is started, and the progress dialog is
        // dismissed.
        assertNull(PreferenceStore.getDefault().preferences.getString("token", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void facebookCancelOrErrorReturnsToLogin() {
        FacebookActivity cancelled = facebookScreen(null);
        new FacebookLoginCallback(cancelled).onCancel();
        assertEquals(NO_INFO, ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(cancelled).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals, not a mask, so CLEAR_TOP must be the only flag set on the return intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(cancelled.isFinishing());

        FacebookActivity failed = facebookScreen(null);
        new FacebookLoginCallback(failed).onError(new FacebookException("x"));
        assertEquals(NO_INFO, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failed.isFinishing());

        // With a token current before the screen opens, the same error shows a different toast and
        // starts no activity, though the screen still finishes.
        signedIn();
        FacebookActivity withToken = facebookScreen(null);
        new FacebookLoginCallback(withToken).onError(new FacebookException("x"));
        assertEquals("Login Failed,please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withToken).getNextStartedActivity());
        assertTrue(withToken.isFinishing());
    }
}
