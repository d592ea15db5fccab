package app.data.repository;

import com.norvivel.earncash.models.InviteDataModel;

import app.api.ApiCallback;

import kotlin.Pair;

import p.c0;
import p.d_2;

/**
 * Reports the invite load as a (success, data) pair; false always comes with null data.
 */
public final class InviteCallback extends ApiCallback<InviteDataModel> {
    public final InviteHolder holder;

    @Override
    public void onFailure(d_2<InviteDataModel> d_2, Throwable th) {
        this.holder.inviteResult.a(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(d_2<InviteDataModel> d_2, c0<InviteDataModel> c0Var) {
        if (c0Var != null) {
            InviteDataModel body = c0Var.b;
            if (body != null) {
                this.holder.inviteResult.a(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        // A response with no body counts as a failure, the same as a network error.
        this.holder.inviteResult.a(new Pair(Boolean.valueOf(false), null));
    }

    public InviteCallback(InviteHolder inviteHolder) {
        this.holder = inviteHolder;
    }
}
