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
    public final OfferDetailActivity activity;

    public OfferDetailObserver(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        if (((Boolean) pair.getFirst()).booleanValue()) {
            TextView textView = (TextView) this.activity.findCachedView(ViewIds.tv_no_data);
            Utils.hide(textView);
            // A success carrying no model hides the no-data text yet fills nothing.
            OfferDetailModel offerDetailModel = (OfferDetailModel) pair.getSecond();
            if (offerDetailModel != null) {
                OfferDetailActivity offerDetailActivity = this.activity;
                // Stored on the view model so later actions read the same detail without
                // reloading.
                offerDetailActivity.getOfferViewModel().detail = offerDetailModel;
                List<Step> steps = offerDetailModel.getSteps();
                TextView textView2 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_cta);
                Utils.hide(textView2);
                RatingBar ratingBar = (RatingBar) offerDetailActivity.findCachedView(ViewIds.rb_offer_rating);
                Utils.hide(ratingBar);
                RelativeLayout relativeLayout = (RelativeLayout) offerDetailActivity.findCachedView(ViewIds.rl_loader);
                Utils.hide(relativeLayout);
                ImageView imageView = (ImageView) offerDetailActivity.findCachedView(ViewIds.iv_offer_banner);
                Utils.loadImage(imageView, offerDetailModel.getBanner());
                ImageView imageView2 = (ImageView) offerDetailActivity.findCachedView(ViewIds.iv_offer_logo);
                Utils.loadLogo(imageView2, offerDetailModel.getLogo());
                TextView textView3 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_name);
                textView3.setText(offerDetailModel.getName());
                TextView textView4 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_action);
                textView4.setText(offerDetailModel.getAction());
                TextView textView5 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_payout);
                String string = offerDetailActivity.getString(R.string.amount_format);
                Object[] objArr = new Object[1];
                String amount = offerDetailModel.getAmount();
                objArr[0] = amount != null ? Utils.formatAmount(amount) : null;
                textView5.setText(String.format(string, objArr));
                TextView textView6 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_tagline);
                textView6.setText(offerDetailModel.getTagline());
                Button button = (Button) offerDetailActivity.findCachedView(ViewIds.btn_offer_cta);
                button.setText(offerDetailModel.getCall_to_action());
                TextView textView7 = (TextView) offerDetailActivity.findCachedView(ViewIds.tv_offer_description);
                textView7.setText(offerDetailModel.getDescription());
                RecyclerView recyclerView = (RecyclerView) offerDetailActivity.findCachedView(ViewIds.rv_steps);
                // Orientation 1 is vertical, not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(offerDetailActivity, RecyclerView.VERTICAL, false));
                RecyclerView recyclerView2 = (RecyclerView) offerDetailActivity.findCachedView(ViewIds.rv_steps);
                // Tapping any step triggers the same offer action as the main button.
                recyclerView2.setAdapter(new StepsAdapter(steps, new TakeActionCallback(offerDetailActivity)));
                ((Button) offerDetailActivity.findCachedView(ViewIds.btn_offer_cta)).setOnClickListener(new OfferCtaClickListener(offerDetailActivity));
            }
        } else {
            TextView textView8 = (TextView) this.activity.findCachedView(ViewIds.tv_no_data);
            // Failure shows the no-data text and hides the loader; earlier content stays in place.
            Utils.show(textView8);
            Utils.hide(this.activity.findCachedView(ViewIds.rl_loader));
        }
    }
}
