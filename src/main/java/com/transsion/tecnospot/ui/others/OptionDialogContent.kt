/*
 * Composes the body of a two-choice dialog. It first passes a cached ScreenCallbackAction, built
 * from onCancel and screenDimension, to ff.e_2.a, then shows a reloadable section driven by
 * loadableState. Below that it renders one sentence in which the two option labels fill
 * placeholders in optionTextPattern as link parts. The pattern is split into plain and link parts,
 * a space is forced after the first link, and each part is appended to a text builder with a plain
 * or link style. Each link gets an OptionLinkListener holding its part and onSelect.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.Screen

// Content of the two-option dialog: loadable body followed by a text with clickable options.
class OptionDialogContent(
    val onCancel: (Any?) -> Any?,
    val screenDimension: Screen,
    val spacing: Float,
    val loadableState: androidx.compose.runtime.z0_2,
    val optionTextPattern: String,
    val firstOption: String,
    val secondOption: String,
    val onSelect: (Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as androidx.compose.foundation.layout.c0_2
        val composer = p2 as androidx.compose.runtime.j_2
        var changed = p3 as Int
        // Bit 4 or 2 is filled in from composer.f(columnScope) when neither of the low 6 bits is
        // set.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(columnScope)) 4 else 2
        }
        // 18 is 0x10 plus 0x02, so shouldCompose is false only when those two bits are set and bit
        // 1 is clear.
        val shouldCompose = (changed and 0x13) != 18
        val composerImpl = composer as androidx.compose.runtime.g0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            // The callback is rebuilt when f flags onCancel or h flags screenDimension, or when
            // the cached value equals the empty sentinel.
            val backInvalid = composerImpl.f(onCancel) or composerImpl.h(screenDimension)
            var backAction = com.transsion.tecnospot.R()
            val empty = androidx.compose.runtime.i_2.a
            if (backInvalid || backAction === empty) {
                backAction = ScreenCallbackAction(onCancel, screenDimension)
                composerImpl.o0(backAction)
            }
            ff.e_2.a(false, backAction as () -> Any?, composer, 0, 1)
            val modifier = androidx.compose.ui.l_2.a
            val fullWidth = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f)
            UtilKt.ReloadableContent_zYA1wlE(
                androidx.compose.foundation.layout.n2_2.g(
                    (columnScope as androidx.compose.foundation.layout.d0).c(1.0f, fullWidth, false), 230f, 0.0f, 2
                ),
                (loadableState.value as LoadableValue).loadState(), null, null, null, null,
                false, null, `ComposableSingletons$GdprDialogKt`.a, composer, 100663296, 252
            )
            // The gap below the reloadable section is 8 plus spacing, for example 12 when spacing
            // is 4.
            androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 8 + spacing))

            // Any exception from the split yields an empty list, so the builder receives no parts
            // and the shown text is empty instead of the call failing.
            val parts = runCatching {
                UtilKt.splitByPlaceholders(
                    optionTextPattern,
                    listOf("%1\$s", "%s"),
                    listOf(Pair(firstOption, 0), Pair(secondOption, 1))
                )
            }.getOrDefault(emptyList())
            val list = (parts as List<Triple<String, Boolean, Any?>>).toMutableList()

            // Keeps a space between the first link and the text that follows it.
            val firstLink = list.withIndex().firstOrNull { it.value.second }
            // Only the first link is checked. If the part right after it exists and does not start
            // with a space, a lone space part is inserted there, so parts "Read ", link, "and
            // more" gain a " " before "and more". A link that ends the list gets nothing.
            if (firstLink != null) {
                val nextIndex = firstLink.index + 1
                val next = list.getOrNull(nextIndex)
                if (next != null && !next.first.startsWith(" ")) {
                    list.add(nextIndex, Triple(" ", false, null))
                }
            }

            composerImpl.d0(-2004122094)
            composerImpl.d0(-2004120955)
            // Parts are appended in list order, and every d0 opened inside the loop is closed by a
            // p(false) on both the plain and the link path.
            val builder = x2.c_2()
            composerImpl.d0(-2004119574)
            for (triple in list) {
                composerImpl.d0(-2004118414)
                if (!triple.second) {
                    composerImpl.d0(-1569965013)
                    val styleIndex = builder.g(
                        x2.l0_2(
                            (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textColor, 0L,
                            androidx.compose.ui.text.font.x_2(415), null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65530
                        )
                    )
                    // The finally makes d run with the index returned by g even if b throws.
                    try {
                        builder.b(triple.first)
                    } finally {
                        builder.d(styleIndex)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-1569516970)
                    val linkStyle = x2.l0_2(
                        (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).accentColor, 0L,
                        androidx.compose.ui.text.font.x_2(550), null, null, null, null, 0L, null, null, null,
                        0L, null, null, 65530
                    )
                    // The tag is the part's third value as text; a null third value gives the tag
                    // "null".
                    val tag = triple.third.toString()
                    val foreground = linkStyle.a
                    // All three interaction styles are built the same way from the link style's
                    // foreground and 0.2f, so focused, hovered and pressed links are styled
                    // identically.
                    val focusedStyle = x2.l0_2.a(linkStyle, androidx.compose.ui.graphics.v_2.b(foreground.b(), 0.2f), null, null, 65534)
                    val hoveredStyle = x2.l0_2.a(linkStyle, androidx.compose.ui.graphics.v_2.b(foreground.b(), 0.2f), null, null, 65534)
                    val pressedStyle = x2.l0_2.a(linkStyle, androidx.compose.ui.graphics.v_2.b(foreground.b(), 0.2f), null, null, 65534)
                    val linkStyles = x2.r0_2(linkStyle, focusedStyle, hoveredStyle, pressedStyle)
                    // A listener is cached for each link part and rebuilt when f flags the triple
                    // or onSelect, or when the cached value is the empty sentinel.
                    val linkInvalid = composerImpl.f(triple) or composerImpl.f(onSelect)
                    var listener = com.transsion.tecnospot.R()
                    if (linkInvalid || listener === empty) {
                        listener = OptionLinkListener(triple, onSelect)
                        composerImpl.o0(listener)
                    }
                    val linkIndex = builder.e(x2.r(tag, linkStyles, listener as x2.u_2))
                    try {
                        builder.b(triple.first)
                    } finally {
                        builder.d(linkIndex)
                    }
                    composerImpl.p(false)
                }
                composerImpl.p(false)
            }
            composerImpl.p(false)
            // The text is built only after every part has been appended, then passed whole to s4.c
            // along with the fixed 14 and 19 values from t.e_2.D.
            val text = builder.h()
            composerImpl.p(false)
            androidx.compose.material3.s4.c(
                text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                x2.u0_2(
                    0L, t.e_2.D(14), null, null, null, 0L, null, null, 0, 0, t.e_2.D(19), null, null,
                    16646141
                ), composer, 0, 100663296, 262142
            )
            composerImpl.p(false)
            composerImpl.d0(-1995873129)
            composerImpl.p(false)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
