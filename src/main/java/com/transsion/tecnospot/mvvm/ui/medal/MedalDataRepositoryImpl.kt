/*
 * Repository that fetches medals from a lazily created MedalRemoteImpl, routing the call through
 * the inherited dealDataFlow.
 */
package com.transsion.tecnospot.mvvm.ui.medal

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode

class MedalDataRepositoryImpl : BaseRepository() {
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MedalRemoteImpl() }

    suspend fun queryMedal() = dealDataFlow {
        remote.queryMedal()
    }
}
