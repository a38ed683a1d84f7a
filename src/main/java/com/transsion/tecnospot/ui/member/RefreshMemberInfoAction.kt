/*
 * Coroutine action that asks the independent-site model to refresh member information.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.indep.IndependentSiteModel
import kotlinx.coroutines.CoroutineScope

private class RefreshMemberInfoAction(
    private val site: IndependentSiteModel
) {
    suspend operator fun CoroutineScope.invoke() = site.updateMemberInfo2()
}
