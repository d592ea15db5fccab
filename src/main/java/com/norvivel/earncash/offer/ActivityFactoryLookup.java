package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import h.q.b0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Gives the host activity's default factory, so shared view models are created as that activity
 * would create them.
 */
public final class ActivityFactoryLookup extends i_2 implements a {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ComponentActivity activity = this.fragment.G();
        h_2.a(activity, "requireActivity()");
        b0 factory = activity.f();
        h_2.a(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ActivityFactoryLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
