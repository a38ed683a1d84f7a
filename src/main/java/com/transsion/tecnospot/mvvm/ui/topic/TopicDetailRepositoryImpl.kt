/*
 * Exposes topic-detail remote calls as cold flows; each method wraps one call on a shared remote
 * instance and emits its single result, run on the inherited dispatcher.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.LazyThreadSafetyMode

class TopicDetailRepositoryImpl : BaseRepository() {
    /**
     * Built once on first use; SYNCHRONIZED stops concurrent callers from creating two instances.
     */
    private val remoteImpl: TopicDetailRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TopicDetailRemoteImpl()
    }

    /**
     * No request is made until the flow is collected, and each collection repeats it; flowOn moves
     * only the call, not the collector, onto dispatcher.
     */
    suspend fun getPermissions() = flow { emit(remoteImpl.getPermissions()) }
        .flowOn(dispatcher)

    suspend fun queryTopicDetail(params: HashMap<String, String>) = flow { emit(remoteImpl.queryTopicDetail(params)) }
        .flowOn(dispatcher)

    suspend fun queryLatestTopicPost(params: HashMap<String, String>) =
        flow { emit(remoteImpl.queryLatestTopicPost(params)) }
            .flowOn(dispatcher)

    suspend fun queryHotTopicPost(params: HashMap<String, String>) =
        flow { emit(remoteImpl.queryHotTopicPost(params)) }
            .flowOn(dispatcher)

    suspend fun toFav(params: HashMap<String, String>) =
        flow { emit(remoteImpl.toFav(params)) }
            .flowOn(dispatcher)

}
