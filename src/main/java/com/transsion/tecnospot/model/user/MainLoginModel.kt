/*
 * Routes sign-in and sign-out between the TecnoId model and an optional independent-site login
 * model that SpecialModel may supply. All members are suspend functions in the companion, so
 * callers use them as static helpers from a coroutine. When no site model exists, login goes
 * through TecnoIdLoginModel alone. Otherwise the site model does the work, and a canceled sign-in
 * becomes false. The screen-facing helpers first check the cached info of both models and only
 * then run a login under a loading dialog.
 */
package com.transsion.tecnospot.model.user

import android.content.Intent
import kotlin.time.TimeSource
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.xuanniao.account.center.view.SafeCenterActivity

abstract class MainLoginModel{
    companion object {
        suspend fun logout() {
            // The independent site is signed out first; if that call throws, the TecnoId logout is
            // not reached.
            SpecialModel.instance.independentSiteModel?.loginModel?.logout()
            TecnoIdLoginModel.instance.logout()
        }

        suspend fun login(
            fastLogin: Boolean = true,
            requireTecnoId: Boolean = true,
            canRequireUserOperate: Boolean = true,
            apiRequestPoint: TimeSource.Monotonic.ValueTimeMark? = null,
        ): Boolean {
            val independentModel = SpecialModel.instance.independentSiteModel
            if (null == independentModel) {
                // The flags are remapped here: fastLogin becomes ignoreCache, so cached info is
                // returned at once, and canRequireUserOperate becomes forceRefresh. Any non-null
                // info counts as success.
                val tecnoIdResult = TecnoIdLoginModel.instance.login(
                    ignoreCache = fastLogin,
                    forceRefresh = canRequireUserOperate,
                    validDate = apiRequestPoint,
                )
                return null != tecnoIdResult
            }

            return try {
                // Only CanceledLoginException maps to false; any other exception from the site
                // model reaches the caller.
                independentModel.loginModel.login(fastLogin, requireTecnoId, canRequireUserOperate)
                true
            }catch (_:CanceledLoginException){
                false
            }
        }

        // Returns true when already logged in; otherwise runs the login flow through the dialog helper.
        suspend fun performLoginNoCatching(
            controller: NavigatorController,
            checkIndependent:Boolean=true
        ): Boolean {
            // && binds before ||, so this reads: TecnoId has no info, or else a site model exists,
            // checkIndependent is set and the site has no info.
            if(null==TecnoIdLoginModel.instance.loggedInInfo ||
                null != SpecialModel.instance.independentSiteModel && checkIndependent && null==SpecialModel.instance.independentSiteModel?.loginModel?.loggedInInfo){
                return DialogUtil.showLoadingDialogAutoDismissNoCatching(controller) {
                    login(true)
                }
            }
            return true
        }

        /**
         * The account is deleted in the account SDK: after a sign-in where needed, this opens its
         * account centre, whose delete-account entry verifies the member and deletes the account.
         */
        suspend fun deleteAccount(controller: NavigatorController) {
            // checkIndependent is false here, so a TecnoId session alone is enough. Starting an
            // activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            if (performLoginNoCatching(controller, false)) {
                val app = MyApp.instance
                app.startActivity(Intent(app, SafeCenterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
