/*
 * Lazily builds and caches a Retrofit client with Gson conversion; every web-service request class
 * creates its APIInterface proxy from it.
 */
package com.example.tirafausertest.Tools.WebService;

import com.example.tirafausertest.G;
import com.example.tirafausertest.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance of the app on the base_url string resource, read through the
 * application context, so G must have been created first.
 */
public class APIClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // The first call fixes the base URL for the rest of the process, since every later call
        // returns the cached instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(G.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
