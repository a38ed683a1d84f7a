/*
 * Acts as a two-argument function object whose behaviour is fixed by the slot given at
 * construction, so one class can supply many screen bodies and callbacks. Most slots emit
 * composable content for a member or point-mall page, ignore both arguments and return Unit. Slots
 * 9, 24, 25 and 26 instead return a value computed from the arguments: a message string or null.
 * Any slot not listed falls back to PointMallHomePageLayout.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.FavoriteListPage
import com.transsion.tecnospot.ui.others.FollowingListPage
import com.transsion.tecnospot.ui.others.SettingPage
import com.transsion.tecnospot.ui.others.UserProfileSettingsPage
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Content
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Content
import com.transsion.tecnospot.ui.point_mall.PointMallHomePageContent
import com.transsion.tecnospot.ui.point_mall.PointMallHomePageLayout
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage
import com.transsion.tecnospot.ui.point_mall.RedemptionList
import com.transsion.tecnospot.ui.post.MyPostsPage
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

// Content and callback lambdas for the member and point-mall screens, selected by slot.
class MemberPageContent(val slot: Int) : (Any?, Any?) -> Any? {

    // The leading argument is not used.
    constructor(ignored: Int, slot: Int) : this(slot)

    /**
     * Content slots leave the when and reach the final Unit return, while value slots return
     * early, so callers must know which kind of slot they hold.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (slot) {
            0 -> MyPostsPage()
            1 -> FavoriteListPage()
            2 -> SettingPage()
            3 -> MedalListPage()
            4 -> SignPage()
            // The background fades vertically from a light blue, passed through
            // autoDarkModeColor2, down to the current theme background.
            8 -> Box(
                Modifier.background(
                    Brush.verticalGradient(
                        listOf(
                            Color(OsColorScheme.autoDarkModeColor2(Color(0xFFE3F4FF))),
                            Color(LocalOsColorScheme.current.background)
                        )
                    )
                ).fillMaxSize()
            ) {
                SignPageInner()
            }
            5 -> UserProfileSettingsPage()
            // Slots 6 and 7 show the same list page and differ only in entityId, 1 versus 0.
            6 -> FollowingListPage(entityId = 1)
            7 -> FollowingListPage(entityId = 0)
            // Returns the sign-in-required text only when p2 is a CanceledLoginException, and null
            // for any other p2; p1 must be a Context or the cast throws.
            9 -> return (p1 as Context).getString(R.string.sign_in_required).takeIf { p2 is CanceledLoginException }
            10 -> MinePageV2Content()
            11 -> {
                val style = TextStyle(
                    color = Color(LocalOsColorScheme.current.textPrimary),
                    fontSize = 16.sp,
                    fontFamily = TranIconFont.getFontFamily()
                )
                // remember keeps the same layer block across recompositions instead of building a
                // new one on each pass.
                val layerBlock = remember { MemberLayerBlock(2) }
                Text("\ue906", Modifier.graphicsLayer(layerBlock), style = style)
            }

            12 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                PointMallHomePage2Content()
            }
            17 -> Box(Modifier.padding(horizontal = 4.dp)) {
                RedemptionList()
            }
            13 -> RedemptionList(false)
            15 -> RecordsAndOrdersPage2()
            19 -> RecordsAndOrdersPage()
            // Slot 14 shows the same page as slot 4.
            14 -> SignPage()
            // Slots 16 and 28 share identical content.
            16, 28 -> PointMallHomePage3Content()
            18 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                PointMallHomePageContent()
            }
            27 -> PointMallHomePage2Content()
            20 -> Icon(wb.g_2.M(), null, tint = Color(LocalOsColorScheme.current.iconPrimary))
            21 -> Icon(zq.a_2.B(), null, tint = Color(LocalOsColorScheme.current.iconPrimary))
            // Both casts throw a ClassCastException unless p1 is a Context and p2 is a Throwable.
            24 -> return I18nUtil.getCouponErrorMessage(p1 as Context, p2 as Throwable)
            25 -> {
                val buffer = p1 as o1.g_2
                // The check is strictly greater than 35: a c value of length 36 triggers e, while
                // length 35 leaves the buffer untouched.
                if (buffer.c.length > 35) {
                    buffer.e()
                }
                return null
            }
            26 -> return null
            else -> PointMallHomePageLayout()
        }
        // Reached only by the slots that emit content.
        return Unit
    }
}
