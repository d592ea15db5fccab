package com.norvivel.earncash.service;

import android.util.Log;

import app.prefs.PreferenceStore;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles push-token refresh and ignores incoming messages; the latest token is kept in
 * preferences under "FCM_TOKEN".
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String newToken) {
        String tokenKey = "FCM_TOKEN";
        Log.d(tokenKey, "New token received");
        // The non-deleting store is used so the token outlives any clearing of the regular
        // preferences.
        // apply() writes asynchronously; a later token simply overwrites this one under the same
        // key.
        PreferenceStore.getNonDeleting().preferences.edit().putString(tokenKey, newToken).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMsg) {
    }
}
