/*
 * Holds one member benefit for display. createWithDefaultIcon builds a benefit from an id, name,
 * enabled flag and optional icon, and falls back to a bundled SVG asset chosen by the id. It
 * returns null when there is no icon and the id has no fallback.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/**
 * When the serialized form omits enabled, it defaults to false.
 */
@Serializable
data class MemberBenefit(
    val id: String,
    val enabled: Boolean = false,
    val name: String,
    val icon: String,
) {
    companion object {
        fun createWithDefaultIcon(
            id: String,
            name: String,
            enabled: Boolean,
            icon: String?,
        ): MemberBenefit? {
            // A given icon always takes precedence, and the id is matched only when icon is null.
            // The match is on the exact, case-sensitive string: id "BIRTH" with no icon gets the
            // birthday_gifts.svg asset URI, while "birth" gets null.
            val icon = icon ?: when (id) {
                "NEWCOMER" -> "file:///android_asset/vector/member_benefits4/welcome_gifts.svg"
                "NOQUEUING" -> "file:///android_asset/vector/member_benefits4/line_jumping_service.svg"
                "POINTSEXCHANGE" -> "file:///android_asset/vector/member_benefits4/points_for_gifts.svg"
                "BOOKGIFT" -> "file:///android_asset/vector/member_benefits4/reservation_rewards.svg"
                "FREESHIPPING" -> "file:///android_asset/vector/member_benefits4/free_two_way_shipping_for_repair.svg"
                "TECHNOLOGYWORKSHOP" -> "file:///android_asset/vector/member_benefits4/tech_wonderland.svg"
                "NEWPRODUCTLAUNCH" -> "file:///android_asset/vector/member_benefits4/priority_for_new_product_launch_events.svg"
                "MEMBERDAY" -> "file:///android_asset/vector/member_benefits4/branding_events.svg"
                "FANS" -> "file:///android_asset/vector/member_benefits4/fan_days.svg"
                "AFTERSERVERCOUPON" -> "file:///android_asset/vector/member_benefits4/after_sales_coupons.svg"
                "POINTSGET" -> "file:///android_asset/vector/member_benefits4/points_earning.svg"
                "BIRTH" -> "file:///android_asset/vector/member_benefits4/birthday_gifts.svg"
                "ONLINESERVER" -> "file:///android_asset/vector/member_benefits4/exclusive_online_customer_service.svg"
                "AFTERSERVERWELFARE" -> "file:///android_asset/vector/member_benefits4/after_sales_privilege.svg"
                "COUPON" -> "file:///android_asset/vector/member_benefits4/coupons_percent.svg"
                else -> null
            }
            // Returning null here means every benefit this factory creates has a real icon string.
            return if (icon != null) {
                MemberBenefit(id, enabled, name, icon)
            } else {
                null
            }
        }
    }
}
