/*
 * Picks one of three actions by kind. Kinds 0 and 1 cast model and payload, take the composer from
 * first, and pass them with index or 1 to PostCommonContentPageKt's Decoration or to
 * PostDetailPageKt.PostBottomSection. Any other kind fills the Bundle in first with the tab name,
 * post id, post type and post text, then prints an exposure line with index and the elapsed
 * milliseconds. Every branch returns the value read into unit.
 */
package com.transsion.tecnospot.ui.post

import android.os.BaseBundle
import android.os.Bundle
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.SpecialUtil
import kotlin.Pair

/**
 * Values are fixed at construction. Kind selects the branch in invoke, and index is used as the
 * flags value in every branch.
 */
class PostActionLambda2(
    val model: Any?,
    val payload: Any?,
    val index: Int,
    val kind: Int,
) : xq.n_2 {

    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val unit = jq.v_2.a
        val flags = index
        val payload = this.payload
        val model = this.model
        when (kind) {
            0 -> {
                val textField = model as `PostCommonContentPageKt$TextFieldPretty$2`
                val innerTextField = payload as xq.n_2
                val composer = first as androidx.compose.runtime.j_2
                // flags or 1 always sets the lowest bit, so index 4 passes 5 and index 5 stays 5.
                textField.Decoration(innerTextField, composer, androidx.compose.runtime.p_2.K(flags or 1))
                return unit
            }
            1 -> {
                val detailModel = model as PostDetailPageModel
                val detail = payload as PostDetail
                val composer = first as androidx.compose.runtime.j_2
                PostDetailPageKt.PostBottomSection(detailModel, detail, composer, androidx.compose.runtime.p_2.K(flags or 1))
                return unit
            }
            else -> {
                val pair = model as Pair<*, *>
                val post = payload as Post
                val bundle: BaseBundle = first as Bundle
                val mark = second as fr.l_2
                val eventManagerLocal = PostListViewKt.clickEventManager
                // The cast accepts only a String or null in the pair's second element; any other
                // type throws.
                val tabName = pair.second as String?
                if (tabName != null) {
                    bundle.putString("tab_name", tabName)
                }
                bundle.putLong("post_id", post.id)
                bundle.putInt("post_type", post.postType)
                val json = SpecialUtil.json
                // post_info holds the string that json.d returns for Post.serializer() and the
                // post.
                bundle.putString("post_info", json.d(Post.serializer(), post))
                // Milliseconds elapsed since the exposure mark
                val elapsedMs = fr.a_2.d(fr.l_2.b(mark.a))
                val content = post.content
                val message = androidx.compose.runtime.c1_2.n(
                    StringBuilder("!!dynamitePostListItemExposure(").append(flags).append(", ").append(elapsedMs),
                    "ms): ",
                    content,
                )
                // The printed line contains the index, the elapsed milliseconds and the post
                // content.
                println(message)
                return unit
            }
        }
    }
}
