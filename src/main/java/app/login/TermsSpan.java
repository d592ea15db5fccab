/*
 * Clickable text span on the login screen that opens the terms of usage page through Utils.openUrl
 * when tapped.
 */
package app.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.norvivel.earncash.login.LoginActivity;

import app.utils.Utils;

public class TermsSpan extends ClickableSpan {

    public final LoginActivity activity;

    @Override
    public void onClick(View view) {
        Utils.openUrl(activity, "https://legal.example/terms-of-usage/");
    }

    public TermsSpan(LoginActivity activity) {
        this.activity = activity;
    }
}
