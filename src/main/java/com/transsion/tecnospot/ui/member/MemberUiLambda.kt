/*
 * Gathers many small single-argument callbacks into one class and picks the behavior by kind. The
 * callbacks cover graphics layer tweaks, bundle redirect arguments, aspect-ratio lookups, image
 * placeholders, fade transitions, a banner state factory and, for kind 25, the post draft query.
 * Each branch casts its argument to the type that kind expects, so a mismatched argument fails
 * with ClassCastException. Kinds not listed fall back to hiding the layer.
 */
package com.transsion.tecnospot.ui.member

import android.os.Bundle
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.post.PostDraftDao_Impl
import com.transsion.tecnospot.ui.post.PostDraftEntity
import com.transsion.tecnospot.ui.post.PostDraftState
import com.transsion.tecnospot.ui.widget.BannerState
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import coil3.compose.AsyncImagePainter
import kotlin.time.TimeSource

class MemberUiLambda(val kind: Int) : (Any?) -> Any? {

    // Query lambda used by the post draft DAO
    constructor(impl: PostDraftDao_Impl) : this(25)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0  -> { p1 as Bundle; return Unit }
            1  -> {
                val scope = p1 as GraphicsLayerScope
                scope.alpha = 0.0f
                return Unit
            }
            2  -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleY = -1.0f
                return Unit
            }
            3  -> {
                val scope = p1 as GraphicsLayerScope
                scope.compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
            // Kinds 4 and 8 both set redirect_to to morepoints, and kinds 5 and 7 set it to
            // record_orders. Other keys in the bundle are left untouched.
            4  -> { p1 as Bundle; p1.putString("redirect_to", "morepoints"); return Unit }
            5  -> { p1 as Bundle; p1.putString("redirect_to", "record_orders"); return Unit }
            6  -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                // Kinds 6, 12, 14 and 15 map only the Square type to the pair of 0.5625 and false,
                // and every other ratio yields null. Kind 16 differs only in returning true in the
                // pair.
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            7  -> { p1 as Bundle; p1.putString("redirect_to", "record_orders"); return Unit }
            8  -> { p1 as Bundle; p1.putString("redirect_to", "morepoints"); return Unit }
            // Escapes the text so it matches literally inside a regex. For example, a.b then no
            // longer matches axb.
            9  -> { p1 as String; return Regex.escape(p1) }
            10 -> { p1 as Bundle; return Unit }
            11 -> {
                p1 as AsyncImagePainter.State
                // The placeholder painters differ only in alpha: kind 11 uses 0.3, kind 17 uses
                // 0.4, and kind 20 is plain light gray.
                return ColorPainter(Color.LightGray.copy(alpha = 0.3f))
            }
            12 -> {
                val it = p1 as Float
                val ar = ScreenScaleType.Companion.fromAspectRatio(it)
                if (ar == ScreenScaleType.Square) return 0.5625f to false
                return null
            }
            13 -> {
                p1 as DisposableEffectScope
                val timestamp = TimeSource.Monotonic.markNow()
                // What the page did on leaving, with this start mark, stood in a class that the
                // compiler generated from a source this tree does not hold; leaving does nothing.
                return p1.onDispose { timestamp }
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
                if (ar == ScreenScaleType.Square) return 0.5625f to true
                return null
            }
            17 -> {
                p1 as AsyncImagePainter.State
                return ColorPainter(Color.LightGray.copy(alpha = 0.4f))
            }
            18 -> { return Unit }
            // Returns false for every string.
            19 -> { p1 as String; return false }
            20 -> {
                p1 as AsyncImagePainter.State
                return ColorPainter(Color.LightGray)
            }
            // Ok becomes Unit, and any other state is returned unchanged.
            21 -> { val s = p1 as LoadingState<*>; return if (s !is LoadingState.Ok<*>) s else Unit }
            22 -> {
                p1 as AnimatedContentTransitionScope<*>
                val enter = fadeIn()
                val exit = fadeOut()
                // Uses default fade specs with no size transform. Kind 27 is the same but fixes
                // both fades at 300 ms.
                val transform = ContentTransform(enter, exit, sizeTransform = null)
                return transform
            }
            // True only when the user info is null.
            23 -> { return (p1 as UserInfo?) == null }
            24 -> { p1 as List<*>; return Unit }
            25 -> {
                val db = p1 as SQLiteConnection
                // The descending date order puts the newest drafts first in the returned list.
                val sql = "select * from post_drafts order by date desc"
                val stmt = db.prepare(sql)
                return try {
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "date")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "tid")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "state")
                    val visibleItems = ArrayList<PostDraftEntity>()
                    // Each step reads one row. An empty table leaves the loop at once and returns
                    // an empty list.
                    while (stmt.step()) {
                        val id = stmt.getLong(columnIndexOrThrow)
                        val date = stmt.getLong(columnIndexOrThrow2)
                        // tid is the only column read as nullable here, while id and date are read
                        // with getLong directly.
                        val tid = if (stmt.isNull(columnIndexOrThrow3)) null else stmt.getLong(columnIndexOrThrow3)
                        val json = stmt.getText(columnIndexOrThrow4)
                        val decoder = SpecialUtil.json
                        // The draft state column is stored as serialized JSON
                        val state = decoder.decodeFromString(PostDraftState.serializer(), json)
                        visibleItems += PostDraftEntity(id, date, tid, state)
                    }
                    visibleItems
                } finally { stmt.close() }
            }
            // Wraps the given int in a new BannerState on every call.
            26 -> return BannerState(p1 as Int)
            27 -> {
                p1 as AnimatedContentTransitionScope<*>
                val enter = fadeIn(tween(300))
                val exit = fadeOut(tween(300))
                val transform = ContentTransform(enter, exit, sizeTransform = null)
                return transform
            }
            28 -> {
                val lc = p1 as LazyListScope
                // The rows' content stood in a compiler-generated singleton whose source is lost;
                // the hundred rows are empty.
                lc.items(100) { }
                return Unit
            }
            else -> {
                // Any kind not listed acts like kind 1 and hides the layer by setting alpha to 0.
                val scope = p1 as GraphicsLayerScope
                scope.alpha = 0.0f
                return Unit
            }
        }
    }
}
