/*
 * Builds one of three composable bodies from a captured value: a post header, a post header with a
 * status label, or an attachment preview. Each branch first decides from the change flags whether
 * to run at all. If it does not, it calls X() instead. Each layout node is built the same way:
 * gather a measure policy, key hash, locals and materialized modifier, create or reuse the node,
 * then write the values in a fixed order. Every node opened this way is closed by a later p(true),
 * so adding or removing a child must keep these open and close calls balanced.
 */
package com.transsion.tecnospot.ui.ask

import android.content.Context
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.e0
import androidx.compose.ui.node.f_2
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.text.font.x_2
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.ui.formatTime
import jq.v_2
import x2.u0_2

/**
 * Composable body selected by [kind]: 0 draws a post header, 1 draws a post header with a status
 * label for the status passed in, anything else draws a preview of the captured attachment.
 */
class PostContentLambda(
    @JvmField val capturedValue: Any?,
    @JvmField val kind: Int,
) : xq.o_2 {
    /**
     * p2 is the composer and p3 the change flags in every branch. p1 is the status Int in kind 1
     * and is cast to c0_2 in the default branch. Every branch returns v_2.a.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Shared by all branches: shape is the third argument of each j_2.e background call, and
        // modifier is the base of every modifier chain.
        val shape = e0.b_3
        val modifier = androidx.compose.ui.l_2.a
        when (kind) {
            0 -> {
                val postState = capturedValue as o2_2
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as g0_2
                // Bit 0 of changed and whether bits 0x11 differ from 16 go to U. For example,
                // changed = 17 gives 1 and true, while changed = 16 gives 0 and false. When U
                // returns false the else branch calls X() and builds nothing.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = n2_2.c(modifier, 1.0f)
                    val rowAlignment = androidx.compose.ui.b.k
                    val rowArrangement = androidx.compose.foundation.layout.k.a
                    val rowPolicy = h2_2.a(rowArrangement, rowAlignment, composer, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = f_2.b
                    // Reuse the current layout node or create a new one, then apply its state.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // The four setters and one apply step are kept in locals so the column and
                    // inner rows reuse them. Each node receives them in the same order: policy,
                    // locals, key hash, apply, modifier.
                    val setPolicy = f_2.f
                    p_2.H(composer, rowPolicy, setPolicy)
                    val setLocals = f_2.e
                    p_2.H(composer, rowLocals, setLocals)
                    val setKeyHash = f_2.g
                    p_2.H(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = f_2.h
                    p_2.D(composer, applyKeyHash)
                    val setModifier = f_2.d
                    p_2.H(composer, rowMaterialized, setModifier)
                    // The avatar request takes its Context from composerImpl.j(a0_2.b) and the
                    // post's avatarUrl on field c before a() builds it. The post is read from
                    // postState.value at each use rather than held in a local.
                    val avatarRequestBuilder = h9.c_2(composerImpl.j(a0_2.b) as Context)
                    avatarRequestBuilder.c = (postState.value as Post).avatarUrl
                    h9.g_2.a(avatarRequestBuilder, true)
                    val avatarRequest = avatarRequestBuilder.a()
                    // The same 32 goes to both n2_2.n and n2_2.e, and the result is clipped with
                    // k1.f_2.a and given a background with shape.
                    val avatarSize = 32f
                    coil3.compose.k.a(
                        avatarRequest, null,
                        androidx.compose.foundation.j_2.e(
                            androidx.compose.ui.draw.g_2.b(n2_2.e(n2_2.n(modifier, avatarSize), avatarSize), k1.f_2.a),
                            androidx.compose.ui.graphics.v_2.e, shape
                        ),
                        androidx.compose.ui.layout.g_2.a, null, composer, 1572912, 1976
                    )
                    // Precondition for the weight 1.0f given to s1 two lines below: it must be
                    // greater than zero, otherwise j1.a_2.a is called with the message.
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnModifier = d_2.B(s1(1.0f, true), 7f, 0.0f, 2)
                    val columnAlignment = androidx.compose.ui.b.n
                    val columnPolicy = z_2.a(androidx.compose.foundation.layout.k.e, columnAlignment, composer, 54)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, columnPolicy, setPolicy)
                    p_2.H(composer, columnLocals, setLocals)
                    p_2.H(composer, columnKeyHash, setKeyHash)
                    p_2.D(composer, applyKeyHash)
                    p_2.H(composer, columnMaterialized, setModifier)
                    // The name row reuses the outer row's arrangement and alignment but takes the
                    // bare modifier, so it gets none of the outer row's modifiers.
                    val nameRowPolicy = h2_2.a(rowArrangement, rowAlignment, composer, 48)
                    val nameRowKeyHash = composerImpl.T.hashCode()
                    val nameRowLocals = composerImpl.l()
                    val nameRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, nameRowPolicy, setPolicy)
                    p_2.H(composer, nameRowLocals, setLocals)
                    p_2.H(composer, nameRowKeyHash, setKeyHash)
                    p_2.D(composer, applyKeyHash)
                    p_2.H(composer, nameRowMaterialized, setModifier)
                    val authorName = (postState.value as Post).authorName
                    val nameSize = t.e_2.D(14)
                    val nameLineHeight = t.e_2.D(14)
                    val nameWeight = x_2.i
                    // Size and line height are both 14, so the line box equals the text size. The
                    // name uses a fixed color literal and nameWeight.
                    s4.b(
                        authorName, null, e0.e(3724541952L), null, nameSize, nameWeight, null, 0L, null, null,
                        nameLineHeight, 0, false, 1, 0, null, null, composer, 1597824, 24624, 243626
                    )
                    // Sits between the name text and the badge row inside the name row, using a 4f
                    // n2_2.n modifier.
                    d_2.g(composer, n2_2.n(modifier, 4f))
                    // The badge row uses alignment b.l, not the b.k used by the outer and name
                    // rows.
                    val badgeRowPolicy = h2_2.a(rowArrangement, androidx.compose.ui.b.l, composer, 48)
                    val badgeRowKeyHash = composerImpl.T.hashCode()
                    val badgeRowLocals = composerImpl.l()
                    val badgeRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, badgeRowPolicy, setPolicy)
                    p_2.H(composer, badgeRowLocals, setLocals)
                    p_2.H(composer, badgeRowKeyHash, setKeyHash)
                    p_2.D(composer, applyKeyHash)
                    p_2.H(composer, badgeRowMaterialized, setModifier)
                    val badgeSize = t.e_2.D(13)
                    val badgeLineHeight = t.e_2.D(13)
                    val badgeColor = e0.d(248, 191, 0, 255)
                    val badgeWeight = x_2.k
                    // "V" takes its color, weight and font through the u0_2 style argument, while
                    // "4" below passes its color directly. Both texts are fixed literals, so they
                    // are the same for every post.
                    s4.b(
                        "V", null, 0L, null, badgeSize, null, null, 0L, null, null, badgeLineHeight, 0, false, 0, 0, null,
                        u0_2(
                            badgeColor, 0L, badgeWeight, androidx.compose.ui.text.font.r(1), null, 0L, null, null,
                            0, 0, 0L, null, null, 16777202
                        ),
                        composer, 24582, 48, 129006
                    )
                    // Same channels as badgeColor (248, 191, 0, 255), so both badge texts share
                    // one color.
                    val levelColor = e0.d(248, 191, 0, 255)
                    val levelSize = t.e_2.D(10)
                    val levelLineHeight = t.e_2.D(10)
                    s4.b(
                        "4", null, levelColor, null, levelSize, null, null, 0L, null, g3.j_2(6), levelLineHeight, 0,
                        false, 0, 0, null, null, composer, 24966, 48, 259050
                    )
                    // The first call closes the badge row and the second closes the name row. The
                    // column stays open, so the spacer and time below are added under the name
                    // row.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    d_2.g(composer, n2_2.e(modifier, 1f))
                    // createTime is formatted with true and drawn at size 10 in timeWeight.
                    val time = formatTime((postState.value as Post).createTime, true)
                    val timeSize = t.e_2.D(10)
                    val timeLineHeight = t.e_2.D(10)
                    val timeWeight = x_2.h_2
                    s4.b(
                        time, null, e0.e(4290888129L), null, timeSize, timeWeight, null, 0L, null, null,
                        timeLineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 260010
                    )
                    // Closes the column, then the outer row, in reverse of the order they were
                    // opened.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            // Same avatar, author name and time as kind 0, without the badge row, followed by a
            // status label beside the column.
            1 -> {
                val postState = capturedValue as o2_2
                val status = p1 as Int
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // When the mask-6 bits of changed are empty, the status's change state is taken
                // from d(status): 4 is OR-ed in if d returns true, 2 otherwise. For example,
                // changed = 1 with d returning true gives 5.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as g0_2).d(status)) 4 else 2
                }
                val composerImpl = composer as g0_2
                // The mask 0x13 now covers the status bits as well. For example, changed = 18
                // gives (18 and 0x13) == 18, so the second argument is false.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Unlike kind 0, the row adds n2_2.e(…, 52f) and d_2.B(…, 11f, 0f, 2) on top
                    // of n2_2.c(modifier, 1.0f).
                    val rowModifier = d_2.B(n2_2.e(n2_2.c(modifier, 1.0f), 52f), 11f, 0.0f, 2)
                    val rowAlignment = androidx.compose.ui.b.k
                    val rowPolicy = h2_2.a(androidx.compose.foundation.layout.k.a, rowAlignment, composer, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = f_2.b
                    // Reuse the current layout node or create a new one, then apply its state.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setPolicy = f_2.f
                    p_2.H(composer, rowPolicy, setPolicy)
                    val setLocals = f_2.e
                    p_2.H(composer, rowLocals, setLocals)
                    val setKeyHash = f_2.g
                    p_2.H(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = f_2.h
                    p_2.D(composer, applyKeyHash)
                    val setModifier = f_2.d
                    p_2.H(composer, rowMaterialized, setModifier)
                    val avatarRequestBuilder = h9.c_2(composerImpl.j(a0_2.b) as Context)
                    avatarRequestBuilder.c = (postState.value as Post).avatarUrl
                    h9.g_2.a(avatarRequestBuilder, true)
                    val avatarRequest = avatarRequestBuilder.a()
                    val avatarSize = 32f
                    coil3.compose.k.a(
                        avatarRequest, null,
                        androidx.compose.foundation.j_2.e(
                            androidx.compose.ui.draw.g_2.b(n2_2.e(n2_2.n(modifier, avatarSize), avatarSize), k1.f_2.a),
                            androidx.compose.ui.graphics.v_2.e, shape
                        ),
                        androidx.compose.ui.layout.g_2.a, null, composer, 1572912, 1976
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnModifier = d_2.B(s1(1.0f, true), 7f, 0.0f, 2)
                    val columnAlignment = androidx.compose.ui.b.n
                    val columnPolicy = z_2.a(androidx.compose.foundation.layout.k.e, columnAlignment, composer, 54)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, columnPolicy, setPolicy)
                    p_2.H(composer, columnLocals, setLocals)
                    p_2.H(composer, columnKeyHash, setKeyHash)
                    p_2.D(composer, applyKeyHash)
                    p_2.H(composer, columnMaterialized, setModifier)
                    val authorName = (postState.value as Post).authorName
                    val nameSize = t.e_2.D(14)
                    val nameLineHeight = t.e_2.D(14)
                    val nameWeight = x_2.i
                    s4.b(
                        authorName, null, e0.e(3724541952L), null, nameSize, nameWeight, null, 0L, null, null,
                        nameLineHeight, 0, false, 1, 0, null, null, composer, 1597824, 24624, 243626
                    )
                    // Here the name and time sit directly in the column with the 1f spacer between
                    // them, with no inner name row.
                    d_2.g(composer, n2_2.e(modifier, 1f))
                    val time = formatTime((postState.value as Post).createTime, true)
                    val timeSize = t.e_2.D(10)
                    val timeLineHeight = t.e_2.D(10)
                    val timeWeight = x_2.h_2
                    s4.b(
                        time, null, e0.e(4290888129L), null, timeSize, timeWeight, null, 0L, null, null,
                        timeLineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 260010
                    )
                    // Closes the column, so the status label becomes the outer row's next child
                    // and sits to its right, not under the time.
                    composerImpl.p(true)
                    // Label color and text for the post's status.
                    val statusLabel: Pair<androidx.compose.ui.graphics.v_2, String> = when (status) {
                        // Only statuses 1 to 4 have a label. Any other value, such as 0 or 5,
                        // throws Exception("Unknown status") while this body runs.
                        1 -> Pair(androidx.compose.ui.graphics.v_2(e0.e(4294610187L)), "Collecting")
                        2 -> Pair(androidx.compose.ui.graphics.v_2(e0.e(4278225407L)), "In process")
                        3 -> Pair(androidx.compose.ui.graphics.v_2(e0.e(4279612748L)), "Resolved")
                        4 -> Pair(androidx.compose.ui.graphics.v_2(e0.e(4284900966L)), "Verified")
                        else -> throw Exception("Unknown status")
                    }
                    val statusText = statusLabel.second
                    val statusSize = t.e_2.D(12)
                    // The label reuses nameWeight from the author name and takes its color from
                    // statusLabel.first.a. Its size is 12 and 0L is passed for line height.
                    s4.b(
                        statusText, null, statusLabel.first.a, null, statusSize, nameWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058
                    )
                    // Closes the outer row, the last node opened in this branch.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // The attachment may be null. The box below is drawn either way and only the image
                // depends on it.
                val attachment = capturedValue as PostAttachment?
                val scope = p1 as c0_2
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The box height is a fixed 130 whatever the attachment's size, and its
                    // background is v_2.b(v_2.e, 0.3f) with shape.
                    val boxModifier = androidx.compose.foundation.j_2.e(
                        n2_2.e(n2_2.c(modifier, 1.0f), 130f),
                        androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.3f), shape
                    )
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeFactory = f_2.b
                    // Reuse the current layout node or create a new one, then apply its state.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, boxPolicy, f_2.f)
                    p_2.H(composer, boxLocals, f_2.e)
                    p_2.H(composer, boxKeyHash, f_2.g)
                    p_2.D(composer, f_2.h)
                    p_2.H(composer, boxMaterialized, f_2.d)
                    // This group wraps the null check, and each outcome opens its own keyed group.
                    // Each d0 here is matched by one p(false) so the groups stay balanced on both
                    // paths.
                    composerImpl.d0(-943971447)
                    // With no attachment the inner group opens and closes empty, leaving only the
                    // background box.
                    if (attachment == null) {
                        composerImpl.d0(-943980872)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-943895436)
                        val requestBuilder = h9.c_2(composerImpl.j(a0_2.b) as Context)
                        requestBuilder.c = attachment.url
                        h9.g_2.a(requestBuilder, true)
                        val request = requestBuilder.a()
                        // n2_2.c is passed as is as the image modifier, with no further chain.
                        val fillModifier = n2_2.c
                        // The ratio stays 1.0 unless both width and height are non-null, in which
                        // case it becomes width / height. For example, 1080 by 1920 gives 0.5625.
                        var ratio = 1.0f
                        val width = attachment.width
                        var measuredRatio: Float? = null
                        if (width != null) {
                            val height = attachment.height
                            if (height != null) {
                                // Float division does not throw: height 0 with a positive width
                                // gives Infinity, and 0 / 0 gives NaN.
                                measuredRatio = width.toFloat() / height
                            }
                        }
                        if (measuredRatio != null) {
                            ratio = measuredRatio
                        }
                        // Pick the scaling by the image's width-to-height ratio.
                        val ratioValue = ratio.toDouble()
                        // The ranges are [0, 0.7) to g_2.c, [0.7, 1.3) to g_2.a, and [1.3,
                        // Double.MAX_VALUE] to g_2.d. Everything else goes to g_2.f, including
                        // negatives, NaN and Infinity, since Infinity > MAX_VALUE. For example,
                        // 0.5625 gives g_2.c, the default 1.0 gives g_2.a, and 1920/1080 ≈ 1.78
                        // gives g_2.d.
                        val contentScale: androidx.compose.ui.layout.h =
                            if (ratioValue >= 0.0 && ratioValue < 0.7) {
                                androidx.compose.ui.layout.g_2.c
                            } else if (ratioValue >= 0.7 && ratioValue < 1.3) {
                                androidx.compose.ui.layout.g_2.a
                            } else if (1.3 <= ratioValue && ratioValue <= Double.MAX_VALUE) {
                                androidx.compose.ui.layout.g_2.d
                            } else {
                                androidx.compose.ui.layout.g_2.f
                            }
                        coil3.compose.k.a(request, null, fillModifier, contentScale, null, composer, 432, 1976)
                        // Closes the non-null group. The p(false) after it closes the group opened
                        // before the null check, and p(true) closes the box.
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
        return v_2.a
    }
}
