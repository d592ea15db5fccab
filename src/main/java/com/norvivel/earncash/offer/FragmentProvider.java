/*
 * Returns the wrapped fragment unchanged; OfferWallFragment passes it to OwnerStoreLookup mode 1,
 * so the fragment itself owns that view model store.
 */
package com.norvivel.earncash.offer;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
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
