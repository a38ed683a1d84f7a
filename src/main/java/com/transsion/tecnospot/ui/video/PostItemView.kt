/*
 * Draws the media area of one feed post inside a column and picks what to show from the post's
 * content. A set videoUrl gives a video cover, exactly one image gives a single image view, and
 * several images give a paged banner with a worm-style page indicator; a post with no video and no
 * images draws nothing. invoke receives the column scope, the composer and a change mask. It
 * passes post, pageModel, index and scope to VideoCoverLambda, and context and colorScheme to
 * ComposeSwitchLambda3 or VideoAttachmentBannerLambda.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.model.ComposeSwitchLambda3
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.ui.activity.BannerOffsetAction
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.Banner_7SJ_wSw
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.Indicator_R232R3o
import com.transsion.tecnospot.ui.widget.rememberBannerState

class PostItemView(
    val post: Post,
    val pageModel: FollowingContentPageModel,
    val index: Int,
    val scope: kotlinx.coroutines.b0_2,
    val context: Context,
    val colorScheme: OsColorScheme
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val columnScope = obj as androidx.compose.foundation.layout.c0_2
        val composer = obj2 as Composer
        // When bits 2 and 4 of the incoming mask are both clear, f(columnScope) decides whether 4
        // or 2 is added; for example, a mask of 0 with f returning false becomes 2.
        var changed = obj3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).f(columnScope)) 4 else 2)
        }
        val composerImpl = composer as ComposerImpl
        // The second argument to U is false only when the masked bits equal exactly 18 (bits 16
        // and 2). A mask of 2 gives 2, so it is true, while a mask of 18 or 22 gives false.
        if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
            val post = this.post
            val videoUrl = post.videoUrl
            // Only the size of images chooses among the three non-video branches below.
            val list = post.images as List<*>
            // This one shape is used for both the video background and the banner background.
            val shape: androidx.compose.ui.graphics.s0_2 = androidx.compose.ui.graphics.e0.b_3
            val companion = androidx.compose.ui.l_2.a
            // Video cover, a single image, or an image banner with a page indicator
            if (videoUrl != null) {
                composerImpl.d0(-2022770918)
                val background = n2_2.c(androidx.compose.foundation.j_2.e(companion,
                        androidx.compose.ui.graphics.v_2.b, shape), 1.0f)
                // The cover content is wrapped under key -1085492532 and receives the post, the
                // page model, the row index and the coroutine scope, so the cover can act within
                // that scope.
                androidx.compose.foundation.layout.d_2.a((columnScope as androidx.compose.foundation.layout.d0)
                        .c(1.0f, background, false), null,
                        e2.b.d(-1085492532, true, VideoCoverLambda(post, this.pageModel, this.index, this.scope), composer),
                        composer, 3072, 6)
                composerImpl.p(false)
            } else {
                val size = list.size
                val context = this.context
                // size == 1 is tested before size > 1, so a single image never reaches the banner;
                // ComposeSwitchLambda3 is built with selector 4 plus the context and colorScheme.
                if (size == 1) {
                    composerImpl.d0(-2015798553)
                    androidx.compose.foundation.layout.d_2.a((columnScope as androidx.compose.foundation.layout.d0)
                            .c(1.0f, companion, false), null,
                            e2.b.d(-1165732747, true, ComposeSwitchLambda3(post, 4, context, this.colorScheme), composer),
                            composer, 3072, 6)
                    composerImpl.p(false)
                } else if (list.size > 1) {
                    composerImpl.d0(-2013663614)
                    val bannerModifier = n2_2.e(n2_2.c(companion, 1.0f), 270f)
                    val weightedModifier = (columnScope as androidx.compose.foundation.layout.d0).c(1.0f, bannerModifier, false)
                    // A box node is assembled by hand here. Its policy, the locals from l(), the
                    // hash of T and the materialized modifier are written through p_2.H into the
                    // f_2 setters, after h0 and either k(factory) when S is true or r0 otherwise.
                    // The banner and the indicator become children of this node, and the indicator
                    // is placed inside it with alignment b.h.
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, weightedModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // pageCount equals the image count, which is at least 2 in this branch, and it
                    // feeds both the banner and the indicator callbacks.
                    val pageCount = list.size
                    // One banner state, starting at page 0, is shared by the banner and by the
                    // offset and action callbacks, so the indicator reads the same state the
                    // banner pages through.
                    val bannerState = rememberBannerState(0, composer, 0, 1)
                    // Each banner page's content comes from VideoAttachmentBannerLambda with the
                    // post and context, drawn over the shared-shape background.
                    Banner_7SJ_wSw(androidx.compose.foundation.j_2.e(companion, androidx.compose.ui.graphics.v_2.b,
                            shape).w(n2_2.c), pageCount, true, null, 0.0f, false, 0, bannerState, null, null,
                            e2.b.d(1348453418, true, VideoAttachmentBannerLambda(post, context), composer), composer,
                            1573254, 6, 824)
                    val alignment = androidx.compose.ui.b.h
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.D(
                            androidx.compose.foundation.layout.w_2.a.a(companion, alignment), 0.0f, 0.0f, 0.0f, 8f, 7)
                    val indicatorShape: k1.e_2 = k1.f_2.a(10)
                    val activeColor = androidx.compose.ui.graphics.e0.e(4278223615L)
                    val inactiveColor = androidx.compose.ui.graphics.v_2.d
                    // Each of the three indicator callbacks is stored and reused. It is rebuilt
                    // only when its inputs report a change or when the stored value is still the
                    // i_2.a marker. pageCountProvider depends on pageCount alone.
                    val countChanged = composerImpl.d(pageCount)
                    var pageCountProvider = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (countChanged || pageCountProvider === empty) {
                        pageCountProvider = androidx.compose.foundation.lazy.e0(pageCount, 1)
                        composerImpl.o0(pageCountProvider)
                    }
                    // Both h and d run on every pass because the Boolean or does not
                    // short-circuit, and a changed page count rebuilds the offset callback even
                    // when the banner state is the same.
                    val offsetInvalid = composerImpl.h(bannerState) or composerImpl.d(pageCount)
                    var bannerOffset = composerImpl.R()
                    if (offsetInvalid || bannerOffset === empty) {
                        bannerOffset = BannerOffsetAction(bannerState, pageCount, 2)
                        composerImpl.o0(bannerOffset)
                    }
                    // MiscActionHandler with selector 0 depends only on bannerState, so a new page
                    // count alone keeps the stored action.
                    val stateChanged = composerImpl.h(bannerState)
                    var stateAction = composerImpl.R()
                    if (stateChanged || stateAction === empty) {
                        stateAction = MiscActionHandler(bannerState, 0)
                        composerImpl.o0(stateAction)
                    }
                    // The three stored objects are cast to no-argument functions and passed in the
                    // order page count, offset, action.
                    Indicator_R232R3o(pageCountProvider as () -> Any?, bannerOffset as () -> Any?, stateAction as () -> Any?,
                            indicatorModifier, activeColor, inactiveColor, indicatorShape, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                            IndicatorMode.Worm, 0.0f, composer, 221184, 384, 12160)
                    // This p(true) follows the h0 that opened the box node and comes before the
                    // branch's own closing p(false).
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    // With no video and no images, an empty group with its own key is still opened
                    // and closed, so every branch pairs one d0 with one p(false).
                    composerImpl.d0(-2010575518)
                    composerImpl.p(false)
                }
            }
        } else {
            // When U returns false, X is called and nothing is drawn.
            composerImpl.X()
        }
        return Unit
    }
}
