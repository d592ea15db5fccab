/*
 * Returns a ViewModelStore chosen by mode. Mode 0 casts owner to a Fragment and returns its
 * activity's store; mode 1 casts owner to a Function0, invokes it and returns the resulting
 * owner's store. The owner's type must match the mode, or the cast throws ClassCastException; any
 * other mode throws NullPointerException through throw null.
 */
package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreLookup extends Lambda implements Function0 {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ComponentActivity activity = ((Fragment) owner).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                ViewModelStore ownerStore = ((ViewModelStoreOwner) ((Function0) this.owner).invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(ownerStore, "ownerProducer().viewModelStore");
                return ownerStore;
            default:
                throw null;
        }
    }

    public OwnerStoreLookup(int mode, Object owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }
}
