/*
 * Forwards the outcome of a status-message call into the MutableLiveData given at construction.
 * The body is posted on success; null is posted on error or when no body comes back.
 */
package app.data.repository;

import com.norvivel.earncash.models.StatusMessageModel;

import app.api.ApiCallback;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

public final class StatusMessageCallback extends ApiCallback<StatusMessageModel> {
    public final MutableLiveData result;

    @Override
    public void onSuccess(Call<StatusMessageModel> call, Response<StatusMessageModel> response) {
        // A null response or null body both post null, which is the only failure signal observers
        // receive.
        this.result.postValue(response != null ? response.body() : null);
    }

    public StatusMessageCallback(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onError(Call<StatusMessageModel> call, Throwable th) {
        this.result.postValue(null);
    }
}
