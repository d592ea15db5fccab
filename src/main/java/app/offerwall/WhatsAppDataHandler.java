package app.offerwall;

import com.norvivel.earncash.offer.OfferDetailActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a pair, stores it on the activity and then shares it, so the share sees the new pair.
 */
public final class WhatsAppDataHandler extends Lambda implements Function1 {
    public final OfferDetailActivity activity;

    public WhatsAppDataHandler(OfferDetailActivity offerDetailActivity) {
        super(1);
        this.activity = offerDetailActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        OfferDetailActivity offerDetailActivity = this.activity;
        // Must be set before the share, which reads it.
        offerDetailActivity.pairState = pair;
        offerDetailActivity.requestStorageAndShare(true);
        return Unit.INSTANCE;
    }
}
