/*
 * Collects ModelEvent values and, for each one, calls activity.onModelLoaded() without inspecting
 * the event; emit suspends until that call returns.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.ModelEvent
import kotlinx.coroutines.flow.FlowCollector

class ModelCollector(private val activity: MainActivity) : FlowCollector<ModelEvent> {
    override suspend fun emit(value: ModelEvent) {
        onModelReceived(value)
    }

    private suspend fun onModelReceived(event: ModelEvent) {
        activity.onModelLoaded()
    }
}
