/*
 * Returns the given activity's ViewModelStore each time it is invoked, so OfferDetailActivity's
 * ViewModelLazy keeps OfferDetailViewModel in that activity's store across configuration changes.
 */
package com.norvivel.earncash.offer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLookup extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreLookup(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
