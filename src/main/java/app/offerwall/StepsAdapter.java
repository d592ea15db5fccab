/*
 * Lists an offer's steps on the detail screen, one row per Step with an icon, headline and
 * formatted payout. Icons are fetched from the image CDN at 80 by 80 with a thumbnail request
 * alongside. Every row click runs the same takeAction callback whichever step was tapped, and the
 * step itself is not passed.
 */
package app.offerwall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.share.ImageKitUrls;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.Step;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;


public final class StepsAdapter extends BaseListAdapter {
    /**
     * Run with no arguments on any row click; OfferDetailObserver supplies a TakeActionCallback.
     */
    public final Function0<Unit> takeAction;

    public StepsAdapter(List<Step> list, Function0<Unit> takeAction) {
        // A null list becomes empty, and the items are copied into a new ArrayList, so adding to
        // or removing from the caller's list later does not change the adapter.
        super(new ArrayList(list == null ? CollectionsKt.emptyList() : list));
        this.takeAction = takeAction;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new StepViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_offer_steps;
    }

    public final class StepViewHolder extends BaseViewHolder {

        public final class StepClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View view) {
                StepsAdapter.this.takeAction.invoke();
            }
        }

        @Override
        public void bind(Object obj) {
            Step step = (Step) obj;
            View view = this.itemView;
            ImageView iconView = (ImageView) view.findViewById(ViewIds.iv_step_icon);
            String icon = step.getIcon();
            RequestManager requestManager = Glide.with(iconView.getContext());
            String regionalReplaced;
            String imageUrl;
            // Swap storage hosts for the image CDN, then request a small icon size
            if (icon == null
                    || (regionalReplaced = StringsKt.replace(icon, "files-regional.example", "ik.imagekit.io/IMAGEKIT_ID", false)) == null
                    || (imageUrl = StringsKt.replace(regionalReplaced, "files-global.example", "ik.imagekit.io/IMAGEKIT_ID", false)) == null) {
                // A null icon leaves the URL empty, so the main request is just "?tr=h-80,w-80".
                imageUrl = "";
            }
            boolean hasQuery = StringsKt.contains((CharSequence) imageUrl, (CharSequence) "?", false);
            RequestBuilder<Drawable> request = requestManager.load(new StringBuilder(imageUrl).append(hasQuery ? '&' : '?').append("tr=h-80,w-80").toString());
            // ALL keeps both the original download and the resized image in the disk cache, unlike
            // the offer banners, which keep only the resized resource.
            request.thumbnail(Glide.with(iconView.getContext()).load(ImageKitUrls.appendTransforms(icon)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconView);
            TextView headlineView = (TextView) this.itemView.findViewById(ViewIds.tv_step_headline);
            headlineView.setText(step.getHeadline());
            TextView payoutView = (TextView) this.itemView.findViewById(ViewIds.tv_step_payout);
            Context context = this.itemView.getContext();
            String amountFormat = context.getResources().getString(R.string.amount_format);
            Object[] args = new Object[1];
            String amount = step.getAmount();
            // Formatted like the offer payouts; a null amount is passed to the format as null.
            args[0] = amount != null ? Utils.formatAmount(amount) : null;
            payoutView.setText(String.format(amountFormat, args));
        }

        public StepViewHolder(View view) {
            super(view);
            // Set once per holder; the listener needs no item, so recycling does not affect it.
            view.setOnClickListener(new StepClickListener());
        }
    }
}
