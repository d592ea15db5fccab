package com.norvivel.earncash.common;

import android.content.Intent;
import android.os.Bundle;

import app.splash.PrefetchTask;
import app.prefs.PreferenceStore;

import com.norvivel.earncash.R;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.login.LoginActivity;

import g.a.m0;

import h.b.k.h_2;

import l.e;
import l.s.c.i_2;
import l.w.g_2;

/**
 * Splash screen that either starts the prefetch task or routes straight to the landing or login
 * screen.
 */
public final class SplashActivity extends h_2 {
    public final e adLoader;

    public SplashActivity() {
        // Created lazily on first access.
        final class AdLoaderInitializer extends i_2 implements l.s.b.a {
            @Override
            public Object invoke() {
                // Passes 30000L, which is 30 seconds if the loader reads it as milliseconds, plus
                // two false flags.
                return new d.e.a.d.a.a.a(SplashActivity.this.getApplicationContext(), 30000L, false, false);
            }

            public AdLoaderInitializer() {
                super(0);
            }
        }
        // The ad loader is built only when getAdLoader first reads it, so the application context
        // is taken then, not at construction.
        adLoader = d.e.b.r.h_2.a(new AdLoaderInitializer());
    }

    /**
     * Static accessor so code outside this class can reach the lazily created ad loader.
     */
    public static final d.e.a.d.a.a.a getAdLoader(SplashActivity activity) {
        return (d.e.a.d.a.a.a) activity.adLoader.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Read from the non-deleting store with "" as the default, so a missing key counts as
        // blank.
        String gaid = PreferenceStore.getNonDeleting().preferences.getString("gaid", "");
        boolean shouldProceed = true;
        // Without a stored gaid the prefetch task is started instead of navigating right away.
        if (gaid == null || g_2.b(gaid)) {
            // Runs PrefetchTask on the m0.a() scope; when no gaid is stored, navigation is left to
            // that task through proceedToNext.
            d.e.b.r.h_2.b(d.e.b.r.h_2.a(m0.a()), null, null, new PrefetchTask(this, null), 3, null);
            shouldProceed = false;
        }
        if (shouldProceed) {
            navigateNext();
        }
    }

    /**
     * Static entry point used by code outside this class, such as PrefetchTask, to move on once it
     * finishes.
     */
    public static final void proceedToNext(SplashActivity activity) {
        activity.navigateNext();
    }


    /**
     * Routes on the boolean stored under the key "true" in the default store; when that key is
     * absent it goes to login.
     */
    public final void navigateNext() {
        if (PreferenceStore.getDefault().preferences.getBoolean("true", false)) {
            l.s.c.h_2.c(this, "activity");
            Intent intent = new Intent(this, LandingActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        } else {
            l.s.c.h_2.c(this, "activity");
            // Login is started without clearing flags, but the splash is still finished below, so
            // back does not return here.
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
