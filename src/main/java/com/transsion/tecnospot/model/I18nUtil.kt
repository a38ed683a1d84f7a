/*
 * Turns server-provided event names, benefit codes, coupon types and thrown exceptions into
 * display strings from the app's resources. The composable functions get the Context from the
 * composition, while the others take it as a parameter so they can be called outside composition.
 * The coupon and redemption error mappers first check their own error codes and then hand
 * everything else to getErrorMessage. Inputs that match no case give an unknown or generic label
 * instead of throwing.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

/**
 * The class has no instance members; all of its functions sit in the companion and are called
 * through the class name.
 */
abstract class I18nUtil {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Daily Login" would not match "Daily login". A
         * null eventName also reaches else; the template then prints it, giving the unknown label
         * followed by "(null)".
         */
        @Composable
        fun stringForPointsChangeEvent(eventName: String?): String {
            val context = LocalContext.current
            val resId = when (eventName) {
                "Points Expiration" -> R.string.ev_points_expiration
                "Points Redemption" -> R.string.ev_points_redemption
                "Points Refund" -> R.string.ev_points_refund
                "Manual Adjustment" -> R.string.ev_manual_adjustment

                "Daily login" -> R.string.ev_daily_login
                "Upload avatar" -> R.string.ev_upload_avatar
                "Change Nickname" -> R.string.ev_change_nickname
                "Update Background Image" -> R.string.ev_update_background_image
                "Fill in Gender" -> R.string.ev_fill_in_gender
                "Fill in Birthday" -> R.string.ev_fill_in_birthday
                "Input phone number" -> R.string.ev_input_phone_number
                "Complete personal information" -> R.string.ev_complete_personal_information
                "Fill in Signature" -> R.string.ev_fill_in_signature
                "Like post" -> R.string.ev_like_post
                "Publish post" -> R.string.ev_publish_post
                "Reply post" -> R.string.ev_reply_post
                "Collect post" -> R.string.ev_collect_post

                "Gift Package" -> R.string.ev_gift_package
                "Purchase Bonus" -> R.string.ev_purchase_bonus
                "Be Replied" -> R.string.ev_be_replied
                "Be collected" -> R.string.ev_be_collected
                "Liked" -> R.string.ev_liked
                "Signed in for 1 day" -> R.string.ev_signed_in_for_1_day
                "Signed in for 2 consecutive days" -> R.string.ev_signed_in_for_2_consecutive_days
                "Signed in for 3 consecutive days" -> R.string.ev_signed_in_for_3_consecutive_days
                "Signed in for 4 consecutive days" -> R.string.ev_signed_in_for_4_consecutive_days
                "Signed in for 5 consecutive days" -> R.string.ev_signed_in_for_5_consecutive_days
                "Signed in for 6 consecutive days" -> R.string.ev_signed_in_for_6_consecutive_days
                "Signed in for 7 consecutive days" -> R.string.ev_signed_in_for_7_consecutive_days
                "Give AI chat times after completed task" -> R.string.ev_give_ai_chat_times_after_completed_task

                else -> null
            }
            // Unknown or missing events fall back to a label that shows the raw event name
            if (resId == null) {
                return "${context.resources.getString(R.string.label_unknown)} (${eventName})"
            }
            return context.resources.getString(resId)
        }

        /**
         * Returns the name property unchanged, with no resource lookup.
         */
        @Composable
        fun stringForMemberClassName(id: MemberClass2): String {
            return id.name
        }

        /**
         * This when expression uses `is` checks and has no else branch, so it compiles only
         * because it covers every CouponType subtype. Adding a subtype will stop it from compiling
         * until a branch is added here. RedemptionCoupon is shown with the gift voucher text.
         */
        @Composable
        fun stringForCouponTypeName(type: CouponType): String {
            return when(type) {
                is CouponType.Discount -> stringResource(R.string.coupon_type_discount)
                is CouponType.Rebate -> stringResource(R.string.coupon_type_rebate)
                is CouponType.GoodVoucher -> stringResource(R.string.coupon_type_good_voucher)
                is CouponType.RedemptionCoupon -> stringResource(R.string.coupon_type_gift_voucher)
                is CouponType.Other -> stringResource(R.string.others)
            }
        }

        /**
         * Codes must match exactly, in upper case. An unknown code gives only the unknown label,
         * without the code appended, unlike the event mapper.
         */
        fun getBenefitName(context: Context, id: String): String {
            val resId = when(id) {
                "BOOKGIFT" -> R.string.benefit_reservation_rewards
                "POINTSGET" -> R.string.benefit_points_earning
                "BIRTH" -> R.string.benefit_birthday_gifts
                "FANS" -> R.string.benefit_fan_days
                "MEMBERDAY" -> R.string.benefit_branding_events
                "AFTERSERVERWELFARE" -> R.string.benefit_after_sales_privilege
                "TECHNOLOGYWORKSHOP" -> R.string.benefit_tech_wonderland
                "COUPON" -> R.string.benefit_coupons
                "POINTSEXCHANGE" -> R.string.benefit_points_for_gifts
                "FREESHIPPING" -> R.string.benefit_free_two_way_shipping_for_repair
                "NOQUEUING" -> R.string.benefit_line_jumping_service
                "ONLINESERVER" -> R.string.benefit_exclusive_online_customer_service
                "NEWPRODUCTLAUNCH" -> R.string.benefit_priority_for_new_product_launch_events
                "NEWCOMER" -> R.string.benefit_welcome_gifts
                "AFTERSERVERCOUPON" -> R.string.benefit_after_sales_coupons

                else -> R.string.label_unknown
            }
            return context.getString(resId)
        }

        /**
         * The branches are checked in order and the first matching type wins. The fixed tags -700,
         * -701 and -702 tell null-pointer, serialization and cancellation failures apart behind
         * the same generic text. On the JVM, the coroutines CancellationException is this same
         * java.util.concurrent class, so coroutine cancellations take the -702 branch.
         */
        fun getErrorMessage(context: Context, e: Throwable): String {
            return when (e) {
                is IOException -> {
                    context.getString(R.string.no_network)
                }

                is NullPointerException -> {
                    "${context.getString(R.string.unsuccessful_operation)} (#-700)"
                }

                is SerializationException -> {
                    "${context.getString(R.string.unsuccessful_operation)} (#-701)"
                }

                is CancellationException -> {
                    "${context.getString(R.string.unsuccessful_operation)} (#-702)"
                }

                is CanceledLoginException -> {
                    context.getString(R.string.sign_in_required)
                }

                is ExceptionWithErrCode -> {
                    "${context.getString(R.string.unsuccessful_operation)}${e.code?.let { " (#$it)" } ?: ""}"
                }

                else -> {
                    context.getString(R.string.unsuccessful_operation)
                }
            }
        }

        fun getCouponErrorMessage(context: Context, e: Throwable): String {
            when (e) {
                is ExceptionWithErrCode -> {
                    // A null code skips the inner when. Any code other than 520 falls through to
                    // getErrorMessage, which appends "(#code)".
                    when (e.code?.toInt()) {
                        520 -> {
                            return context.getString(R.string.tip_520_item_is_not_available)
                        }
                    }
                }
            }
            return getErrorMessage(context, e)
        }

        fun getRedemptionErrorMessage(ctx: Context, e: Throwable): String {
            when (e) {
                is RedemptionOrderException -> {
                    // Known order codes map to specific tips. Code 520 shares its text with the
                    // coupon mapper. Unknown codes are appended without a '#': code 9999 gives the
                    // unknown-error text followed by " (9999)".
                    return when(e.code) {
                        41041 -> {
                            ctx.getString(R.string.tip_41041_cant_find_member)
                        }
                        41070 -> {
                            ctx.getString(R.string.tip_insufficient_stock)
                        }
                        41065 -> {
                            ctx.getString(R.string.tip_insufficient_points)
                        }
                        41040 -> {
                            ctx.getString(R.string.tip_41040_gift_is_not_available)
                        }
                        520 -> {
                            ctx.getString(R.string.tip_520_item_is_not_available)
                        }
                        41063 -> {
                            ctx.getString(R.string.tip_41063_gift_has_expired)
                        }
                        41064 -> {
                            ctx.getString(R.string.tip_41064_redeem_reached_limitation)
                        }
                        41075 -> {
                            ctx.getString(R.string.tip_41075_coupon_is_sold_out)
                        }
                        5008 -> {
                            ctx.getString(R.string.tip_5008_coupon_is_not_available)
                        }
                        else -> {
                            ctx.getString(R.string.tip_unknown_err) + " (${e.code})"
                        }
                    }
                }
                else -> {
                    // Anything that is not a RedemptionOrderException, including an
                    // ExceptionWithErrCode, gets the general mapping.
                    return getErrorMessage(ctx, e)
                }
            }
        }
    }
}
