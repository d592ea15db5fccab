package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once and caches it; later calls return the same proxy.
 */
public final class ApiClient {
    public static ApiService instance;

    /**
     * The check is not synchronized, so two threads arriving first may each build a client, and
     * the last one stored wins.
     */
    public static final ApiService getApiService() {
        ApiService cached = instance;
        if (cached != null) {
            return cached;
        }
        // Lenient Gson accepts slightly malformed JSON from the server rather than failing the
        // call.
        Gson gson = new GsonBuilder().setLenient().create();
        // Connect, read and write timeouts are each 60 seconds. Every request goes through
        // HeadersInterceptor, which adds the auth and version headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(HeadersInterceptor.INSTANCE)
                .build();
        // The base URL comes from the "api.base.url" setting; by default the production backend.
        String baseUrlString = System.getProperty("api.base.url", "https://backend.example/");
        ApiService service = new Retrofit.Builder()
                .baseUrl(baseUrlString)
                .client(client)
                // Answers are handed over on the main thread, as Retrofit does on Android (which it
                // tells by the VM name, so not under Robolectric); the login callbacks toast there.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
        // Cached only after full success, so a failed build is retried on the next call.
        instance = service;
        return service;
    }
}
