package com.transsion.tecnospot.mvvm.ui.badge

import com.transsion.lib_domain.entity.BadgeBean

/** Told when the badge dialog's button is tapped, with the badge as it was shown. */
interface BadgeClickListener {
    fun onBadgeClick(item: BadgeBean)
}
