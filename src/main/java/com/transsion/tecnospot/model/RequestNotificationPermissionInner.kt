/*
 * Asks PermissionManagerModel for the optional POST_NOTIFICATIONS permission; any exception is
 * printed and not rethrown to the caller.
 */
package com.transsion.tecnospot.model

import android.Manifest
import androidx.fragment.app.FragmentActivity

suspend fun requestNotificationPermissionInner(activity: FragmentActivity) {
    runCatching {
        PermissionManagerModel.requestOptionalPermissions(
            activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        )
    }.onFailure {
        it.printStackTrace()
    }
}
