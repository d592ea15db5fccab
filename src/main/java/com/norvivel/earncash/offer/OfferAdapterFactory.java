package com.norvivel.earncash.offer;

import app.invite.InviteOfferAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared singleton producer creating a new InviteOfferAdapter on each invoke.
 */
public final class OfferAdapterFactory extends Lambda implements Function0 {
    public static final OfferAdapterFactory INSTANCE = new OfferAdapterFactory();

    @Override
    public Object invoke() {
        return new InviteOfferAdapter();
    }

    public OfferAdapterFactory() {
        super(0);
    }
}
