package app.data.repository;

import com.norvivel.earncash.models.OfferDetailModel;

import app.api.ApiCallback;

import kotlin.Pair;

import p.c0;
import p.d_2;

/**
 * Posts offer detail results as (success, data) on the repository's detail holder.
 */
public final class OfferDetailCallback extends ApiCallback<OfferDetailModel> {
    public final OfferRepository repository;

    @Override
    public void onFailure(d_2<OfferDetailModel> d_2, Throwable th) {
        this.repository.offerDetailResult.a(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(d_2<OfferDetailModel> d_2, c0<OfferDetailModel> c0Var) {
        if (c0Var != null) {
            OfferDetailModel body = c0Var.b;
            if (body != null) {
                this.repository.offerDetailResult.a(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        // A missing body counts as a failure, so observers never get true with null data.
        this.repository.offerDetailResult.a(new Pair(Boolean.valueOf(false), null));
    }

    public OfferDetailCallback(OfferRepository offerRepository) {
        this.repository = offerRepository;
    }
}
