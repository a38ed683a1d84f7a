/*
 * Puts six unrelated callbacks behind one four-argument function type and picks the body by id: a
 * bordered clickable product chip (3), an icon-and-title row (0), a category page body (1), a
 * series header (2), a typeface resolver (4), and, for any other id, a SQLite cursor factory that
 * binds recorded statement arguments. capture holds the context object for the chosen body and is
 * cast to the type that body expects, so a capture that does not match its id fails with
 * ClassCastException. The Compose bodies take their composer from p3 and their changed flags from
 * p4, and keep their d0/p and h0/p calls paired.
 */
package com.transsion.tecnospot.ui.indep

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.theme.LocalAppColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class IndepComposeLambda(@JvmField val capture: Any?, @JvmField val id: Int) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (id) {
            3 -> {
                val model = capture as ProductSelectorPageModel
                val product = p1 as Product
                val onTap = p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                val shape = androidx.compose.foundation.shape.k1.f_2.a
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val scheme = composerImpl.j(LocalAppColorScheme) as OsColorScheme
                // This d0 is matched by the p(false) right after the three colors are built, and
                // the other branches keep the same pairing, so no early return may sit between
                // them.
                composerImpl.d0(2087114767)
                // content color, background color, border color
                val colors = Triple(
                    androidx.compose.ui.graphics.v_2(scheme.textPrimary),
                    androidx.compose.ui.graphics.v_2(androidx.compose.ui.graphics.v_2.l),
                    androidx.compose.ui.graphics.v_2(
                        OsColorScheme.autoDarkModeColor2(
                            androidx.compose.ui.graphics.e0.e(4288256409L),
                            null,
                            false,
                            false,
                            null,
                            composer,
                            196614,
                            15
                        )
                    )
                )
                composerImpl.p(false)
                // The .a of each wrapped color is read back out, and those raw values are what the
                // modifier and row content receive.
                val contentColor = colors.component1().a
                val backgroundColor = colors.component2().a
                val borderColor = colors.component3().a
                // The base modifier goes through g_2.b with shape, then f with width 1 and
                // borderColor, then e with backgroundColor, so each step wraps the one before it.
                val modifier = androidx.compose.foundation.j_2.e(
                    androidx.compose.foundation.j_2.f(
                        1f,
                        borderColor,
                        androidx.compose.ui.draw.g_2.b(androidx.compose.ui.l_2.a, shape),
                        shape
                    ),
                    backgroundColor,
                    androidx.compose.ui.graphics.e0.b_3
                )
                val horizontal = 8f
                val vertical = 6f
                // The padding is 8 on both horizontal sides and 6 on both vertical sides.
                val padding = androidx.compose.foundation.layout.d2_2(horizontal, vertical, horizontal, vertical)
                val content = e2.b.d(
                    -1811705287,
                    true,
                    ProductSelectorRowContent(product, contentColor, borderColor, model),
                    composer
                )
                // Worked cases: changed 0x20 gives 0x20 xor 0x30 = 16, which is not above 32, but
                // 0x20 and 0x30 is 32, so the result is true; changed 0 gives 48 > 32, so the
                // result comes from f(onTap); changed 0x10 gives exactly 32 and 16, so the result
                // is false.
                val onTapChanged =
                    (((changed and 0x70) xor 0x30) > 32 && composerImpl.f(onTap)) || (changed and 0x30) == 32
                // The value from R is reused across calls, and a new z1_2 wrapping onTap is built
                // and stored through o0 only when onTapChanged is true or R returns i_2.a.
                var onClick = composerImpl.R()
                if (onTapChanged || onClick == androidx.compose.runtime.i_2.a) {
                    onClick = androidx.compose.material3.z1_2(8, onTap)
                    composerImpl.o0(onClick)
                }
                OsClickableBox(modifier, false, padding, content, onClick as () -> Unit, composer, 3504, 0)
                return Unit
            }

            0 -> {
                val colorScheme = capture as OsColorScheme
                val icon = p1 as String
                val title = p2 as String
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                // Bits of changed that are already set are kept; otherwise icon adds 4 or 2 and
                // title adds 32 or 16, depending on f. For example, changed 0 with f true for both
                // gives 4 or 32 = 36.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.g0_2).f(icon)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.g0_2).f(title)) 32 else 16)
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // With dirty 36, dirty and 0x93 is 0, not 146, so the second argument is true. The
                // row is emitted when U returns true; otherwise X is called and nothing below
                // runs.
                if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
                    // Row node: icon, spacer, title
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a,
                        androidx.compose.ui.b.k,
                        composer,
                        48
                    )
                    // The measure policy, the locals, the key hash and the materialized modifier
                    // are all computed before h0. Once the node step has run, each one is handed
                    // to p_2.H with its own f_2 member.
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val baseModifier = androidx.compose.ui.l_2.a
                    val materialized = androidx.compose.ui.a_2.c(composer, baseModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // S chooses between k(nodeFactory) and r0(); either way the H and D calls
                    // below run.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The icon is sized 14 through n2_2.e. Its flags carry icon's dirty bits
                    // (dirty and 0xe) plus the fixed bits 0x1b0.
                    AsyncImageEx(
                        icon, null, androidx.compose.foundation.layout.n2_2.e(baseModifier, 14f), null, null, 0.0f,
                        null, false, false, false, null, null, false, composer, (dirty and 0xe) or 0x1b0, 0, 8184
                    )
                    // This is the 4-unit item placed between the icon and the title.
                    androidx.compose.foundation.layout.d_2.g(
                        composer,
                        androidx.compose.foundation.layout.n2_2.n(baseModifier, 4f)
                    )
                    // The title style is CustomFont.baseStyle with the scheme's textPrimary color
                    // and the label weight.
                    val titleStyle = x2.u0_2.a(
                        CustomFont.baseStyle, colorScheme.textPrimary, 0L, CustomFontWeight.labelWeight, null, null,
                        0L, null, null, 0, 0L, null, null, 16777210
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title gets s1(1.0f, true) as its modifier. Its flags shift title's dirty
                    // bits (0x30) down by three into the positions icon used (0xe).
                    androidx.compose.material3.s4.b(
                        title, androidx.compose.foundation.layout.s1(1.0f, true), 0L, null, 0L, null, null, 0L,
                        null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, (dirty shr 3) and 0xe, 24960,
                        110588
                    )
                    // p(true) ends the row after the title, pairing with the h0 above.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            1 -> {
                val model = capture as ProductCategoryPage3Model
                // p1 is never read; only the content type in p2 and the composer arguments matter
                // here.
                val type = p2 as ContentType?
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                if (type is ContentType.ProductCategory) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(973637062)
                    // The flags passed on are p2's bits of changed shifted down by three, with
                    // 0x40 added.
                    ProductCategoryContent(type, model.categoryState, composer, ((changed shr 3) and 0xe) or 0x40)
                    composerImpl.p(false)
                } else {
                    // Any other non-null type closes its empty group and then throws
                    // NoWhenBranchMatchedException. A null type only opens and closes an empty
                    // group and draws nothing.
                    if (type != null) {
                        val composerImpl = composer as androidx.compose.runtime.g0_2
                        composerImpl.d0(973634996)
                        composerImpl.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(118109416)
                    composerImpl.p(false)
                }
                return Unit
            }

            2 -> {
                // Only capture, p3 and p4 are used; p1 and p2 are ignored.
                val series = capture as ProductSeries
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The header is emitted when U returns true for bit 1 of changed together with
                // (changed and 0x81) != 128; otherwise X is called.
                if (composerImpl.U(changed and 1, (changed and 0x81) != 128)) {
                    ProductSeriesHeader(series.seriesName, composer, 48)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            4 -> {
                val paragraph = capture as d3.c_2
                val fontFamily = p1 as androidx.compose.ui.text.font.j_2
                val fontWeight = p2 as androidx.compose.ui.text.font.x_2
                val fontStyle = p3 as androidx.compose.ui.text.font.r
                val fontSynthesis = p4 as androidx.compose.ui.text.font.s_2
                // m_2.b takes the font family, the font weight and the raw .a values of the style
                // and synthesis arguments, and returns a j0 result.
                val result: androidx.compose.ui.text.font.j0 =
                    (paragraph.e as androidx.compose.ui.text.font.m_2).b(
                        fontFamily,
                        fontWeight,
                        fontStyle.a,
                        fontSynthesis.a
                    )
                val typeface: Typeface
                // An i0_2 result already carries its typeface in a. Any other result is wrapped
                // together with paragraph.j, and the typeface is taken from the wrapper's d.
                // Either cast fails if the value is not a Typeface.
                if (result !is androidx.compose.ui.text.font.i0_2) {
                    // keep the pending result chained to the previous ones
                    val holder = com.google.common.reflect.x_2(result, paragraph.j)
                    paragraph.j = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                return typeface
            }

            else -> {
                val owner = capture as a.a_2
                val driver = p2 as SQLiteCursorDriver
                val sql = p3 as String
                val query = p4 as SQLiteQuery?
                val program: d8.c_2 = e8.f_2(query!!)
                val statement = owner.b_3 as androidx.room.driver.e_2
                // Binding starts at 1, so slot 0 of d, e, f, g and h_2 is never read, which
                // matches SQLite's 1-based bind positions. A code outside 1 to 5 leaves that
                // position unbound, and codes 3 and 4 throw if their g or h_2 entry is null.
                val length = statement.d.size
                // bind the recorded arguments by their type code
                for (index in 1 until length) {
                    when (statement.d[index]) {
                        1 -> program.f(index, statement.e[index])
                        // Y takes the value first and the index second, unlike the other binders.
                        2 -> program.Y(statement.f[index], index)
                        3 -> program.n(index, statement.g[index]!!)
                        4 -> program.J(index, statement.h_2[index]!!)
                        5 -> program.a0(index)
                    }
                }
                // The cursor is built from the same driver, sql and query the caller passed in,
                // after the bindings have been applied to the program made from query.
                return SQLiteCursor(driver, sql, query)
            }
        }
    }
}
