/*
 * Handles the backend's answer to the Facebook login request. A successful HTTP answer is judged
 * by its status field. Status 1 only toasts the server's message. Any other status either toasts a
 * token error when no token came back, or saves the user id and token to preferences and opens the
 * referral screen with the first name, finishing this screen. HTTP errors and network failures
 * arrive through ApiCallback's onError and are shown as the screen's login error.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.login.FacebookActivity;
import com.norvivel.earncash.models.LoginResponseModel;
import com.norvivel.earncash.referral.ReferralActivity;

import app.api.ApiCallback;
import app.prefs.PreferenceStore;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.text.StringsKt;

public class LoginCallback extends ApiCallback<LoginResponseModel> {
    public final FacebookActivity activity;

    @Override
    public void onSuccess(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        // A null response is treated like a missing body.
        if (response == null) {
            FacebookActivity.showLoginError(activity, null);
            return;
        }
        LoginResponseModel loginData = response.body();
        // A missing body or status is reported as a failure; any other answer closes the progress.
        if (loginData == null || loginData.getStatus() == null) {
            FacebookActivity.showLoginError(activity, null);
            return;
        }
        FacebookActivity.dismissProgressFor(activity);
        // Status 1 keeps the user on this screen. Status 0 with a token, for example, proceeds to
        // the referral screen.
        if (loginData.getStatus() == 1) {
            String message = loginData.getMessage();
            if (message != null && !StringsKt.isBlank(message)) {
                Toast toast = Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            // isEmpty is true for a null token as well as a zero-length one.
            if (TextUtils.isEmpty(loginData.getToken())) {
                String token_empty = "ERR_TOKEN: Please try again!";
                String message = token_empty;
                if(message ==null || StringsKt.isBlank(message)){
                    message = "ERR_TOKEN: Please try again!";
                }
                Toast toast = Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The token saved here is what HeadersInterceptor sends as the userid header on
                // later requests.
                PreferenceStore.getDefault().preferences.edit().putString("KEY_MY_UID", loginData.getMyId()).apply();
                PreferenceStore.getDefault().preferences.edit().putString("token", loginData.getToken()).apply();
                String firstName = activity.userName;
                Intent intent = new Intent(activity, ReferralActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("FIRST_NAME", firstName);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        return;
    }

    @Override
    public void onError(Call<LoginResponseModel> call, Throwable throwable) {
        // The message is the text ApiCallback built, such as the server's error message or "No
        // Internet Connection". The status code in its cause is not used here.
        String message = null;
        if (throwable != null) {
            message = throwable.getMessage();
        }
        FacebookActivity.showLoginError(activity, message);
    }
    public LoginCallback(FacebookActivity activity) {
        super();
        this.activity = activity;
    }
}
