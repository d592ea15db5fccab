/*
 * Drives the text size of the pin field's animatedPaint from an animator and redraws the field on
 * each frame.
 */
package app.referral.ui;

import android.animation.ValueAnimator;

import com.norvivel.earncash.referral.PinEntryEditText;

public class PinTextSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText editText;

    public PinTextSizeListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, as from ValueAnimator.ofFloat, for this cast to
        // unbox.
        editText.animatedPaint.setTextSize((float) valueAnimator.getAnimatedValue());
        editText.invalidate();
    }

}
