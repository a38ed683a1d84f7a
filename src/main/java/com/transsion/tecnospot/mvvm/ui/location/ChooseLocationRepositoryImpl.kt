/*
 * Repository that forwards a location query, with its parameter map, to a lazily created
 * ChooseLocationRemoteImpl through the inherited dealDataFlow.
 */
package com.transsion.tecnospot.mvvm.ui.location

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode

class ChooseLocationRepositoryImpl : BaseRepository() {
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChooseLocationRemoteImpl() }

    suspend fun queryLocation(map: HashMap<String, String>) = dealDataFlow {
        remote.queryLocation(map)
    }
}
