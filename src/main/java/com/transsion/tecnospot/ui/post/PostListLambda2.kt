/*
 * Supplies three composable bodies chosen by mode, and each mode reads the two captured values as
 * different types. Mode 0 builds a top banner from a list, mode 1 draws a tab indicator for a
 * pager, and any other mode shows a preview for an upload item. The banner path caches a
 * BannerStateV2 and four boolean states, and derives one banner action from them. It wires that
 * action into the resume and pause callbacks for ScreenLifecycleEffect and passes everything to
 * BannerContentLambda. The preview path sizes the image from the box constraints, then picks a
 * bundled SVG for a null item, AsyncImageEx for video items, or a plain request otherwise.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.o3_2
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.ui.coupon.BannerContentLambda
import com.transsion.tecnospot.ui.coupon.IndicatorDrawLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TabIndicatorKt
import com.transsion.tecnospot.ui.widget.VideoPath

/**
 * Composable body shared by three call sites; [mode] selects the top banner (0),
 * the tab indicator (1) or the upload preview image (2).
 */
class PostListLambda2(
    @JvmField val `$dp`: Float,
    @JvmField val mode: Int,
    @JvmField val `$item`: Any?,
    @JvmField val `$context`: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes mode to 2, so the upload item and context reach the preview branch. The Float is the
     * same value later used as the divisor when sizing the image.
     */
    constructor(dp: Float, item: UploadFileItem?, context: Context?) : this(dp, 2, item, context)

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val mode = this.mode
        val dp = this.`$dp`
        val empty = androidx.compose.runtime.i_2.a
        val second = this.`$context`
        val first = this.`$item`
        // Callers must match the captured values to the mode. Mode 0 needs a coroutine scope and
        // an s_2 layout value. Mode 1 needs a pager state and an OsColorScheme. Any other mode
        // needs a nullable UploadFileItem and a nullable Context; a mismatch throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val scope = first as kotlinx.coroutines.b0_2
                val bannerLayout = second as androidx.compose.ui.layout.s_2
                val list = o as List<*>
                val composer = o1 as androidx.compose.runtime.j_2
                o2 as Int
                val localNavigator = FlutterNavKt.LocalNavigatorController
                val impl = composer as androidx.compose.runtime.g0_2
                val controller = impl.j(localNavigator) as NavigatorController
                val listChanged = impl.f(list)
                var bannerValue = impl.R()
                if (listChanged || bannerValue === empty) {
                    // The banner state is rebuilt when f(list) reports a change. Its first
                    // argument is true only for more than one entry, so lists of 1 or 0 entries
                    // both give false.
                    bannerValue = BannerStateV2(list.size > 1, BannerListLambda(list, 0))
                    impl.o0(bannerValue)
                }
                val bannerState = bannerValue as BannerStateV2
                // These four states are created only when R returns i_2.a. Auto-play and initial
                // start true, paused and dismissed start false, and none is rebuilt when the list
                // changes.
                var autoPlayValue = impl.R()
                if (autoPlayValue === empty) {
                    autoPlayValue = androidx.compose.runtime.p_2.z(true)
                    impl.o0(autoPlayValue)
                }
                val autoPlayState = autoPlayValue as androidx.compose.runtime.z0_2
                var initialValue = impl.R()
                if (initialValue === empty) {
                    initialValue = androidx.compose.runtime.p_2.z(true)
                    impl.o0(initialValue)
                }
                val initialState: androidx.compose.runtime.o2_2 = initialValue as androidx.compose.runtime.z0_2
                var pausedValue = impl.R()
                if (pausedValue === empty) {
                    pausedValue = androidx.compose.runtime.p_2.z(false)
                    impl.o0(pausedValue)
                }
                val pausedState = pausedValue as androidx.compose.runtime.z0_2
                var dismissedValue = impl.R()
                if (dismissedValue === empty) {
                    dismissedValue = androidx.compose.runtime.p_2.z(false)
                    impl.o0(dismissedValue)
                }
                val dismissedState = dismissedValue as androidx.compose.runtime.z0_2
                val listInstanceChanged = impl.h(list)
                var actionValue = impl.R()
                // Unlike the banner state, this action is keyed on h(list). It captures the list
                // with the initial, paused and dismissed states, but not the auto-play state.
                if (listInstanceChanged || actionValue === empty) {
                    actionValue = BannerStateLambda(list, initialState, pausedState, dismissedState, 2)
                    impl.o0(actionValue)
                }
                val bannerAction = actionValue as Function0<*>
                val resumeChanged = impl.f(bannerAction)
                var onResume = impl.R()
                // The resume and pause callbacks differ only in the 0 or 1 given to
                // LifecycleStateLambda. Both share bannerAction and pausedState, and each is
                // rebuilt when f(bannerAction) reports a change.
                if (resumeChanged || onResume === empty) {
                    onResume = LifecycleStateLambda(bannerAction, pausedState, 0)
                    impl.o0(onResume)
                }
                val onResumeCallback = onResume as Function0<*>
                val pauseChanged = impl.f(bannerAction)
                var onPause = impl.R()
                if (pauseChanged || onPause === empty) {
                    onPause = LifecycleStateLambda(bannerAction, pausedState, 1)
                    impl.o0(onPause)
                }
                FlutterNavKt.ScreenLifecycleEffect(onResumeCallback, onPause as Function0<*>, false, composer, 0, 4)
                // initialState starts as true, so the effect branch is skipped until its value
                // becomes false. Each branch pairs its own d0 call with p(false).
                if (!(initialState.value as Boolean)) {
                    impl.d0(-1645145822)
                    val autoPlay = autoPlayState.value as Boolean
                    // The effect is recreated when the banner state or the scope is reported
                    // changed. It captures autoPlayState, and the current auto-play value is
                    // passed beside it to p_2.f.
                    val effectChanged = impl.h(bannerState) or impl.h(scope)
                    var effect = impl.R()
                    if (effectChanged || effect === empty) {
                        effect = `ForYouPageKt$maybeTopBanner$3$3$1`(bannerState, scope, autoPlayState, null)
                        impl.o0(effect)
                    }
                    androidx.compose.runtime.p_2.f(composer, autoPlay, effect as Function2<*, *, *>)
                    impl.p(false)
                } else {
                    impl.d0(-1644193471)
                    impl.p(false)
                }
                // BannerContentLambda receives the layout value, bannerAction, dp, bannerState,
                // the list, dismissedState and the controller read from LocalNavigatorController.
                androidx.compose.foundation.layout.d_2.a(
                    null, null,
                    e2.b.d(
                        -772333961, true,
                        BannerContentLambda(bannerLayout, bannerAction, this.`$dp`, bannerState, list, dismissedState, controller),
                        composer
                    ), composer, 3072, 7
                )
                return Unit
            }
            1 -> {
                val pagerState = first as androidx.compose.foundation.pager.h0_2
                val scheme = second as OsColorScheme
                val tabRowScope = o as o3_2
                val composer = o1 as androidx.compose.runtime.j_2
                val changed = o2 as Int
                val impl = composer as androidx.compose.runtime.g0_2
                val schemeChanged = impl.f(scheme)
                var indicator = impl.R()
                // The indicator drawer captures dp and the scheme but is rebuilt only when
                // f(scheme) reports a change. dp is a val, so it cannot change for this instance.
                if (schemeChanged || indicator === empty) {
                    indicator = IndicatorDrawLambda(dp, scheme, 7)
                    impl.o0(indicator)
                }
                // The flags keep bits 2, 4 and 8 of changed and always set 0x180. For example,
                // changed 6 gives 0x186.
                TabIndicatorKt.FancyAnimatedIndicator_b116J1Y(
                    tabRowScope, pagerState, false, 0L, 0L, null, indicator as Function1<*, *>, composer,
                    (changed and 0xe) or 0x180, 28
                )
                return Unit
            }
            else -> {
                // Every mode other than 0 and 1 lands here, including values other than 2 passed
                // to the primary constructor.
                val item = first as UploadFileItem?
                val context = second as Context?
                val boxScope = o as androidx.compose.foundation.layout.y_2
                val composer = o1 as androidx.compose.runtime.j_2
                var changed = o2 as Int
                val postListLocal = PostListViewKt.LocalPostList
                val constraints = boxScope.b
                // When bits 1–2 of changed are clear, f(boxScope) fills them, and rendering is
                // skipped only when changed masked with 0x13 equals 18.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(boxScope)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipFlag, shouldRender)) {
                    // Side length: width divided by the ratio, capped by the available height.
                    val size = Math.min(h3.a_2.i(constraints) / dp, h3.a_2.h(constraints).toFloat())
                    // The max keeps the request at least 1. A size of 0.4 truncates to 0 and
                    // becomes 1, and so does the NaN from 0 divided by a zero dp.
                    val imageSize = ob.f_2.e(Math.max(1, size.toInt()))
                    impl.d0(-178284114)
                    val base = androidx.compose.ui.l_2.a
                    // The modifier gets size converted by d0 on the y0_2.h value, while imageSize
                    // carries the integer form of the same size.
                    val imageModifier = androidx.compose.foundation.layout.n2_2.e(
                        androidx.compose.foundation.layout.n2_2.c(base, 1.0f),
                        (impl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2).d0(size)
                    )
                    impl.p(false)
                    val placeholderColor = androidx.compose.ui.graphics.v_2.e
                    // This single-color painter serves as the placeholder in both non-null
                    // branches and is rebuilt on each render.
                    val placeholder = androidx.compose.ui.graphics.painter.b(placeholderColor)
                    // A null item loads the image.svg asset tinted with the placeholder color and
                    // passes 96f, 96f to n2_2.m instead of using the computed size.
                    if (item == null) {
                        impl.d0(-1231546294)
                        val builder = h9.c_2(context)
                        builder.c = "file:///android_asset/vector/image.svg"
                        h9.g_2.a(builder, true)
                        val request = builder.a()
                        val tint = androidx.compose.ui.graphics.o_2(placeholderColor, 5)
                        coil3.compose.k.a(
                            request, null,
                            androidx.compose.foundation.layout.n2_2.m(
                                androidx.compose.foundation.layout.n2_2.s(
                                    androidx.compose.foundation.layout.d_2.j(
                                        0.75f,
                                        androidx.compose.foundation.layout.n2_2.c(base, 1.0f), false
                                    ), null, 3
                                ), 0.0f, 0.0f,
                                96f, 96f, 3
                            ), androidx.compose.ui.layout.g_2.b, tint, composer, 102236208, 1720
                        )
                        impl.p(false)
                    } else {
                        val path = item.path
                        val isVideo = item.isVideo
                        val contentScale = androidx.compose.ui.layout.g_2.d
                        // Video items go to AsyncImageEx with a VideoPath around the path and a
                        // PainterStateLambda over the placeholder, rebuilt when h(placeholder)
                        // reports a change. Other items build a request from the path.
                        if (isVideo) {
                            impl.d0(-1230846872)
                            val videoPath = VideoPath(path)
                            val painterChanged = impl.h(placeholder)
                            var onState = impl.R()
                            if (painterChanged || onState === empty) {
                                onState = PainterStateLambda(placeholder, 1)
                                impl.o0(onState)
                            }
                            CoilImageGaplessKt.AsyncImageEx(
                                videoPath, null, imageModifier, null, contentScale, 0.0f, null, false, false,
                                true, imageSize, onState as Function1<*, *>, false, composer, 805330992, 0, 4584
                            )
                            impl.p(false)
                        } else {
                            impl.d0(-1230437672)
                            val builder = h9.c_2(context)
                            builder.c = path
                            h9.g_2.a(builder, true)
                            // Only this branch hands imageSize to the request builder; the
                            // null-item branch never calls e.
                            builder.e(imageSize)
                            coil3.compose.k.c(builder.a(), imageModifier, placeholder, contentScale, composer, 4144, 6, 31728)
                            impl.p(false)
                        }
                    }
                } else {
                    impl.X()
                }
                return Unit
            }
        }
    }
}
