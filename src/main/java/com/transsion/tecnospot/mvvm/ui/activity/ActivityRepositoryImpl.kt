/*
 * Wraps the remote activity query in a Flow that emits one result, run on the repository's
 * dispatcher. The remote implementation is created on first use and synchronized, so only one
 * instance is built across threads.
 */
package com.transsion.tecnospot.mvvm.ui.activity

import com.transsion.lib_domain.entity.ActivityEntity
import com.transsion.lib_net.BaseRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

class ActivityRepositoryImpl : BaseRepository() {
    private val remoteLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityRemoteImpl() }

    private fun getRemoteImpl(): ActivityRemoteImpl {
        return remoteLazy.value
    }


    suspend fun queryActivity(map: HashMap<String, String>): Flow<Resource<ActivityEntity>> {
         return flow {
             emit(getRemoteImpl().queryActivity(map))
         }.flowOn(dispatcher)
     }
}
