/*
 * Applies each animated value as the alpha of the pin field's animatedPaint.
 */
package app.referral.ui;

import android.animation.ValueAnimator;

import com.norvivel.earncash.referral.PinEntryEditText;

public class PinAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText editText;

    public PinAlphaListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator such as ValueAnimator.ofInt; Paint alpha runs from
        // 0 to 255.
        Integer integerValue = (Integer) animation.getAnimatedValue();
        editText.animatedPaint.setAlpha(integerValue);
    }
}
