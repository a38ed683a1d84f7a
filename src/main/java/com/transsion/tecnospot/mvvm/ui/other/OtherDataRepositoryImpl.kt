/*
 * Forwards each request's parameter map to a lazily created OtherRemoteImpl, wrapping every call
 * in the inherited dealDataFlow.
 */
package com.transsion.tecnospot.mvvm.ui.other

import com.transsion.lib_net.BaseRepository
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class OtherDataRepositoryImpl : BaseRepository() {

    /**
     * SYNCHRONIZED lazy builds a single remote on first use, even if several threads reach it at
     * once.
     */
    val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OtherRemoteImpl() }

    suspend fun getThread(params: HashMap<String, Any?>) = dealDataFlow {
        remote.getThread(params)
    }

    suspend fun focusOn(params: HashMap<String, Any?>) = dealDataFlow {
        remote.focusOn(params)
    }

    suspend fun cancelFocusOn(params: HashMap<String, Any?>) = dealDataFlow {
        remote.cancelFocusOn(params)
    }

    /**
     * Delegates to the remote's queryUserInfo call.
     */
    suspend fun queryMemberInfo(params: HashMap<String, Any?>) = dealDataFlow {
        remote.queryUserInfo(params)
    }
}
