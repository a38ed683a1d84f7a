/*
 * Draws a video cell whose size comes from the box constraints, and shows either a live player or
 * a static cover for one list index. The height is the constrained width divided by the post's
 * aspect ratio, capped at the maximum height, and a centered box node is emitted with it. When the
 * page model's current playing index equals this cell's index and the player is not Idle,
 * PlayVideo receives a remembered post holder and two remembered callbacks. Otherwise the cover
 * image and a play button are shown. A circular volume toggle is then emitted in the same box in
 * both cases, with its icon chosen from the player's volume state.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.node.f_2
import com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeHelper
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt
import com.transsion.tecnospot.ui.widget.VideoPath

class VideoCoverLambda(
    val post: Post,
    val pageModel: FollowingContentPageModel,
    val index: Int,
    val scope: kotlinx.coroutines.b0_2
) :
    (androidx.compose.foundation.layout.y_2, j_2, Int) -> Unit {
    override fun invoke(box: androidx.compose.foundation.layout.y_2, composer: j_2, changed: Int) {
        var dirty = changed
        val constraints = box.b
        // When the caller left the box's two bits at 0, the bit is taken from f(box): 4 when it
        // returns true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as g0_2).f(box)) 4 else 2)
        }
        // 18 is 0x12, so shouldRender is false only when the box slot holds 2, bit 0x10 is set and
        // bit 1 is clear; for example, dirty 0x12.
        val shouldRender = (dirty and 0x13) != 18
        val composerImpl = composer as g0_2
        if (composerImpl.U(dirty and 1, shouldRender)) {
            val maxWidth = h3.a_2.i(constraints)
            val p = post
            val maxHeight = h3.a_2.h(constraints)
            // Example: a width of 1080 and an aspect ratio of 1.5 give 720; with a maximum height
            // of 600 the result is 600.
            val height = Math.min(maxWidth / p.aspectRatio, maxHeight)
            composerImpl.d0(518743005)
            val modifierCompanion = androidx.compose.ui.l_2.a
            val fillWidth = n2_2.c(modifierCompanion, 1.0f)
            val localDensity = androidx.compose.ui.platform.y0_2.h
            val boxModifier = n2_2.e(fillWidth, (composerImpl.j(localDensity) as h3.c_2).d0(height))
            composerImpl.p(false)
            val center = androidx.compose.ui.b.e
            val measurePolicy = androidx.compose.foundation.layout.r.d(center, false)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
            val constructor = f_2.b
            composerImpl.h0()
            // When S is true the node is created through k with the constructor, otherwise r0 is
            // called; in both cases the policy, locals, key hash and modifier writes below follow.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = f_2.f
            p_2.H(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = f_2.e
            p_2.H(composer, localMap, setLocalMap)
            val setKeyHash = f_2.g
            p_2.H(composer, keyHash, setKeyHash)
            val applyKeyHash = f_2.h
            p_2.D(composer, applyKeyHash)
            val setModifier = f_2.d
            p_2.H(composer, materialized, setModifier)
            val playerService = pageModel
            val currentIndex = playerService.currentPlayingIndex()
            val videoPlayer = playerService.videoPlayer
            val mediaIndex = index
            val empty = androidx.compose.runtime.i_2.a
            val boxScope = androidx.compose.foundation.layout.w_2.a
            // A null currentIndex, a different index or an Idle player all fall through to the
            // cover branch.
            if (currentIndex != null && currentIndex == mediaIndex && videoPlayer.currentState() != VideoPlayerState.Idle) {
                composerImpl.d0(1451103414)
                var postState = composerImpl.R()
                // The post holder is built only when the slot holds the empty sentinel, and it is
                // stored with o0 so later passes read the same holder back.
                if (postState === empty) {
                    postState = p_2.y(p, androidx.compose.runtime.e_2.d)
                    composerImpl.o0(postState)
                }
                val postHolder = postState as androidx.compose.runtime.z0_2
                // Writing the current post on every pass keeps the reused holder in step when the
                // post parameter changes.
                postHolder.setValue(p)
                val player = playerService.videoPlayer
                val modelChanged = composerImpl.h(playerService)
                var playerCallback = composerImpl.R()
                // The callback is rebuilt when the page model differs from the stored one, so the
                // stored callback stays bound to the current model.
                if (modelChanged || playerCallback === empty) {
                    playerCallback = PlayerEventCallback(playerService, 0)
                    composerImpl.o0(playerCallback)
                }
                val callback = playerCallback as PlayerEventCallback
                // Both the model and the index are checked because the index callback is built
                // from both.
                val indexChanged = composerImpl.h(playerService) or composerImpl.d(mediaIndex)
                var indexCallback = composerImpl.R()
                if (indexChanged || indexCallback === empty) {
                    indexCallback = androidx.compose.foundation.lazy.b0_2(playerService, mediaIndex, 8)
                    composerImpl.o0(indexCallback)
                }
                FollowingContentPageKt.PlayVideo(
                    boxModifier, postHolder, player, callback,
                    indexCallback as androidx.compose.foundation.lazy.b0_2, composer, 0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(1449057693)
                // When there is no cover image, a VideoPath made from the video URL is given to
                // AsyncImageEx instead.
                val cover = p.coverImage ?: VideoPath(p.videoUrl)
                CoilImageGaplessKt.AsyncImageEx(
                    cover, null, n2_2.c, null, null, 0.0f, null, false, false, true, null, null,
                    false, composer, 805306800, 0, 7672
                )
                composerImpl.d0(1449879007)
                val buttonModifier = boxScope.a(modifierCompanion, center)
                val buttonSize = (composerImpl.j(localDensity) as h3.c_2).x(42)
                val player = playerService.videoPlayer
                val clickChanged = composerImpl.h(playerService) or composerImpl.d(mediaIndex)
                val pageScope = scope
                val anyChanged = clickChanged or composerImpl.h(pageScope)
                var clickHandler = composerImpl.R()
                // The click handler is built from the index, the model and the coroutine scope, so
                // a change in any of them replaces the stored handler.
                if (anyChanged || clickHandler === empty) {
                    clickHandler = PlayButtonClickHandler(mediaIndex, playerService, pageScope)
                    composerImpl.o0(clickHandler)
                }
                VideoDetailPageKt.PlayButton_Uiah4cE(
                    buttonModifier, buttonSize, player, true,
                    clickHandler as PlayButtonClickHandler, composer, 3072, 0
                )
                // These two p(false) calls pair with the two d0 calls opened in this branch.
                composerImpl.p(false)
                composerImpl.p(false)
            }
            // Built on the box scope aligned to b.i, so the volume toggle sits in the same box as
            // the video or cover and is emitted after it.
            val volumeModifier = androidx.compose.foundation.layout.d_2.D(
                androidx.compose.foundation.layout.d_2.z(boxScope.a(modifierCompanion, androidx.compose.ui.b.i), 12f),
                0.0f, 0.0f, 0.0f, 20f, 7
            )
            val circle = k1.f_2.a
            val backgroundModifier = n2_2.j(
                androidx.compose.ui.draw.g_2.b(
                    androidx.compose.foundation.j_2.e(volumeModifier, androidx.compose.ui.graphics.e0.c(1299938171), circle),
                    circle
                ),
                26f
            )
            val modelChanged = composerImpl.h(playerService)
            var volumeClick = composerImpl.R()
            // VolumeClickAction is remembered per page model, in the same way as
            // PlayerEventCallback.
            if (modelChanged || volumeClick === empty) {
                volumeClick = VolumeClickAction(playerService, 0)
                composerImpl.o0(volumeClick)
            }
            val clickModifier = androidx.compose.foundation.layout.d_2.z(
                UtilKt.clickableArea(backgroundModifier, 0L, volumeClick as VolumeClickAction, 3), 6f
            )
            val volumePolicy = androidx.compose.foundation.layout.r.d(center, false)
            val volumeKeyHash = composerImpl.T.hashCode()
            val volumeLocalMap = composerImpl.l()
            val volumeMaterialized = androidx.compose.ui.a_2.c(composer, clickModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            p_2.H(composer, volumePolicy, setMeasurePolicy)
            p_2.H(composer, volumeLocalMap, setLocalMap)
            // ComposeNodeHelper.applyKeyHash takes the place of the separate key-hash H and D
            // calls used for the outer box.
            ComposeNodeHelper.applyKeyHash(volumeKeyHash, composer, setKeyHash, composer, applyKeyHash)
            p_2.H(composer, volumeMaterialized, setModifier)
            // Only an exact 0.0 volume picks the xmark icon; for example, 0.01 still shows
            // volume-high.
            val volumeIcon =
                if (((videoPlayer.volumeState as l2_2).value as Number).toFloat() == 0.0f) "file:///android_asset/vector/video/volume-xmark.svg"
                else "file:///android_asset/vector/video/volume-high.svg"
            val white = androidx.compose.ui.graphics.v_2.f
            coil3.compose.k.a(
                volumeIcon, null, null, null, androidx.compose.ui.graphics.o_2(white, 5),
                composer, 100663344, 1788
            )
            // The two p(true) calls end the volume node and then the outer box node, in reverse
            // order of their h0 calls.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // X runs only when the check above fails, so nothing in the render branch is emitted
            // on that pass.
            composerImpl.X()
        }
    }
}
