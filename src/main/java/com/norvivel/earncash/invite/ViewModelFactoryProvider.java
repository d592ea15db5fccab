/*
 * A Function0 lambda that hands the wrapped activity's default ViewModelProvider.Factory to
 * ViewModelLazy each time it is invoked. The not-null check throws if the activity returns null.
 */
package com.norvivel.earncash.invite;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the given activity's default ViewModel factory to the ViewModelLazy holder.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public  final ComponentActivity activity;


    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    /**
     * super(0) declares an arity of zero, matching Function0.
     */
    public ViewModelFactoryProvider( ComponentActivity componentActivity) {
        super(0);
        this.activity                                       = componentActivity;
    }
}
