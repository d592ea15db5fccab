/*
 * A Kotlin function with no arguments that opens the offer detail share dialog through the static
 * OfferDetailActivity.showShareDialog; StepsAdapter runs it on each step click, and it returns
 * Unit.
 */
package app.offerwall;

import com.norvivel.earncash.offer.OfferDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TakeActionCallback extends Lambda implements Function0 {
    public final OfferDetailActivity activity;

    public TakeActionCallback(OfferDetailActivity offerDetailActivity) {
        super(0);
        this.activity = offerDetailActivity;
    }

    @Override
    public Object invoke() {
        OfferDetailActivity.showShareDialog(this.activity);
        return Unit.INSTANCE;
    }
}
