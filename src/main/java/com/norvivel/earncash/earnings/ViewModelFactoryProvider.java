package com.norvivel.earncash.earnings;

import androidx.activity.ComponentActivity;

import h.q.b0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Lazily supplies an activity's default ViewModel factory to the z ViewModel holder.
 */
public final class ViewModelFactoryProvider extends i_2 implements a {
    public final  int kind;
    public final  Object owner;


    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both cast the owner to ComponentActivity, so the owner must be one.
        switch (this.kind) {
            case 0:
            case 1:
                b0 defaultViewModelProviderFactory = ((ComponentActivity) this.owner).f();
                h_2.a((Object) defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            // Any other kind throws a NullPointerException, since throw null does that.
            default:
                throw null;
        }
    }

    public ViewModelFactoryProvider( int i, Object obj) {
        super(0);
        this.kind                                                                    = i;
        this.owner = obj;
    }
}
