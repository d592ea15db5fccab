/*
 * Hands the pin field's current text to its pinEnteredListener when an animation on the field
 * ends; the other callbacks do nothing.
 */
package app.referral.ui;

import android.animation.Animator;

import com.norvivel.earncash.referral.PinEntryEditText;

public class PinAnimationFinishListener implements Animator.AnimatorListener {

    public final PinEntryEditText editText;

    public PinAnimationFinishListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Needs a non-null pinEnteredListener. Because Animator calls onAnimationEnd after
        // onAnimationCancel, a cancel also triggers this report.
        editText.pinEnteredListener.onPinEntered(editText.getText());
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
