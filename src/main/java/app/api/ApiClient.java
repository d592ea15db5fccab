package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.d0;
import m.f;

import p.e;
import p.e0;
import p.g_2;
import p.i_2;
import p.v;
import p.z;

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
        m.o0.a level = m.o0.a.NONE;
        d0.a clientBuilder = new d0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each 60 seconds.
        clientBuilder.y = m.n0.c.a("timeout", 60L, unit);
        clientBuilder.z = m.n0.c.a("timeout", 60L, unit);
        clientBuilder.A = m.n0.c.a("timeout", 60L, unit);
        clientBuilder.i = true;
        clientBuilder.h = true;
        HeadersInterceptor headersInterceptor = HeadersInterceptor.INSTANCE;
        // Every request goes through HeadersInterceptor, which adds the auth and version headers.
        clientBuilder.c_3.add(headersInterceptor);
        d0 client = new d0(clientBuilder);
        z platform = z.c;
        List<p.h_2.a> converterFactories = new ArrayList<>();
        List<e.a> customCallAdapterFactories = new ArrayList<>();
        String baseUrlString = "https://backend.example/";
        Objects.requireNonNull(baseUrlString, "baseUrl == null");
        m.z baseUrl = m.z.b(baseUrlString);
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        f.a callFactory = Objects.requireNonNull((f.a) Objects.requireNonNull(client, "client == null"), "factory == null");
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        converterFactories.add((p.h_2.a) Objects.requireNonNull(new p.j0.a.a(gson), "factory == null"));
        f.a factory = callFactory == null ? new d0(new d0.a()) : callFactory;
        Executor callbackExecutor = platform.a();
        List<e.a> callAdapterFactories = new ArrayList<>(customCallAdapterFactories);
        i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
        // On platforms where the flag is set an extra adapter factory goes before the default
        // executor-based one; order decides which factory wins.
        callAdapterFactories.addAll(platform.a
                ? Arrays.asList(new e.a[]{g_2.a, defaultCallAdapterFactory})
                : Collections.<e.a>singletonList(defaultCallAdapterFactory));
        List<p.h_2.a> converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter comes first, then Gson, then the optional platform converter,
        // sized so the list never grows.
        converterFactories2.add(new p.c());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a
                ? Collections.<p.h_2.a>singletonList(v.a)
                : Collections.<p.h_2.a>emptyList());
        e0 retrofit = new e0(factory, baseUrl, Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        // validates the service interface before creating its proxy
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the interface and all its super-interfaces, failing if any declares type
        // parameters, because the generic types of methods could not be resolved.
        ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
        pending.add(ApiService.class);
        while (!pending.isEmpty()) {
            Class<?> candidate = pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }
        // When eager validation is on, each abstract method is parsed now so a bad annotation
        // fails at startup instead of on first call.
        if (retrofit.f) {
            z currentPlatform = z.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Default and static methods are skipped because they are not HTTP calls.
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.a(method);
                }
            }
        }
        ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new p.d0(retrofit, ApiService.class));
        // Cached only after full success, so a failed build is retried on the next call.
        instance = service;
        return service;
    }
}
