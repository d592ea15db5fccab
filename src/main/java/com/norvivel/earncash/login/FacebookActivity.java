package com.norvivel.earncash.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.norvivel.earncash.common.TaskHuntApplication;

import java.util.Arrays;

import app.base.BaseActivity;
import app.login.FacebookLoginCallback;

/**
 * Runs the Facebook login; FacebookLoginCallback takes its outcome, and the user id and access
 * token of the signed-in account are kept here for the backend login request.
 */
public class FacebookActivity extends BaseActivity {
    public CallbackManager callbackManager;
    public ProgressDialog progressDialog;
    public String userId;
    public String accessToken;
    public String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialised before CallbackManager and LoginManager are used below.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Logging...");
        // Picks up an account signed in before this login; with no current token the fields stay
        // null.
        readAccessToken();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // This runs on every onCreate, so recreating the activity starts the login again.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result sets the current access token before the callback's profile request
        // answers, so the ids are read right after handing the result on.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        readAccessToken();
    }

    /**
     * Earlier values are kept when there is no current token.
     */
    private void readAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            userId = token.getUserId();
            accessToken = token.getToken();
        }
    }

    /**
     * Errors are swallowed, for example when the dialog's window is already gone.
     */
    public static void dismissProgressFor(FacebookActivity activity) {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static void showLoginError(FacebookActivity activity, String message) {
        activity.dismissProgressAndShowLoginError(message);
    }

    /**
     * Shows the message, or "Facebook login failed!" when there is none, and closes the progress.
     */
    public final void dismissProgressAndShowLoginError(String message) {
        dismissProgressFor(this);
        // The application context keeps the toast independent of this activity's window.
        Toast.makeText(TaskHuntApplication.appContext, TextUtils.isEmpty(message) ? "Facebook login failed!" : message,
                Toast.LENGTH_SHORT).show();
    }
}
