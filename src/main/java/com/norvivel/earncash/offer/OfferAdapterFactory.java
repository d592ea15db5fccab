package com.norvivel.earncash.offer;

import app.core.main.invite.InviteAdapter;

import l.s.b.a;
import l.s.c.i_2;

/**
 * Shared singleton producer creating a new InviteAdapter on each invoke.
 */
public final class OfferAdapterFactory extends i_2 implements a {
    public static final OfferAdapterFactory INSTANCE = new OfferAdapterFactory();

    @Override
    public Object invoke() {
        return new InviteAdapter();
    }

    public OfferAdapterFactory() {
        super(0);
    }
}
