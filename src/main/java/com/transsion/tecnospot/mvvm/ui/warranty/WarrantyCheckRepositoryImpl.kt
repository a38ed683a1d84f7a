/*
 * Turns each warranty remote call into a cold Flow that emits one Resource and runs on the
 * dispatcher from BaseRepository.
 */
package com.transsion.tecnospot.mvvm.ui.warranty

import com.transsion.lib_net.BaseRepository
import com.transsion.lib_domain.entity.ElectronicCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

class WarrantyCheckRepositoryImpl : BaseRepository() {
    /**
     * Built on first use; SYNCHRONIZED makes concurrent first callers share one instance.
     */
    val remote: WarrantyCheckRemoteImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WarrantyCheckRemoteImpl() }

    suspend fun electronicCard(keyWord: String): Flow<Resource<ElectronicCard>> {
        // Nothing is requested until the flow is collected, and each collection makes its own
        // remote call.
        return flow {
            emit(remote.electronicCard(keyWord))
        }.flowOn(dispatcher)
    }

    suspend fun doLike(map: HashMap<String, String>): Flow<Resource<Boolean>> {
        return flow {
            emit(remote.doLike(map))
        }.flowOn(dispatcher)
    }
}
