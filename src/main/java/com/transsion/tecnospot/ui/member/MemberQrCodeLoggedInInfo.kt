/*
 * Runs login again on the shared model and discards any thrown failure.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.user.TecnoIdLoginModel

internal suspend fun refreshLoggedInInfo() {
    runCatching { TecnoIdLoginModel.instance.login() }
}
