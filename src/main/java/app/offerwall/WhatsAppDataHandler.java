package app.offerwall;

import com.norvivel.earncash.offer.OfferDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a pair, stores it on the activity and then refreshes, so the refresh sees the new pair.
 */
public final class WhatsAppDataHandler extends Lambda implements l.s.b.l_2 {
    public final OfferDetailActivity activity;

    public WhatsAppDataHandler(OfferDetailActivity offerDetailActivity) {
        super(1);
        this.activity = offerDetailActivity;
    }

    @Override
    public Object b(Object obj) {
        l.g_2 pair = (l.g_2) obj;
        OfferDetailActivity offerDetailActivity = this.activity;
        // Must be set before refresh, which reads it.
        offerDetailActivity.pairState = pair;
        offerDetailActivity.refresh(true);
        return Unit.INSTANCE;
    }
}
