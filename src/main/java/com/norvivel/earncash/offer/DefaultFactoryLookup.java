/*
 * Returns the given activity's default ViewModel factory each time it is invoked;
 * OfferDetailActivity pairs it with ViewModelStoreLookup in the ViewModelLazy that creates its
 * OfferDetailViewModel.
 */
package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryLookup extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryLookup(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
