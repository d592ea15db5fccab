/*
 * Reports the entered pin once an animation on the pin field ends, by passing the field's text to
 * its pinEnteredListener.
 */
package app.referral.ui;

import android.animation.Animator;

import com.norvivel.earncash.referral.PinEntryEditText;

public class PinAnimationEndListener implements Animator.AnimatorListener {

    public final PinEntryEditText editText;

    public PinAnimationEndListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // pinEnteredListener must be set before the animation ends. Animator also calls
        // onAnimationEnd after a cancel, so a cancelled animation still reports the pin.
        editText.pinEnteredListener.onPinEntered(editText.getText());
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
