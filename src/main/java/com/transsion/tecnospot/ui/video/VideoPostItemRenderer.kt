/*
 * Renders one row of a lazy post list. For the given index it reads the post from the
 * UpdatableState and attaches a TimedModifier tagged "home" and "post_list_exposure". It then
 * builds a column node that holds ItemView, with media content from PostItemView, and adds a
 * divider after every row but the last. A remembered postHolder carries the current post into
 * ItemView, and postState supplies a size that can bound the row height.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.TimedModifier
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

class VideoPostItemRenderer(
    val context: Context,
    val postState: androidx.compose.runtime.z0_2,
    val state: UpdatableState,
    val pageModel: FollowingContentPageModel,
    val scope: kotlinx.coroutines.b0_2
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val itemScope = obj as androidx.compose.foundation.lazy.c_2
        val index = obj2 as Int
        val composer = obj3 as Composer
        val changed = obj4 as Int
        // When bits 2 and 4 of the mask are clear, f(itemScope) adds 4 or 2; when bits 16 and 32
        // are clear, d(index) adds 32 or 16. Example: an incoming 0 with both checks true gives
        // 36.
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as ComposerImpl).f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).d(index)) 32 else 16)
        }
        val composerImpl = composer as ComposerImpl
        // U receives false only when dirty and 0x93 equals 146, which means bits 2, 16 and 128 are
        // set and bit 1 is clear; the example dirty of 36 gives 0, so U receives true.
        if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
            val updatableState = this.state
            // index indexes the list directly, so it must lie within the list's size.
            val post = getStateList(updatableState)[index] as Post
            val osColorScheme = composerImpl.j(LocalOsColorScheme) as OsColorScheme
            val postId: Long = post.id
            val postChanged = composerImpl.h(post)
            // indexBits is 32 when d(index) reported a change, and together with postChanged it
            // decides whether the exposure callback is rebuilt. Example: a dirty of 36 gives
            // indexBits 32, so the callback is rebuilt.
            val indexBits = dirty and 0x70
            val invalid = (indexBits == 32) or postChanged
            var onExposure = composerImpl.R()
            val empty = androidx.compose.runtime.i_2.a
            if (invalid || onExposure === empty) {
                // n_2 built from the post, the index and selector 21 is the callback handed to the
                // TimedModifier for this postId.
                onExposure = androidx.compose.foundation.lazy.n_2(post, index, 21)
                composerImpl.o0(onExposure)
            }
            val timedModifier = TimedModifier(postId, null, "home", "post_list_exposure", onExposure as (Any?, Any?) -> Any?)
            val companion = androidx.compose.ui.l_2.a
            val itemModifier = androidx.compose.foundation.lazy.c_2.a(itemScope, androidx.compose.ui.a_2.a(companion, timedModifier))
            // The row is a hand-built column node with its policy from z_2.a using k.c and b.n.
            // The locals, key hash and materialized modifier are then written through p_2.H, and
            // the node stays open until the p(true) after the divider.
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, itemModifier)
            val factory = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            val fillWidth = n2_2.c(companion, 1.0f)
            val density = composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2
            // When size is null, Float.MAX_VALUE leaves the 585 cap in force. Otherwise the low 32
            // bits of size.a pass through density.Z before the min is taken.
            val size = this.postState.value as h3.l_2?
            // Item height is capped at 585 and at the measured height, when known
            val heightModifier = n2_2.g(fillWidth, 0.0f,
                    Math.min(585.0f, if (size != null) density.Z((size.a and 0xffffffffL).toInt()) else Float.MAX_VALUE), 1)
            var rememberedPost = composerImpl.R()
            // postHolder is created only once for this slot, from the first post seen, and its
            // value is then overwritten with the current post on every pass, so ItemView sees the
            // post now at this index.
            if (rememberedPost === empty) {
                rememberedPost = androidx.compose.runtime.p_2.y(post, androidx.compose.runtime.e_2.d)
                composerImpl.o0(rememberedPost)
            }
            val postHolder = rememberedPost as androidx.compose.runtime.z0_2
            postHolder.value = post
            val model = this.pageModel
            val coroutineScope = this.scope
            // PostItemView gets the color scheme read from LocalOsColorScheme rather than one
            // passed into this renderer.
            val content = e2.b.d(1174052251, true,
                    PostItemView(post, model, index, coroutineScope, this.context, osColorScheme), composer)
            // The mask passed to ItemView carries indexBits combined with 0x30000.
            ItemView(heightModifier, index, postHolder, model, coroutineScope, content, composer, indexBits or 0x30000)
            // Divider after every item but the last
            if (index + 1 < ((updatableState.observableState as l2_2).value as List<*>).size) {
                composerImpl.d0(608585872)
                androidx.compose.material3.m_2.e(n2_2.c(companion, 1.0f), 0.5f,
                        if (androidx.compose.foundation.j_2.o(composer)) androidx.compose.ui.graphics.e0.c(536870911)
                        else androidx.compose.ui.graphics.e0.c(335544320), composer, 54, 0)
                composerImpl.p(false)
            } else {
                // The last row still opens and closes its own keyed group, so both divider
                // outcomes pair one d0 with one p(false).
                composerImpl.d0(609032737)
                composerImpl.p(false)
            }
            // This p(true) follows the h0 that opened the column node, so the divider is emitted
            // inside the column.
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
