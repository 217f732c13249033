/*
 * Declares the Retrofit endpoint that fetches the ad unit list, along with the HTTP client, Gson
 * instance and service proxy it runs on. Interface fields are implicitly static and final, so all
 * three are built once, when the interface is first initialized, and every caller shares them
 * through ApiService.apiService.
 */
package com.valvira.manager.passwords.CallApiAds;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.GET;

import okhttp3.OkHttpClient;

public interface ApiService {
    /**
     * Connecting, reading and writing each wait at most 10 seconds before the call fails.
     */
    static OkHttpClient buildOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }
    OkHttpClient okHttpClient = buildOkHttpClient();
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    ApiService apiService = new Retrofit.Builder().baseUrl("http://id1.adsconfig.example/api/").client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService.class);

    /**
     * Returns an unstarted Call that the caller must execute or enqueue. Gson turns the response
     * array into AdsModel objects.
     */
    @GET("getid/ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
    Call<List<AdsModel>> callAdsSplash();
}
