package com.tallerex.customer.mobiCashApiService;

import com.tallerex.customer.R;
import com.tallerex.customer.api.NetworkManager;
import com.tallerex.customer.view.MyApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The MobiCash / Edfali gateway's Retrofit client; the base URL is the string resource mobicash_url.
 * The Edfali calls answer XML, which reaches the callers as a plain String.
 */
public class NetworkManagerMobiCash {

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(MyApp.myAppcontext.getString(R.string.mobicash_url))
                .client(NetworkManager.getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
