package com.transsion.tecnospot.mvvm.ui.follower

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FollowDataRepositoryImpl : BaseRepository() {

    /**
     * Built once on first use; the lock stops concurrent first collections from creating two
     * instances.
     */
    private val remote by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        createRemote()
    }

    private fun createRemote(): FollowRemoteImpl {
        return FollowRemoteImpl()
    }


    suspend fun queryFollow(
        params: HashMap<String, Any>
    ): Flow<Any?> {
        // Cold flow: the remote call runs only on collection, once per collector, and flowOn moves
        // it to io() without changing the collector's context.
        return flow {
            emit(remote.queryFollow(params))
        }.flowOn(io())
    }

    suspend fun queryFollowing(
        params: HashMap<String, Any>
    ): Flow<Any?> {
        return flow {
            emit(remote.queryFollowing(params))
        }.flowOn(io())
    }

    suspend fun queryMemberInfo(
        params: HashMap<String, Any>
    ): Flow<Any?> {
        return flow {
            emit(remote.queryUserInfo(params))
        }.flowOn(io())
    }



    suspend fun focusOn(
        params: HashMap<String, Any>
    ): Flow<Any?> {
        return flow {
            emit(remote.focusOn(params))
        }.flowOn(io())
    }


    suspend fun cancelFocusOn(
        params: HashMap<String, Any>
    ): Flow<Any?> {
        return flow {
            emit(remote.cancelFocusOn(params))
        }.flowOn(io())
    }

}
