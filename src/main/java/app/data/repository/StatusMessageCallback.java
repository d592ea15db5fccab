package app.data.repository;

import com.norvivel.earncash.models.StatusMessageModel;

import app.api.ApiCallback;

import h.q.q;

import p.c0;
import p.d_2;

/**
 * Forwards the status body as is, posting null on failure or when there is no response.
 */
public final class StatusMessageCallback extends ApiCallback<StatusMessageModel> {
    public final q result;

    @Override
    public void onSuccess(d_2<StatusMessageModel> d_2, c0<StatusMessageModel> c0Var) {
        this.result.a(c0Var != null ? c0Var.b : null);
    }

    public StatusMessageCallback(q qVar) {
        this.result = qVar;
    }

    @Override
    public void onFailure(d_2<StatusMessageModel> d_2, Throwable th) {
        // Failures post null, the same value as a missing body.
        this.result.a((Object) null);
    }
}
