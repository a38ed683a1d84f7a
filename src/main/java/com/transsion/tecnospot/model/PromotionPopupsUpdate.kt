/*
 * Shows each eligible promotion popup by pushing one screen per popup, then saves the whole list,
 * with updated counters and timestamps, to cache under "promotionPopups". Frequency flags are
 * checked in order and the first true one decides whether to skip.
 */
package com.transsion.tecnospot.model

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import com.transsion.lib_domain.CacheUtils
import kotlinx.serialization.builtins.ListSerializer

internal fun updatePromotionPopups(
    newPopups: List<PromotionPopup>,
    nav: NavigatorController,
    context: Context,
) {
    val nowTs = System.currentTimeMillis()

    for (popup in newPopups) {
        // If several flags are true, the earliest branch wins.
        val shouldSkip = when {
            popup.isFrequencyTwo -> {
                // 每天展示一次
                val today = popup.lastShowTs != null && (nowTs - popup.lastShowTs!! < 86_400_000)
                today
            }

            popup.isFrequencyZero -> {
                // 只展示一次
                popup.lastShowTs != null
            }

            popup.isFrequencyOne -> {
                // isEnteredUrl 为 true 时不展示
                popup.isEnteredUrl ?: false
            }

            popup.isFrequencyThree -> {
                // 总是展示
                false
            }

            else -> {
                println("!!Promotion popup: unknown freq flag")
                // Skips the push and counter update, but the popup is still saved below.
                continue
            }
        }

        if (shouldSkip) continue

        // Updated before the push so the saved JSON records this showing; every popup shown in one
        // call gets the same nowTs.
        popup.impressionCount = (popup.impressionCount ?: 0) + 1
        popup.lastShowTs = nowTs

        nav.push(
            transition = TimedSlideTransition,
            content = { screen ->
                PromotionPopupContent(
                    popup = popup,
                    context = context,
                    allPopups = newPopups,
                    screen = screen,
                )
            },
        )
    }

    val json = SpecialUtil.json.encodeToString(
        ListSerializer(PromotionPopup.serializer()),
        newPopups
    )
    // Written even when nothing was shown, replacing the stored value.
    CacheUtils.getInstance(context).putString("promotionPopups", json)
}
