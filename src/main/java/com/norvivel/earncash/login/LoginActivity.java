/*
 * Signs the user in with Google, or hands off to FacebookActivity, once the terms checkbox is
 * ticked and the connectivity check passes. onCreate builds the views, the progress dialog, the
 * Google sign-in client and the linked disclaimer text, and starts an install-referrer connection.
 * The Google button launches the sign-in intent with request code 12. onActivityResult shows the
 * progress dialog and passes the account to loginWithGoogle. That method posts a LoginRequestModel
 * and, when a token comes back, stores the user id and token and opens ReferralActivity. Sign-in
 * exceptions, an empty email, null responses and network errors all end in showLoginError, which
 * toasts a message and dismisses the shared progress dialog.
 */
package com.norvivel.earncash.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.models.LoginRequestModel;
import com.norvivel.earncash.models.LoginResponseModel;
import com.norvivel.earncash.referral.ReferralActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.login.InstallReferrerListener;
import app.login.PrivacySpan;
import app.login.TermsSpan;
import app.prefs.PreferenceStore;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.text.StringsKt;

public class LoginActivity extends BaseActivity {

    public TextView googleSignInButton;
    public TextView facebookSignInButton;
    /**
     * Built in onCreate with the email and profile scopes; the Google button asks it for the
     * sign-in intent.
     */
    public GoogleSignInClient signInClient;
    public CheckBox mCheckbox;
    public TextView disclaimerText;
    public LinearLayout loaderLayout;
    public InstallReferrerClient referralClient;
    /**
     * Created in onCreate and shared by onActivityResult, the login callback and showLoginError,
     * so it must exist before any sign-in result arrives.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 12, the code the Google button passes to
        // startActivityForResult, are handled here; other codes reach only the base class.
        if (requestCode == 12) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The dialog is shown before getResult so that a failed sign-in, caught below, is
                // closed again by showLoginError.
                progressDialog.show();
                // getResult throws ApiException when sign-in failed or was cancelled, which skips
                // loginWithGoogle entirely.
                GoogleSignInAccount result = task.getResult(ApiException.class);
                loginWithGoogle(result);
            } catch (ApiException exception) {
                showLoginError(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        googleSignInButton = findViewById(R.id.google_sign_in_button);
        facebookSignInButton = findViewById(R.id.fb_sign_in_button);
        mCheckbox = findViewById(R.id.disclaimer_checkbox);
        disclaimerText = findViewById(R.id.disclaimer);
        loaderLayout = findViewById(R.id.ll_loader);
        // The loader layout is made visible as soon as the screen is built, before the referrer
        // connection is started.
        loaderLayout.setVisibility(View.VISIBLE);
        referralClient = InstallReferrerClient.newBuilder(this).build();
        // The listener receives this activity; the connection completes asynchronously, after
        // onCreate has returned.
        referralClient.startConnection(new InstallReferrerListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Outside touches cannot cancel the dialog, so it stays until the login answer or
        // showLoginError dismisses it.
        progressDialog.setMessage("Logging...");

        // The default sign-in options, with the email and profile scopes always requested.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        this.signInClient = GoogleSignIn.getClient(this, options);

        googleSignInButton.setOnClickListener(v -> {
            // When the check fails nothing else happens; when it passes, the checkbox decides
            // between launching sign-in and toasting the check_conditions warning.
            boolean hasNetwork = checkConnectivity(true);
            if (hasNetwork) {
                if (mCheckbox.isChecked()) {
                    Intent intent = signInClient.getSignInIntent();
                    // The answer comes back through onActivityResult, which matches this request
                    // code 12.
                    startActivityForResult(intent, 12);
                } else {
                    String warning = this.
                            getString(R.string.check_conditions);
                    // The warning is only toasted when it is non-null and not blank.
                    boolean isValid =
                            warning != null && !StringsKt.isBlank(warning);
                    if (isValid) {
                        Toast.makeText(TaskHuntApplication.
                                appContext, warning, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        facebookSignInButton.setOnClickListener(v -> {
            boolean hasNetwork = checkConnectivity(true);
            if (hasNetwork) {
                if (mCheckbox.isChecked()) {
                    // Unlike the Google path, this path opens its own activity and uses neither
                    // the progress dialog nor onActivityResult.
                    startActivity(new Intent(this,
                            FacebookActivity.class));
                } else {
                    String warning = this.
                            getString(R.string.check_conditions);
                    boolean isValid =
                            warning != null && !StringsKt.isBlank(warning);
                    if (isValid) {
                        Toast.makeText(TaskHuntApplication.
                                appContext, warning, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder("I accept the ");
        ssb.append("Terms of usage");
        int screenTextColor = getResources().getColor(R.color.screen_color);
        // The link span starts at the current length minus the appended text's length, so it
        // covers exactly the text just added.
        ssb.setSpan(new TermsSpan(this), ssb.length() - "Terms of usage".length(), ssb.length(), 0);
        ssb.setSpan(new ForegroundColorSpan(screenTextColor), 13, ssb.length(), 0);
        ssb.append(" and ");
        int andTextColor = getResources().getColor(R.color.screen_color);
        ssb.setSpan(new ForegroundColorSpan(andTextColor), 32, ssb.length(), 0);
        ssb.append("Privacy Policy");
        ssb.setSpan(new PrivacySpan(this), ssb.length() - 15, ssb.length(), 0);
        // Offset 32 is 13 + 14 + 5, the start of "Privacy Policy", so this colours the policy text
        // up to the current end.
        ssb.setSpan(new ForegroundColorSpan(screenTextColor), 32, ssb.length(), 0);
        ssb.append(" for this application.");
        // LinkMovementMethod is what lets the clickable TermsSpan and PrivacySpan receive taps in
        // a TextView.
        disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimerText.setText(ssb, TextView.BufferType.SPANNABLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        GoogleSignIn.getLastSignedInAccount(this);
    }


    /**
     * Builds the login request from the Google account and stored preferences, then sends it
     * asynchronously; onActivityResult shows the progress dialog before calling here, so every
     * exit below has to close it.
     */
    public final void loginWithGoogle(GoogleSignInAccount account) {
        PreferenceStore preferenceStore = PreferenceStore.getNonDeleting();
        // The gaid value comes from the non-deleting store and the referral value from the default
        // store; each falls back to an empty string when absent.
        String deviceId = preferenceStore.preferences.getString("gaid", "");

        PreferenceStore devicePrefs = PreferenceStore.getDefault();
        String referrer = devicePrefs.preferences.getString("referral", "");

        // An account whose email is empty aborts the login with the generic failure message
        // before any request is made.
        if (TextUtils.isEmpty(account.getEmail())) {
            showLoginError(null);
            return;
        }
        // Arguments are positional, so their order must match the LoginRequestModel constructor;
        // when getPhotoUrl returns null, String.valueOf sends the four-letter text "null".
        LoginRequestModel loginRequest = new LoginRequestModel(
                // Name of the user
                account.getGivenName(),
                account.getFamilyName(),
                account.getEmail(),
                account.getId(),
                Utils.getDeviceId(this),
                // login type
                "google",
                Utils.getIpAddress(this),
                // referrer
                referrer,
                String.valueOf(account.getPhotoUrl()),
                Utils.getOsVersion(),
                Utils.getDeviceModel(),
                "2",
                // Device Id
                deviceId);

        // enqueue runs the call in the background and reports back through onSuccess or onError of
        // the ApiCallback.
        ApiClient.getApiService().login(loginRequest)
                .enqueue(new ApiCallback<LoginResponseModel>() {

                    @Override
                    public void onSuccess(Call<LoginResponseModel> call, Response<LoginResponseModel> resp) {
                        // A null response, body or status is reported as a failure; any other answer
                        // closes the progress dialog.
                        if (resp == null) {
                            reportLoginError(LoginActivity.this, null);
                            return;
                        }
                        LoginResponseModel loginData = resp.body();
                        if (loginData == null) {
                            reportLoginError(LoginActivity.this, null);
                            return;
                        }
                        Integer status = loginData.getStatus();
                        if (status == null) {
                            reportLoginError(LoginActivity.this, null);
                            return;
                        }
                        progressDialog.dismiss();
                        int savedCode = status;
                        // Status 1 keeps the user on this screen and only toasts the server
                        // message; any other status needs a non-empty token to proceed, so for
                        // example status 0 with an empty token shows ERR_TOKEN.
                        if (savedCode == 1) {
                            String message = loginData.getMessage();
                            boolean isValid = message != null && !StringsKt.isBlank(message);
                            if (isValid) {
                                Toast.makeText(TaskHuntApplication.
                                        appContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.isEmpty(loginData.getToken())) {
                            String errorMsg = "ERR_TOKEN: Please try again!";
                            boolean isValid = !StringsKt.isBlank(errorMsg);
                            if (isValid) {
                                Toast.makeText(TaskHuntApplication.
                                        appContext, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The user id and token go to the default store in two separate edits,
                            // each applied asynchronously.
                            PreferenceStore.getDefault().preferences.edit().putString("KEY_MY_UID", loginData.getMyId()).apply();
                            PreferenceStore.getDefault().preferences.edit().putString("token", loginData.getToken()).apply();
                            Activity activity = LoginActivity.this;
                            String firstName = account.getGivenName();
                            // The given name is passed to ReferralActivity as the FIRST_NAME
                            // extra.
                            Intent intent = new Intent(activity, ReferralActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("FIRST_NAME", firstName);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            // Finishing removes the login screen from the back stack once the user
                            // is signed in.
                            LoginActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Call<LoginResponseModel> call, Throwable t) {
                        // A null throwable, or one without a message, leaves message null, so
                        // showLoginError falls back to its generic text.
                        String message = null;
                        if (t != null) {
                            message = t.getMessage();
                        }
                        reportLoginError(LoginActivity.this, message);
                    }
                });

    }

    /**
     * Toasts errorMessage, or "Google login failed!" when it is null or empty, then closes the
     * progress dialog.
     */
    public final void showLoginError(String errorMessage) {

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Google login failed!";
            boolean isValid = !StringsKt.isBlank(errorMessage);
            if (isValid) {
                Toast.makeText(TaskHuntApplication.
                        appContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A whitespace-only message passes isEmpty but is blank, so no toast is shown for it,
            // though the dialog is still dismissed below.
            boolean isValid = errorMessage != null && !StringsKt.isBlank(errorMessage);
            if (isValid) {
                Toast.makeText(TaskHuntApplication.
                        appContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }

        // Any exception from dismissing is swallowed, so a failed dismiss does not propagate to
        // the caller after the toast.
        try {
            progressDialog.dismiss();
        } catch (Exception err) {
        }
    }

    /**
     * Static bridge used by the anonymous ApiCallback, which passes LoginActivity.this; it
     * forwards straight to showLoginError.
     */
    public static void reportLoginError(LoginActivity activity, String message) {
        activity.showLoginError(message);
    }

}
