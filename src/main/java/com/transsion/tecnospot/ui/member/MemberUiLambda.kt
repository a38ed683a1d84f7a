package com.transsion.tecnospot.ui.member

import android.os.Bundle
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.post.`ForumSearchPageKt$ForumSearchPage$lambda$1$0$0$2$0$$inlined$onDispose$1`
import com.transsion.tecnospot.ui.post.PostDraftDao_Impl
import com.transsion.tecnospot.ui.post.PostDraftEntity
import com.transsion.tecnospot.ui.post.PostDraftState
import com.transsion.tecnospot.ui.widget.BannerState
import com.transsion.tecnospot.ui.widget.`ComposableSingletons$NestedScrollKt`

/**
 * One function object serves many unrelated call sites. The kind chosen at construction picks the
 * branch, and each branch casts p1 to the type it expects.
 */
class MemberUiLambda(val kind: Int) : (Any?) -> Any? {

    // Query lambda used by the post draft DAO
    constructor(impl: PostDraftDao_Impl) : this(25)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0  -> { p1 as Bundle; return Unit }
            1  -> {
                val scope = p1 as androidx.compose.ui.graphics.f0_2
                (scope as androidx.compose.ui.graphics.t0).b(0.0f)
                return Unit
            }
            2  -> {
                val scope = p1 as androidx.compose.ui.graphics.f0_2
                (scope as androidx.compose.ui.graphics.t0).j(-1.0f)
                return Unit
            }
            3  -> {
                val scope = p1 as androidx.compose.ui.graphics.f0_2
                (scope as androidx.compose.ui.graphics.t0).e(1)
                return Unit
            }
            // Kinds 4 and 8 write the same morepoints redirect, and kinds 5 and 7 write the same
            // record_orders one. Change them together.
            4  -> { p1 as Bundle; p1.putString("redirect_to", "morepoints"); return Unit }
            5  -> { p1 as Bundle; p1.putString("redirect_to", "record_orders"); return Unit }
            6  -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                // Only a Square aspect ratio yields a result, 0.5625f paired with false. Any other
                // ratio returns null.
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            7  -> { p1 as Bundle; p1.putString("redirect_to", "record_orders"); return Unit }
            8  -> { p1 as Bundle; p1.putString("redirect_to", "morepoints"); return Unit }
            // Wrapping in \Q and \E makes regex metacharacters match literally, so "a.b" becomes
            // "\Qa.b\E" and matches only that text.
            9  -> { p1 as String; return "\\Q" + p1 + "\\E" }
            10 -> { p1 as Bundle; return Unit }
            11 -> {
                p1 as coil3.compose.h
                // Kinds 11, 17 and 20 differ only in the factor passed: 0.3f here, 0.4f in kind
                // 17, none in kind 20.
                return androidx.compose.ui.graphics.painter.b(
                    androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.3f))
            }
            12 -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            13 -> {
                p1 as androidx.compose.runtime.a0_2
                val timestamp = fr.k.b()
                return `ForumSearchPageKt$ForumSearchPage$lambda$1$0$0$2$0$$inlined$onDispose$1`(timestamp)
            }
            14 -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            15 -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            16 -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                // Unlike kinds 6, 12, 14 and 15, this branch pairs 0.5625f with true.
                if (ar == ScreenScaleType.Square) return 0.5625f to true
                return null
            }
            17 -> {
                p1 as coil3.compose.h
                return androidx.compose.ui.graphics.painter.b(
                    androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.4f))
            }
            18 -> { p1 as k2.e_2; return Unit }
            19 -> { p1 as String; return false }
            20 -> {
                p1 as coil3.compose.h
                return androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
            }
            // Ok maps to Unit, and every other loading state is passed back unchanged.
            21 -> { val s = p1 as LoadingState; return if (s !is LoadingState.Ok) s else Unit }
            22 -> {
                p1 as androidx.compose.animation.g_2
                val enter = androidx.compose.animation.z_2.b(null, 3)
                val exit = androidx.compose.animation.z_2.c(null, 3)
                val transform = androidx.compose.animation.t_2(enter, exit)
                transform.d = null
                return transform
            }
            // True exactly when no user info is present.
            23 -> { return (p1 as UserInfo?) == null }
            24 -> { p1 as List<*>; return Unit }
            25 -> {
                val db = p1 as c8.a_2
                val sql = "select * from post_drafts order by date desc"
                // The finally block closes the statement even if a column lookup or JSON decoding
                // throws.
                val stmt = db.o0(sql)
                return try {
                    // Column indices are resolved by name once, before the loop. A missing column
                    // throws before any row is read.
                    val columnIndexOrThrow = androidx.room.util.a_2.e(stmt, "id")
                    val columnIndexOrThrow2 = androidx.room.util.a_2.e(stmt, "date")
                    val columnIndexOrThrow3 = androidx.room.util.a_2.e(stmt, "tid")
                    val columnIndexOrThrow4 = androidx.room.util.a_2.e(stmt, "state")
                    val visibleItems = ArrayList<PostDraftEntity>()
                    while (stmt.l0()) {
                        val id = stmt.getLong(columnIndexOrThrow)
                        val date = stmt.getLong(columnIndexOrThrow2)
                        // The NULL check keeps an absent tid as null instead of reading it as a
                        // number.
                        val tid = if (stmt.isNull(columnIndexOrThrow3)) null else stmt.getLong(columnIndexOrThrow3)
                        val json = stmt.T(columnIndexOrThrow4)
                        val decoder = SpecialUtil.jsonFormat
                        // The draft state column is stored as serialized JSON
                        val state = decoder.b(json, PostDraftState.serializer()) as PostDraftState
                        visibleItems += PostDraftEntity(id, date, tid, state)
                    }
                    // An empty table yields an empty list, not null. Rows stay in date-descending
                    // order.
                    visibleItems
                } finally { stmt.close() }
            }
            26 -> return BannerState(p1 as Int)
            27 -> {
                p1 as androidx.compose.animation.g_2
                val enter = androidx.compose.animation.z_2.b(
                    androidx.compose.animation.core.c_2.t(300, 0, null, 6), 2)
                val exit = androidx.compose.animation.z_2.c(
                    androidx.compose.animation.core.c_2.t(300, 0, null, 6), 2)
                val transform = androidx.compose.animation.t_2(enter, exit)
                transform.d = null
                return transform
            }
            28 -> {
                val lc = p1 as androidx.compose.foundation.lazy.l_2
                androidx.compose.foundation.lazy.l_2.s(
                    lc, 100, null, null, `ComposableSingletons$NestedScrollKt`.b, 6)
                return Unit
            }
            else -> {
                // Unknown kinds fall back to the same call as kind 1.
                val scope = p1 as androidx.compose.ui.graphics.f0_2
                (scope as androidx.compose.ui.graphics.t0).b(0.0f)
                return Unit
            }
        }
    }
}
