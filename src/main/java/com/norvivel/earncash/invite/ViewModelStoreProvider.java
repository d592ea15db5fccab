/*
 * A Function0 lambda that returns the wrapped activity's ViewModelStore each time it is invoked.
 * The not-null check throws if the store is null.
 */
package com.norvivel.earncash.invite;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the given activity's ViewModelStore to the ViewModelLazy holder.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ViewModelStoreProvider( ComponentActivity componentActivity) {
        super(0);
        this.activity                                       = componentActivity;
    }
}
