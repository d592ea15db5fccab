/*
 * Delivers one page of offers from a Retrofit call into OfferListRepository.offerListResult as a
 * Pair of the page number and an ArrayList copy of the body, or null when the call fails or has no
 * body. Because postValue hands values to the main thread, two pages posted before it runs deliver
 * only the later one.
 */
package app.data.repository;

import com.norvivel.earncash.models.OfferListModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public final class OfferListCallback extends ApiCallback<List<? extends OfferListModel>> {
    public final OfferListRepository repository;
    public final int page;

    @Override
    public void onError(Call<List<? extends OfferListModel>> call, Throwable th) {
        this.repository.offerListResult.postValue(new Pair(Integer.valueOf(this.page), null));
    }

    @Override
    public void onSuccess(Call<List<? extends OfferListModel>> call, Response<List<? extends OfferListModel>> response) {
        if (response != null) {
            List<? extends OfferListModel> body = response.body();
            // An empty body still posts an empty list, so an observer can tell "no more offers"
            // apart from a failed page that carries null.
            if (body != null) {
                this.repository.offerListResult.postValue(new Pair<>(Integer.valueOf(this.page), new ArrayList(body)));
                return;
            }
        }
        this.repository.offerListResult.postValue(new Pair<>(Integer.valueOf(this.page), null));
    }

    public OfferListCallback(OfferListRepository offerListRepository, int page) {
        this.repository = offerListRepository;
        this.page = page;
    }
}
