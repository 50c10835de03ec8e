package com.cyterex.onetapheadshot.API_More_APP;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the more-apps server. Its address is the "moreapps.url" setting, which defaults
 * to a server on this machine.
 */
public class Apiclient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getApiClient() {
        if (retrofit == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("moreapps.url", "http://localhost:8089/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers are handed to the screens on the main thread.
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
