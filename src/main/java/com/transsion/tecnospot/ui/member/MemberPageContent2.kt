/*
 * Holds one captured value and a kind number, and works either as a two-argument function or as a
 * composable that picks a screen section by kind. As a function, invoke(p1, p2) packs a date
 * triple and a time pair into one Pair and passes it to the captured callback. As a composable,
 * invoke() casts the captured value to the type the chosen kind needs: a medal group, a
 * benefit-tile renderer, a messages model, an independent-site model, a navigator or a sign-page
 * model. If the kind and the value do not match, the cast throws a ClassCastException.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MedalGroup
import com.transsion.tecnospot.model.MemberBenefit
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.others.OsModalBottomSheet
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState
import com.transsion.tecnospot.ui.widget.NavigatorController

class MemberPageContent2(captured: Any?, kind: Int) : Function2<Any?, Any?, Unit> {
    private val `$kind`: Int = kind
    private val `$this`: Any? = captured

    constructor(captured: Any?, flags: Int, kind: Int) : this(captured, kind)

    // Date and time picker result: forwards year-month-day and hour-minute as one pair
    override fun invoke(p1: Any?, p2: Any?) {
        // Both casts throw unless the arguments really are a Triple and a Pair. Their element
        // types are not checked, so the callback receives them star-projected.
        val ymd = p1 as Triple<*, *, *>
        val hm = p2 as Pair<*, *>

        (`$this` as (Pair<Triple<*, *, *>, Pair<*, *>>) -> Unit).invoke(
            Pair(ymd, hm)
        )
    }

    @Composable
    operator fun invoke() {
        // Kinds 1 to 5 each have their own branch. Any other value, including 0 or a negative
        // number, falls through to the sign page.
        when (`$kind`) {
            1 -> {
                MedalGroupSection(`$this` as MedalGroup)
            }
            2 -> {
                // The renderer takes a modifier, a title, an icon path and a Dp, and is called
                // once per tile, while this row handles the spacing and scrolling.
                val composable = `$this` as @Composable (Modifier, String, String, Dp) -> Unit

                // Tiles are spaced 22 dp apart. horizontalScroll lets the row scroll sideways when
                // the tiles are wider than the available width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // The three benefits are fixed here, each with a default asset icon. The list
                    // type allows null entries, and the loop below turns those into an empty title
                    // and an empty icon.
                    val elements: List<MemberBenefit?> = listOf(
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
                            "AFTERSERVERWELFARE",
                            "After-sales Privilege",
                            true,
                            "file:///android_asset/vector/member/card/After-sales Pri\u2026.svg"
                        )
                    )

                    for (element in elements) {
                        // The title is localised from the benefit's name through I18nUtil using
                        // the current context. A null element, or a null result from the lookup,
                        // gives an empty string instead.
                        val title = (if (element == null) {
                            null
                        } else {
                            I18nUtil.getBenefitName(LocalContext.current, element.name)
                        }) ?: ""
                        val iconUrl = element?.icon ?: ""

                        // Every benefit tile is capped at 74 dp wide and gets the same 12 dp
                        // value.
                        composable(
                            Modifier.widthIn(max = 74.dp),
                            title,
                            iconUrl,
                            12.dp
                        )
                    }

                    // A final More tile always follows the benefits. Its label comes from string
                    // resources rather than from I18nUtil.
                    composable(
                        Modifier.widthIn(max = 74.dp),
                        stringResource(R.string.more),
                        "file:///android_asset/vector/member/card/MORE.svg",
                        12.dp
                    )
                }
            }
            3 -> {
                CommunityMessagesPage(`$this` as MessagesPageModel)
            }
            4 -> {
                MyOrdersSection(`$this` as IndependentSiteModel)
            }
            5 -> {
                val navigatorController = `$this` as NavigatorController
                // The sheet state is built with a callback that pops navigatorController.
                val orderList = OsModalBottomSheetState { navigatorController.pop() }

                OsModalBottomSheet(
                    stringResource(R.string.badge),
                    state = orderList
                ) {
                    BadgeSheetContent()
                }
            }
            else -> {
                SignPageContent(`$this` as SignPageModel)
            }
        }
    }
}
