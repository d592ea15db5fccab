/*
 * Delivers one page of offers into OfferRepository.offerListResult as a Pair of the page number
 * and an ArrayList copy of the body. The list is null whenever the call errors or returns no body.
 * The page passed to the constructor is echoed in every result so observers can place it.
 */
package app.data.repository;

import com.norvivel.earncash.models.OfferListModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public final class OfferPageCallback extends ApiCallback<List<? extends OfferListModel>> {
    public final OfferRepository repository;
    public final int page;

    @Override
    public void onError(Call<List<? extends OfferListModel>> call, Throwable th) {
        this.repository.offerListResult.postValue(new Pair(Integer.valueOf(this.page), null));
    }

    @Override
    public void onSuccess(Call<List<? extends OfferListModel>> call, Response<List<? extends OfferListModel>> response) {
        if (response != null) {
            List<? extends OfferListModel> body = response.body();
            // Copying into an ArrayList fits the LiveData's type; an empty body gives an empty
            // list rather than null, keeping it distinct from failure.
            if (body != null) {
                this.repository.offerListResult.postValue(new Pair<>(Integer.valueOf(this.page), new ArrayList(body)));
                return;
            }
        }
        this.repository.offerListResult.postValue(new Pair<>(Integer.valueOf(this.page), null));
    }

    public OfferPageCallback(OfferRepository offerRepository, int page) {
        this.repository = offerRepository;
        this.page = page;
    }
}
