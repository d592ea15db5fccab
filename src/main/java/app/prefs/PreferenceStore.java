/*
 * Gives lazily created, shared access to two SharedPreferences files: one named after the app's
 * package and a separate "non_deleting_pref" file. Each getter reads the application context held
 * by TaskHuntApplication on first use, so that context must be set before either getter runs.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvivel.earncash.common.TaskHuntApplication;

public class PreferenceStore {
    /**
     * Each stays null until its getter first runs, and holds the same instance for every later
     * call.
     */
    public static PreferenceStore defaultInstance, nonDeletingInstance;

    public SharedPreferences preferences = null;

    public static PreferenceStore getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new PreferenceStore();
            Context appContext = TaskHuntApplication.appContext;
            defaultInstance.preferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        }
        return defaultInstance;
    }

    public static PreferenceStore getNonDeleting() {
        if (nonDeletingInstance == null) {
            nonDeletingInstance = new PreferenceStore();
            nonDeletingInstance.preferences = TaskHuntApplication.appContext.getSharedPreferences("non_deleting_pref", Context.MODE_PRIVATE);
        }
        return nonDeletingInstance;
    }

    /**
     * The install referrer that InstallReferrerListener stored, or "" when there is none.
     */
    public String getReferral() {
        return preferences.getString("referral", "");
    }

    /**
     * The device's advertising id, kept in the non-deleting store, or "" before it is known.
     */
    public String getDeviceTag() {
        // Reads through the non-deleting instance whichever instance it is called on, so the
        // default and the non-deleting store return the same value.
        return getNonDeleting().preferences.getString("gaid", "");
    }
}
