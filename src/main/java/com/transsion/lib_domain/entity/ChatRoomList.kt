/*
 * Holds one chat group's fields as mutable strings, with no data-class equality or copy.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class ChatRoomList(
    var groupId: String,
    var type: String,
    var name: String,
    var faceUrl: String,
    var introduction: String,
    var subIcon: String
) : BaseBean()
