/*
 * Logs in to the independent site and turns the outcome into a response through one of two
 * caller-supplied builders. With useCacheOnly it skips login and reports the login info already
 * held; otherwise it calls MainLoginModel.login and reads the info back afterwards.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.MainLoginModel
import kotlinx.coroutines.CoroutineScope
import log.LogSystem

class WebPage2Kt_WebPage2_5_1_5_1_1(
    private val useCacheOnly: Boolean,
    private val buildOkResp: (LoggedInInfo?) -> Any?,
    private val fastLogin: Boolean,
    private val requireTecnoId: Boolean,
    private val canRequireUserOperate: Boolean,
    private val buildErrResp: (Int, Exception) -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // On the cached path loginInfo may be null, and it is still passed to buildOkResp.
        if (useCacheOnly) {
            val loginInfo = SpecialModel.instance
                    .getIndependentSiteModel()?.loginModel?.getLoggedInInfo()
            return buildOkResp(loginInfo)
        }
        try {
            val ok = MainLoginModel.login(
                fastLogin,
                requireTecnoId,
                canRequireUserOperate
            )
            return if (ok) {
                val loginInfo = SpecialModel.instance
                    .getIndependentSiteModel()?.loginModel?.getLoggedInInfo()
                // A login that reports success but leaves no login info is answered with code 2,
                // the same as a refused login.
                loginInfo?.let {
                    buildOkResp(it)
                } ?: buildErrResp(2, Exception("User canceled"))
            } else {
                buildErrResp(2, Exception("User canceled"))
            }
        } catch (e: Exception) {
            LogSystem.logger.d {
                "!!(h5)loginForIndependentSite() err: ${e.message}"
            }
        }
        // Reached only when login threw; the exception is logged and replaced by code -100.
        return buildErrResp(-100, Exception("Unable to login at this time"))
    }
}
