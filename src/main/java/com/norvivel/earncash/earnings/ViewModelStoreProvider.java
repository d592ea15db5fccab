/*
 * A Function0 lambda that returns the owner's ViewModelStore when invoked. Kinds 0 and 1 both do
 * this, and any other kind throws a NullPointerException through throw null. The owner is cast to
 * ComponentActivity only inside invoke, so a wrong type fails on first use and not during
 * construction.
 */
package com.norvivel.earncash.earnings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies an activity's ViewModelStore to the ViewModelLazy holder.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final  int kind;
    public final  Object owner;


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                ViewModelStore viewModelStore = ((ComponentActivity) this.owner).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            default:
                throw null;
        }
    }

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ViewModelStoreProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
