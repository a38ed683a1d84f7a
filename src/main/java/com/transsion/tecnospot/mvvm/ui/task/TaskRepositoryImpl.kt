/*
 * Exposes sign-in, task, level, member and points queries as suspend functions, each handing one
 * call on a single lazily built TaskRemoteImpl to the inherited dealDataFlow wrapper.
 */
package com.transsion.tecnospot.mvvm.ui.task

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode

class TaskRepositoryImpl : BaseRepository() {
    /**
     * Built on first use, and the synchronized lock makes concurrent first calls share one
     * instance.
     */
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TaskRemoteImpl()
    }

    suspend fun getSignIn() = dealDataFlow {
        remote.getSignIn()
    }

    suspend fun doSign() = dealDataFlow { remote.doSign() }

    suspend fun queryTaskList(params:HashMap<String,String>) = dealDataFlow {
        remote.queryTaskLists(params)
    }

    suspend fun queryLevelInfo() = dealDataFlow {
        remote.queryLevelInfo()
    }

    suspend fun queryMemberInfo() = dealDataFlow {
        remote.queryUserInfo()
    }

    suspend fun getPointsLog() = dealDataFlow {
        remote.getPointList()
    }
}
