package app.api;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.PreferenceStore;

import m.a0;
import m.f0;
import m.i0;
import m.j0;
import m.y;
import m.z;

/**
 * Adds the JSON content type, the saved user token, app version and platform to every outgoing
 * request.
 */
public final class HeadersInterceptor implements a0 {
    public static final HeadersInterceptor INSTANCE = new HeadersInterceptor();

    @Override
    public final j0 intercept(a0.a chain) {
        f0 origRequest = chain.f();
        new LinkedHashMap<>();
        z url = origRequest.b;
        String method = origRequest.c_3;
        i0 body = origRequest.e_3;
        LinkedHashMap tags;
        // Tags are copied so the rebuilt request keeps the original's tags.
        if (origRequest.f_2.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(origRequest.f_2);
        }
        y.a headers = origRequest.d_5.c();

        headers.a("Content-Type", "application/json; charset=utf-8");
        // Before login no token is stored, so "userid" is sent as an empty string.
        String userToken = PreferenceStore.getDefault().preferences.getString("token", "");
        headers.a("userid", userToken);
        // The version sent is the constant 2, not read from the package.
        String appVersion = String.valueOf(2);
        headers.a("appversion", appVersion);
        headers.a("platform", "2");

        // The request is rebuilt with the same URL, method and body; only the headers differ.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        } else {
            y newHeaders = headers.a();
            Map newTags = m.n0.c.a(tags);
            return chain.a(new f0(url, method, newHeaders, body, newTags));
        }
    }

    private HeadersInterceptor() {
    }
}
