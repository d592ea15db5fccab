/*
 * Animates one character of the pin field by storing each animated Float in charOffsets at a fixed
 * index and asking the view to redraw.
 */
package app.referral.ui;

import android.animation.ValueAnimator;

import com.norvivel.earncash.referral.PinEntryEditText;

public class PinIndexAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText editText;
    /**
     * Must be a valid index into charOffsets, or every update throws.
     */
    public final int index;

    public PinIndexAnimationListener(PinEntryEditText editText, int index) {
        this.editText = editText;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();
        editText.charOffsets[index] = value;
        // Without invalidate the new offset would not be drawn until something else redraws the
        // field.
        editText.invalidate();
    }
}
