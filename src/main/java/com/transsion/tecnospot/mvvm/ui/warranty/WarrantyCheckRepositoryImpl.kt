package com.transsion.tecnospot.mvvm.ui.warranty

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WarrantyCheckRepositoryImpl : BaseRepository() {
    val remote: WarrantyCheckRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WarrantyCheckRemoteImpl() }

    suspend fun electronicCard(keyWord: String): Flow<Any> {
        // Each flow emits a single result, and flowOn moves the remote call onto dispatcher, away
        // from the collector's thread.
        return flow {
            emit(remote.electronicCard(keyWord))
        }.flowOn(dispatcher)
    }

    suspend fun doLike(map: HashMap<String, Any>): Flow<Any> {
        return flow {
            emit(remote.doLike(map))
        }.flowOn(dispatcher)
    }
}
