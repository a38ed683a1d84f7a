/*
 * Runs the login-expiry reset step as a job on the captured scope and suspends until it finishes;
 * the invoke argument is unused, and the two flags are forwarded to pick which stores are reset.
 */
package com.transsion.tecnospot.ui.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebPage2Kt_WebPage2_5_1_6_2(
    private val scope: CoroutineScope,
    private val forTecnoId: Boolean,
    private val forIndependentSite: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        scope.launch {
            WebPage2Kt_WebPage2_5_1_6_2_1(
                forTecnoId,
                forIndependentSite,
            ).invoke(this)
        }.join()
    }
}
