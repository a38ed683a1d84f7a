/*
 * Dispatches one three-argument callback on selector to one of six Compose helpers, with captured
 * values in first, second and third. Selectors 0 and 1 take a modifier in p1 and the composer in
 * p2 and return a modifier. Selectors 2 and 3 wrap content in an auto-load-more list, 4 draws a
 * post's image, and any other value forwards first to a channel unless it is a sentinel. The
 * composable branches keep cached values by comparing auth2.R() with
 * androidx.compose.runtime.i_2.a and passing new values to g.o0. They rebuild those values when a
 * tracked input reports a change.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.ui.platform.y0_2
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.activity.ActivityLoadMoreLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.video.FollowingContentPageModel
import com.transsion.tecnospot.ui.video.VideoSwitchLambda
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt

/**
 * Unlike ComposeSwitchLambda2, the selector is the second constructor argument, and the role of
 * first differs per branch.
 */
class ComposeSwitchLambda3(
    val first: Any?,
    val selector: Int,
    val second: Any?,
    val third: Any?,
) : xq.o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (selector) {
            0 -> {
                val source = first as String
                val desc = second as String
                val onClick = third as xq.k
                val modifier = p1 as androidx.compose.ui.o_2
                val g0 = p2 as androidx.compose.runtime.j_2
                val g = g0 as androidx.compose.runtime.g0_2
                g.d0(1386700222)
                // The three change checks are combined with or, so a change in any one of source,
                // desc or onClick rebuilds the cached lambda.
                val it = g.f(source) or g.f(desc) or g.f(onClick)
                var rememberedValue = auth2.R()
                if (it || rememberedValue === androidx.compose.runtime.i_2.a) {
                    rememberedValue = androidx.compose.foundation.gestures.h(source, 12, desc, onClick)
                    g.o0(rememberedValue)
                }
                val onClick2 = rememberedValue as xq.k
                // The lambda is passed to p_2.d with jq.v_2.a as its key, and the modifier is
                // returned unchanged.
                androidx.compose.runtime.p_2.d(jq.v_2.a, onClick2, g)
                g.p(false)
                return modifier
            }
            1 -> {
                val exposureState = second as IDynamiteExposureFilteredState
                val onExposureChanged = third as xq.k
                val modifier = p1 as androidx.compose.ui.o_2
                val g0 = p2 as androidx.compose.runtime.j_2
                val g = g0 as androidx.compose.runtime.g0_2
                g.d0(-1434267845)
                // The cached handler is the exposure branch of ComposeSwitchLambda2, so the
                // exposure event is sent only the first time each key is seen.
                val it = g.h(exposureState) or g.f(onExposureChanged)
                var rememberedValue = auth2.R()
                if (it || rememberedValue === androidx.compose.runtime.i_2.a) {
                    rememberedValue = ComposeSwitchLambda2(0, exposureState, onExposureChanged)
                    g.o0(rememberedValue)
                }
                // first is passed straight through with 0.5f, and the exposure handler is the last
                // argument.
                val modifier2 = UtilKt.bottomFadingMask(
                    modifier,
                    first,
                    0.5f,
                    null,
                    rememberedValue as xq.n_2
                )
                g.p(false)
                return modifier2
            }
            2 -> {
                val scrollState = first as androidx.compose.foundation.lazy.d0
                val coroutineScope = second as kotlinx.coroutines.b0_2
                val model = third as ActivityHomePageModel
                val content = p1 as xq.n_2
                val g0 = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // If bits 1 and 2 carry no information, they are filled in: 4 when g.h(content) is
                // true, otherwise 2.
                if (changed and 6 == 0) {
                    changed = changed or if ((g0 as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                val g = g0 as androidx.compose.runtime.g0_2
                // For example, with changed = 4 the test changed and 0x13 gives 0, which is not
                // 18, so the second argument is true.
                if (auth2.U(changed and 1, changed and 0x13 != 18)) {
                    val lazyListState: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(
                        scrollState,
                        g0,
                        0
                    )
                    // The load-more callback is rebuilt only when the scope or the model changes,
                    // which keeps the auto-load state from seeing a new callback on every pass.
                    val it = g.h(coroutineScope) or g.h(model)
                    var rememberedValue = auth2.R()
                    if (it || rememberedValue === androidx.compose.runtime.i_2.a) {
                        rememberedValue = ActivityLoadMoreLambda(
                            coroutineScope,
                            model
                        )
                        g.o0(rememberedValue)
                    }
                    val autoLoadMoreState =
                        LoadMoreKt.rememberAutoLoadMoreState(
                        lazyListState, rememberedValue as xq.k, 5, g0, 384, 0
                    )
                    // The content bits are moved into a higher slot; for example, 4 shl 9 is
                    // 0x800, which the mask 0x1c00 keeps.
                    LoadMoreKt.AutoLoadMore(null, autoLoadMoreState, null, content, g0, changed shl 9 and 0x1c00, 5)
                } else {
                    auth2.X()
                }
                return jq.v_2.a
            }
            3 -> {
                val scrollState = first as androidx.compose.foundation.lazy.d0
                val coroutineScope = second as kotlinx.coroutines.b0_2
                val model = third as FollowingContentPageModel
                val content = p1 as xq.n_2
                val g0 = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    changed = changed or if ((g0 as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                val g = g0 as androidx.compose.runtime.g0_2
                if (auth2.U(changed and 1, changed and 0x13 != 18)) {
                    val lazyListState: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(
                        scrollState,
                        g0,
                        0
                    )
                    val it = g.h(coroutineScope) or g.h(model)
                    var rememberedValue = auth2.R()
                    if (it || rememberedValue === androidx.compose.runtime.i_2.a) {
                        // This branch matches selector 2 except that loading more goes through
                        // VideoSwitchLambda on the following-content model.
                        rememberedValue = VideoSwitchLambda(
                            1,
                            model,
                            coroutineScope
                        )
                        g.o0(rememberedValue)
                    }
                    val autoLoadMoreState =
                        LoadMoreKt.rememberAutoLoadMoreState(
                        lazyListState, rememberedValue as xq.k, 5, g0, 384, 0
                    )
                    // The shift and mask work as in branch 2, so the two branches must stay in
                    // step if the flag layout changes.
                    LoadMoreKt.AutoLoadMore(null, autoLoadMoreState, null, content, g0, changed shl 9 and 0x1c00, 5)
                } else {
                    auth2.X()
                }
                return jq.v_2.a
            }
            4 -> {
                val post = first as Post
                val context = second as Context
                val colorScheme = third as OsColorScheme
                val boxScope = p1 as androidx.compose.foundation.layout.y_2
                val g0 = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                val constraints = boxScope.b
                if (changed and 6 == 0) {
                    changed = changed or if ((g0 as androidx.compose.runtime.g0_2).f(boxScope)) 4 else 2
                }
                val g = g0 as androidx.compose.runtime.g0_2
                if (auth2.U(changed and 1, changed and 0x13 != 18)) {
                    // Height follows the post's aspect ratio, capped by the available height
                    val maxHeight =
                        Math.min(h3.a_2.i(constraints) / post.aspectRatio, h3.a_2.h(constraints).toFloat())
                    val builder = h9.c_2(context)
                    // The image comes from the attachment that kotlin.collections.p_2.z0 returns
                    // from post.attachments, and the cast requires a PostAttachment.
                    val coilImage = kotlin.collections.p_2.z0(post.attachments) as PostAttachment
                    builder.c = coilImage.url
                    h9.g_2.a(builder, true)
                    val desiredHeightPx = maxHeight.toInt()
                    // Truncating can give 0 for heights under one, so the value passed on is held
                    // to at least 1.
                    builder.e(ob.f_2.e(Math.max(1, desiredHeightPx)))
                    val request = builder.a()
                    // The painter passed as the third argument to the image call is built from
                    // androidx.compose.ui.graphics.v_2.e.
                    val emptyPainter = androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
                    g.d0(717333686)
                    val name = colorScheme.imageBackground
                    val shape: androidx.compose.ui.graphics.s0_2 = androidx.compose.ui.graphics.e0.b_3
                    // The background uses the scheme's imageBackground colour with shape e0.b_3,
                    // and the modifier receives maxHeight through the h3.c_2 read from y0_2.h.
                    val modifier = n2_2.e(
                        n2_2.c(androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, name, shape), 1.0f),
                        (g.j(y0_2.h) as h3.c_2).d0(maxHeight)
                    )
                    g.p(false)
                    coil3.compose.k.c(
                        request,
                        modifier,
                        emptyPainter,
                        null,
                        g0,
                        4144,
                        0,
                        32752,
                    )
                } else {
                    auth2.X()
                }
                return jq.v_2.a
            }
            else -> {
                val channel = second as kotlinx.coroutines.channels.b
                val select = third as kotlinx.coroutines.selects.e_2
                // If first is the sentinel c_2.l, nothing is sent; otherwise it is forwarded with
                // the channel's b_3 and the select instance's a.
                if (first !== kotlinx.coroutines.channels.c_2.l)
                    jr.b.a(channel.b_3, first, (select as kotlinx.coroutines.selects.d_2).a)
                return jq.v_2.a
            }
        }
    }
}
