/*
 * Builds one shared OkHttpClient on first use and a new Retrofit each time createRetrofit is
 * called, all on top of that one client. Both read the application context from
 * MyApp.myAppcontext, which has to be set before either method runs. Every request passes the
 * auth-header interceptor first and then the logging interceptor. The Retrofit side returns
 * RxJava2 types and converts bodies with Gson.
 */
package com.tallerex.customer.api;

import android.content.Context;
import android.text.TextUtils;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's Retrofit client. The base URL is the string resource base_url; each call carries
 * the saved ACCESSTOKEN as a bearer token once the user has one.
 */
public class NetworkManager {

    /**
     * Applied to connect, read and write separately, so each stage of a stalled call gives up
     * after 30 seconds.
     */
    private static final int TIMEOUT_SECONDS = 30;
    /**
     * Null until the first getClient call; after that every Retrofit built here reuses this one
     * instance.
     */
    private static OkHttpClient client;

    /**
     * synchronized so that two threads making the first call at the same time cannot each build
     * and assign a client; later calls only return the cached one.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Builds on the outgoing request, so its URL, method, body and other
                        // headers are kept and only Authorization may be added.
                        Request.Builder request = chain.request().newBuilder();
                        // Read from shared preferences on every request rather than once when the
                        // client is built, so a token saved or removed later applies to the next
                        // call without rebuilding the client.
                        String accessToken = Utility.getStringSharedPreferences(MyApp.myAppcontext, "ACCESSTOKEN");
                        // A null or empty token sends the request with no Authorization header at
                        // all.
                        if (!TextUtils.isEmpty(accessToken)) {
                            request.header("Authorization", "Bearer " + accessToken);
                        }
                        return chain.proceed(request.build());
                    })
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return client;
    }

    /**
     * The base URL is read from resources on each call, while the HTTP client, and so its timeouts
     * and interceptors, is shared through getClient.
     */
    public static Retrofit createRetrofit() {
        Context context = MyApp.myAppcontext;
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
