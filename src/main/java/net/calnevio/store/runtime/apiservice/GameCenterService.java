/*
 * Retrofit endpoint that fetches the game list as a CpkResponse, with every query parameter
 * supplied by the caller as a map.
 */
package net.calnevio.store.runtime.apiservice;

import framework.network.api.response.PackageNameProvider;

import java.util.Map;

import net.calnevio.store.runtime.bean.CpkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GameCenterService {

    @GET("ahaGames/cpk/list")
    Call<PackageNameProvider<CpkResponse>> getData(@QueryMap Map<String, String> queries);
}
