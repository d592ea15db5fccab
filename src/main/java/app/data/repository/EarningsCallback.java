/*
 * Delivers one page of earnings from a Retrofit call into EarningsHolder.earningsResult. Each
 * result is a Pair of the page number and the list, with null in place of the list when the call
 * fails or has no body.
 */
package app.data.repository;

import com.norvivel.earncash.models.EarningsModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The page number is fixed when the callback is built, so whoever observes earningsResult can
 * match each result to its request.
 */
public final class EarningsCallback extends ApiCallback<List<? extends EarningsModel>> {
    public final EarningsHolder repository;
    public final int page;

    @Override
    public void onError(Call<List<? extends EarningsModel>> call, Throwable th) {
        this.repository.earningsResult.postValue(new Pair(Integer.valueOf(this.page), null));
    }

    @Override
    public void onSuccess(Call<List<? extends EarningsModel>> call, Response<List<? extends EarningsModel>> response) {
        if (response != null) {
            List<? extends EarningsModel> body = response.body();
            if (body != null) {
                // The body is copied into an ArrayList to fit the holder's type. An empty body
                // gives an empty list, not null, so an empty page stays distinct from a failure;
                // for example page 3 with two items posts (3, [a, b]).
                this.repository.earningsResult.postValue(new Pair(Integer.valueOf(this.page), new ArrayList(body)));
                return;
            }
        }
        this.repository.earningsResult.postValue(new Pair(Integer.valueOf(this.page), null));
    }

    public EarningsCallback(EarningsHolder earningsHolder, int page) {
        this.repository = earningsHolder;
        this.page = page;
    }
}
