package app.data.repository;

import com.norvivel.earncash.models.OfferListModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;

import kotlin.Pair;

import p.c0;
import p.d_2;

/**
 * Tags each offer list response with its page so observers can place or append it.
 */
public final class OfferPageCallback extends ApiCallback<List<? extends OfferListModel>> {
    public final OfferRepository repository;
    public final int page;

    @Override
    public void onFailure(d_2<List<? extends OfferListModel>> d_2, Throwable th) {
        // A null list for a page means that page failed; it is distinct from an empty page.
        this.repository.offerListResult.a(new Pair(Integer.valueOf(this.page), null));
    }

    @Override
    public void onSuccess(d_2<List<? extends OfferListModel>> d_2, c0<List<? extends OfferListModel>> c0Var) {
        if (c0Var != null) {
            List<? extends OfferListModel> body = c0Var.b;
            if (body != null) {
                // Copied into an ArrayList to match the holder's element type.
                this.repository.offerListResult.a(new Pair<>(Integer.valueOf(this.page), new ArrayList(body)));
                return;
            }
        }
        this.repository.offerListResult.a(new Pair<>(Integer.valueOf(this.page), null));
    }

    public OfferPageCallback(OfferRepository offerRepository, int i) {
        this.repository = offerRepository;
        this.page = i;
    }
}
