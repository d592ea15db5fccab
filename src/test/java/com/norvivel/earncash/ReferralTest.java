/*
 * Tests the referral-code screen opened for a user who has just logged in. Typing into the
 * PinEntryEditText switches one button between Skip (below five characters) and Submit (at five).
 * Skip starts landing at once in a cleared task. Submit sends the code and either applies it,
 * opening landing and crediting the wallet, or toasts and stays. The wallet balance read through
 * the home endpoint shows whether a code was applied. The last test pauses the Choreographer and
 * steps the main looper clock to watch each character's fade-in and the moment the full code is
 * reported.
 */
package com.norvivel.earncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvivel.earncash.landing.LandingActivity;
import com.norvivel.earncash.referral.PinEntryEditText;
import com.norvivel.earncash.referral.ReferralActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ViewIds;
import app.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The referral code screen, as login opens it for a logged-in user. */
public class ReferralTest extends AppTest {

    /**
     * Logs the user in first and passes FIRST_NAME in the starting intent; setup() has the screen
     * created and resumed before any typing.
     */
    private static ReferralActivity openReferral(String email, String firstName) throws Exception {
        loginUser(email, firstName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralActivity.class);
        intent.putExtra("FIRST_NAME", firstName);
        return Robolectric.buildActivity(ReferralActivity.class, intent).setup().get();
    }

    private static String walletOfLoggedInUser() throws Exception {
        // Asks the home endpoint for the logged-in user's wallet with a blocking execute(), so the
        // value reflects whatever the screen's requests have already changed.
        return ApiClient.getApiService().getHome("").execute().body().getWalletAmount();
    }

    private static void assertLandingWithClearedTask(ReferralActivity activity, Intent started) {
        assertEquals(LandingActivity.class.getName(), started.getComponent().getClassName());
        // Landing must replace the whole task, so Back cannot return to the referral screen.
        // assertEquals requires the flags to be exactly these two, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    /** Moves the main looper clock in 10 ms steps, running the animation frames due. */
    private static void runFrames(int millis) {
        // The clock moves in steps of 10 ms, so runFrames(300) takes 30 steps. A value under 10
        // still takes one step, and one that is not a multiple of 10 rounds up: 15 runs two steps,
        // 20 ms.
        for (int t = 0; t < millis; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void fiveCharactersTurnSkipIntoSubmit() throws Exception {
        ReferralActivity activity = openReferral("typing@example.com", "Tara");
        PinEntryEditText code = activity.findViewById(ViewIds.referral_code_edit);
        TextView button = activity.findViewById(ViewIds.skip_btn);
        assertEquals("Skip", button.getText().toString());

        // Five characters make a full code, so the button offers Submit with the yellow background
        // and screen-coloured text. Dropping back to four characters reverts the label, background
        // and colour.
        code.setText("AB12C");
        assertEquals("Submit", button.getText().toString());
        assertEquals(R.drawable.yellow_roundcorner_box_background, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.screen_color), button.getCurrentTextColor());

        code.setText("AB12");
        assertEquals("Skip", button.getText().toString());
        assertEquals(R.drawable.item_rounded_blue_border_20, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.yellow), button.getCurrentTextColor());
    }

    @Test
    public void submittingAFriendsCodeAppliesItAndOpensLanding() throws Exception {
        loginUser("friend@example.com", "Farah");
        // A real code is fetched while another user is logged in, before the newcomer logs in, so
        // the code submitted belongs to someone else.
        String friendsCode = ApiClient.getApiService().getInviteScreenDetails().execute().body().getReferral_code();
        ReferralActivity activity = openReferral("newcomer@example.com", "Nina");

        ((PinEntryEditText) activity.findViewById(ViewIds.referral_code_edit)).setText(friendsCode);
        activity.findViewById(ViewIds.skip_btn).performClick();

        assertLandingWithClearedTask(activity, nextStarted(activity));
        assertEquals("Invite code applied, ₹5 added to your wallet", ShadowToast.getTextOfLatestToast());
        // The newcomer's wallet rises from the usual starting 10 to 15, the 5 the toast announces.
        assertEquals("15", walletOfLoggedInUser());
    }

    @Test
    public void submittingAnUnknownCodeToastsAndStays() throws Exception {
        ReferralActivity activity = openReferral("unknown@example.com", "Uma");
        ((PinEntryEditText) activity.findViewById(ViewIds.referral_code_edit)).setText("ZZZZZ");
        activity.findViewById(ViewIds.skip_btn).performClick();

        String expected = activity.getString(R.string.something_went_wrong);
        // The failure toast arrives asynchronously, so the test waits for it before checking that
        // nothing was started.
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The wallet stays at its starting 10 because the unknown code was not applied.
        assertEquals("10", walletOfLoggedInUser());
    }

    @Test
    public void skipOpensLandingWithoutARequest() throws Exception {
        ReferralActivity activity = openReferral("skipper@example.com", "Sam");
        ((PinEntryEditText) activity.findViewById(ViewIds.referral_code_edit)).setText("AB1");
        // With three characters the button still reads Skip, so the click sends no code.
        activity.findViewById(ViewIds.skip_btn).performClick();

        // Started at once, without waiting for any answer.
        assertLandingWithClearedTask(activity, shadowOf(activity).getNextStartedActivity());
        // Neither a success toast nor a failure toast is shown.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("10", walletOfLoggedInUser());
    }

    @Test
    public void pinEntryAnimatesEachCharacterAndReportsTheFullCode() throws Exception {
        ReferralActivity activity = openReferral("pin@example.com", "Pia");
        PinEntryEditText code = activity.findViewById(ViewIds.referral_code_edit);
        List<String> entered = new ArrayList<>();
        // The listener stores each reported code as a String, so the later assertions can compare
        // against a plain List.
        code.pinEnteredListener = pin -> entered.add(pin.toString());

        // Frames run only as the clock moves, so the animation can be seen half way.
        ShadowChoreographer.setPaused(true);
        code.append("A");
        // The new character starts at an offset from its resting place, and the animation drives
        // that offset to 0.
        float start = code.charOffsets[0];
        assertTrue(start > 0f);
        // Moves the clock 10 ms at a time, for at most 300 ms, until a frame has raised the alpha
        // above zero, so the middle of the fade can be sampled.
        for (int i = 0; i < 30 && code.animatedPaint.getAlpha() == 0; i++) {
            runFrames(10);
        }
        int alpha = code.animatedPaint.getAlpha();
        assertTrue("alpha " + alpha, alpha > 0 && alpha < 255);
        // Mid-fade, the character is partly transparent, nearer than its starting offset and drawn
        // smaller than the field's text size.
        assertTrue(code.charOffsets[0] > 0f && code.charOffsets[0] < start);
        assertTrue(code.animatedPaint.getTextSize() < code.getTextSize());
        // Another 300 ms finishes the fade: offset 0, alpha 255 and the full text size.
        runFrames(300);
        assertEquals(0f, code.charOffsets[0], 0f);
        assertEquals(255, code.animatedPaint.getAlpha());
        assertEquals(code.getTextSize(), code.animatedPaint.getTextSize(), 0f);

        // Each further character is checked 100 ms into its own fade. Nothing is reported even
        // after the fifth character until that fade has completed in the remaining 300 ms.
        for (String c : new String[] {"B", "C", "D", "E"}) {
            code.append(c);
            runFrames(100);
            assertTrue(entered.isEmpty());
            runFrames(300);
        }
        // Five characters typed one by one give exactly one report.
        assertEquals(List.of("ABCDE"), entered);

        // A whole code at once fades in and is reported once its fade ends.
        code.setText("");
        // A whole code set at once is not reported straight away (there is still one entry), and
        // clearing the text before it reported nothing.
        code.setText("FGHIJ");
        assertEquals(1, entered.size());
        runFrames(300);
        assertEquals(List.of("ABCDE", "FGHIJ"), entered);
    }
}
