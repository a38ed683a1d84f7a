/*
 * Adapts an untyped source flow into a flow of account configs, casting each value as it is
 * collected and passing it straight on.
 */
package com.transsion.tecnospot.model.user

import com.transsion.tecnospot.model.Prefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TecnoIdLoginModelAccountFlow(
    private val sourceFlow: Flow<Any?>
) : Flow<Prefs.Companion.AccountConfigs> {
    /**
     * Re-emits every value of [sourceFlow] to [collector] as account configs.
     */
    override suspend fun collect(collector: FlowCollector<Prefs.Companion.AccountConfigs>) {
        sourceFlow.collect {
            @Suppress("UNCHECKED_CAST")
            val accountConfigs = it as Prefs.Companion.AccountConfigs
            collector.emit(accountConfigs)
        }
    }
}
