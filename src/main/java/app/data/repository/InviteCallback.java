/*
 * Reports the outcome of a Retrofit call for invite data on InviteHolder.inviteResult as a Pair.
 * It posts true with the body only when a non-null body arrives, and false with null for errors
 * and missing bodies.
 */
package app.data.repository;

import com.norvivel.earncash.models.InviteDataModel;

import app.api.ApiCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public final class InviteCallback extends ApiCallback<InviteDataModel> {
    public final InviteHolder holder;

    @Override
    public void onError(Call<InviteDataModel> call, Throwable th) {
        this.holder.inviteResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(Call<InviteDataModel> call, Response<InviteDataModel> response) {
        // Both a null response and a null body end at the failure post after this block.
        if (response != null) {
            InviteDataModel body = response.body();
            if (body != null) {
                this.holder.inviteResult.postValue(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        this.holder.inviteResult.postValue(new Pair(Boolean.valueOf(false), null));
    }

    public InviteCallback(InviteHolder inviteHolder) {
        this.holder = inviteHolder;
    }
}
