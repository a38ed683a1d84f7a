/*
 * Retrofit endpoint that sends the caller's version string as a query parameter and returns the
 * core package's URL, version, description and hash.
 */
package net.calnevio.store.runtime.apiservice;

import framework.network.api.response.PackageNameProvider;

import net.calnevio.store.runtime.bean.RuntimeCoreVersion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RunTimeCoreCheckService {

    @GET("ahaGames/cpk/core-info")
    Call<PackageNameProvider<RuntimeCoreVersion>> get(@Query("version") String version);
}
