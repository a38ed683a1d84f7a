/*
 * Wraps each follower-related remote call (follower and following lists, member info, follow and
 * unfollow) in a single-value flow shifted to the repository dispatcher. Each method passes its
 * params map unchanged to one shared FollowRemoteImpl and emits the Resource that call returns.
 */
package com.transsion.tecnospot.mvvm.ui.follower

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.bean.mine.UserInfo
import resource.Resource

class FollowDataRepositoryImpl : BaseRepository() {

    /**
     * Built on the first call of any query method; SYNCHRONIZED makes concurrent first calls share
     * one instance.
     */
    private val remote by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        createRemote()
    }

    private fun createRemote(): FollowRemoteImpl {
        return FollowRemoteImpl()
    }


    suspend fun queryFollow(
        params: HashMap<String, String>
    ): Flow<Resource<ArrayList<Membership>>> {
        // Cold flow: the remote call runs only on collection, once per collector, and flowOn moves
        // it to dispatcher() without changing the collector's context.
        return flow {
            emit(remote.queryFollow(params))
        }.flowOn(dispatcher())
    }

    suspend fun queryFollowing(
        params: HashMap<String, String>
    ): Flow<Resource<ArrayList<Membership>>> {
        return flow {
            emit(remote.queryFollowing(params))
        }.flowOn(dispatcher())
    }

    /**
     * Delegates to queryUserInfo on the remote and yields a single UserInfo rather than a list.
     */
    suspend fun queryMemberInfo(
        params: HashMap<String, String>
    ): Flow<Resource<UserInfo>> {
        return flow {
            emit(remote.queryUserInfo(params))
        }.flowOn(dispatcher())
    }



    /**
     * This method and cancelFocusOn emit Resource<Any>, so callers get the status wrapper without
     * a typed payload.
     */
    suspend fun focusOn(
        params: HashMap<String, String>
    ): Flow<Resource<Any>> {
        return flow {
            emit(remote.focusOn(params))
        }.flowOn(dispatcher())
    }


    suspend fun cancelFocusOn(
        params: HashMap<String, String>
    ): Flow<Resource<Any>> {
        return flow {
            emit(remote.cancelFocusOn(params))
        }.flowOn(dispatcher())
    }

}
