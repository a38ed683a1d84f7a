/*
 * Retrofit endpoint that fetches one game's detail as a SmallApp, sending a caller-supplied X-Forc
 * header plus any query parameters the caller puts in the map.
 */
package net.calnevio.store.runtime.apiservice;

import framework.network.api.response.PackageNameProvider;

import java.util.Map;

import net.calnevio.store.runtime.bean.SmallApp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface CpkDetailService {

    @GET("ahaGames/cpk/detail")
    Call<PackageNameProvider<SmallApp>> getCpkDetail(@Header("X-Forc") String header, @QueryMap Map<String, String> queries);
}
