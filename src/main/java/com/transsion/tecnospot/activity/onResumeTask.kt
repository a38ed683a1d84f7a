package com.transsion.tecnospot.activity

import com.transsion.tecnospot.model.user.UserLoginModel

internal suspend fun MainActivity.onResumeTask() {
    // Any failure, including cancellation, is caught and dropped, so the caller never sees a
    // refresh error.
    runCatching {
        UserLoginModel.get().refreshUserInfo()
    }
}
