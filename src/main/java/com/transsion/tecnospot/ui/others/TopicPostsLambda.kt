/*
 * Supplies one of two composable bodies, chosen by kind: a full-size post list for a topic detail
 * page, or dialog buttons for a list of attachments followed by an 8 dp spacer. Each constructor
 * fixes kind and the type of data. invoke casts data, and in kind 0 also arg to UpdatableState, so
 * a mismatch throws ClassCastException. flag goes to loadPosts in kind 0 and becomes showCancel in
 * kind 1.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.post.PostListView

class TopicPostsLambda private constructor(
    val kind: Int,         // 0: topic posts list, 1: dialog frame content
    val flag: Boolean,
    val data: Any?,        // TopicDetailPageModel | List
) : @Composable (Any) -> Unit {

    constructor(data: List<*>, flag: Boolean) : this(1, flag, data)

    constructor(flag: Boolean, data: TopicDetailPageModel) : this(0, flag, data)

    @Composable
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val model = data as TopicDetailPageModel
                val source = RemoteApi.VideoPostSource.ALL
                // Each load-complete value is forwarded to model.loadPosts together with flag.
                PostListView(
                    modifier = Modifier.fillMaxSize(),
                    state = arg as UpdatableState,
                    source = source,
                    extraPadding = null,
                    showDividerInTop = true,
                    watchMode = true,
                    onLoadComplete = { model.loadPosts(it, flag) },
                )
            }
            else -> {
                val attachments = data as List<*>
                // The invoke argument is not read in this branch; only the attachment list and
                // flag shape the buttons.
                DialogButtons(
                    attachments = attachments,
                    showCancel = flag,
                    removeOriginalAttachment = true,
                    enableVideoAttachments = true,
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
