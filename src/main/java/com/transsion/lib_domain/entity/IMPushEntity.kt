/*
 * Mutable BaseBean for the fields of an IM push message. Every field defaults to an empty string,
 * so it can be built without arguments.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class IMPushEntity(
    var action: String ="",
    var chatType: String ="",
    var content: String="",
    var faceUrl: String="",
    var nickname: String="",
    var sendTime: String="",
    var sender: String="",
    var version: String=""
): BaseBean()
