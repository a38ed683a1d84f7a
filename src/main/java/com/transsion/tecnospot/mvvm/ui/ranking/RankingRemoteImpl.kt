/*
 * Fetches ranking-page data (hot topics, hot threads, banners, power users, comers) and sends
 * follow and favourite requests through a Retrofit-created Service. Each suspend method wraps one
 * Service call in apiCall from BaseRemoteData and turns the result into a Resource. A BaseResponse
 * whose data has the expected shape becomes Resource.Success. Any other outcome becomes
 * Resource.ErrorResult(1000). The only shared state is the lazily built service, so the methods
 * can be called in any order.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.Comers
import com.transsion.lib_domain.entity.FavTopic
import com.transsion.lib_domain.entity.HotTopicList
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory

class RankingRemoteImpl : BaseRemoteData() {
    /**
     * Built once, on first use by any method; SYNCHRONIZED mode makes concurrent first calls share
     * a single instance.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(
            Service::class.java
        )
    }

    suspend fun queryHotTopic(): Resource<ArrayList<HotTopicList>> {
        // Any apiCall result that is not a BaseResponse falls to the else branch and gives
        // ErrorResult(1000).
        return when (val result = apiCall {
            service.getHotTopic(3)
        }) {
            is BaseResponse<*> -> {
                // Only the container type is tested: null or non-list data gives
                // ErrorResult(1000), while an empty list still gives Success with zero items.
                if (result.data is ArrayList<*>) {
                    val mData = result.data as ArrayList<HotTopicList>
                    Resource.Success(mData)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }
    }

    suspend fun toFav(map: HashMap<String, String>): Resource<FavTopic> {
        // The caller's map is turned into a JSON request body by JsonBodyFactory; this method adds
        // no keys of its own.
        return when (val result = apiCall { service.favTopic(JsonBodyFactory.create(map)) }) {
            is BaseResponse<*> -> {
                // Success needs data to be a FavTopic instance; a null or differently typed
                // payload gives ErrorResult(1000).
                if (result.data is FavTopic) {
                    Resource.Success(result.data as FavTopic)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }
    }

    suspend fun cancelFocusOn(map: HashMap<String, String>): Resource<Any> {
        return when (val result = apiCall {
            service.cancelFocusOn(JsonBodyFactory.create(map))
        }) {
            is BaseResponse<*> -> {
                // Unlike the list queries, any non-null payload of any type counts as success and
                // is passed through as Any.
                if (result.data != null) {
                    Resource.Success(result.data)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }
    }

    suspend fun focusOn(map: HashMap<String, String>): Resource<Any> {
        // Same handling as cancelFocusOn: any non-null data gives Success, and null data or a
        // non-BaseResponse result gives ErrorResult(1000).
        return when (val result = apiCall { service.focusOn(JsonBodyFactory.create(map)) }) {
            is BaseResponse<*> -> {
                if (result.data != null) {
                    Resource.Success(result.data)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }
    }

    suspend fun queryHotThreads(): Resource<ArrayList<NormalCommonBean>> {
        // Takes no parameters, so the request depends only on the Service definition. A list
        // payload gives Success, and anything else gives ErrorResult(1000).
        return when (val result = apiCall { service.getHotThreads() }) {
            is BaseResponse<*> -> {
                if (result.data is ArrayList<*>) {
                    val mData = result.data as ArrayList<NormalCommonBean>
                    Resource.Success(mData)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }
    }

    suspend fun queryBanner(): Resource<ArrayList<HomeBannerBean>> {

        return when (val result = apiCall {
            // The request body always holds the single fixed entry bannerGroup to "4", so callers
            // cannot pick another group.
            service.queryHomeBanner(JsonBodyFactory.create(mapOf("bannerGroup" to "4")))
        }) {
            is BaseResponse<*> -> {
                if (result.data is ArrayList<*>) {
                    val mData = result.data as ArrayList<HomeBannerBean>
                    Resource.Success(mData)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }

    }

    suspend fun queryPowerUser(): Resource<ArrayList<Comers>> {

        return when (val result = apiCall {
            // Has the same list check as queryComer; both return ArrayList<Comers>, but each calls
            // its own Service endpoint.
            service.queryPowerUsers()
        }) {
            is BaseResponse<*> -> {
                if (result.data is ArrayList<*>) {
                    val mData = result.data as ArrayList<Comers>
                    Resource.Success(mData)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }

    }

    suspend fun queryComer(): Resource<ArrayList<Comers>> {

        return when (val result = apiCall {
            // A non-list data field, including null, falls to ErrorResult(1000), the same code
            // every method here uses for every failure.
            service.queryComer()
        }) {
            is BaseResponse<*> -> {
                if (result.data is ArrayList<*>) {
                    val mData = result.data as ArrayList<Comers>
                    Resource.Success(mData)
                } else {
                    Resource.ErrorResult(1000)
                }
            }
            else -> {
                Resource.ErrorResult(1000)
            }
        }

    }


}
