/*
 * Decides the first screen at launch. onCreate reads a stored gaid from the non-deleting
 * preference store. If it is missing or blank, onCreate launches PrefetchTask on a main-dispatcher
 * coroutine scope and does not navigate; otherwise it calls navigateNext right away. navigateNext
 * chooses LandingActivity or LoginActivity from the login token in the default store and then
 * finishes the splash. The AdvertisingIdClient is built only when the lazy holder is first read,
 * through getAdLoader.
 */
package com.norvivel.earncash.common;

import android.content.Intent;
import android.os.Bundle;

import app.splash.PrefetchTask;
import app.prefs.PreferenceStore;

import com.norvivel.earncash.R;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.login.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so a single AdvertisingIdClient is
     * built even if several threads read it at once.
     */
    public final Lazy adLoader;

    public SplashActivity() {
        // Created lazily on first access.
        final class AdLoaderInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new AdvertisingIdClient(SplashActivity.this.getApplicationContext(), 30000L, false, false);
            }

            public AdLoaderInitializer() {
                super(0);
            }
        }
        adLoader = LazyKt.lazy(new AdLoaderInitializer());
    }

    /**
     * Static accessor; the first call builds the client, and every later call returns that same
     * instance.
     */
    public static final AdvertisingIdClient getAdLoader(SplashActivity activity) {
        return (AdvertisingIdClient) activity.adLoader.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // getString defaults to an empty string, so an absent key and a blank value both take the
        // prefetch path; a value made only of spaces also counts as blank.
        String gaid = PreferenceStore.getNonDeleting().preferences.getString("gaid", "");
        boolean shouldProceed = true;
        // Without a stored gaid the prefetch task is started instead of navigating right away.
        if (gaid == null || StringsKt.isBlank(gaid)) {
            // Runs PrefetchTask on a main-thread scope; when no gaid is stored, navigation is left to
            // that task through proceedToNext.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PrefetchTask(scope, this).run(continuation));
            shouldProceed = false;
        }
        if (shouldProceed) {
            navigateNext();
        }
    }

    /**
     * Static entry point that lets code outside this class run navigateNext on a given activity.
     */
    public static final void proceedToNext(SplashActivity activity) {
        activity.navigateNext();
    }


    /**
     * Routes on the login token stored in the default store; when it is absent or blank it goes
     * to login.
     */
    public final void navigateNext() {
        String token = PreferenceStore.getDefault().preferences.getString("token", "");
        if (token != null && !StringsKt.isBlank(token)) {
            Intrinsics.checkNotNullParameter(this, "activity");
            Intent intent = new Intent(this, LandingActivity.class);
            // Clearing the task leaves LandingActivity as the only activity, so Back cannot return
            // to the splash or to any earlier screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intrinsics.checkNotNullParameter(this, "activity");
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
