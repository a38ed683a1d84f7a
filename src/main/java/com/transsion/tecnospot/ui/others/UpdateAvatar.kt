/*
 * Uploads a new avatar behind a loading dialog that dismisses itself. It then writes the returned
 * URL into the cached login info and persists that state. A throw from any step goes to one
 * handler. Error code 411 shows the avatar change limit tip; every other error is shown from the
 * throwable.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun updateAvatar(
    controller: NavigatorController,
    ctx: Context,
    newAvatarImage: ImageItem,
) {
    try {
        val url = DialogUtil.showLoadingDialogAutoDismissNoCatching(
            nav = controller,
            msg = null,
            task = { fetchImageUrl(newAvatarImage) },
        )
        SpecialUtil.showMessage(ctx)
        //保持最新状态
        with(TecnoIdLoginModel.getInstance()) {
            val loginResponse = loggedInInfo
            if (loginResponse != null) {
                with(loginResponse) {
                    userInfo.avatarImg = url
                }
            }
            // These two calls also run when there is no login info, and then receive null.
            setLoggedInInfo(loginResponse)
            persistLoginState()
        }
    } catch (ex: Throwable) {
        when ((ex as? ExceptionWithErrCode)?.code) {
            411 ->
                SpecialUtil.showMessage(ctx, ctx.getString(R.string.tip_avatar_change_limit))

            else -> SpecialUtil.showMessage(ctx, throwable = ex)
        }
    }
}
