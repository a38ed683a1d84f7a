/*
 * Checks whether PalmID already has a logged-in account and passes that flag to
 * UserLoginModel.palmAuthorize, whose PalmAuthResult it returns.
 */
package com.transsion.tecnospot.model.user

import android.content.Context
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.data.PalmAuthResult

suspend fun UserLoginModel.tecnoIdAuthorizeJob(context: Context): PalmAuthResult {
    val isPalmLogin = PalmID.getInstance(context).isLogin()
    return UserLoginModel.palmAuthorize(context, isPalmLogin)
}
