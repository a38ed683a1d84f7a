/*
 * Acts as a four-argument function object whose behaviour is fixed by kind at construction. The
 * captured value must match that kind, or the first cast throws ClassCastException. Kind 0
 * forwards the painter from a Pair target to a captured composable. Kind 1 and every other kind
 * read a nullable Boolean target and build one of three layouts. Those two paths share the same
 * code except for the controller type, the integer keys and the kind handed to
 * StateOrWebViewActionLambda. Each layout branch opens with composerImpl.d0 and its own key and
 * closes with composerImpl.p(false), so a new branch needs both calls.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clearImeInsets
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeColorLocal

// AnimatedContent body: kind 0 draws the painter of the target pair; the other kinds show
// a progress indicator, a clickable icon or an empty box depending on the Boolean target.
class AnimatedContentLambda(
    val captured: Any,
    val kind: Int
) : (androidx.compose.animation.f_2, Any?, androidx.compose.runtime.j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedContentScope: androidx.compose.animation.f_2,
        targetState: Any?,
        composer: androidx.compose.runtime.j_2,
        int: Int
    ) {
        // Only 0 and 1 are matched explicitly, so 2 or any other value falls into the web view
        // branch.
        when (kind) {
            0 -> {
                val content = captured as androidx.compose.runtime.internal.a_2
                // Only the first component of the pair is used, cast to a nullable painter, and
                // the second is ignored. A target that is not a Pair throws here.
                val pair = targetState as Pair<*, *>
                content.invoke(pair.component1() as androidx.compose.ui.graphics.painter.c_2?, composer, 56)
            }
            1 -> {
                val controller = captured as com.quanonia.composewebview.d0
                // There are three cases: true, false and null, and null goes to the final branch.
                // A target that is not a Boolean throws on this cast instead of reaching any
                // branch.
                val progress = targetState as Boolean?
                if (progress == true) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-1545481789)
                    androidx.compose.material3.c2_2.a(
                        androidx.compose.foundation.layout.d_2.z(androidx.compose.ui.l_2.a, 8),
                        (composerImpl.j(ThemeColorLocal) as OsColorScheme).textSecondary,
                        1,
                        0L,
                        0,
                        0f,
                        composer,
                        390,
                        56
                    )
                    composerImpl.p(false)
                } else if (progress == false) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-1545146493)
                    // The value 18 is converted twice, once for iconSize and once for textStyle,
                    // so changing the glyph size means editing both lines.
                    val iconSize = androidx.compose.foundation.text.v_2.a(t.e_2.D(18))
                    val color = (composerImpl.j(ThemeColorLocal) as OsColorScheme).textSecondary
                    val size = t.e_2.D(18)
                    val fontFamily = TranIconFont.fontFamily
                    val textStyle = x2.u0_2(
                        color, size, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                        16777180
                    )
                    val modifier = androidx.compose.ui.draw.g_2.b(n2_2.c, k1.f_2.a)
                    // Remember the click action for the current controller
                    val controllerChanged = composerImpl.f(controller)
                    var onClick = composerImpl.R()
                    // The click lambda is rebuilt only when controllerChanged is true or the
                    // stored value is identical to androidx.compose.runtime.i_2.a. Otherwise the
                    // instance from an earlier pass is reused, so the clickable modifier keeps
                    // receiving the same object.
                    if (controllerChanged || onClick === androidx.compose.runtime.i_2.a) {
                        // Kind 1 is passed on here to match this branch, while the web view branch
                        // passes 2 for its own controller type.
                        onClick = StateOrWebViewActionLambda(controller, 1)
                        composerImpl.o0(onClick)
                    }
                    // The modifier chain is built inside out: the click handler is applied first,
                    // then d_2.z with 4, then n2_2.s, and clearImeInsets is applied last.
                    s4.b(
                        "\ue917",
                        n2_2.s(
                            androidx.compose.foundation.layout.d_2.z(
                                androidx.compose.foundation.j_2.i(modifier, null, false, onClick as () -> Unit, 15),
                                4
                            ),
                            null,
                            3
                        ).clearImeInsets(),
                        0L, iconSize, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 131060
                    )
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-1850926134)
                    // The null case composes r.a with n2_2.c instead of returning early, which
                    // keeps the d0 and p calls paired in every branch.
                    androidx.compose.foundation.layout.r.a(n2_2.c, composer, 6)
                    composerImpl.p(false)
                }
            }
            else -> {
                // Any kind other than 0 and 1 lands here, so captured must be a
                // com.multiplatform.webview.web.f0_2. The body mirrors kind 1 but uses different
                // keys and passes kind 2 to StateOrWebViewActionLambda.
                val controller = captured as com.multiplatform.webview.web.f0_2
                val progress = targetState as Boolean?
                if (progress == true) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-435796914)
                    androidx.compose.material3.c2_2.a(
                        androidx.compose.foundation.layout.d_2.z(androidx.compose.ui.l_2.a, 8),
                        (composerImpl.j(ThemeColorLocal) as OsColorScheme).textSecondary,
                        1,
                        0L,
                        0,
                        0f,
                        composer,
                        390,
                        56
                    )
                    composerImpl.p(false)
                } else if (progress == false) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-435440197)
                    val iconSize2 = androidx.compose.foundation.text.v_2.a(t.e_2.D(18))
                    val color2 = (composerImpl.j(ThemeColorLocal) as OsColorScheme).textSecondary
                    val size2 = t.e_2.D(18)
                    val fontFamily2 = TranIconFont.fontFamily
                    val textStyle2 = x2.u0_2(
                        color2, size2, null, null, fontFamily2, 0L, null, null, 0, 0, 0L, null, null,
                        16777180
                    )
                    val modifier2 = androidx.compose.ui.draw.g_2.b(n2_2.c, k1.f_2.a)
                    // Remember the click action for the current controller
                    val controllerChanged = composerImpl.f(controller)
                    var onClick = composerImpl.R()
                    if (controllerChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = StateOrWebViewActionLambda(controller, 2)
                        composerImpl.o0(onClick)
                    }
                    s4.b(
                        "\ue917",
                        n2_2.s(
                            androidx.compose.foundation.layout.d_2.z(
                                androidx.compose.foundation.j_2.i(modifier2, null, false, onClick as () -> Unit, 15),
                                4
                            ),
                            null,
                            3
                        ).clearImeInsets(),
                        0L, iconSize2, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle2, composer, 6, 0, 131060
                    )
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(1094367023)
                    androidx.compose.foundation.layout.r.a(n2_2.c, composer, 6)
                    composerImpl.p(false)
                }
            }
        }
    }
}
