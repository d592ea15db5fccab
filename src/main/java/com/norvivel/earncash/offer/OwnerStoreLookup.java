package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import h.q.f0;
import h.q.g0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Mode 0 returns the host activity's store, mode 1 the store of the owner the producer returns;
 * any other mode throws.
 */
public final class OwnerStoreLookup extends i_2 implements a {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ComponentActivity activity = ((Fragment) owner).G();
                h_2.a(activity, "requireActivity()");
                f0 viewModelStore = activity.e();
                h_2.a(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                // In mode 1 the owner must be a producer whose result has a view model store.
                f0 ownerStore = ((g0) ((a) this.owner).invoke()).e();
                h_2.a(ownerStore, "ownerProducer().viewModelStore");
                return ownerStore;
            default:
                throw null;
        }
    }

    public OwnerStoreLookup(int i, Object obj) {
        super(0);
        this.mode = i;
        this.owner = obj;
    }
}
