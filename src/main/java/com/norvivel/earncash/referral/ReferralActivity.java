/*
 * Shows the referral layout and hands both its controls to listeners that receive this activity.
 * The skip button gets ReferralSubmitClickListener, and the PinEntryEditText gets
 * ReferralTextWatcher. The ReferralViewModel is built lazily, the same way as LandingActivity's.
 */
package com.norvivel.earncash.referral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.norvivel.earncash.R;
import com.norvivel.earncash.offer.DefaultFactoryLookup;
import com.norvivel.earncash.offer.ViewModelStoreLookup;

import java.util.HashMap;

import app.ViewIds;
import app.base.BaseActivity;
import app.referral.ui.ReferralSubmitClickListener;
import app.referral.ui.ReferralTextWatcher;
import app.referral.ui.ReferralViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Asks for a referral code after login; the button submits a full code or skips to the landing
 * screen.
 */
public final class ReferralActivity extends BaseActivity {
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReferralViewModel.class),
            new ViewModelStoreLookup(this), new DefaultFactoryLookup(this));
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_referral);
        ((TextView) findCachedViewById(ViewIds.skip_btn)).setOnClickListener(new ReferralSubmitClickListener(this));
        ((PinEntryEditText) findCachedViewById(ViewIds.referral_code_edit)).addTextChangedListener(new ReferralTextWatcher(this));
    }

    /**
     * Delegates to BaseActivity's connectivity check, passing on whether a toast is wanted.
     */
    public final boolean canProceed(boolean toast) {
        return checkConnectivity(toast);
    }

    /**
     * Works like LandingActivity's findCachedView but without the drawer-header fallback. A stored
     * null counts as a miss and is looked up again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
