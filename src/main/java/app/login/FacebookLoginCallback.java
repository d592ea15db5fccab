/*
 * Handles the outcome of the Facebook login dialog for the Facebook screen. On success it shows
 * the screen's progress dialog and asks the Graph API for the user's profile fields, handing the
 * reply to FacebookProfileCallback, which goes on to the backend login. Cancel and error both
 * dismiss the progress, show a toast and finish the screen. They also start the login screen with
 * CLEAR_TOP only when the screen's user id or access token is still null.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvivel.earncash.login.FacebookActivity;
import com.norvivel.earncash.login.LoginActivity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    /**
     * Passed on to the profile and login callbacks, which read and set fields on it.
     */
    public final FacebookActivity activity;

    public FacebookLoginCallback(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The dialog is shown only if it has been created.
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
        // The request runs asynchronously, so onSuccess returns at once and the profile arrives
        // later in FacebookProfileCallback.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // Only the named fields are requested. Some, such as email, may still be absent from the
        // reply, which the profile callback tolerates.
        parameters.putString("fields", "id, first_name, last_name, email, gender, birthday, location");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // Any exception here is caught. The fallback toasts and finishes without opening the login
        // screen.
        try {
            FacebookActivity.dismissProgressFor(activity);
            if (activity.userId != null && activity.accessToken != null) {
                Toast.makeText(activity,"Login Failed,please try again", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                Toast.makeText(activity, "We are unable to fetch required info from Facebook. Please provide additional info to proceed.", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(loginIntent);

            }
            // Reached in both branches, so this screen closes whichever message was shown.
            activity.finish();
        }catch (Exception e){
            Toast.makeText(activity,"Login Failed,please try again", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(FacebookException fe) {
        // Unlike onCancel, an exception here only prints the stack trace, with no toast or finish.
        try {
            FacebookActivity.dismissProgressFor(activity);
            if (activity.userId != null && activity.accessToken != null) {
                Toast.makeText(activity,"Login Failed,please try again", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                Toast.makeText(activity, "We are unable to fetch required info from Facebook. Please provide additional info to proceed.", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(loginIntent);
            }
            activity.finish();
        }catch (Exception e){
           e.printStackTrace();
        }
    }
}
