/*
 * Gives SignUtil2 the log signing secret, the online one when isOnline is true, together with an
 * empty app name.
 */
package com.selmerix.aisearch.core.report

import com.selmerix.aisearch.core.utils.sign.SignatureSecret

/**
 * @description 上传日志签名
 */
class UploadLogSignSecret(val isOnline: Boolean) : SignatureSecret {
    override fun getSignSecret(): String {
        return if (isOnline) {
            "YOUR_ONLINE_LOG_SIGN_SECRET"//日志key
        } else {
            "YOUR_TEST_LOG_SIGN_SECRET"//日志key
        }
    }

    override fun getAppName(): String {
        return ""
    }
}
