/*
 * Continuation for RemoteApi.fetchMemberClassesRaw. Each resumption stores the result, sets the
 * label's top bit and calls the method again with itself.
 */
package com.transsion.tecnospot.model

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

internal class RemoteApiFetchMemberClassesRaw1(
    private val api: RemoteApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var savedValue: Any? = null
    var savedParam: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The first argument is passed as null on re-entry, and savedParam is not read here.
        return api.fetchMemberClassesRaw(null, this)
    }
}
