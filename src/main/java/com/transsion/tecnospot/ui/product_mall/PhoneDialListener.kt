/*
 * Turns an x2.u_2 callback into a dial action: a prefixes the first element of phoneNumber with
 * tel: and opens it through SpecialUtil.openExternalLink.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil

class PhoneDialListener : x2.u_2 {
    @JvmField val branch: Int
    @JvmField val context: Context
    @JvmField val phoneNumber: Pair<*, *>

    constructor(context: Context, phoneNumber: Pair<*, *>, i: Int) {
        this.branch = i
        this.context = context
        this.phoneNumber = phoneNumber
    }

    override fun a(tagType: x2.t_2) {
        // tagType is not read, and every branch value runs the same call.
        when (this.branch) {
            0 -> { SpecialUtil.openExternalLink(this.context, "tel:" + this.phoneNumber.first, null) }
            else -> { SpecialUtil.openExternalLink(this.context, "tel:" + this.phoneNumber.first, null) }
        }
    }
}
