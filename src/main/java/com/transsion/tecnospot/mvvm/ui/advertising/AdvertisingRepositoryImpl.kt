/*
 * Wraps each remote advertising call in a cold single-value flow whose work runs on the dispatcher
 * inherited from BaseRepository.
 */
package com.transsion.tecnospot.mvvm.ui.advertising

import com.transsion.lib_net.BaseRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AdvertisingRepositoryImpl : BaseRepository() {
    /**
     * Created on first access only, and SYNCHRONIZED makes concurrent first callers on different
     * threads share one instance.
     */
    private val remoteLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createRemote() }
    private val remote: AdvertisingRemoteImpl get() = remoteLazy.value
    private fun createRemote(): AdvertisingRemoteImpl = AdvertisingRemoteImpl()

    /**
     * Nothing runs until the flow is collected, each collection calls the remote again, and any
     * exception it throws reaches the collector.
     */
    suspend fun queryConfig() = flow {
        val data = remote.getAppConfig()
        emit(data)
    }.flowOn(dispatcher)

    suspend fun querySplashInfo(countryCode: String) = flow {
        val data = remote.querySplashInfo(countryCode)
        emit(data)
    }.flowOn(dispatcher)

    suspend fun queryVersion() = flow {
        val data = remote.getAppVersion()
        emit(data)
    }.flowOn(dispatcher)

    suspend fun getAppConfigVersion() = flow {
        val data = remote.getAppConfigVersion()
        emit(data)
    }.flowOn(dispatcher)
}
