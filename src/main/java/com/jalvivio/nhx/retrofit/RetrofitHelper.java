package com.jalvivio.nhx.retrofit;

import com.jalvivio.nhx.BuildConfig;
import com.jalvivio.nhx.app.App;
import com.jalvivio.nhx.utils.UserHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the API services on one shared Retrofit. The base URL comes from the system property
 * "nhx.api.url" (default BuildConfig.URL); every request carries the signed-in user's token in the
 * header "X-Token", read from UserHelper at request time.
 */
public final class RetrofitHelper {
    public static final String TOKEN_HEADER = "X-Token";

    private static Retrofit retrofit;

    private RetrofitHelper() {
    }

    public static <T> T createApi(Class<T> service) {
        return retrofit().create(service);
    }

    private static synchronized Retrofit retrofit() {
        String url = System.getProperty("nhx.api.url", BuildConfig.URL);
        // Rebuilt only when the setting points somewhere else (a new test server).
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = App.mContext == null ? "" : UserHelper.getToken(App.mContext);
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
