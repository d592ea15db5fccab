/*
 * Draws maxLength outlined boxes itself in onDraw and centres each character of the text in its
 * own box. onTextChanged animates insertions. A single new character grows, rises and fades in
 * through three animators played together. An insert of several characters fades in every slot at
 * once. The animators' listeners receive this view, and the fade also gets redrawListener, so
 * onDraw reads the current animatedPaint and charOffsets on each frame.
 */
package com.norvivel.earncash.referral;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

import app.referral.ui.PinAlphaListener;
import app.referral.ui.PinAnimationEndListener;
import app.referral.ui.PinAnimationFinishListener;
import app.referral.ui.PinIndexAnimationListener;
import app.referral.ui.PinTextSizeListener;

/**
 * EditText that shows each typed character in its own box and animates the newest one in.
 */
public class PinEntryEditText extends AppCompatEditText {

    /**
     * Set through pinEnteredListener. The animators get their end listener only when the text is
     * complete and a listener is present.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public int maxLength = 5;
    /**
     * One baseline offset per box, in pixels. onDraw adds it to that slot's baseline, so positive
     * values push the character down.
     */
    public float[] charOffsets;
    public Paint textPaint;
    public Paint animatedPaint;
    public Paint boxPaint;
    public OnPinEnteredListener pinEnteredListener;
    // Slot drawn with animatedPaint (-1 for none); fadeAll draws every slot with it.
    public int animatedIndex = -1;
    public boolean fadeAll;
    public ValueAnimator.AnimatorUpdateListener redrawListener = a -> invalidate();
    private Animator currentAnimator;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // android:maxLength is read from the raw attributes. With no attributes, or with a value
        // of 0 or less, the view keeps 5 boxes.
        maxLength = attrs == null ? 5 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 5);
        if (maxLength <= 0) maxLength = 5;
        charOffsets = new float[maxLength];
        setBackground(null);
        setCursorVisible(false);
        float density = getResources().getDisplayMetrics().density;

        textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        animatedPaint = new Paint(textPaint);

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1 * density);
        boxPaint.setColor(getCurrentTextColor());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor before init has run.
        if (charOffsets == null || text == null || text.length() == 0 || lengthAfter <= lengthBefore) {
            // Deletions, and replacements that do not lengthen the text, return here, so only
            // insertions animate.
            return;
        }
        if (currentAnimator != null && currentAnimator.isStarted()) {
            // end, unlike cancel, jumps the old animation to its final values and runs its end
            // listeners before the new animation starts.
            currentAnimator.end();
        }
        // The text is complete once it fills every box, e.g. the fifth character when maxLength is
        // 5.
        boolean complete = text.length() >= maxLength;
        float fullSize = getPaint().getTextSize();
        animatedPaint.setColor(getCurrentTextColor());
        animatedPaint.setTextSize(fullSize);

        // Pasting "ABCDE" into an empty field gives lengthAfter 5 and lengthBefore 0, so it takes
        // this path.
        if (lengthAfter - lengthBefore > 1) {
            // Whole code set at once: fade everything in, no per-character animation.
            animatedIndex = -1;
            fadeAll = true;
            Arrays.fill(charOffsets, 0f);
            ValueAnimator fade = ValueAnimator.ofInt(0, 255);
            fade.setDuration(150);
            fade.addUpdateListener(new PinAlphaListener(this));
            fade.addUpdateListener(redrawListener);
            if (complete && pinEnteredListener != null) {
                fade.addListener(new PinAnimationFinishListener(this));
            }
            currentAnimator = fade;
            fade.start();
            return;
        }

        int index = text.length() - 1;
        // Past the last box there is no offset slot. A sixth character with 5 boxes gets index 5
        // and no animation.
        if (index >= charOffsets.length) {
            return;
        }
        fadeAll = false;
        animatedIndex = index;
        // The new character grows from a third of the text size to the full size, e.g. from 16px
        // to 48px.
        ValueAnimator size = ValueAnimator.ofFloat(fullSize / 3f, fullSize);
        size.addUpdateListener(new PinTextSizeListener(this));
        // Its offset falls from half the view height (at least 1px) to 0, so the character rises
        // into place.
        ValueAnimator drop = ValueAnimator.ofFloat(Math.max(getHeight() / 2f, 1f), 0f);
        drop.addUpdateListener(new PinIndexAnimationListener(this, index));
        ValueAnimator alpha = ValueAnimator.ofInt(0, 255);
        alpha.addUpdateListener(new PinAlphaListener(this));

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(size, drop, alpha);
        if (complete && pinEnteredListener != null) {
            set.addListener(new PinAnimationEndListener(this));
        }
        currentAnimator = set;
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        int n = maxLength;
        float space = 8 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        // Top and bottom are inset by the stroke width so the box edges are not clipped at the
        // view bounds.
        float top = getPaddingTop() + boxPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - boxPaint.getStrokeWidth();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The boxes share the padded width less the gaps. For example, 400px at density 2 with 5
        // boxes gives (400 - 4 * 16) / 5 = 67.2px per box.
        float boxWidth = (available - space * (n - 1)) / n;
        float centerY = (top + bottom) / 2f;
        // Follow the view's current text size, typeface and colour.
        textPaint.set(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < n; i++) {
            float x = left + i * (boxWidth + space);
            canvas.drawRect(x, top, x + boxWidth, bottom, boxPaint);
            if (i < text.length()) {
                Paint p = (fadeAll || i == animatedIndex) ? animatedPaint : textPaint;
                // Subtracting the mean of descent and ascent (ascent is negative) centres the
                // glyph vertically on centerY; the slot's offset is added after that.
                float baseline = centerY - (p.descent() + p.ascent()) / 2f + charOffsets[i];
                // One character is drawn per box, so characters beyond maxLength never appear.
                canvas.drawText(text, i, i + 1, x + boxWidth / 2f, baseline, p);
            }
        }
    }
}
