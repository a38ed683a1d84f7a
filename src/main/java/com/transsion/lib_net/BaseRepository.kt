package com.transsion.lib_net

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

/** Base of the repositories: the dispatcher their flows run the remote calls on. */
open class BaseRepository {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun dispatcher(): CoroutineDispatcher = dispatcher

    /** A cold flow that runs the remote call on [dispatcher] and emits its result. */
    fun <T> dealDataFlow(call: suspend () -> Resource<T>): Flow<Resource<T>> = flow { emit(call()) }.flowOn(dispatcher)
}
