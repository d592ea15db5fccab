/*
 * Posts the result of a Retrofit call for one offer's detail into
 * OfferRepository.offerDetailResult. It posts true with the body when one arrives, and false with
 * null when the call errors or the body is missing. This LiveData shares its repository with the
 * offer list results, but the two are updated separately.
 */
package app.data.repository;

import com.norvivel.earncash.models.OfferDetailModel;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public final class OfferDetailCallback extends ApiCallback<OfferDetailModel> {
    public final OfferRepository repository;

    @Override
    public void onError(Call<OfferDetailModel> call, Throwable th) {
        this.repository.offerDetailResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(Call<OfferDetailModel> call, Response<OfferDetailModel> response) {
        // A null response or body, as Retrofit gives for non-2xx replies, is treated as failure
        // below.
        if (response != null) {
            OfferDetailModel body = response.body();
            if (body != null) {
                this.repository.offerDetailResult.postValue(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        this.repository.offerDetailResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    public OfferDetailCallback(OfferRepository offerRepository) {
        this.repository = offerRepository;
    }
}
