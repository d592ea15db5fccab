/*
 * Posts the status message body of a Retrofit call into a caller-supplied MutableLiveData, or null
 * when the call errors or has no body.
 */
package app.data.repository;

import com.norvivel.earncash.models.StatusMessageModel;

import app.api.ApiCallback;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

public final class StatusCallback extends ApiCallback<StatusMessageModel> {
    public final MutableLiveData result;

    @Override
    public void onSuccess(Call<StatusMessageModel> call, Response<StatusMessageModel> response) {
        // Null is posted for a missing response or body, so observers get the same null for every
        // kind of failure.
        this.result.postValue(response != null ? response.body() : null);
    }

    public StatusCallback(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onError(Call<StatusMessageModel> call, Throwable th) {
        this.result.postValue(null);
    }
}
