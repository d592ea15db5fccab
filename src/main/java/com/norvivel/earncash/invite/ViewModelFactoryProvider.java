package com.norvivel.earncash.invite;

import androidx.activity.ComponentActivity;

import h.q.b0;

import l.s.b.a;
import l.s.c.h_2;
import l.s.c.i_2;

/**
 * Lazily supplies the given activity's default ViewModel factory to the z holder.
 */
public final class ViewModelFactoryProvider extends i_2 implements a {
    public  final ComponentActivity activity;


    @Override
    public Object invoke() {
        b0 defaultViewModelProviderFactory = this.activity.f();
        h_2.a((Object) defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    /**
     * The activity is kept for the life of this provider and read only when invoke runs.
     */
    public ViewModelFactoryProvider( ComponentActivity componentActivity) {
        super(0);
        this.activity                                       = componentActivity;
    }
}
