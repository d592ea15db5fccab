package app.data.repository;

import com.norvivel.earncash.models.StatusMessageModel;

import app.api.ApiCallback;

import h.q.q;

import p.c0;
import p.d_2;

/**
 * Passes the status body through as is; null stands for both failure and an empty response.
 */
public final class StatusCallback extends ApiCallback<StatusMessageModel> {
    public final q result;

    @Override
    public void onSuccess(d_2<StatusMessageModel> d_2, c0<StatusMessageModel> c0Var) {
        this.result.a(c0Var != null ? c0Var.b : null);
    }

    public StatusCallback(q qVar) {
        this.result = qVar;
    }

    @Override
    public void onFailure(d_2<StatusMessageModel> d_2, Throwable th) {
        // Failures post null, so observers cannot tell them apart from an empty body.
        this.result.a((Object) null);
    }
}
