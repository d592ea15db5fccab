/*
 * Receives the result of connecting to the Play install referrer service on the login screen. On
 * an OK result it saves the referrer string in the default preferences under "referral", where the
 * profile callback reads the referral from for the login request.
 */
package app.login;

import android.os.RemoteException;
import android.view.View;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.norvivel.earncash.login.LoginActivity;

import app.prefs.PreferenceStore;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final LoginActivity activity;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK reads data; other codes store nothing. Every code hides the loader
        // and closes the connection to the referrer service.
        activity.loaderLayout.setVisibility(View.GONE);
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // getInstallReferrer is a remote call and may throw RemoteException. In that case
                // nothing is stored, but the connection is still ended below.
                ReferrerDetails response = activity.referralClient.getInstallReferrer();
                String referrerUrl = response.getInstallReferrer();
                // apply writes asynchronously, and any earlier referral value is overwritten.
                PreferenceStore.getDefault().preferences.edit().putString("referral", referrerUrl).apply();
                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                long appInstallTime = response.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        activity.referralClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * The activity supplies the loader view and the referrer client, so both must exist before
     * setup finishes.
     */
    public InstallReferrerListener(LoginActivity activity) {
        this.activity = activity;
    }
}
