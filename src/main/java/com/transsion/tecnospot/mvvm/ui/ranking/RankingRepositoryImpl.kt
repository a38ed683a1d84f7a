/*
 * Exposes ranking data and follow or favourite actions as cold flows, each emitting the single
 * result of one call on a shared remote object, with that call run on the inherited dispatcher.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RankingRepositoryImpl: BaseRepository() {

    /**
     * Created on first access under a lock, so concurrent first uses share one instance per
     * repository.
     */
    internal val remote: RankingRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RankingRemoteImpl() }

    /**
     * Nothing is requested until the flow is collected, and each collection repeats the request.
     */
    suspend fun queryHomeBanner() = flow {
        emit(remote.queryBanner())
    }.flowOn(dispatcher)

    suspend fun queryHotThreads() = flow {
        emit(remote.queryHotThreads())
    }.flowOn(dispatcher)

    suspend fun queryHotTopic() = flow {
        emit(remote.queryHotTopic())
    }.flowOn(dispatcher)

    suspend fun queryComer() = flow {
        emit(remote.queryComer())
    }.flowOn(dispatcher)

    suspend fun queryPowerUsers() = flow {
        emit(remote.queryPowerUser())
    }.flowOn(dispatcher)

    /**
     * The map is passed to the remote call as given.
     */
    suspend fun focusOn(map: HashMap<String, String>) = flow {
        emit(remote.focusOn(map))
    }.flowOn(dispatcher)

    suspend fun cancelFocusOn(map: HashMap<String, String>) = flow {
        emit(remote.cancelFocusOn(map))
    }.flowOn(dispatcher)


    suspend fun toFav(map: HashMap<String, String>) = flow {
        emit(remote.toFav(map))
    }.flowOn(dispatcher)

}
