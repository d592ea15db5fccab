/*
 * Turns the result of a Retrofit call for home data into a Pair posted on HomeHolder.homeResult.
 * The Pair is true with the body when a non-null body arrives, and false with null otherwise.
 */
package app.data.repository;

import com.norvivel.earncash.models.HomeDataModel;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public final class HomeCallback extends ApiCallback<HomeDataModel> {
    public final HomeHolder holder;

    @Override
    public void onError(Call<HomeDataModel> call, Throwable th) {
        this.holder.homeResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(Call<HomeDataModel> call, Response<HomeDataModel> response) {
        // A null response, or a null body as Retrofit gives for non-2xx responses, falls through
        // to the failure post below.
        if (response != null) {
            HomeDataModel body = response.body();
            if (body != null) {
                this.holder.homeResult.postValue(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        this.holder.homeResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    public HomeCallback(HomeHolder homeHolder) {
        this.holder = homeHolder;
    }
}
