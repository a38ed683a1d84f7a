/*
 * Wraps the badge query, remove and wear calls in cold flows that each emit one remote result,
 * computed on the base repository's dispatcher.
 */
package com.transsion.tecnospot.mvvm.ui.badge

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BadgeDataRepositoryImpl: BaseRepository() {
    /**
     * Built once, on the first getRemote call, under a lock so concurrent first callers share one
     * instance.
     */
    private val remoteDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BadgeRemoteImpl()
    }

    private fun getRemote(): BadgeRemoteImpl = remoteDelegate.value

    suspend fun queryUserBadge() = flow { emit(getRemote().queryUserBadge()) }.flowOn(dispatcher)

    suspend fun removeBadge(badgeId: Int) = flow { emit(getRemote().removeBadge(badgeId)) }.flowOn(dispatcher)

    suspend fun wearBadge(badgeId: Int) = flow { emit(getRemote().wearBadge(badgeId)) }.flowOn(dispatcher)
}
