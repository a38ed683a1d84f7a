/*
 * Broadcasts post events to every collector of one shared flow.
 */
package com.transsion.tecnospot.ui.post

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PostEventManager {
    /**
     * With 64 extra slots and DROP_OLDEST, emit never suspends; slow collectors lose the oldest
     * pending events, and events emitted while nothing is collecting are lost.
     */
    private val mutableEvents = MutableSharedFlow<PostEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<PostEvent> = mutableEvents.asSharedFlow()

    suspend fun emit(event: PostEvent) {
        mutableEvents.emit(event)
    }
}
