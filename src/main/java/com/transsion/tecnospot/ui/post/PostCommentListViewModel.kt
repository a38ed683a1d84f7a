/*
 * Loads the comments of one post, or the replies under one given comment, page by page from
 * RemoteApi and publishes them through the comments value. Each load first makes sure the post
 * itself is available, reusing post when it already holds data and otherwise fetching its detail.
 * Results replace or extend one shared mutable list, and commitComments then copies that list into
 * the comment's repliesPart and marks the state Ok.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.RemoteApi

public class PostCommentListViewModel(
    val postId: Long,
    post: Post?,
    val comment: PostComment?,
) {

    /**
     * Counts pages appended by load-more beyond the first: from 0, loadMore requests page 2, and
     * if that page has items page becomes 1, so the next loadMore requests page 3.
     */
    private var page = 0

    internal val post = LoadableValue<Post>()

    internal val comments = CachedLoadableValue<MutableList<PostComment>>(mutableListOf())

    init {
        post?.let {
            this.post.setValue(it)
        }
    }

    /**
     * @param refresh To show loading view on view
     * @param loadMore To update the load more state on view
     */
    internal suspend fun loadComments(
        refresh: Boolean = true,
        loadMore: Boolean = false,
        firstPage: Boolean = false,
    ) {
        if (!loadMore && refresh) {
            comments.setLoading()
        }
        try {
            val targetPage = if (firstPage) {
                1
            } else {
                page + if (loadMore) 2 else 1
            }
            // Reuses an already loaded post; otherwise fetches its detail and stores it, so later
            // calls skip that request.
            val post = this.post.getState().let {
                if (it is LoadingState.Ok<*>) {
                    it.data as Post
                } else {
                    Post.fromDetail(RemoteApi.getInstance().fetchPostDetail(postId))
                        .also { p ->
                            this.post.setValue(p)
                        }
                }
            }
            val result = RemoteApi.getInstance().fetchPostComments(
                post,
                comment,
                targetPage,
                10,
                "latest",
            )
            try {
                if (firstPage) {
                    page = 0
                    comments.updatable.value.clear()
                    comments.updatable.value.addAll(result)
                } else if (!loadMore) {
                    comments.updatable.value.clear()
                    comments.updatable.value.addAll(result)
                } else {
                    if (result.isNotEmpty()) {
                        page += 1
                        comments.updatable.value.addAll(result)
                    } else {
                        // An empty load-more page leaves page unchanged, and the finally block
                        // still commits the list.
                        return
                    }
                }
            } finally {
                commitComments()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed load-more keeps the current list instead of switching to the error state.
            if (!loadMore) {
                comments.setError(e)
            }
        }
    }

    private fun commitComments(

    ) {
        val comments = comments
        comment?.repliesPart?.let {
            it.clear()
            it.addAll(comments.updatable.value)
        }
        comments.updatable.observableState.value = comments.updatable.value
        comments.state.value = LoadingState.Ok(comments.updatable)
    }

}
