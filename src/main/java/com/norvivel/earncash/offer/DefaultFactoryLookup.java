package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;

import h.q.b0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Supplies the activity's default view model factory to a lazy view model.
 */
public final class DefaultFactoryLookup extends i_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        b0 factory = this.activity.f();
        h_2.a(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryLookup(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
