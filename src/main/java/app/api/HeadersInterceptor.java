/*
 * Adds fixed content-type, app-version and platform headers plus the saved login token to every
 * outgoing request, through the single shared instance registered on the API client.
 */
package app.api;

import java.io.IOException;

import app.prefs.PreferenceStore;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadersInterceptor implements Interceptor {
    public static final HeadersInterceptor INSTANCE = new HeadersInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request origRequest = chain.request();
        Headers.Builder headers = origRequest.headers().newBuilder();

        // add appends rather than replaces, so a header already set on the request keeps its value
        // alongside these.
        headers.add("Content-Type", "application/json; charset=utf-8");
        // With no token saved yet, the default is used and the header is still added.
        String userToken = PreferenceStore.getDefault().preferences.getString("token", "");
        headers.add("userid", userToken);
        String appVersion = String.valueOf(2);
        headers.add("appversion", appVersion);
        headers.add("platform", "2");

        // The request is rebuilt with the same URL, method, body and tags; only the headers differ.
        return chain.proceed(origRequest.newBuilder().headers(headers.build()).build());
    }

    private HeadersInterceptor() {
    }
}
