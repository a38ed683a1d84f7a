/*
 * Runs the same refresh as onLoginTask, updateUserInfo(false), with runCatching discarding any
 * exception.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.user.TecnoIdLoginModel

internal suspend fun MainActivity.onResumeTask() {
    runCatching {
        TecnoIdLoginModel.instance.updateUserInfo(false)
    }
}
