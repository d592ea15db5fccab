package app.data.repository;

import com.norvivel.earncash.models.StatusMessageModel;

import app.api.ApiCallback;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Forwards the status body as is, posting null on failure or when there is no response.
 */
public final class StatusMessageCallback extends ApiCallback<StatusMessageModel> {
    public final MutableLiveData result;

    @Override
    public void onSuccess(Call<StatusMessageModel> call, Response<StatusMessageModel> c0Var) {
        this.result.postValue(c0Var != null ? c0Var.body() : null);
    }

    public StatusMessageCallback(MutableLiveData qVar) {
        this.result = qVar;
    }

    @Override
    public void onError(Call<StatusMessageModel> call, Throwable th) {
        // Failures post null, the same value as a missing body.
        this.result.postValue(null);
    }
}
