/*
 * Bundles five composable bodies chosen by kind, and each one reads the captured value
 * differently. Kind 0 shows the recommended users list for a page model, 1 lays out a lazy list
 * from an UpdatableState, 2 shows an optional push button, 3 shows a full-width video description,
 * and any other kind calls a captured two-argument content function. Kinds 0, 2 and 3 draw only
 * when U accepts the change mask and call X otherwise. Kind 1 checks only that the list is
 * non-empty, and the fallback always calls its content.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.d2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.l2_2
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.excludeFromSafeArea
import com.transsion.tecnospot.ui.post.PushButton_uDo3WH8

class VideoComposeLambda2(val captured: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val followingContentPageModel = this.captured as FollowingContentPageModel
                val composer = obj2 as Composer
                val changed = obj3 as Int
                val composerImpl = composer as ComposerImpl
                // The second argument to U is false only when changed and 0x11 is exactly 16, as
                // for a mask of 16 or 20; a mask of 0 gives 0 and passes.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    RecommendedUsersListView(followingContentPageModel, composer, 0)
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val content = this.captured as androidx.compose.runtime.internal.a_2
                val updatableState = obj as UpdatableState
                val composer = obj2 as Composer
                // For an empty list nothing at all is emitted, not even the d0 group below.
                if (!((updatableState.observableState as l2_2).value as List<*>).isEmpty()) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.d0(1863392853)
                    val layoutDirection = composerImpl.j(androidx.compose.ui.platform.y0_2.n)
                    var modifier: androidx.compose.ui.o_2 = androidx.compose.ui.l_2.a
                    // In right-to-left layout the modifier is wrapped with excludeFromSafeArea;
                    // otherwise it stays the bare companion.
                    if (layoutDirection == LayoutDirection.Rtl) {
                        modifier = excludeFromSafeArea(modifier)
                    }
                    composerImpl.p(false)
                    // The padding values are fixed at 12, 8, 12 and 8, and the items are spaced 8
                    // apart.
                    val padding = d2_2(12f, 8f, 12f, 8f)
                    val spacing: androidx.compose.foundation.layout.h = androidx.compose.foundation.layout.k.g(8f)
                    val stateChanged = composerImpl.h(updatableState)
                    var listContent = composerImpl.R()
                    // The item builder VideoPageLambda(1, updatableState, content) is rebuilt only
                    // when h reports a changed state or nothing is stored yet; otherwise the
                    // stored builder is reused.
                    if (stateChanged || listContent === androidx.compose.runtime.i_2.a) {
                        listContent = VideoPageLambda(1, updatableState, content)
                        composerImpl.o0(listContent)
                    }
                    androidx.compose.foundation.lazy.t_2.c(modifier, null, padding, spacing, null, null, false, null, listContent as (Any?) -> Unit, composer, 24576, 490)
                }
            }
            2 -> {
                val pair = this.captured as Pair<*, *>?
                val composer = obj2 as Composer
                val changed = obj3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // A null pair draws nothing but still pairs its own d0 key with p(false), just
                    // as the button path does.
                    if (pair == null) {
                        composerImpl.d0(1228559538)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1228559539)
                        // The pair's first element becomes the button label and its second the
                        // click action, and 12f is given in the third slot of d_2.D.
                        PushButton_uDo3WH8(androidx.compose.foundation.layout.d_2.D(androidx.compose.ui.l_2.a, 0.0f, 0.0f, 12f, 0.0f, 11), pair.first as String, false, 0L, pair.second as () -> Unit, composer, 6, 12)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
            }
            3 -> {
                val post = this.captured as Post
                val composer = obj2 as Composer
                val changed = obj3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    VideoDescription(n2_2.c(androidx.compose.ui.l_2.a, 1.0f), post, true, null, composer, 390, 8)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val content = this.captured as (Any?, Any?) -> Any?
                val composer = obj2 as Composer
                // The composer and a change mask of 0 are forwarded as the captured function's two
                // arguments.
                content(composer, 0)
            }
        }
        return Unit
    }
}
