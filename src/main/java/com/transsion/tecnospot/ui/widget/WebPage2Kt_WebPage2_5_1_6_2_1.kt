/*
 * Clears the stored login-expired state, passing null, for TecnoId, the independent site or both,
 * as the two flags choose.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CoroutineScope

class WebPage2Kt_WebPage2_5_1_6_2_1(
    private val forTecnoId: Boolean,
    private val forIndependentSite: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // runCatching drops any failure, so if the TecnoId reset throws, the independent-site
        // reset is skipped without notice.
        runCatching {
            if (forTecnoId) {
                TecnoIdLoginModel.instance.setLoginExpired(null)
            }
            if (forIndependentSite) {
                SpecialModel.instance.independentSiteModel?.loginModel
                    ?.setLoginExpired(null)
            }
        }
    }
}
