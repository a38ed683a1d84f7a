/*
 * Acts as one of three callbacks chosen by kind: 0 maps a list index to a post id, 1 formats a
 * millisecond duration, and any other kind counts a share when a PostEvent.Shared arrives.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.post.PostEvent

class VideoActionHandler(val model: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val updatableState = this.model as UpdatableState
                val index = obj as Int?
                val post = kotlin.collections.p_2.C0(index, getStateList(updatableState)) as Post?
                // Post id at this index, or the index itself when there is no post
                return if (post != null) post.id else index
            }
            1 -> {
                val localeHolder = this.model as c3.a_2
                // Milliseconds formatted as mm:ss
                val totalSeconds = ((obj as Long) / 1000).toInt()
                // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds and prints as
                // 02:05 in the locale from localeHolder.a. Minutes do not wrap at 60, so 3725000
                // ms prints as 62:05.
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                return String.format(localeHolder.a, "%02d:%02d", minutes, seconds)
            }
            else -> {
                val videos = (this.model as VideoDetailPageModel).videos
                val postEvent = obj as PostEvent
                // Other event types, an okValue of null or a tid with no matching post leave
                // everything unchanged, and only the first post with that id is counted.
                if (postEvent is PostEvent.Shared) {
                    val tid = postEvent.tid
                    val list = videos.okValue as List<*>?
                    if (list != null) {
                        val post = list.firstOrNull { (it as Post).id == tid } as Post?
                        if (post != null) {
                            // Count the share and publish the updated list again
                            val updatable = videos.updatable
                            // shareCount is changed on the post object already in the list, so the
                            // value written back holds that same list, and videos.state gets a new
                            // LoadingState.Ok wrapping updatable.
                            post.shareCount++
                            (updatable.observableState as l2_2).value = updatable.value
                            (videos.state as l2_2).value = LoadingState.Ok(updatable)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
