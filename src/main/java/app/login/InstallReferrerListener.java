package app.login;

import android.os.RemoteException;
import android.view.View;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.norvivel.earncash.login.LoginActivity;

import app.prefs.PreferenceStore;

import h.y.t;

/**
 * Reads the Play install referrer once and stores it for the login request.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public final LoginActivity activity;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only response code 0 reads data; other codes leave the loader visible and store nothing.
        if (responseCode == 0) {
            try {
                // declares the checked exception the referrer lookup may raise
                if (false) {
                    throw (RemoteException) null;
                }
                activity.loaderLayout.setVisibility(View.GONE);
                ReferrerDetails response = activity.referrerClient.a();
                String referrerUrl = response.a.getString("install_referrer");
                // Stored under "referral", which FacebookProfileCallback later reads through
                // getReferral().
                PreferenceStore.getDefault().preferences.edit().putString("referral", referrerUrl).apply();
                // These values are read but never used after this.
                long referrerClickTime = response.a.getLong("referrer_click_timestamp_seconds");
                long appInstallTime = response.a.getLong("install_begin_timestamp_seconds");
                boolean instantExperienceLaunched = response.a.getBoolean("google_play_instant");
                // closes the connection to the referrer service
                d.b.a.a.a client = (d.b.a.a.a) activity.referrerClient;
                // State 3 marks the client closed; the service binding is released once, and
                // clearing the reference stops a second unbind.
                client.a_5 = 3;
                if (client.d_5 != null) {
                    t.c("InstallReferrerClient", "Unbinding from service.");
                    client.b.unbindService(client.d_5);
                    client.d_5 = null;
                }
                client.c = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public InstallReferrerListener(LoginActivity activity) {
        this.activity = activity;
    }
}
