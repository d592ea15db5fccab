/*
 * Shows offers as list rows: bind fills one row from an OfferListModel with a resized banner from
 * the image CDN plus a thumbnail request, the logo, the texts and a formatted payout. Each row
 * holder gets two click handlers when it is created. Both look up the item by adapter position at
 * click time, so a recycled holder acts on the item it shows now. A row click opens the detail
 * screen with the offer id, while the call-to-action click either hands share text to the listener
 * or opens the tracking URL, depending on the offer type.
 */
package app.offerwall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ViewIds;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.share.ImageKitUrls;

import com.norvivel.earncash.R;
import com.norvivel.earncash.models.OfferListModel;
import com.norvivel.earncash.offer.OfferDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.utils.Utils;

import java.util.ArrayList;

import kotlin.text.StringsKt;


public final class OfferAdapter extends BaseListAdapter {
    /**
     * Receives share requests for offers of type 0; set once in the constructor.
     */
    public final OfferActionListener listener;

    /**
     * Implemented by OfferActionBridge in this package, which posts the pair to a view model.
     */
    public interface OfferActionListener {
        void onOfferAction(String banner, String text);
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new OfferViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_offer;
    }

    public OfferAdapter(OfferActionListener offerActionListener) {
        // The adapter starts with no items.
        super(new ArrayList());
        this.listener = offerActionListener;
    }

    public final class OfferViewHolder extends BaseViewHolder {

        public final class CtaClickListener implements View.OnClickListener {
            final View itemView;

            public CtaClickListener(View view) {
                this.itemView = view;
            }

            @Override
            public final void onClick(View view) {
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or its
                // item is pending removal, so the check below prevents indexing with -1.
                int adapterPosition = OfferViewHolder.this.getAdapterPosition();
                if (adapterPosition >= 0) {
                    Object obj = OfferAdapter.this.items.get(adapterPosition);
                    OfferListModel offerListModel = (OfferListModel) obj;
                    Integer offerType = offerListModel.getOfferType();
                    // Type 0 shares, type 1 opens the tracking URL, and a null or any other type
                    // does nothing.
                    if (offerType == null || offerType.intValue() != 0) {
                        if (offerType != null && offerType.intValue() == 1) {
                            Utils.openUrl(this.itemView.getContext(), offerListModel.getTrackingUrl());
                        }
                    } else {
                        OfferActionListener offerActionListener = OfferAdapter.this.listener;
                        String banner = offerListModel.getBanner();
                        StringBuilder sb = new StringBuilder();
                        sb.append(offerListModel.getDescription());
                        sb.append("\n\n");
                        sb.append(offerListModel.getTrackingUrl());
                        offerActionListener.onOfferAction(banner, sb.toString());
                    }
                }
            }
        }

        public final class ItemClickListener implements View.OnClickListener {
            final View itemView;

            public ItemClickListener(View view) {
                this.itemView = view;
            }

            @Override
            public final void onClick(View view) {
                int adapterPosition = OfferViewHolder.this.getAdapterPosition();
                if (adapterPosition >= 0) {
                    Object obj = OfferAdapter.this.items.get(adapterPosition);
                    String id = ((OfferListModel) obj).getId();
                    // Offers without an id are not opened, since there would be nothing to put in
                    // the OFFER_ID extra.
                    if (id != null) {
                        Context context = this.itemView.getContext();
                        Intent intent = new Intent(context, OfferDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("OFFER_ID", id);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void bind(Object obj) {
            OfferListModel offerListModel = (OfferListModel) obj;
            View view = this.itemView;
            ImageView bannerView = (ImageView) view.findViewById(ViewIds.iv_offer_banner);
            String banner = offerListModel.getBanner();
            RequestManager requestManager = Glide.with(bannerView.getContext());
            String regionalReplaced;
            String imageUrl;
            // Swap storage hosts for the image CDN, then request a resized image
            if (banner == null
                    || (regionalReplaced = StringsKt.replace(banner, "files-regional.example", "ik.imagekit.io/IMAGEKIT_ID", false)) == null
                    || (imageUrl = StringsKt.replace(regionalReplaced, "files-global.example", "ik.imagekit.io/IMAGEKIT_ID", false)) == null) {
                // A null banner leaves the URL empty, so the main request becomes just
                // "?tr=h-400,w-400".
                imageUrl = "";
            }
            boolean hasQuery = StringsKt.contains((CharSequence) imageUrl, (CharSequence) "?", false);
            RequestBuilder<Drawable> request = requestManager.load(new StringBuilder(imageUrl).append(hasQuery ? '&' : '?').append("tr=h-400,w-400").toString());
            // The thumbnail is built from the unmodified banner through
            // ImageKitUrls.appendTransforms and loads alongside the main request, showing only
            // until the main image arrives. RESOURCE keeps on disk only the decoded, transformed
            // image, not the original download.
            request.thumbnail(Glide.with(bannerView.getContext()).load(ImageKitUrls.appendTransforms(banner)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bannerView);
            ImageView logoView = (ImageView) view.findViewById(ViewIds.iv_offer_logo);
            Utils.loadLogo(logoView, offerListModel.getLogo());
            TextView nameView = (TextView) view.findViewById(ViewIds.tv_offer_name);
            nameView.setText(offerListModel.getName());
            TextView actionView = (TextView) view.findViewById(ViewIds.tv_offer_action);
            actionView.setText(offerListModel.getAction());
            TextView payoutView = (TextView) view.findViewById(ViewIds.tv_offer_payout);
            Context context = view.getContext();
            String amountFormat = context.getResources().getString(R.string.amount_format);
            Object[] args = new Object[1];
            String amount = offerListModel.getAmount();
            // Amount goes through Utils.formatAmount before formatting; a null amount is passed to
            // the format as null.
            args[0] = amount != null ? Utils.formatAmount(amount) : null;
            payoutView.setText(String.format(amountFormat, args));
            TextView taglineView = (TextView) view.findViewById(ViewIds.tv_offer_tagline);
            taglineView.setText(offerListModel.getTagline());
            TextView ctaView = (TextView) view.findViewById(ViewIds.tv_cta);
            ctaView.setText(offerListModel.getCall_to_action());
            RatingBar ratingBar = (RatingBar) view.findViewById(ViewIds.rb_offer_rating);
            // The rating bar and call-to-action view are hidden on every bind, whatever the offer
            // holds.
            Utils.hide(ratingBar);
            Utils.hide(ctaView);
        }

        public OfferViewHolder(View view) {
            super(view);
            ((TextView) view.findViewById(ViewIds.tv_cta)).setOnClickListener(new CtaClickListener(view));
            view.setOnClickListener(new ItemClickListener(view));
        }
    }
}
