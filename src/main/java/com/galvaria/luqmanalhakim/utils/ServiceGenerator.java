package com.galvaria.luqmanalhakim.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit services; changeApiBaseUrl picks the server the next services call. */
public class ServiceGenerator {
    private static Retrofit retrofit;

    public static void changeApiBaseUrl(String newApiBaseUrl) {
        if (retrofit != null && retrofit.baseUrl().toString().equals(newApiBaseUrl)) {
            return; // every request names its server; the one in use is kept
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(newApiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
