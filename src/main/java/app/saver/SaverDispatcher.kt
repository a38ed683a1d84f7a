/*
 * Implements one two-argument callback whose behaviour is picked by kind. Kind 0 emits composable
 * content. Kinds 1 and 2 look up a serializer from a class and an argument list. The remaining
 * kinds turn a value into a saveable form, either one unwrapped field or several fields, each
 * passed through k0_2.a with the saver scope p0. Every branch casts p0 and p1 to its own types, so
 * pairing a kind with the wrong arguments ends in a ClassCastException.
 */
package app.saver

import androidx.compose.material3.n3_2
import androidx.compose.material3.q_2
import androidx.compose.material3.s_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.text.font.r
import androidx.compose.ui.text.font.x_2

import com.transsion.tecnospot.ui.widget.auto_size_text.`ComposableSingletons$AutoSizeTextKt`

import textstyle.k
import textstyle.l_2
import textstyle.o_2
import textstyle.p_2

import h2.m_2

import java.util.ArrayList

import jq.v_2

import qb.i_2

import wb.g_2

import x2.a0_2
import x2.k0_2
import x2.t0
import x2.x0_2

import xq.n_2

/**
 * Shared lambda bodies (composable content, serializer lookups and state savers), selected by [kind].
 */
class SaverDispatcher(val kind: Int) : n_2 {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p0 is cast to the composer and p1 to the changed mask, and both feed the test
                // below; the composer is also handed to n3_2.a.
                val composer = p0 as ComposerImpl
                val changedState = p1 as Int
                // U receives bit 0 of the mask and whether its low two bits differ from 2. A mask
                // of 2 gives (0, false), and a mask of 3 gives (1, true).
                if (composer.U(
                        changedState and 0x1,
                        (changedState and 0x3) != 2
                    )
                ) {
                    n3_2.a(
                        null,
                        null,
                        (composer.j(s_2.a) as q_2).w,
                        0L,
                        0.0f,
                        `ComposableSingletons$AutoSizeTextKt`.i,
                        composer,
                        0xc00000,
                        0x7b
                    )
                } else {
                    // When U returns false, the content call is not made and X runs instead. Kind
                    // 0 returns v_2.a either way.
                    composer.X()
                }
                return v_2.a
            }

            1 -> {
                val clazz = p0 as dr.c_2
                val entries = p1 as List<*>
                // The Q0 result is forced with !!, so a null result throws NullPointerException. A
                // null result from J0 is returned as is.
                val list = i_2.Q0(wr.a_2.a, entries, true)
                // This call differs from kind 2 only in the value passed to pager.b, which is 10
                // here and 11 there.
                return i_2.J0(clazz, list!!, androidx.compose.foundation.pager.b(entries, 10))
            }

            2 -> {
                val clazz = p0 as dr.c_2
                val entries = p1 as List<*>
                val list = i_2.Q0(wr.a_2.a, entries, true)
                val serializer = i_2.J0(clazz, list!!, androidx.compose.foundation.pager.b(entries, 11))
                // Unlike kind 1, a found serializer is wrapped by l5.d_2.C, and a missing one
                // stays null.
                return if (serializer != null) l5.d_2.C(serializer) else null
            }

            3 -> {
                val saverScope = p0 as m_2
                val value = p1 as x2.f_2
                // Field b is stored unchanged while field a goes through its own saver. The
                // argument order of g_2.i fixes the saved layout.
                return g_2.i(value.b, k0_2.a(value.a, k0_2.a, saverScope))
            }

            4 -> {
                val color = p1 as k
                // Single-field kinds (4, 7, 9, 13 to 17, 25 to 28) return just the wrapped value
                // and ignore p0.
                return color.a
            }

            5 -> {
                val saverScope = p0 as m_2
                val value = p1 as o_2
                return g_2.i(value.a, value.b)
            }

            6 -> {
                val saverScope = p0 as m_2
                val value = p1 as p_2
                return g_2.i(
                    k0_2.a(h3.n_2(value.a), k0_2.v, saverScope),
                    k0_2.a(h3.n_2(value.b), k0_2.v, saverScope)
                )
            }

            7 -> {
                val value = p1 as x_2
                return value.a
            }

            8 -> {
                val saverScope = p0 as m_2
                val value = p1 as x2.s_2
                return g_2.i(value.a, k0_2.a(value.b, k0_2.i, saverScope))
            }

            9 -> {
                val color = p1 as g3.a_2
                return color.a
            }

            10 -> {
                val saverScope = p0 as m_2
                val input = p1 as List<*>
                val result = ArrayList<Any>(input.size)
                // The result is presized to the input and keeps its order, one saved entry per
                // element.
                for (item in input) result.add(k0_2.a(item as x2.d_2, k0_2.b, saverScope))
                return result
            }

            11 -> {
                val saverScope = p0 as m_2
                // Example: a value of 0x0000000500000003 saves as (5, 3). The shift keeps the high
                // half and the mask keeps the low half.
                val value = p1 as t0
                // Packed value: high 32 bits first, low 32 bits second
                return g_2.i(
                    (value.a shr 32).toInt(),
                    (value.a and 4294967295L).toInt()
                )
            }

            12 -> {
                val saverScope = p0 as m_2
                val value = p1 as v0_2
                // Three entries are stored: a and b are rewrapped and passed through their savers,
                // and c is stored as is.
                return g_2.i(
                    k0_2.a(androidx.compose.ui.graphics.v_2(value.a), k0_2.p, saverScope),
                    k0_2.a(j2.a_2(value.b), k0_2.x, saverScope),
                    value.c
                )
            }

            13 -> {
                val color = p1 as g3.j_2
                return color.a
            }

            14 -> {
                val color = p1 as l_2
                return color.a
            }

            15 -> {
                val color = p1 as g3.d_2
                return color.a
            }

            16 -> {
                val trait = p1 as r
                return trait.a
            }

            17 -> {
                val trait = p1 as androidx.compose.ui.text.font.s_2
                return trait.a
            }

            18 -> {
                val saverScope = p0 as m_2
                val sp = p1 as h3.n_2?
                val unspecified = h3.n_2.c

                // The unspecified value is saved as false
                return if (sp != null && h3.n_2.a(sp.a, unspecified)) {
                    false
                } else {
                    // The first entry is h3.n_2.c of the packed value. The second is its h3.n_2.b
                    // part, rewrapped and run through k0_2.w. A null sp skips the first test and
                    // throws at sp!!.
                    g_2.i(h3.n_2.c(
                        sp!!.a),
                        k0_2.a(h3.o_2(h3.n_2.b(sp.a)), k0_2.w, saverScope)
                    )
                }
            }

            19 -> {
                val saverScope = p0 as m_2
                val value = p1 as x2.r
                return g_2.i(value.a, k0_2.a(value.b, k0_2.i, saverScope))
            }

            20 -> {
                val sp = p1 as h3.o_2
                // Known packed values map to 0 and 1, anything else to false
                return if(h3.o_2.a(sp.a, 0x200000000)){
                    0
                } else if (h3.o_2.a(sp.a, 0x100000000)) {
                    1
                }else{
                    false
                }
            }

            21 -> {
                // Example: a high half of 0x3F800000 and a low half of 0x40000000 save as (1.0f,
                // 2.0f). A null offset skips the sentinel test and throws at offset!!.
                val offset = p1 as j2.a_2?
                // The unspecified sentinel is saved as false, otherwise both packed float halves
                return if (offset != null && j2.a_2.d(offset.a, 9205357640488583168L)) false else g_2.i(
                    Float.fromBits((offset!!.a shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt())
                )
            }

            22 -> {
                val saverScope = p0 as m_2
                // This kind has the same shape as kind 10, but iterates the list a inside c3.b and
                // saves each c3.a_2 element with k0_2.z.
                val input = (p1 as c3.b).a
                val result = ArrayList<Any>(input.size)
                for (item in input) result.add(k0_2.a(item as c3.a_2, k0_2.z, saverScope))
                return result
            }

            23 -> {
                val trait = p1 as c3.a_2
                // toLanguageTag gives a BCP 47 string such as en-US, so the locale is saved as
                // text.
                return trait.a.toLanguageTag()
            }

            24 -> {
                val saverScope = p0 as m_2
                val businessId = p1 as g3.i_2
                // Each of the three fields is rewrapped in its own type before its saver runs, in
                // the order a, b, c.
                return g_2.i(
                    k0_2.a(g3.f_2(businessId.a), k0_2.B, saverScope),
                    k0_2.a(g3.h(businessId.b), k0_2.C, saverScope),
                    k0_2.a(g3.g_2(businessId.c), k0_2.D, saverScope)
                )
            }

            25 -> {
                val businessId = p1 as g3.f_2
                return businessId.a
            }

            26 -> {
                val trace = p1 as g3.h
                return trace.a
            }

            27 -> {
                val trait = p1 as g3.g_2
                return trait.a
            }

            28 -> {
                val baselineShift = p1 as x0_2
                return baselineShift.a
            }

            else -> {
                // Every kind not matched above, including negative ones, lands here, so p1 must
                // then be an a0_2.
                val saverScope = p0 as m_2
                val shadow = p1 as a0_2
                // Nine entries are stored in field order a to i. Fields a, b, c, g and h are
                // rewrapped before saving, and d, e, f and i go to their savers as is.
                return g_2.i(
                    k0_2.a(g3.j_2(shadow.a), k0_2.q, saverScope),
                    k0_2.a(l_2(shadow.b), k0_2.r, saverScope),
                    k0_2.a(h3.n_2(shadow.c), k0_2.v, saverScope),
                    k0_2.a(shadow.d, k0_2.l, saverScope),
                    k0_2.a(shadow.e, x2.q_2.b_3, saverScope),
                    k0_2.a(shadow.f, k0_2.A, saverScope),
                    k0_2.a(g3.e_2(shadow.g), x2.q_2.d, saverScope),
                    k0_2.a(g3.d_2(shadow.h_2), k0_2.s, saverScope),
                    k0_2.a(shadow.i, x2.q_2.e, saverScope)
                )
            }
        }
    }
}
