/*
 * Describes a selectable user; every field defaults to an empty string.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class SelectUserBean(
    var username: String = "",
    var avatarImg: String = "",
    var uid: String = "",
    var imAccount: String = ""
) : BaseBean() {
}
