/*
 * Bundles seven unrelated lambda bodies behind one Function3; kind picks the branch and captured
 * holds that branch's single input. Kind 0 is a layout measure block that logs at Debug and
 * shrinks the placement by an offset read from state. Kind 2 only forwards to a captured
 * composable. The other kinds are composable bodies that merge the change flags, skip when nothing
 * changed, and remember their callbacks in composer slots keyed on the captured value or on each
 * item. Kind 0 returns its layout result; all other kinds return Unit.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.iconModifier
import com.transsion.tecnospot.ui.post.PostListView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.jvm.functions.Function3
import unnamed.DialogNodePathWalker

/**
 * No constructor ties kind to the type of captured, so each caller must pass the value that the
 * chosen branch casts it to.
 */
class MultiScreenLambda(
    val captured: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val tab = captured as TabBarCanvasData
                val scope = p1 as androidx.compose.ui.layout.p0_2
                val measurable = p2 as androidx.compose.ui.layout.m0_2
                val constraints = p3 as h3.a_2
                val placeable = measurable.t(constraints.a)
                val logger = z8.i_2.d
                val severity = Severity.Debug
                // Logged only when the minimum severity allows Debug
                if ((logger.b_3 as z8.d_2).a.compareTo(severity) <= 0) {
                    logger.H(severity, "", "!!CurvedTabBar(): Relayout2", null)
                }
                // The offset state's value is read as a Number, converted to Float and truncated
                // toward zero, so 12.7 becomes 12 and -3.9 becomes -3.
                val offset = ((tab.tabOffset as androidx.compose.runtime.l2_2).value as Number).toFloat().toInt()
                // The second size argument shrinks by the offset: a placeable.b_3 of 100 with an
                // offset of 12 gives 88. Unlike the other kinds, this branch returns its result
                // directly.
                return androidx.compose.ui.layout.p0_2.A0(
                    scope,
                    placeable.a,
                    placeable.b_3 - offset,
                    androidx.compose.material3.internal.b(offset, 3, placeable),
                )
            }
            1 -> {
                val model = captured as UserProfilePageModel
                val state = p1 as UpdatableState
                val composer = p2 as Composer
                val flags = p3 as Int
                val modifier = androidx.compose.foundation.layout.n2_2.c
                val source = RemoteApi.VideoPostSource.ALL
                // This branch has no skip check and runs on every call. The loading block is
                // rebuilt only when a different model instance arrives, so ordinary recompositions
                // reuse the same block.
                val changed = composer.changedInstance(model)
                var block = composer.rememberedValue()
                if (changed || block === Composer.Empty) {
                    block = `UserProfilePageKt$UserProfilePage$1$1$3$3$2$1$1$1`(model, null)
                    composer.updateRememberedValue(block)
                }
                // flags shl 3 and 0x70 moves the state's change bits from slot 1 to slot 2, so 4
                // becomes 32, because state is the second argument of PostListView.
                PostListView(
                    modifier,
                    state,
                    source,
                    null,
                    true,
                    null,
                    null,
                    null,
                    true,
                    false,
                    block as (Any?, Any?) -> Any?,
                    null,
                    composer,
                    flags shl 3 and 0x70 or 0x6006d86,
                    0,
                    2784,
                )
            }
            2 -> {
                // p1 and p3 are ignored, and 0 is always passed as the flags, which marks the
                // content's parameters as uncertain rather than unchanged.
                val content = captured as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                content.invoke(composer, 0)
            }
            3 -> {
                val onClick = captured as (() -> Unit)?
                val composer = p2 as Composer
                val flags = p3 as Int
                // The body runs unless bit 4 is set and bit 0 is clear, so flags 16 skips while
                // flags 0 or 17 run.
                val changedBits = flags and 0x11 != 16
                if (composer.shouldExecute(changedBits, flags and 1)) {
                    val color = (composer.consume(LocalOsColorScheme) as OsColorScheme).iconColor
                    val size = t.e_2.C(14.5)
                    val family = TranIconFont.fontFamily
                    val style = x2.u0_2(color, size, null, null, family, 0L, null, null, 0, 0, 0L, null, null, 16777180)
                    // The outer group wraps the choice of modifier. The two inner keys put the
                    // null and non-null onClick paths in separate groups, so switching between
                    // them never reads the other path's remembered slot.
                    composer.startReplaceGroup(-1558852596)
                    val modifier = androidx.compose.ui.draw.g_2.b(iconModifier(Modifier), k1.f_2.a)
                    var clickable: Modifier? = null
                    if (onClick == null) {
                        composer.startReplaceGroup(872894388)
                    } else {
                        composer.startReplaceGroup(872894389)
                        val changed = composer.changed(onClick)
                        var block = composer.rememberedValue()
                        // The click wrapper is rebuilt only when onClick compares unequal to the
                        // last one stored.
                        if (changed || block === Composer.Empty) {
                            block = WrappedClickLambda(13, onClick)
                            composer.updateRememberedValue(block)
                        }
                        clickable = androidx.compose.foundation.j_2.i(modifier, null, false, block as () -> Unit, 15)
                    }
                    composer.endReplaceGroup()
                    // Without a handler, the icon uses the plain modifier and is not clickable.
                    val target = clickable ?: modifier
                    composer.endReplaceGroup()
                    // Icon glyph drawn with TranIconFont
                    androidx.compose.material3.s4.b(
                        "\ue905",
                        androidx.compose.foundation.layout.d_2.z(target, 4),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        6,
                        0,
                        131068,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val items = captured as List<*>
                val grid = p1 as DialogNodePathWalker
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    // Bits 1-2 describe grid. Bit 3 selects an instance comparison instead of an
                    // equality comparison, and the result is recorded as 4 for changed or 2 for
                    // unchanged.
                    flags = flags or
                        if (if (flags and 8 == 0) composer.changed(grid) else composer.changedInstance(grid)) 4 else 2
                }
                // The body runs unless the masked value is exactly 18, that is grid reported
                // unchanged (2), bit 4 set and bit 0 clear.
                val changed = flags and 0x13 != 18
                if (composer.shouldExecute(changed, flags and 1)) {
                    // The first and second members of each triple must be Strings, and the whole
                    // triple is captured by its click action.
                    for (triple in items as List<Triple<*, *, *>>) {
                        val first = triple.first as String
                        val second = triple.second as String
                        val changedT = composer.changed(triple)
                        // Remember slots are taken in loop order, so the n-th slot belongs to the
                        // n-th triple. If the list is reordered or edited, changed(triple) is true
                        // at that slot and the action is rebuilt.
                        var block = composer.rememberedValue()
                        if (changedT || block === Composer.Empty) {
                            block = ShareItemAction(triple, 0)
                            composer.updateRememberedValue(block)
                        }
                        // flags and 0xe passes grid's change bits through unchanged, since grid is
                        // the first argument of ShareMenuItem.
                        ShareMenuItem(grid, first, second, block as () -> Unit, composer, flags and 0xe)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // This branch matches kind 4, except that it requires an ArrayList, walks it by
                // index, and builds each action with 1 instead of 0.
                val items = captured as ArrayList<*>
                val grid = p1 as DialogNodePathWalker
                val composer = p2 as Composer
                var flags = p3 as Int
                if (flags and 6 == 0) {
                    flags = flags or
                        if (if (flags and 8 == 0) composer.changed(grid) else composer.changedInstance(grid)) 4 else 2
                }
                val changed = flags and 0x13 != 18
                if (composer.shouldExecute(changed, flags and 1)) {
                    var index = 0
                    // The size is read once before the loop, and the index is advanced before the
                    // cast, so a failing cast still leaves the index advanced.
                    val size = items.size
                    while (index < size) {
                        val item = items[index]
                        index++
                        val triple = item as Triple<*, *, *>
                        val first = triple.first as String
                        val second = triple.second as String
                        val changedT = composer.changed(triple)
                        var block = composer.rememberedValue()
                        if (changedT || block === Composer.Empty) {
                            block = ShareItemAction(triple, 1)
                            composer.updateRememberedValue(block)
                        }
                        ShareMenuItem(grid, first, second, block as () -> Unit, composer, flags and 0xe)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val navigator = captured as NavigatorController
                val composer = p2 as Composer
                val flags = p3 as Int
                val changedBits = if (flags and 0x11 != 16) 1 else 0
                if (composer.shouldExecute(changedBits != 0, flags and 1)) {
                    val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.change_password_title)
                    val changed = composer.changedInstance(navigator)
                    var block = composer.rememberedValue()
                    // The navigation action is rebuilt only when a different navigator instance
                    // arrives.
                    if (changed || block === Composer.Empty) {
                        block = NavigatorActions(navigator, 11)
                        composer.updateRememberedValue(block)
                    }
                    ProfileFieldRow(title, null, null, block as () -> Unit, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every kind except 0 reaches this point and returns Unit.
        return Unit
    }
}
