package com.norvivel.earncash.earnings;

import androidx.activity.ComponentActivity;

import h.q.f0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Lazily supplies an activity's ViewModelStore to the z ViewModel holder.
 */
public final class ViewModelStoreProvider extends i_2 implements a {
    public final  int kind;
    public final  Object owner;


    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both require the owner to be a ComponentActivity, or the cast fails.
        switch (this.kind) {
            case 0:
            case 1:
                f0 viewModelStore = ((ComponentActivity) this.owner).e();
                h_2.a((Object) viewModelStore, "viewModelStore");
                return viewModelStore;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }

    public ViewModelStoreProvider( int i, Object obj) {
        super(0);
        this.kind                                                                    = i;
        this.owner = obj;
    }
}
