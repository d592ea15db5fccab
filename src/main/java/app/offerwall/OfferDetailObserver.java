/*
 * Fills the offer detail screen when a loading result arrives. On success it hides the no-data
 * text, loader, rating bar and CTA text, and stores the model in the activity's view model. It
 * then writes the banner, logo, texts and payout, and builds a fresh step list whose rows, like
 * the main CTA button, open the share dialog. On failure it only toggles the no-data text and
 * loader. Every view is fetched through the activity's findCachedView.
 */
package app.offerwall;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.OfferDetailModel;
import com.norvivel.earncash.models.Step;
import com.norvivel.earncash.offer.OfferDetailActivity;

import app.utils.Utils;

import java.util.List;

import kotlin.Pair;

/**
 * Renders an offer detail result: the pair's first is the success flag, its second the model.
 */
public final class OfferDetailObserver<T> implements Observer {
    /**
     * Owner of every view written here and of the view model that keeps the loaded detail.
     */
    public final OfferDetailActivity activity;

    public OfferDetailObserver(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        // The flag is unboxed, so the first value must be a non-null Boolean; false goes to the
        // failure branch below.
        if (((Boolean) pair.getFirst()).booleanValue()) {
            // Hidden before the null check, so a success with a null model hides the no-data text
            // but leaves the loader and earlier content as they were.
            TextView noDataView = (TextView) this.activity.findCachedView(ViewIds.tv_no_data);
            Utils.hide(noDataView);
            OfferDetailModel offerDetailModel = (OfferDetailModel) pair.getSecond();
            if (offerDetailModel != null) {
                OfferDetailActivity offerDetailActivity = this.activity;
                // Stored on the activity's view model, where other code can read the loaded
                // detail.
                offerDetailActivity.getOfferViewModel().detail = offerDetailModel;
                List<Step> steps = offerDetailModel.getSteps();
                // The CTA text, rating bar and loader are hidden so that on success only the
                // filled content remains visible.
                TextView ctaView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_cta);
                Utils.hide(ctaView);
                RatingBar ratingBar = (RatingBar) offerDetailActivity.findCachedView(ViewIds.rb_offer_rating);
                Utils.hide(ratingBar);
                RelativeLayout loaderLayout = (RelativeLayout) offerDetailActivity.findCachedView(ViewIds.rl_loader);
                Utils.hide(loaderLayout);
                ImageView bannerView = (ImageView) offerDetailActivity.findCachedView(ViewIds.iv_offer_banner);
                // Unlike the list rows, the banner here goes through Utils.loadImage without the
                // CDN host swap.
                Utils.loadImage(bannerView, offerDetailModel.getBanner());
                ImageView logoView = (ImageView) offerDetailActivity.findCachedView(ViewIds.iv_offer_logo);
                Utils.loadLogo(logoView, offerDetailModel.getLogo());
                TextView nameView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_name);
                nameView.setText(offerDetailModel.getName());
                TextView actionView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_action);
                actionView.setText(offerDetailModel.getAction());
                TextView payoutView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_payout);
                String amountFormat = offerDetailActivity.getString(R.string.amount_format);
                Object[] args = new Object[1];
                String amount = offerDetailModel.getAmount();
                // Formatted the same way as the payout in the offer list rows.
                args[0] = amount != null ? Utils.formatAmount(amount) : null;
                payoutView.setText(String.format(amountFormat, args));
                TextView taglineView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_tagline);
                taglineView.setText(offerDetailModel.getTagline());
                Button ctaButton = (Button) offerDetailActivity.findCachedView(ViewIds.btn_offer_cta);
                ctaButton.setText(offerDetailModel.getCall_to_action());
                TextView descriptionView = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_description);
                descriptionView.setText(offerDetailModel.getDescription());
                RecyclerView stepsView = (RecyclerView) offerDetailActivity.findCachedView(ViewIds.rv_steps);
                // Vertical and not reversed; a new layout manager and StepsAdapter replace the old
                // ones on every successful result, and a null step list shows no rows.
                stepsView.setLayoutManager(new LinearLayoutManager(offerDetailActivity, RecyclerView.VERTICAL, false));
                // Every step row runs TakeActionCallback, which opens the same share dialog as the
                // CTA button.
                stepsView.setAdapter(new StepsAdapter(steps, new TakeActionCallback(offerDetailActivity)));
                ((Button) offerDetailActivity.findCachedView(ViewIds.btn_offer_cta)).setOnClickListener(new OfferCtaClickListener(offerDetailActivity));
            }
        } else {
            TextView noDataView = (TextView) this.activity.findCachedView(ViewIds.tv_no_data);
            // Failure shows the no-data text and hides the loader; earlier content stays in place.
            Utils.show(noDataView);
            Utils.hide(this.activity.findCachedView(ViewIds.rl_loader));
        }
    }
}
