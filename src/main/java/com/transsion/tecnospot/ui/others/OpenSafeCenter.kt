/*
 * Opens the account safe-center screen, but only after a login check. A null result from onShow
 * counts as a cancelled login and stops before any launch. A NotLoginException from the launch
 * gets one more onShow try before a second launch.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.content.Intent
import kotlin.time.TimeSource
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.xuanniao.account.center.view.SafeCenterActivity

internal suspend fun openSafeCenter(context: Context) {
    TecnoIdLoginModel.instance.onShow(true)
        ?: throw CanceledLoginException()
    // Taken after the first onShow returns, so the retry gets it as its startMark.
    val onShowStartTime = TimeSource.Monotonic.markNow()
    try {
        context.startActivity(Intent(context, SafeCenterActivity::class.java))
    } catch (e: NotLoginException) {
        // Retry the login once, then give up with the original error if it is cancelled.
        TecnoIdLoginModel.instance.onShow(
            false,
            startMark = onShowStartTime
        ) ?: throw e
        context.startActivity(Intent(context, SafeCenterActivity::class.java))
    }
}
