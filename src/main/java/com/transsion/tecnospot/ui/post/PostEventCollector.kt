/*
 * Forwards each value the flow emits to the action, after casting it to PostEvent.
 */
package com.transsion.tecnospot.ui.post

import kotlinx.coroutines.flow.FlowCollector

class PostEventCollector<T>(private val action: (value: PostEvent) -> Unit) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value as PostEvent)
    }
}
