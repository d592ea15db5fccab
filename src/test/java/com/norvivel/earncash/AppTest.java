package com.norvivel.earncash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.norvivel.earncash.models.LoginRequestModel;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.prefs.PreferenceStore;
import backend.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against the backend stand-in on this machine, with fresh app singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one backend serves every test in this JVM. It is started on the first test and
     * never stopped here.
     */
    protected static BackendServer server;

    @Before
    public void pointAppAtBackend() {
        // The Facebook SDK runs its Graph requests (app settings, gatekeepers, "me") on this
        // executor and uploads app events when it flushes; an inert executor and explicit-only
        // flushes keep every test from reaching graph.facebook.com.
        FacebookSdk.setExecutor(task -> { });
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        if (server == null) {
            server = BackendServer.start(0);
        }
        // The singletons are nulled below so the app builds them again for this test, and no
        // client or stored token carries over from an earlier one.
        System.setProperty("api.base.url", server.baseUrl());
        ApiClient.instance = null;
        PreferenceStore.defaultInstance = null;
        PreferenceStore.nonDeletingInstance = null;
    }

    /** Runs the main looper until the condition holds (network answers are posted to it). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each idle, so one that already holds
        // returns without sleeping.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test rather than looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause lets background threads, such as network calls, make progress before
                // the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started, once it has started one. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array for the caller.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs a user in at the backend, as the login screen does, and stores the token. */
    protected static String loginUser(String email, String firstName) throws Exception {
        LoginRequestModel request = new LoginRequestModel();
        request.setEmailAddress(email);
        request.setMyName(firstName);
        request.setSource("google");
        String token = ApiClient.getApiService().login(request).execute().body().getToken();
        // commit() writes before returning, so the token is stored before the caller's next
        // request.
        PreferenceStore.getDefault().preferences.edit().putString("token", token).commit();
        return token;
    }

    /** The visible texts of a view tree, in order. */
    protected static void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE both stop here, and the whole subtree is skipped with them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
