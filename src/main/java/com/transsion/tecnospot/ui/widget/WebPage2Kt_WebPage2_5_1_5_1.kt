/*
 * Starts the independent-site login step as an async job on the captured scope and suspends until
 * its response object is ready, ignoring the scope passed to invoke; all settings and both
 * builders are forwarded unchanged.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.model.indep.LoggedInInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class WebPage2Kt_WebPage2_5_1_5_1(
    private val scope: CoroutineScope,
    private val useCacheOnly: Boolean,
    private val buildOkResp: (LoggedInInfo?) -> Any?,
    private val fastLogin: Boolean,
    private val requireTecnoId: Boolean,
    private val canRequireUserOperate: Boolean,
    private val buildErrResp: (Int, Exception) -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        val deferred = scope.async {
            WebPage2Kt_WebPage2_5_1_5_1_1(
                useCacheOnly,
                buildOkResp,
                fastLogin,
                requireTecnoId,
                canRequireUserOperate,
                buildErrResp
            ).invoke(this)
        }
        // await rethrows any exception the async job ends with.
        return deferred.await()
    }
}
