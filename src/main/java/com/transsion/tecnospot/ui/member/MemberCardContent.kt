/*
 * Draws a member card as a composable lambda that takes a modifier, a composer and change flags.
 * An outer layout node holds three things: a row with the membership title and a QR icon, a growth
 * points line, and a translucent box whose content is a tasks lambda. Each layout node follows one
 * sequence: start the node, create or reuse it, set policy, locals, key hash and modifier, then
 * close it with p(true). The constructor fields supply the text color, texts, points, task list
 * and the navigator used by the icon click.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.material3.s4
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController

class MemberCardContent(
    val memberClass: MemberClass2,
    val memberClassTextColor: Long,
    val aboutMemberShip: String?,
    val navigator: NavigatorController,
    val taskPoint: Int,
    val maxPoint: Float,
    val tasks: List<*>
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as androidx.compose.ui.o_2
        val composer = p2 as androidx.compose.runtime.j_2
        var changed = p3 as Int
        // Bits masked by 6 hold the modifier's change state. When the caller left them unset, the
        // composer compares the modifier and records 4 for changed or 2 for same.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
        }
        // Example: changed = 18 (modifier same, 2, plus bit 16) masks to 18, so shouldCompose is
        // false, and when U agrees the body is skipped through X().
        val shouldCompose = (changed and 0x13) != 18
        val composerImpl = composer as androidx.compose.runtime.g0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            // Outer layout node holding the whole card content
            val outerPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0)
            val outerKeyHash = composerImpl.T.hashCode()
            val outerLocals = composerImpl.l()
            val outerModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val createNode = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            // S is true while inserting, so the node is created on first composition and reused
            // afterwards. The setters below must run in this order on both paths.
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.r0()
            }
            val setPolicy = androidx.compose.ui.node.f_2.f
            androidx.compose.runtime.p_2.H(composer, outerPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.f_2.e
            androidx.compose.runtime.p_2.H(composer, outerLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.f_2.g
            androidx.compose.runtime.p_2.H(composer, outerKeyHash, setKeyHash)
            val applyKeyHash = androidx.compose.ui.node.f_2.h
            androidx.compose.runtime.p_2.D(composer, applyKeyHash)
            val setModifier = androidx.compose.ui.node.f_2.d
            androidx.compose.runtime.p_2.H(composer, outerModifier, setModifier)

            // First line: title text and QR code icon
            val lineAlignment = androidx.compose.ui.b.k
            val linePolicy = h2_2.a(androidx.compose.foundation.layout.k.a, lineAlignment, composer, 48)
            val lineKeyHash = composerImpl.T.hashCode()
            val lineLocals = composerImpl.l()
            val baseModifier = androidx.compose.ui.l_2.a
            val lineModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, linePolicy, setPolicy)
            androidx.compose.runtime.p_2.H(composer, lineLocals, setLocals)
            com.transsion.hubsdk.aosp.trandreamanimation.b.s(lineKeyHash, composer, setKeyHash, composer, applyKeyHash)
            androidx.compose.runtime.p_2.H(composer, lineModifier, setModifier)
            val titleStyle = x2.u0_2.a(
                CustomFont.titleStyle, memberClassTextColor, 0L, CustomFontWeight.bold, null, null,
                t.e_2.C(0.4), null, null, 0, 0L, null, null, 16777082)
            if (!(1.0f > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = s1(1.0f, false)
            // The title gets weight 1, so it fills the row width left after the 4 spacer and the
            // 19.5 icon.
            s4.b(aboutMemberShip, weight, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                titleStyle, composer, 0, 24960, 110588)
            val spacing = 4f
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(baseModifier, spacing))
            val iconTint = androidx.compose.ui.graphics.o_2(memberClassTextColor, 5)
            val iconModifier = n2_2.j(baseModifier, 19.5f)
            val navigator = this.navigator
            val navigatorChanged = composerImpl.h(navigator)
            // Click handler is remembered per navigator
            var onIconClick = composerImpl.R()
            // A new handler is built only when the navigator differs from the last composition or
            // nothing is remembered yet. Otherwise the stored lambda is reused, so the clickable
            // modifier keeps the same handler across recompositions.
            if (navigatorChanged || onIconClick === androidx.compose.runtime.i_2.a) {
                onIconClick = NavigatorActionLambda(navigator, 4)
                composerImpl.o0(onIconClick)
            }
            @Suppress("UNCHECKED_CAST")
            AsyncImageEx(
                "file:///android_asset/vector/qrcode.svg", null,
                androidx.compose.foundation.j_2.h(iconModifier, null, null, false, null, onIconClick as () -> Unit, 28),
                null, null, 0.0f, iconTint, false, false, false, null, null, false, composer, 54, 0, 8120)
            // Closes the row node, so the spacer and points text that follow belong to the outer
            // node.
            composerImpl.p(true)

            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(baseModifier, spacing))
            val upgradePoint = memberClass.pointsToUpgrade
            var pointText: String?
            if (upgradePoint == null) {
                // Each branch opens and closes its own group with a distinct key, so the group
                // structure stays balanced whichever branch runs.
                composerImpl.d0(-289458018)
                composerImpl.p(false)
                pointText = null
            } else {
                composerImpl.d0(-289458017)
                val requiredPoint = upgradePoint.toInt()
                pointText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.growth_points) +
                    Math.min(taskPoint, requiredPoint) + "/" + requiredPoint
                composerImpl.p(false)
            }
            // Without an upgrade threshold the benefits hint is shown instead
            if (pointText == null) {
                pointText = com.transsion.hubsdk.aosp.trandreamanimation.b.l(
                    composerImpl, -1671897571, R.string.enjoy_all_the_benefits, composer, false)
            } else {
                composerImpl.d0(-1671906189)
                composerImpl.p(false)
            }
            s4.b(pointText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                x2.u0_2.a(
                    CustomFont.captionStyle, memberClassTextColor, 0L, CustomFontWeight.medium, null, null,
                    t.e_2.C(0.36), null, null, 0, 0L, null, null, 16777082),
                composer, 0, 24960, 110590)
            // The tasks box has a padded, clipped modifier drawn over a color at alpha 0.27. Its
            // content lambda receives maxPoint and tasks.
            androidx.compose.foundation.layout.d_2.a(
                androidx.compose.foundation.j_2.e(
                    androidx.compose.ui.draw.g_2.b(
                        n2_2.e(
                            com.transsion.hubsdk.aosp.trandreamanimation.b.f(baseModifier, spacing, composer, baseModifier, 1.0f),
                            spacing),
                        k1.f_2.a),
                    androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, 0.27f),
                    androidx.compose.ui.graphics.e0.b_3),
                null,
                e2.b.d(-939650664, true, TasksContentLambda(maxPoint, tasks, 1), composer),
                composer, 3072, 6)
            // Closes the outer node opened at the top of the body and must pair with that first h0
            // call.
            composerImpl.p(true)
        } else {
            // Skip path: nothing new is emitted and the previous output stays in place.
            composerImpl.X()
        }
        return Unit
    }
}
