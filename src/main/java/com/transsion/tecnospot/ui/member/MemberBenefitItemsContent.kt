/*
 * Renders a single row of member benefit shortcuts: three fixed benefits followed by a trailing
 * More entry, all drawn through the supplied itemContent composable. kind chooses between two icon
 * sets given as Android asset URIs, with kind 0 using one folder and every other value using the
 * other. The benefit labels come from I18nUtil, looked up by benefit id rather than taken from the
 * literal names. The last entry uses the more string resource instead.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MemberBenefit

internal class MemberBenefitItemsContent(
    private val itemContent: @Composable (modifier: Modifier, text: String, icon: String, onClick: () -> Unit) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Read here so that I18nUtil can resolve localized benefit names from each benefit's id
        // inside the row.
        val context = LocalContext.current
        // Both kinds show the same benefits and differ only in their icon assets.
        val specialBenefits = if (kind == 0)
            listOf(
                MemberBenefit.createWithDefaultIcon(
                    "COUPON",
                    "Coupons",
                    true,
                    "file:///android_asset/vector/member/card/Coupons.svg"
                ),
                MemberBenefit.createWithDefaultIcon(
                    "POINTSEXCHANGE",
                    "Points for Gifts",
                    true,
                    "file:///android_asset/vector/member/card/Points for Gifts.svg"
                ),
                MemberBenefit.createWithDefaultIcon(
                    "NEWCOMER",
                    "Welcome Gifts",
                    true,
                    "file:///android_asset/vector/member/card/welcome_gifts.svg"
                ),
            )
        else
            listOf(
                MemberBenefit.createWithDefaultIcon(
                    "COUPON",
                    "Coupons",
                    true,
                    "file:///android_asset/vector/level_card_v3/icon/coupon.svg"
                ),
                MemberBenefit.createWithDefaultIcon(
                    "POINTSEXCHANGE",
                    "Points for Gifts",
                    true,
                    "file:///android_asset/vector/level_card_v3/icon/points.svg"
                ),
                MemberBenefit.createWithDefaultIcon(
                    "NEWCOMER",
                    "Welcome Gifts",
                    true,
                    "file:///android_asset/vector/level_card_v3/icon/welcome_gifts.svg"
                ),
            )

        // The More icon follows the same kind split as the benefit icons above.
        val appendIcon = if (kind == 0)
            "file:///android_asset/vector/member/card/MORE.svg"
        else
            "file:///android_asset/vector/level_card_v3/icon/more.svg"
        // The four entries each have weight 1, so they share the width equally, with 16dp gaps
        // between them and the group centered.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null benefit still produces an item, with empty text and an empty icon.
            specialBenefits.forEach { benefit ->
                itemContent(
                    Modifier.weight(1f, true),
                    benefit?.let { I18nUtil.getBenefitName(context, it.id) } ?: "",
                    benefit?.icon ?: ""
                ) { }
            }
            // This entry is always appended last, so the row holds exactly four entries for either
            // kind.
            itemContent(
                Modifier.weight(1f, true),
                stringResource(R.string.more),
                appendIcon
            ) { }
        }
    }
}
