/*
 * Wraps each remote call in a cold flow that emits its single result, with flowOn moving the call
 * onto dispatcher. Nothing is requested until the flow is collected, and each collection requests
 * again.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForYouRepositoryImpl: BaseRepository() {

    /**
     * The synchronized lazy builds only one remote instance, even when first accessed from several
     * threads at once.
     */
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ ForYouRemoteImpl() }

    /**
     * The map is passed to the remote call unchanged.
     */
    suspend fun queryPost(map:Map<String, Any>) = flow {
        emit(remote.queryPost(map))
    }.flowOn(dispatcher)

    suspend fun queryHomeBanner() = flow {
        emit(remote.queryHomeBanner())
    }.flowOn(dispatcher)

    suspend fun queryTenCoToKen() = flow {
        emit(remote.queryTenCoToKen())
    }.flowOn(dispatcher)

    suspend fun doNotLikeThis(map:Map<String, Any>) = flow {
        emit(remote.doNotLikeThis(map))
    }.flowOn(dispatcher)

    suspend fun doReport(map:Map<String, Any>) = flow {
        emit(remote.doReport(map))
    }.flowOn(dispatcher)

    suspend fun getDiversionConfig() = flow {
        emit(remote.getDiversionConfig())
    }.flowOn(dispatcher)


}
