package com.bribeza.worktracker.network;

import com.bribeza.worktracker.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkManager {

    /**
     * Setting that points the app at another backend, such as the stand-in on this machine.
     */
    public static final String BACKEND_URL_PROPERTY = "backend.url";

    public static Retrofit getClient(String baseUrl) {
        String url = System.getProperty(BACKEND_URL_PROPERTY, baseUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(BuildConfig.NETWORK_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(BuildConfig.NETWORK_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(BuildConfig.NETWORK_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Scalars first, so a String body goes out as it is instead of as a JSON string.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
