package app.splash;

import com.norvivel.earncash.common.SplashActivity;

import g.a.b0;

import l.n_2;
import l.q.d_2;
import l.q.j.a.e;
import l.q.j.a.h_2;
import l.s.b.p_2;

/**
 * Coroutine body that reads the advertising id info through the activity's ad loader and returns
 * one field of it; it never suspends, so the suspended marker is never returned.
 */
@e(c = "com.norvivel.earncash.common.SplashActivity$fetchGoogleAdId$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class AdIdFetchCoroutine extends h_2 implements p_2 {
    public b0 scope;
    public final SplashActivity activity;

    public AdIdFetchCoroutine(SplashActivity splashActivity, d_2 completion) {
        super(2, completion);
        this.activity = splashActivity;
    }

    @Override
    public final d_2<n_2> a(Object obj, d_2<?> completion) {
        l.s.c.h_2.c(completion, "completion");
        AdIdFetchCoroutine adIdFetchCoroutine = new AdIdFetchCoroutine(this.activity, completion);
        // The fresh instance takes the receiver scope; a copy is made per call so each run has its
        // own completion.
        adIdFetchCoroutine.scope = (b0) obj;
        return (d_2<n_2>) (d_2) adIdFetchCoroutine;
    }

    @Override
    public final Object a(Object obj, Object completion) {
        return ((AdIdFetchCoroutine) a(obj, (d_2) completion)).c(n_2.a);
    }

    @Override
    public final Object c(Object result) {
        l.q.i.a coroutineSuspended = l.q.i.a.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure before any work starts.
        d.e.b.r.h_2.d(result);
        SplashActivity.getAdLoader(this.activity).a(true);
        d.e.a.d.a.a.a.a_2 adIdInfo = SplashActivity.getAdLoader(this.activity).b();
        // Called after the info is read, so the read happens between the two loader calls.
        SplashActivity.getAdLoader(this.activity).a();
        l.s.c.h_2.b(adIdInfo, "adIdInfo");
        return adIdInfo.a_5;
    }
}
