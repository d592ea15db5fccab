package app.data.repository;

import com.norvivel.earncash.models.HomeDataModel;

import app.api.ApiCallback;

import kotlin.Pair;

import p.c0;
import p.d_2;

/**
 * Reports the home load as a (success, data) pair; false always comes with null data.
 */
public final class HomeCallback extends ApiCallback<HomeDataModel> {
    public final HomeHolder holder;

    @Override
    public void onFailure(d_2<HomeDataModel> d_2, Throwable th) {
        this.holder.homeResult.a(new Pair(Boolean.valueOf(false), null));
    }

    @Override
    public void onSuccess(d_2<HomeDataModel> d_2, c0<HomeDataModel> c0Var) {
        if (c0Var != null) {
            HomeDataModel body = c0Var.b;
            if (body != null) {
                this.holder.homeResult.a(new Pair(Boolean.valueOf(true), body));
                return;
            }
        }
        // An empty body is reported as failure, the same as onFailure.
        this.holder.homeResult.a(new Pair(Boolean.valueOf(false), null));
    }

    public HomeCallback(HomeHolder homeHolder) {
        this.holder = homeHolder;
    }
}
