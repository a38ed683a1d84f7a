package com.transsion.lib_net

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Base of the repositories: the dispatcher their flows run the remote calls on. */
open class BaseRepository {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun dispatcher(): CoroutineDispatcher = dispatcher
}
