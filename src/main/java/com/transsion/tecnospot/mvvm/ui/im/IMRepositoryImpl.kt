package com.transsion.tecnospot.mvvm.ui.im

import com.transsion.lib_net.BaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

/** The IM screens' data: the chat rooms from IMRemoteImpl, each collect asking again. */
class IMRepositoryImpl : BaseRepository() {
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMRemoteImpl() }

    @Suppress("UNCHECKED_CAST")
    fun queryChatRoom() = flow { emit(remote.queryChatRoom() as Resource<ArrayList<Any>>) }.flowOn(dispatcher)
}
