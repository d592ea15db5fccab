/*
 * Shows the invite screen. After setting up the toolbar, onCreate continues only if
 * checkConnectivity(true) passes. It then enqueues the invite-details request with an
 * InviteCallback wrapping the view model's repository and observes that repository's inviteResult
 * through InviteDataObserver. bindInvite fills the message texts, the banner and the referral
 * code, and attaches share listeners only when a referral URL is present. Views are memoized by
 * findCachedView, and the single-argument providers used for the view model are the ones in this
 * package.
 */
package com.norvivel.earncash.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.invite.CopyClickListener;
import app.invite.InviteCopyListener;
import app.invite.InviteDataObserver;
import app.invite.InviteViewModel;
import app.invite.ShareClickListener;
import app.invite.ShareLogoClickListener;
import app.data.repository.InviteCallback;
import app.data.repository.InviteHolder;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.InviteDataModel;

import app.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class InviteActivity extends BaseActivity {
    /**
     * The ViewModelLazy holder creates the InviteViewModel from this activity's store and factory the first
     * time it is read.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Created on the first findCachedView call; it maps each view id to the View found for it.
     */
    public HashMap viewCache;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invite);
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "it");
        TextView textView = (TextView) toolbar.findViewById(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "it.tv_title");
        Utils.show(textView);
        setupToolbar(toolbar, R.string.invite_toolbar_title, true);
        // When the check fails, no request is made and no observer is attached, so the screen
        // keeps only its toolbar.
        if (checkConnectivity(true)) {
            InviteHolder inviteHolder = ((InviteViewModel) this.viewModel.getValue()).repository;
            if (inviteHolder == null) {
                throw null;
            }
            // Start loading the invite data, then observe its result.
            ApiClient.getApiService().getInviteScreenDetails().enqueue(new InviteCallback(inviteHolder));
            // LiveData delivers its current value once this activity is active, so a result
            // already set before observe is still received.
            inviteHolder.inviteResult.observe(this, new InviteDataObserver(this));
        }
    }

    /**
     * Static binder that fills the screen from one InviteDataModel. The referral code view also
     * gets a copy listener built with the whole model.
     */
    public static final void bindInvite(InviteActivity inviteActivity, InviteDataModel inviteDataModel) {
        TextView textView = (TextView) inviteActivity.findCachedView(ViewIds.invite_to_earn_txt);
        Intrinsics.checkNotNullExpressionValue(textView, "invite_to_earn_txt");
        textView.setText(inviteDataModel.getMessage_one());
        ImageView imageView = (ImageView) inviteActivity.findCachedView(ViewIds.invite_banner);
        Intrinsics.checkNotNullExpressionValue(imageView, "invite_banner");
        Utils.loadImage(imageView, inviteDataModel.getBanner());
        textView = (TextView) inviteActivity.findCachedView(ViewIds.invite_to_earn_upto);
        Intrinsics.checkNotNullExpressionValue(textView, "invite_to_earn_upto");
        textView.setText(inviteDataModel.getMessage_two());
        textView = (TextView) inviteActivity.findCachedView(ViewIds.referrer_code);
        Intrinsics.checkNotNullExpressionValue(textView, "referrer_code");
        textView.setText(inviteDataModel.getReferral_code());
        ((TextView) inviteActivity.findCachedView(ViewIds.referrer_code)).setOnClickListener(new InviteCopyListener(inviteActivity, inviteDataModel));
        // With a null URL, the three share rows get no click listeners from this method.
        String referral_url = inviteDataModel.getReferral_url();
        if (referral_url != null) {
            String string = inviteActivity.getString(R.string.app_share_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_share_text)");
            // The share text takes two arguments in order: the referral URL first, then the
            // referral code.
            String format = String.format(string, Arrays.copyOf(new Object[]{referral_url, inviteDataModel.getReferral_code()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            ((LinearLayout) inviteActivity.findCachedView(ViewIds.share_via_whatsapp)).setOnClickListener(new ShareLogoClickListener(inviteActivity, format));
            ((LinearLayout) inviteActivity.findCachedView(ViewIds.share_via_all)).setOnClickListener(new ShareClickListener(inviteActivity, format));
            ((LinearLayout) inviteActivity.findCachedView(ViewIds.share_via_fb)).setOnClickListener(new CopyClickListener(inviteActivity, referral_url));
        }
    }

    /**
     * Memoizes findViewById per id. A null lookup is stored, but it reads back as a miss, so that
     * id is searched for again on the next call.
     */
    public View findCachedView(int id) {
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
