package com.norvivel.earncash.offer;

import androidx.fragment.app.Fragment;

import l.s.b.a;
import l.s.c.i_2;

/**
 * Producer returning the fragment itself, used to scope a view model store to it.
 */
public final class FragmentProvider extends i_2 implements a {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
