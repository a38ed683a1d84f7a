/*
 * Wraps each call on a shared, lazily built PhotographyRemoteImpl in a cold Flow that emits that
 * call's single Resource result. flowOn moves the work onto the dispatcher from BaseRepository.
 * Nothing runs until a caller collects, and each new collection repeats the remote call.
 */
package com.transsion.tecnospot.mvvm.ui.photography

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import resource.Resource

class PhotographyRepositoryImpl : BaseRepository() {

    /**
     * SYNCHRONIZED means the first access from any thread creates the instance exactly once, even
     * if several flows start collecting at the same time.
     */
    private val remote: PhotographyRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createRemote()
    }

    suspend fun getThreadDetail(map: Map<String, Any?>): Flow<Resource<TopicDetail>> {
        return flow {
            // The emit runs on dispatcher(), but flowOn changes only the upstream, so the
            // collector still receives the value on its own context.
            emit(remote.getThreadDetail(map))
        }.flowOn(dispatcher())
    }

    suspend fun meTooThread(map: HashMap<String, Any?>): Flow<Resource<Boolean>> {
        return flow {
            emit(remote.meTooThread(map))
        }.flowOn(dispatcher())
    }

    suspend fun pushThread(map: HashMap<String, Any?>): Flow<Resource<Boolean>> {
        return flow {
            emit(remote.pushThread(map))
        }.flowOn(dispatcher())
    }

    suspend fun queryHomeBanner(): Flow<Resource<ArrayList<HomeBannerBean>>> {
        return flow {
            emit(remote.queryBanner())
        }.flowOn(dispatcher())
    }

    suspend fun queryThreads(map: Map<String, Any?>): Flow<Resource<ArrayList<NormalCommonBean>>> {
        return flow {
            emit(remote.queryThreads(map))
        }.flowOn(dispatcher())
    }

    suspend fun finish(map: HashMap<String, Any?>): Flow<Resource<Boolean>> {
        return flow {
            emit(remote.finish(map))
        }.flowOn(dispatcher())
    }


    /**
     * Only the lazy delegate calls this, so the remote is built on first use rather than when the
     * repository is constructed.
     */
    private fun createRemote(): PhotographyRemoteImpl {
        return PhotographyRemoteImpl()
    }


}
