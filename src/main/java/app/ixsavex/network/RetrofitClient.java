package app.ixsavex.network;

import app.ixsavex.model.LoginResponse;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single service proxy is built once, when this class is initialised. If the static block
 * throws, the class can't be used at all.
 */
public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static final ApiService service;

    static {
        // The client's one interceptor is the backend stand-in setting (see toBackendStandIn).
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RetrofitClient::toBackendStandIn).build();
        // The last path segment must be empty, meaning the base URL has to end in a slash.
        service = new Retrofit.Builder().baseUrl("https://api.example/").client(client).addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(ApiService.class);
    }

    // The setting: the system property ixsavex.backend, holding a base URL such as
    // http://127.0.0.1:8089/ (the stand-in in stubs/backend), sends every request, relative or
    // absolute, to that scheme, host and port, keeping its path and query. It is read at request
    // time; unset, every request goes where it is addressed.
    static Response toBackendStandIn(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty("ixsavex.backend");
        if (backend == null || backend.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl standIn = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    public final void login(String email, String password, Callback<LoginResponse> callback) {
        service.login(email, password)
                .enqueue(callback);
    }
}
