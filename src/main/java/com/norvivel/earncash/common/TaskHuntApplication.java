/*
 * Keeps the application Context in a static field, set during onCreate, and initializes Stetho
 * with its default settings for the whole process.
 */
package com.norvivel.earncash.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;

public class TaskHuntApplication extends Application {

    public static Context appContext;

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Stetho.initializeWithDefaults(this);
    }

}
