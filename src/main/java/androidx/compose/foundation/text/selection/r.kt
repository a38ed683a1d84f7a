/*
 * Groups eight four-argument functions in one class; the id given at construction picks which one
 * invoke runs. invoke casts its four untyped arguments to the types that branch expects, and an
 * argument of the wrong type throws ClassCastException at the cast. Ids 1 to 7 build one layout
 * node through the same sequence of composer calls and then pass strings and styles to s4.b. Ids 2
 * to 7 first fold per-argument change bits into the incoming flags and can skip emission entirely.
 * Id 0 forwards to q_2, and every other id computes a position packed into a Long. The only state
 * the class holds is id; remembered values for ids 5 and 6 live in the composer.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.material3.d1_2
import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.coupon.ForwardingAction
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt

/**
 * The immutable id is the whole behaviour selector: one instance always runs the same branch, and
 * any id outside 0 to 7, negative ones included, reaches the position-packing else branch.
 */
class r(@JvmField val id: Int) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit for ids 1 to 7, whatever q_2 returns for id 0, and a j2.a_2 value for all other
     * ids; p3 is the composer in every composing branch and p4 the caller's flag word.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (id) {

            0 -> {
                // The four casts only narrow types; the arguments go to q_2 unchanged and in the
                // same order.
                val source = p1 as nq.g_2
                val context = p2 as Context
                val type = p3 as SelectedTextType
                val target = p4 as c3.b
                return q_2(source, context, type, target)
            }

            1 -> {
                // The exception is cast but not read, so only errorCode reaches the output; a
                // non-Exception first argument still fails here.
                p1 as Exception
                // For example, errorCode 42 produces the string "Error (#42)".
                val errorCode = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                // This branch has no change check, so the node and its text are built on every
                // call.
                val modifier = androidx.compose.foundation.layout.d_2.z(
                    androidx.compose.foundation.j_2.e(
                        n2_2.c,
                        androidx.compose.ui.graphics.v_2.f,
                        androidx.compose.ui.graphics.e0.b_3
                    ),
                    12f
                )
                val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The hash of composerImpl.T is computed before h0(), so it reflects the composer
                // state at that point; the emit sequence below stores it with the other node
                // values.
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // Emit the layout node, then set its measure policy, locals, key hash and modifier
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                s4.b("Error (#" + errorCode + ")", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 0, 0, 262142)
                // Every branch that calls h0() ends its node with p(true) after its children, so
                // keep the pair together when adding or removing children.
                composerImpl.p(true)
                return Unit
            }

            2 -> {
                val title = p1 as String
                val content = p2 as (Any?, Any?, Any?) -> Any?
                val composer = p3 as androidx.compose.runtime.j_2
                val flags = p4 as Int
                val dirtyTitle: Int
                // The 6 mask checks the caller's bits for the first argument; only when both bits
                // are clear is title tested with f, adding 4 when it returns true and 2 otherwise.
                if ((flags and 6) == 0) {
                    dirtyTitle = (if ((composer as androidx.compose.runtime.g0_2).f(title)) 4 else 2) or flags
                } else {
                    dirtyTitle = flags
                }
                // The same test for content uses the 0x30 slot and h, adding 32 or 16; for example
                // flags 0 with f true and h false gives 4 or 16, which is 20.
                val dirty = if ((flags and 0x30) == 0) {
                    dirtyTitle or (if ((composer as androidx.compose.runtime.g0_2).h(content)) 32 else 16)
                } else {
                    dirtyTitle
                }
                // 146 is 0x92, so shouldCompose is false only when bits 0x80, 0x10 and 0x2 are set
                // and 0x1 is clear; this code only ORs in 2, 4, 16 or 32, so bit 0x80 must come
                // from the caller's flags. With 20, the masked value is 16 and composition
                // proceeds.
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(dirty and 1, shouldCompose)) {
                    val base = androidx.compose.ui.l_2.a
                    val fillWidth = n2_2.c(base, 1.0f)
                    val localColorScheme = ThemeKt.LocalOsColorScheme
                    // The background colour is read from LocalOsColorScheme through the composer,
                    // so it follows whatever scheme is in effect where this runs.
                    val withBackground = androidx.compose.foundation.j_2.e(
                        fillWidth,
                        (composerImpl.j(localColorScheme) as OsColorScheme).background,
                        androidx.compose.ui.graphics.e0.b_3
                    )
                    // The same spacing value is passed to d_2.A with 12f and later sizes the
                    // spacer after the title, so changing it changes both.
                    val spacing = 20f
                    val modifier = androidx.compose.foundation.layout.d_2.A(withBackground, 12f, spacing)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n, composer, 0
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val fontSize = t.e_2.D(18)
                    val fontWeight = androidx.compose.ui.text.font.x_2.k
                    val textColor = (composerImpl.j(localColorScheme) as OsColorScheme).textPrimary
                    // Only dirty and 0xe, the title's bits, are forwarded with the title; the
                    // style uses the scheme's textPrimary at size 18 with weight x_2.k.
                    s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(textColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208),
                        composer, dirty and 0xe, 0, 131070)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(base, spacing))
                    // content receives d0.a, the composer and (dirty and 0x70) or 6, so its
                    // second-slot bits come from the h(content) result above.
                    content.invoke(androidx.compose.foundation.layout.d0.a, composer, (dirty and 0x70) or 6)
                    composerImpl.p(true)
                } else {
                    // When U returns false nothing is emitted for this call and X() is called
                    // instead.
                    composerImpl.X()
                }
                return Unit
            }

            3 -> {
                val key = p1 as String
                val value = p2 as String
                val composer = p3 as androidx.compose.runtime.j_2
                val flags = p4 as Int
                val dirtyKey: Int
                // Both key and value are compared with f, since both are strings, unlike the
                // lambda arguments in other branches, which use h.
                if ((flags and 6) == 0) {
                    dirtyKey = (if ((composer as androidx.compose.runtime.g0_2).f(key)) 4 else 2) or flags
                } else {
                    dirtyKey = flags
                }
                val dirty = if ((flags and 0x30) == 0) {
                    dirtyKey or (if ((composer as androidx.compose.runtime.g0_2).f(value)) 32 else 16)
                } else {
                    dirtyKey
                }
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Row-style measure policy from h2_2.a with k.f and b.j and flag 6, so key and
                // value share one node at full width.
                if (composerImpl.U(dirty and 1, shouldCompose)) {
                    val base = androidx.compose.ui.l_2.a
                    val modifier = n2_2.c(base, 1.0f)
                    val measurePolicy = h2_2.a(androidx.compose.foundation.layout.k.f, androidx.compose.ui.b.j, composer, 6)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val keyFontSize = t.e_2.D(18)
                    val keyFontWeight = androidx.compose.ui.text.font.x_2.k
                    val localColorScheme = ThemeKt.LocalOsColorScheme
                    val keyColor = (composerImpl.j(localColorScheme) as OsColorScheme).textPrimary
                    s4.b(key, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(keyColor, keyFontSize, keyFontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208),
                        composer, dirty and 0xe, 0, 131070)
                    // The spacer uses n2_2.n with 20f between key and value.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(base, 20f))
                    val valueFontSize = t.e_2.D(14)
                    val valueFontWeight = androidx.compose.ui.text.font.x_2.i
                    val letterSpacing = t.e_2.C(0.13)
                    val valueColor = (composerImpl.j(localColorScheme) as OsColorScheme).textSecondary
                    // The value style differs from the key: textSecondary colour, size 14, weight
                    // x_2.i, letter spacing 0.13, and a different trailing mask (16777080).
                    val valueStyle = x2.u0_2(valueColor, valueFontSize, valueFontWeight, null, null, letterSpacing, null, null,
                        0, 0, 0L, null, null, 16777080)
                    // (dirty shr 3) and 0xe moves the value's 0x30-slot bits into the slot the
                    // first text argument uses; for example dirty 0x24 shifted by 3 is 4, and
                    // masked with 0xe stays 4.
                    s4.b(value, null, 0L, null, 0L, null, null, 0L, null, g3.j_2(6), 0L, 0, false, 0, 0, null, valueStyle,
                        composer, (dirty shr 3) and 0xe, 0, 130046)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            4 -> {
                val title = p1 as String
                // The second argument is only cast and never read, so the node's content depends
                // on title alone and no bits are added for it.
                p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.j_2
                var flags = p4 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as androidx.compose.runtime.g0_2).f(title)) 4 else 2)
                }
                // 130 is 0x82, so shouldCompose is false only when bits 0x80 and 0x2 are set and
                // 0x1 is clear; since this branch adds only 2 or 4, bit 0x80 must come from the
                // caller.
                val shouldCompose = (flags and 0x83) != 130
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.d_2.z(n2_2.c, 4f)
                    val verticalAlignment = androidx.compose.ui.b.k
                    // Flag 54 is passed with k.e and b.k as the vertical alignment here, unlike
                    // the flag 6 used in the key/value branch.
                    val measurePolicy = h2_2.a(androidx.compose.foundation.layout.k.e, verticalAlignment, composer, 54)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val textColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textPrimary
                    val fontSize = t.e_2.D(14)
                    val textStyle = x2.u0_2(textColor, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212)
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title goes in with modifier s1(1.0f, false), the integers 2 and 1 and
                    // the extra flag word 24960, so it is set up differently from the other
                    // branches' text calls.
                    s4.b(title, s1(1.0f, false), 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        textStyle, composer, flags and 0xe, 24960, 110588)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(androidx.compose.ui.l_2.a, 5f))
                    // The same textPrimary colour read for the title is passed to d1_2.b with
                    // wb.g_2.M(), so both pieces follow one colour from the scheme.
                    d1_2.b(wb.g_2.M(), null, null, textColor, composer, 48, 4)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            5 -> {
                val title = p1 as String
                val onTap = p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.j_2
                val flags = p4 as Int
                var dirty: Int
                if ((flags and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.g0_2).f(title)) 4 else 2) or flags
                } else {
                    dirty = flags
                }
                // onTap's bits are added only when the caller left the 0x30 slot clear; h(onTap)
                // returning true adds 32, otherwise 16.
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.g0_2).h(onTap)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(dirty and 1, shouldCompose)) {
                    // Height 40f is applied first, then full width via n2_2.c with 1.0f.
                    val sized = n2_2.c(n2_2.e(androidx.compose.ui.l_2.a, 40f), 1.0f)
                    // True when the 0x70 slot holds exactly 32, either from h above or from the
                    // caller's flags; 16 or any other pattern means onTap is treated as unchanged.
                    val onTapChanged = (dirty and 0x70) == 32
                    var rememberedValue: Any? = composerImpl.R()
                    // A new ForwardingAction(4, onTap) is made and stored with o0 only when onTap
                    // changed or R() returned the i_2.a value; otherwise the stored wrapper is
                    // reused across passes.
                    if (onTapChanged || rememberedValue === androidx.compose.runtime.i_2.a) {
                        rememberedValue = ForwardingAction(4, onTap)
                        composerImpl.o0(rememberedValue)
                    }
                    // The remembered wrapper, not onTap itself, is handed to j_2.i, so the two
                    // must stay in step through the check above.
                    val modifier = androidx.compose.foundation.layout.d_2.B(
                        androidx.compose.foundation.j_2.i(sized, null, false, rememberedValue as () -> Unit, 15),
                        10f, 0.0f, 2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val fontSize = t.e_2.D(14)
                    val textColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textPrimary
                    // Plain 14-unit text in textPrimary with no weight; the trailing mask 16777212
                    // matches the one used in the row branch, which also omits the weight.
                    s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(textColor, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212),
                        composer, dirty and 0xe, 0, 131070)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            6 -> {
                val title = p1 as String
                val onTap = p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.j_2
                val flags = p4 as Int
                var dirty: Int
                if ((flags and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.g0_2).f(title)) 4 else 2) or flags
                } else {
                    dirty = flags
                }
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.g0_2).h(onTap)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(dirty and 1, shouldCompose)) {
                    val cornerRadius = 2f
                    // cornerRadius feeds both the shape and the inner padding below, so one edit
                    // changes both.
                    val shape = k1.f_2.a(cornerRadius)
                    // accentColor is shared by the border call and the text style, so both change
                    // together.
                    val accentColor = androidx.compose.ui.graphics.e0.e(4294011749L)
                    // The base is width 57f then height 20f, clipped by g_2.b to the shape before
                    // j_2.f adds 0.89 and accentColor with the same shape.
                    val bordered = androidx.compose.foundation.j_2.f(
                        0.89.toFloat(), accentColor,
                        androidx.compose.ui.draw.g_2.b(n2_2.e(n2_2.n(androidx.compose.ui.l_2.a, 57f), 20f), shape),
                        shape
                    )
                    val onTapChanged = (dirty and 0x70) == 32
                    var rememberedValue: Any? = composerImpl.R()
                    if (onTapChanged || rememberedValue === androidx.compose.runtime.i_2.a) {
                        // The same remember rule as the 40f-high branch, but the wrapper is built
                        // with 8 instead of 4.
                        rememberedValue = ForwardingAction(8, onTap)
                        composerImpl.o0(rememberedValue)
                    }
                    val modifier = androidx.compose.foundation.layout.d_2.z(
                        androidx.compose.foundation.j_2.i(bordered, null, false, rememberedValue as () -> Unit, 15),
                        cornerRadius
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val fontSize = t.e_2.D(10)
                    val fontWeight = androidx.compose.ui.text.font.x_2.i
                    // The 10-unit title uses accentColor instead of a scheme colour and the same
                    // 2, 1 and 24960 arguments as the row branch.
                    s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        x2.u0_2(accentColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208),
                        composer, dirty and 0xe, 24960, 110590)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            7 -> {
                // The first argument is cast but unused; only the index affects output, so its
                // bits alone are added.
                p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var flags = p4 as Int
                // d(index) is the Int check; true adds 32, otherwise 16, and the 6 slot is never
                // filled by this branch.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16)
                }
                // 144 is 0x90, so shouldCompose is false only when bits 0x80 and 0x10 are set and
                // 0x1 is clear; bit 0x2 is not part of this mask.
                val shouldCompose = (flags and 0x91) != 144
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, shouldCompose)) {
                    // Each entry is 50f high at full width, using b.a alignment in its measure
                    // policy.
                    val modifier = n2_2.c(n2_2.e(androidx.compose.ui.l_2.a, 50f), 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The index is shown as its decimal string, for example 3 becomes "3", with
                    // the default style and trailing mask 262142.
                    s4.b(index.toString(), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 262142)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                // Places the popup to the left of and slightly above the anchor point
                val density = p1 as h3.c_2
                // anchorX and anchorY are each read through their a field, and both go through
                // density.l0 before any arithmetic.
                val anchorX = p2 as h3.f_2
                val anchorY = p3 as h3.f_2
                val popupSize = p4 as h3.l_2
                // x subtracts the upper 32 bits of popupSize.a and a further l0(4f); for
                // l0(anchorX.a) 300, width 120 and l0(4f) 10, x is 170.
                val x = density.l0(anchorX.a) - (popupSize.a shr 32).toInt() - density.l0(4f)
                // y subtracts the lower 32 bits, then scales by 0.95; for 500 minus height 100, y
                // is 400 times 0.95, which is 380.
                val y = (density.l0(anchorY.a) - (popupSize.a and 0xffffffffL).toInt()) * 0.95f
                // Raw float bits place x in the high 32 bits and y in the low 32; masking y with
                // 0xffffffff stops a negative y's sign extension from overwriting x.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return j2.a_2(packed)
            }
        }
    }
}
