package com.wellevia.tom.thelorrycourier.module;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.utils.TloAPI;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the base URL TloAPI holds when it is called, so a changed base URL
 * applies to every repository created afterwards.
 */
public class NetworkModule {

    public Retrofit getRetrofit() {
        String baseUrl = TloAPI.getBaseUrl();
        // TloAPI's URLs have no trailing slash; Retrofit needs one.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public NetworkService provideNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }
}
