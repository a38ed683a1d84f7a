/*
 * Packs twelve list- and post-related actions into one single-argument function object, selected
 * by kind. first and second are untyped captured values, and the call argument supplies a third.
 * Each branch casts them to the types it needs, so a kind paired with the wrong values fails with
 * ClassCastException when invoked, not when built. Kinds 0 to 2 launch refresh or load-more
 * lambdas in a captured scope, and 3 and 5 declare lazy-list items. Kinds 8 and 10 mutate an
 * UpdatableState's list and then reassign it, and the final branch fills a Bundle from a post.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostListActions(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                scope.launch(
                    block = ForYouPageRawRefreshViewLambda(second as ForYouPageModel, value as RefreshLayoutState),
                )
            }

            1 -> {
                val scope = first as CoroutineScope
                scope.launch(
                    block = PostCommentListViewLoadMoreLambda(second as PostCommentListViewModel, value as AutoLoadMoreState),
                )
            }

            2 -> {
                val scope = first as CoroutineScope
                scope.launch(
                    block = PostDetailPageRefreshViewLambda(second as PostDetailPageModel, value as RefreshLayoutState),
                )
            }

            3 -> {
                val state = first as UpdatableState<List<*>>
                val model = second as ForumSearchPageModel
                val scope = value as LazyListScope
                // The item count is read once, when the items are declared. ThreadPools with code
                // 2 gets the model and the state and builds each item's content from them.
                val count = (state.observableState.value).size
                scope.items(
                    count,
                    itemContent = ThreadPools(
                        2,
                        model,
                        state,
                    ),
                )
            }

            4 -> {
                val context = first as Context
                val comment = second as State<PostComment>
                value as Int
                AndroidUtil.copyToClipboard(context, "comment", comment.value.content)
            }

            5 -> {
                val options = first as MutableState<List<*>>
                val navigator = second as NavigatorController
                val scope = value as LazyListScope
                // Same shape as kind 3, but the count comes straight from the MutableState, and
                // ThreadPools uses code 4 with the navigator.
                val count = options.value.size
                scope.items(
                    count,
                    itemContent = ThreadPools(
                        4,
                        navigator,
                        options,
                    ),
                )
            }

            6 -> {
                val candidates = first as ArrayList<UserMin>
                val navigator = second as NavigatorController
                // Only the first element of the pair is used. A candidate matches only when "@"
                // plus its name equals the mention exactly, so "@tester" matches name "tester" but
                // "tester" matches nothing. With no match, no navigation happens.
                val (mention, _) = value as Pair<String, *>
                candidates.find { item ->
                    "@${item.name}" == mention
                }?.let { known ->
                    SpecialUtil.showUserPage(navigator, known.uid)
                }
            }

            7 -> {
                val host = first as androidx.compose.ui.platform.a2_2?
                val state = second as androidx.compose.ui.focus.k
                if (host != null) {
                    (host as androidx.compose.ui.platform.z0_2).a()
                }
                androidx.compose.ui.focus.k.a(state)
            }

            8 -> {
                val viewModel = first as PostCommentListViewModel
                val pageModel = second as PostDetailPageModel
                // A null or non-PostComment value does nothing. Otherwise the comment is inserted
                // at index 0 and the reply count goes up by one. The same list is then reassigned
                // to observableState and wrapped in a new LoadingState.Ok, in that order.
                val result = value as? PostComment
                if (result != null) {
                    val comments = viewModel.commentList
                    val updatable = comments.updatableState
                    updatable.value.add(0, result)
                    pageModel.updateReplyCount(1)
                    updatable.observableState.value = updatable.value
                    comments.mutableLoadingState.value = LoadingState.Ok(updatable)
                }
                return Unit
            }

            9 -> {
                val pageModel = first as PostDetailPageModel
                val navigator = second as NavigatorController
                // The loaded detail wins. When postDetail holds an Ok value, only its id, type and
                // title are passed, with a null post. Otherwise pageModel.post is passed with a
                // null triple. If neither exists, nothing happens.
                val exactDetail = pageModel.postDetail.okValueOrNull()
                if (exactDetail != null) {
                    SpecialUtil.showPostDetail(
                        navigator,
                        null,
                        Triple(exactDetail.id, exactDetail.type, exactDetail.title),
                    )
                    return Unit
                }
                val post = pageModel.post
                if (post != null) {
                    SpecialUtil.showPostDetail(
                        navigator,
                        post,
                        null,
                    )
                    return Unit
                }
                return Unit
            }

            10 -> {
                val state = first as UpdatableState<MutableList<Post>>
                val onRemove = second as (() -> Unit)?
                val id = value as Long
                // removeIf drops every post with this id, not just the first. observableState is
                // reassigned either way, but onRemove runs only if something was removed and a
                // callback exists. Removing 7 from posts [3, 7] leaves [3] and calls onRemove.
                // Removing 9 changes nothing and skips the callback.
                val removed = state.value.removeIf { it.id == id }
                state.observableState.value = state.value
                if (removed && onRemove != null) {
                    onRemove()
                }
                return Unit
            }

            else -> {
                // Handles every kind above 10. tab_name is written only when the route's second
                // element is non-null. post_type, post_id and the post's JSON are always written,
                // replacing any values already under those keys.
                val route = first as Pair<*, String?>
                val contentTab = second as Post
                val extras = value as Bundle
                route.second?.let {
                    extras.putString("tab_name", it)
                }
                extras.putInt("post_type", contentTab.type)
                extras.putLong("post_id", contentTab.id)
                extras.putString("post_info", SpecialUtil.json.encodeToString(Post.serializer(), contentTab))
                return Unit
            }
        }
    }
}
