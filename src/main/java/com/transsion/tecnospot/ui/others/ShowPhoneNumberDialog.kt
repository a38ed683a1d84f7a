package com.transsion.tecnospot.ui.others

import android.content.Context

/**
 * Suspending, so callers need a coroutine; the dialog content is built from ctx.
 */
internal suspend fun showPhoneNumberDialog(ctx: Context) {
    DialogUtil.showDialog(ctx, phoneNumberDialogContent(ctx))
}
