/*
 * Continuation for RemoteApi.fetchMedals. Each resumption stores the result, flags the label and
 * re-enters fetchMedals with itself.
 */
package com.transsion.tecnospot.model

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

internal class RemoteApiFetchMedals1(
    private val api: RemoteApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var savedValue: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the top bit, so label 1 becomes -2147483647 and the low
        // bits are kept.
        label = label or Int.MIN_VALUE
        return api.fetchMedals(this)
    }
}
