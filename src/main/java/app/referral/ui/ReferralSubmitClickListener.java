/*
 * Handles taps on the referral screen's single button, whose label decides the action. When the
 * label reads as submit and canProceed(true) allows it, the trimmed code from the pin field is
 * sent through updateInviteCode. A StatusCallback feeds a fresh LiveData, which this listener
 * observes with the activity as lifecycle owner. A non-null reply shows its message and opens
 * LandingActivity on a cleared task; a null reply shows a generic error toast and leaves the user
 * on the screen. Any other label skips straight to LandingActivity.
 */
package app.referral.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.models.StatusMessageModel;
import com.norvivel.earncash.referral.PinEntryEditText;
import com.norvivel.earncash.referral.ReferralActivity;

import app.ViewIds;
import app.api.ApiClient;
import app.data.repository.StatusCallback;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class ReferralSubmitClickListener implements View.OnClickListener {
    public final ReferralActivity activity;

    public ReferralSubmitClickListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The label is set by ReferralTextWatcher, so this branch runs only while the code field
        // holds exactly five characters.
        if (Intrinsics.areEqual(((TextView) activity.findCachedViewById(ViewIds.skip_btn)).getText(), (Object) activity.getString(R.string.referral_submit))) {
            if (activity.canProceed(true)) {
                ReferralViewModel value = (ReferralViewModel) activity.viewModelLazy.getValue();
                PinEntryEditText referral_code_edit = (PinEntryEditText) activity.findCachedViewById(ViewIds.referral_code_edit);
                // Trimming drops leading and trailing spaces before the code is sent, so for
                // example " AB12C " is submitted as "AB12C".
                String code = StringsKt.trim(String.valueOf(referral_code_edit.getText())).toString();
                if (value == null) {
                    throw null;
                }
                // A new LiveData is made per tap. Each tap that passes the checks therefore starts
                // its own request with its own observer, and observers stop with the activity's
                // lifecycle.
                MutableLiveData<StatusMessageModel> result = new MutableLiveData<>();
                ApiClient.getApiService().updateInviteCode(code).enqueue(new StatusCallback(result));
                result.observe(activity, new Observer<StatusMessageModel>() {
                    @Override
                    public void onChanged(StatusMessageModel statusMessageModel) {
                        if (statusMessageModel != null) {
                            String message = statusMessageModel.getMessage();
                            // A null or blank server message shows no toast, but navigation still
                            // goes ahead.
                            if (message != null && !StringsKt.isBlank(message)) {
                                Toast.makeText(TaskHuntApplication.appContext, message, Toast.LENGTH_SHORT).show();
                            }
                            Activity currentActivity = ReferralSubmitClickListener.this.activity;
                            Intent intent = new Intent(currentActivity, LandingActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                            // landing screen cannot return here; finish also ends this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            currentActivity.startActivity(intent);
                            currentActivity.finish();
                        } else {
                            String string = ReferralSubmitClickListener.this.activity.getString(R.string.something_went_wrong);
                            if (string != null && !StringsKt.isBlank(string)) {
                                Toast.makeText(TaskHuntApplication.appContext, string, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        } else {
            // Skipping needs no request: it goes straight to the landing screen on a cleared task,
            // like a successful submit.
            Activity currentActivity = activity;
            Intent intent = new Intent(currentActivity, LandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            currentActivity.startActivity(intent);
            currentActivity.finish();
        }
    }
}
