/*
 * Declares one GET of more_apps.json, answered as a list of app entries.
 */
package com.cyterex.onetapheadshot.API_More_APP;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("more_apps.json")
    Call<List<MoreAppDatum>> getmoreApps();
}
