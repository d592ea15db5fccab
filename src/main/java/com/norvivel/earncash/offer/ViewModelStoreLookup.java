package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;

import h.q.f0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Supplies the activity's view model store to a lazy view model.
 */
public final class ViewModelStoreLookup extends i_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        f0 viewModelStore = this.activity.e();
        h_2.a(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreLookup(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
