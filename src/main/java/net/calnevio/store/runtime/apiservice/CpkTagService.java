/*
 * Retrofit endpoint that fetches a tag-based game listing as a CpkResponse, with every filter
 * passed through the caller's query map.
 */
package net.calnevio.store.runtime.apiservice;

import framework.network.api.response.PackageNameProvider;

import java.util.Map;

import net.calnevio.store.runtime.bean.CpkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CpkTagService {

    @GET("ahaGames/cpk/tag")
    Call<PackageNameProvider<CpkResponse>> get(@QueryMap Map<String, String> queries);
}
