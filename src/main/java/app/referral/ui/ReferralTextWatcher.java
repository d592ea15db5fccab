/*
 * Watches the referral code field and restyles the shared button on each change. At exactly five
 * characters the button becomes submit, with a yellow rounded background and screen-colored text.
 * At any other length it reverts to skip, with a blue bordered background and yellow text.
 * ReferralSubmitClickListener reads that label to choose between submitting and skipping.
 */
package app.referral.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.norvivel.earncash.R;
import com.norvivel.earncash.referral.ReferralActivity;

import app.ViewIds;

public final class ReferralTextWatcher implements TextWatcher {
    public final ReferralActivity activity;

    public ReferralTextWatcher(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // charSequence holds the whole text after the change, so the check uses the full length.
        // Typing a fifth character switches to submit; deleting one back to four, or adding a
        // sixth, restores skip.
        if ((charSequence.length()) == 5) {
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setText(activity.getString(R.string.referral_submit));
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setBackgroundResource(R.drawable.yellow_roundcorner_box_background);
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setTextColor(activity.getResources().getColor(R.color.screen_color));

        } else {
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setText(activity.getString(R.string.referral_skip));
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setBackgroundResource(R.drawable.item_rounded_blue_border_20);
            ((TextView) activity.findCachedViewById(ViewIds.skip_btn)).setTextColor(activity.getResources().getColor(R.color.yellow));
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
