/*
 * Receives the Graph API profile and turns it into a backend login request. It reads email and
 * first name, each falling back to empty text if missing, and stores the name on the screen. It
 * fills the request with the screen's Facebook user id and token plus the stored referral and
 * device tag, and enqueues it with LoginCallback. When no profile object came back, the Graph
 * error message is shown instead.
 */
package app.login;

import com.norvivel.earncash.login.FacebookActivity;
import com.norvivel.earncash.models.LoginRequestModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.prefs.PreferenceStore;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final FacebookLoginCallback listener;

    public FacebookProfileCallback(FacebookLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        // With both arguments null, neither branch runs.
        if (jsonObject != null) {
            String emailAddress = "";
            try {
                // getString throws when the key is absent, for example when the user withheld
                // their email, and the empty default is kept.
                emailAddress = jsonObject.getString("email");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FacebookActivity activity = listener.activity;
            String firstName = "";
            try {
                firstName = jsonObject.getString("first_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Read back by LoginCallback, which opens the referral screen with it.
            activity.userName = firstName;
            LoginRequestModel requestModel = new LoginRequestModel();
            requestModel.setUserId(listener.activity.userId);
            requestModel.setAccessToken(listener.activity.accessToken);
            requestModel.setEmailAddress(emailAddress);
            requestModel.setMyName(firstName);
            requestModel.setReferral(PreferenceStore.getDefault().getReferral());
            String deviceTag = PreferenceStore.getDefault().getDeviceTag();
            requestModel.setDeviceTag(deviceTag);
            // The call runs in the background; its answer reaches LoginCallback through the
            // client's main-thread executor.
            ApiClient.getApiService().login(requestModel).enqueue(new LoginCallback(activity));
        } else if (graphResponse != null) {
            listener.activity.dismissProgressAndShowLoginError(graphResponse.getError().getErrorMessage());
        }
    }
}
