/*
 * Bundles many no-argument UI actions into one callable class. The id given at construction picks
 * a branch, and the three held values are cast to that branch's types on every call. Many branches
 * launch work in the held coroutine scope, such as saving a comment draft, reloading search or
 * topic data, liking a post or pushing a draft screen. Others navigate or record click tracking
 * directly. A wrong pairing of id and arguments only fails, with a ClassCastException, when the
 * action runs, and every call returns Unit.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostActionLambda(
    private val first: Any?,
    private val id: Int,
    private val second: Any?,
    private val third: Any?,
) : () -> Any {
    override fun invoke(): Any {
        // The id selects exactly one branch, and any id above 13 falls through to the
        // creator-profile branch at the end.
        when (id) {
            0 -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val editViewModel = third as CommentInputViewModel
                // The save runs in the scope, so it may complete after invoke has returned.
                scope.launch {
                    editViewModel.save(context)
                }

            }
            1 -> {
                val scope = first as CoroutineScope
                val pageModel = second as ForumSearchPageModel
                val expanded = third as MutableState<Boolean>
                scope.launch {
                    // The expanded flag is read inside the coroutine, so its value is the one
                    // current when the coroutine starts rather than when invoke was called.
                    pageModel.loadData(pageModel.keyWord, expanded.value)
                }
            }
            2 -> {
                val scope = first as CoroutineScope
                val pageModel = second as ForumSearchPageModel
                val topicDetail = third as TopicDetail
                scope.launch {
                    pageModel.searchTopic(topicDetail.searchWord)
                }
            }
            3 -> {
                val scope = first as CoroutineScope
                val it = second as PostDraftEntity
                val navController = third as NavigatorController
                scope.launch {
                    navController.push(LocalPostEventManager.PostDraftContent(it))
                }
            }
            4 -> {
                val pageModel = second as PostCommonContentPageModel
                val scope = first as CoroutineScope
                val expanded = third as MutableState<Boolean>
                // The toggle happens synchronously and first, so the panel flips even when no load
                // follows.
                expanded.value = !expanded.value

                // 是否是初始化或错误状态
                val isInitialOrError =
                    pageModel.topicListState.value.let { it is LoadingState.Initial || it is LoadingState.Err }

                // A reload starts only when nothing has been loaded yet or the last load failed;
                // in any other state the current topic list is kept.
                if (isInitialOrError) {
                    scope.launch {
                        pageModel.loadData()
                    }
                }
            }
            5 -> {
                val scope = first as CoroutineScope
                val itemView = second as (Any?, Any?, Any?) -> Any?
                val pageModel = third as PostCommonContentPageModel
                scope.launch {
                    pageModel.addItemView(itemView)
                }
            }
            6 -> {
                val scope = first as CoroutineScope
                val onItemClick = second as (Any?) -> Any?
                val pageModel = third as PostCommonContentPageModel
                scope.launch {
                    // The callback is handed the page model and runs inside the coroutine, not on
                    // the caller's frame.
                    onItemClick(pageModel)
                }
            }
            7 -> {
                val loadJob = second as Ref.ObjectRef<Job?>
                val scope = first as CoroutineScope
                val state = third as MutableState<Boolean>
                // The launched job is kept in the shared reference, where the dialog code in
                // PostPageComposeLambda looks for it; the coroutine itself only sets the flag to
                // false.
                loadJob.element = scope.launch {
                    state.value = false
                }
            }
            8 -> {
                val scope = first as CoroutineScope
                val pageModel = second as PostDetailPageModel
                val it = third as TopicDetail
                scope.launch {
                    // The topic's fid is sent as id, and a postId that does not parse as a number
                    // is sent as 0L.
                    pageModel.likeOrFavPost(it, id = it.fid, postId = it.postId.toLongOrNull() ?: 0L)
                }
            }
            9 -> {
                val context = second as Context
                val it = first as BannerItem
                val navController = third as NavigatorController

                // An id that is not a number leaves no link to open
                val url = when(it.urlType) {
                    0 -> it.url?.toLongOrNull()?.let { postId ->
                        "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.PostDetailPageKt.PostDetailPage&args=[$postId,null]"
                    }
                    1 -> it.url?.toLongOrNull()?.let { topicId -> "tecno://spot.topic/pages/?id=$topicId&type=2" }
                    else -> it.url
                }

                // The resolved url may be null here, and handleLink receives it as is.
                SpecialUtil.handleLink(context, url, controller = navController)
            }
            10 -> {
                val navController = first as NavigatorController
                val post = second as Post
                val it = third as State<PostComment?>
                // The commenter click is recorded before the profile opens.
                trackClick(
                    "postcmnt",
                    "postcmnt_cmntator_click",
                    PostCommentClickLambda(post, it, 0)
                )
                // The comment state must hold a value at this point; a null value throws at the
                // non-null assertion after the click has already been tracked.
                SpecialUtil.showUserPage(navController, it.value!!.author.uid)
            }
            11 -> {
                val navController = first as NavigatorController
                val pageModel = second as PostCommonContentPageModel
                val indie = third as IndependentSiteModel
                // The push carries no data and a result callback bound to the page model, and its
                // composable is built from the independent-site model and the page model.
                navController.push(
                    data = null,
                    item = PostResultCallback(pageModel, 0),
                    resultData = composableLambdaInstance(1825417848, true, PostContentLambda(5, indie, pageModel))
                )
            }
            12 -> {
                val navController = first as NavigatorController
                val eventLabel = second as Pair<String, String>?
                val data = third as TopicDetail
                navController.push(resultData = composableLambdaInstance(1115075239, true, PostScreenContent(data, 6)))
                // Navigation always happens first; tracking happens only when an event label pair
                // was supplied, with its two strings used as category and event.
                eventLabel?.let { trackClick(it.first, it.second, PostActionLambda3(data, 8)) }
            }
            13 -> {
                val indie = first as IndependentSiteModel?
                val navController = second as NavigatorController
                val product = third as Product
                // Nothing is pushed when the site model is null or its site item has no link.
                val link = indie?.siteItem?.link
                link?.let {
                    navController.push(
                        resultData = composableLambdaInstance(-1776568685, true, PostContentLambda(6, link, product))
                    )
                }
            }
            else -> {
                val pageModel = first as PostDetailPageModel
                val navController = second as NavigatorController
                val it = third as User
                // The click is tracked under the page model's own event prefix before the author's
                // profile opens.
                trackClick(pageModel.eventPrefix, "postcmnt_creator_click", PostActionLambda3(pageModel, 11))
                SpecialUtil.showUserPage(navController, it.uid)
            }


        }
        return Unit
    }
}
