package app.ixsavex.network;

import app.ixsavex.model.LoginResponse;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import o.c.d.p_2;

import s.i0;
import s.k0;
import s.r0;
import s.t0;

import v.i;
import v.i1;
import v.k;
import v.m_2;
import v.n0;
import v.o1;
import v.p1;
import v.q_2;
import v.w;

/**
 * The single service proxy is built once, when this class is initialised. If the static block
 * throws, the class can't be used at all.
 */
public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static final ApiService service;

    static {
        r0 clientBuilder = new r0();
        i1 platform = i1.a;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        i0 urlBuilder = new i0();
        urlBuilder.d(null, "https://api.example/");
        k0 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.i;
        // The last path segment must be empty, meaning the base URL has to end in a slash.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        p_2 gson = new p_2();
        converterFactories.add(new v.w1.a.a(gson));
        t0 callFactory = new t0(clientBuilder);
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        w defaultAdapterFactory = new w(callbackExecutor);
        adapterFactories.addAll(platform.b ? Arrays.asList(new k[]{q_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        // Capacity is the given converters, plus the one added first, plus one more when
        // platform.b is true; one given with b true gives 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
        allConverterFactories.add(new i());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b ? Collections.singletonList(n0.a) : Collections.emptyList());
        p1 retrofit = new p1(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);

        // Validate the service interface before creating the proxy
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and every interface it extends. A type parameter on
        // any of them rejects the whole declaration.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Only when f_2 is set are the methods passed to retrofit.b here, skipping static methods
        // and also default ones when b is true.
        if (retrofit.f_2) {
            i1 currentPlatform = i1.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(currentPlatform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // The proxy implements ApiService alone, and o1 handles its calls.
        Object proxy = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new o1(retrofit, ApiService.class));
        service = (ApiService) proxy;
    }

    public final void login(String email, String password, m_2<LoginResponse> loginResponse) {
        service.login(email, password)
                .I(loginResponse);
    }
}
