package com.norvivel.earncash.invite;

import androidx.activity.ComponentActivity;

import h.q.f0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Lazily supplies the given activity's ViewModelStore to the z holder.
 */
public final class ViewModelStoreProvider extends i_2 implements a {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        f0 viewModelStore = this.activity.e();
        h_2.a((Object) viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    /**
     * The activity is stored as given and read only when invoke runs.
     */
    public ViewModelStoreProvider( ComponentActivity componentActivity) {
        super(0);
        this.activity                                       = componentActivity;
    }
}
