package com.transsion.tecnospot.listener

import com.transsion.tecnospot.bean.membership.Membership

/** A tap on a user row's follow button. */
interface OnFollowClickListener {
    fun onFollowClick(item: Membership, position: Int)
}
