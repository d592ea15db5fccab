package com.norvivel.earncash;

import android.app.Activity;
import android.content.Intent;

import com.norvivel.earncash.common.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the backend stand-in, then the launcher activity, printing the screen
 * it reaches and that screen's texts. Run only when named: mvn test -Dtest=AppStart
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen is built from the class name in the splash's intent, so this follows
        // whichever screen the splash chooses.
        Intent next = nextStarted(splash);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // An always-true condition makes waitUntil idle the main looper exactly once, so posted
        // work runs before the texts are read.
        waitUntil(() -> true);
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
