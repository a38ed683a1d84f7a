/*
 * Exposes the emoji list and home banner queries as cold flows that each emit one remote result on
 * the base repository's dispatcher.
 */
package com.transsion.tecnospot.mvvm.ui.emoji

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EmoRepositoryImpl: BaseRepository() {
    private val remoteDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmoRemoteImpl()
    }

    private fun getRemote(): EmoRemoteImpl = remoteDelegate.value

    /**
     * Nothing is fetched until collection, and each collection repeats the remote call.
     */
    suspend fun queryEmoList() = flow { emit(getRemote().queryEmoList()) }.flowOn(dispatcher)

    suspend fun queryHomeBanner() = flow { emit(getRemote().queryHomeBanner()) }.flowOn(dispatcher)
}
