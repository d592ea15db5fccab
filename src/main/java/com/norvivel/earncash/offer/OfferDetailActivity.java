/*
 * Shows one offer's details and its share dialog. onCreate reads the OFFER_ID extra and shows the
 * loader. It then enqueues the detail request with an OfferDetailCallback that holds the view
 * model's repository, and observes that repository's offerDetailResult with an
 * OfferDetailObserver. The OfferDetailViewModel is created lazily on first use, from this
 * activity's store and default factory. showShareDialog works from the detail the view model
 * already holds: offers of type 1 open their tracking URL, and others get a share dialog whose
 * buttons share a formatted text. findCachedView memoises view lookups by id.
 */
package com.norvivel.earncash.offer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.norvivel.earncash.R;
import com.norvivel.earncash.common.TaskHuntApplication;
import com.norvivel.earncash.models.OfferDetailModel;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.data.repository.OfferDetailCallback;
import app.data.repository.OfferRepository;
import app.offerwall.InviteClickListener;
import app.offerwall.OfferDetailObserver;
import app.offerwall.OfferDetailViewModel;
import app.offerwall.WhatsAppDataHandler;
import app.share.FacebookShareClickListener;
import app.share.ShareChooserClickListener;
import app.share.ShareDialogSubmitListener;

import app.ViewIds;

import app.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class OfferDetailActivity extends BaseActivity {

    /**
     * Resolved on the first getValue call, through getOfferViewModel; the constructor only wires
     * up the store and factory lookups.
     */
    public final Lazy viewModel;
    public Pair<String, String> pairState;
    public String offerId;
    /**
     * Created on the first lookup; it maps view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_offer_detail);
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        Utils.show(toolbar.findViewById(ViewIds.tv_title));
        Utils.show(toolbar.findViewById(ViewIds.iv_share));
        setupToolbar(toolbar, R.string.task_details, true);
        ((ImageView) toolbar.findViewById(ViewIds.iv_share)).setOnClickListener(new InviteClickListener(this));
        Intent intent = getIntent();
        // A missing extra becomes an empty id, which the blank check below turns into a toast and
        // finish.
        offerId = intent.getStringExtra("OFFER_ID");
        if (offerId == null) {
            offerId = "";
        }
        // Without connectivity no request is started and the activity stays open.
        if (checkConnectivity(true)) {
            if (StringsKt.isBlank(offerId)) {
                if (!StringsKt.isBlank("Something Went Wrong!")) {
                    Toast.makeText(TaskHuntApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                finish();
                return;
            }
            RelativeLayout relativeLayout = (RelativeLayout)
                    findCachedView(ViewIds.rl_loader);
            Utils.show(relativeLayout);
            OfferDetailViewModel detailModel = getOfferViewModel();
            OfferRepository repository = detailModel.repository;
            // Any value already held by offerDetailResult is still delivered, because LiveData
            // hands its current value to a newly active observer.
            ApiClient.getApiService().getOfferDetail(offerId).enqueue(new OfferDetailCallback(repository));
            repository.offerDetailResult.observe(this, new OfferDetailObserver(this));
        }
    }

    public OfferDetailActivity() {
        super();
        // The lookups read this activity's store and factory only when the lazy is resolved, which
        // is why building them here, before onCreate, works.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OfferDetailViewModel.class), new ViewModelStoreLookup(this), new DefaultFactoryLookup(this));
        this.offerId = "";
    }

    /**
     * A lookup that finds nothing is stored as null; get then returns null again, so the lookup is
     * repeated on the next call, while found views are reused.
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

    @Override
    public Pair<String, String> getShareData() {
        return this.pairState;
    }

    public final OfferDetailViewModel getOfferViewModel() {
        return (OfferDetailViewModel) this.viewModel.getValue();
    }

    /**
     * Returns without doing anything until the view model holds a loaded detail.
     */
    public static final void showShareDialog(OfferDetailActivity activity) {
        OfferDetailModel offerRewardModel = activity.getOfferViewModel().detail;
        if (offerRewardModel == null) {
            return;
        }
        Integer offerType = offerRewardModel.getOfferType();
        // Type 1 offers skip the dialog and open the tracking URL directly.
        if (offerType != null && offerType.intValue() == 1) {
            Utils.openUrl(activity, offerRewardModel.getTrackingUrl());
            return;
        }
        String callToAction = offerRewardModel.getCall_to_action();
        String trackingUrl = offerRewardModel.getTrackingUrl();
        String banner = offerRewardModel.getBanner();
        String share_text = offerRewardModel.getShare_text();
        WhatsAppDataHandler whatsAppShareClickListener = new WhatsAppDataHandler(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(whatsAppShareClickListener, "whatsAppShareClickListener");
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflate);
        builder.setCancelable(true);
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before show so that the dialog has no
        // title bar.
        create.requestWindowFeature(1);
        Window window = create.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView textView = (TextView) inflate.findViewById(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "view.tv_title");
        textView.setText(callToAction);
        String string = activity.getString(R.string.share_desc);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.share_desc)");
        // share_desc is formatted with two arguments: the share text, turned into an empty string
        // when null, and the tracking URL.
        Object[] formatArgs = new Object[2];
        if (share_text == null) {
            share_text = "";
        }
        formatArgs[0] = share_text;
        formatArgs[1] = trackingUrl;
        String format = String.format(string, Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // The three share buttons get listeners from this method only when a tracking URL exists;
        // otherwise the dialog still opens, with no listeners set here.
        if (trackingUrl != null) {
            ((AppCompatTextView) inflate.findViewById(ViewIds.tv_share_whatsapp)).setOnClickListener(new ShareDialogSubmitListener(inflate, banner, format, whatsAppShareClickListener, create, activity));
            ((AppCompatTextView) inflate.findViewById(ViewIds.tv_share_fb)).setOnClickListener(new FacebookShareClickListener(trackingUrl, inflate, banner, format, whatsAppShareClickListener, create, activity));
            ((AppCompatTextView) inflate.findViewById(ViewIds.tv_share_others)).setOnClickListener(new ShareChooserClickListener(inflate, banner, format, whatsAppShareClickListener, create, activity));
        }
        create.show();
    }
}
