/*
 * A Function0 lambda that returns the owner's default ViewModelProvider.Factory when invoked.
 * Kinds 0 and 1 share that path, and any other kind makes throw null raise a NullPointerException.
 * The owner must be a ComponentActivity, or the cast fails when invoke runs rather than when the
 * object is built.
 */
package com.norvivel.earncash.earnings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies an activity's default ViewModel factory to the ViewModelLazy holder.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final  int kind;
    public final  Object owner;


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                ViewModelProvider.Factory defaultViewModelProviderFactory = ((ComponentActivity) this.owner).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                throw null;
        }
    }

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ViewModelFactoryProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
