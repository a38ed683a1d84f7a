/*
 * Renders one of several Compose screens, chosen by `type`, as a single four-argument function
 * object, casting `captured`, `data` and the first two call arguments to whatever that branch
 * needs. `invoke` forwards all four arguments to the `body` lambda, which switches on `type`.
 * Types 0 and 5 wrap content in a pull-to-refresh layout, 1 renders a pager page, 2 a user card, 3
 * a posts or drafts tab and 4 a clickable image. Any other type draws one product from a
 * `PostRecommendedItems`.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.model.PostRecommendedItems
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.ui.widget.LazyPage
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class PostContentLambda2(
    val type: Int,
    val captured: Any?,
    val data: Any?
): Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Fixes type 3 and places `scope` in `captured` and `model` in `data`, matching the casts in
     * branch 3.
     */
    constructor(model: MyPostsPageModel, scope: CoroutineScope) : this(3, scope, model)

    // Composable content; invoke() hands it the composer and changed flags it receives
    private val body: @Composable (Any?, Any?) -> Unit = { p1, p2 ->
        when(type) {
            // Needs `captured` to be a CoroutineScope, `data` a ForYouPageModel, `p1` a Modifier
            // and `p2` the content lambda; any other types throw ClassCastException.
            0 -> {
                val scope = captured as CoroutineScope
                val model = data as ForYouPageModel
                val modifier = p1 as Modifier
                val content = p2 as @Composable () -> Unit
                // The refresh action is built again only when `scope` or `model` changes, so
                // recompositions reuse the same instance.
                val onRefresh = remember(scope, model) { RefreshAction(0, scope, model) }
                val refreshLayoutState = rememberRefreshLayoutState(onRefresh)
                RefreshLayout(
                    ForYouRefreshContent,
                    refreshLayoutState,
                    modifier,
                    composePosition = ComposePosition.Top,
                    refreshingCanScroll = false,
                    content = content
                )
            }
            // `p2` is the page index; an index outside `list` throws IndexOutOfBoundsException.
            1 -> {
                val pagerState = captured as PagerState
                val list = data as List<*>
                val page = p2 as Int
                // The list argument pairs the page index with its item's hashCode; page 2 gives
                // [2, list[2].hashCode()].
                LazyPage(
                    p1 as PagerScope,
                    page,
                    pagerState,
                    arrayOf(
                        page, (list[
                            page
                        ] as HomeConfigureBean).hashCode()
                    ).toList(), null, null,
                    rememberComposableLambda(-1303610712, true, ForumPagerLambda(list, 0))
                )
            }
            2 -> {
                val model = captured as ForumSearchPageModel
                val state = data as UpdatableState
                val index = p2 as Int
                // Reads the current value of the observable list, so this composable follows
                // changes to it.
                val user = (state.observableState as State<List<*>>).value[
                    index
                ] as UserInfo
                // `remember` keeps only the first user it sees, and the next line overwrites the
                // value on every recomposition, so the card tracks whatever user now sits at
                // `index`.
                val userState = remember { mutableStateOf(
                    user
                ) }
                userState.value = user

                UserCard(
                    index,
                    userState,
                    model
                )
            }
            3 -> {
                val model = data as MyPostsPageModel
                val scope = captured as CoroutineScope
                // Tab 0 shows posts and tab 1 drafts; any other index draws nothing.
                when(p2 as Int) {
                    0 -> PostsPage(model, scope)
                    1 -> DraftsPage(model, scope)
                    else -> {}
                }
            }
            4 -> {
                val controller = captured as NavigatorController
                val attachments = data as MutableState<List<PostAttachment>>
                // The URL is taken from the current attachment list at index `p2`.
                val url = (attachments.value)[p2 as Int].url
                val modifier = Modifier.fillMaxWidth(1.0f)
                // The click handler is rebuilt only when the controller or URL changes.
                val onClick = remember(controller, url) {
                    ForYouActionLambda(
                        controller, url, 7
                    )
                }
                AsyncImage(url, null, modifier.clickable(onClick = onClick))
            }
            // Same as branch 0, but with a PostDetailPageModel, refresh action kind 2 and the
            // post-detail refresh indicator.
            5 -> {
                val scope = captured as CoroutineScope
                val model = data as PostDetailPageModel
                val modifier = p1 as Modifier
                val content = p2 as @Composable () -> Unit
                val onRefresh = remember(scope, model) { RefreshAction(2, scope, model) }
                val refreshLayoutState = rememberRefreshLayoutState(onRefresh)
                RefreshLayout(
                    PostDetailRefreshContent,
                    refreshLayoutState,
                    modifier,
                    composePosition = ComposePosition.Top,
                    refreshingCanScroll = false,
                    content = content
                )
            }
            else -> (captured as PostRecommendedItems).let {
                (data as @Composable (Product, Any?) -> Unit).invoke(
                    it.items[p2 as Int] as Product, it.productManager
                )
            }
        }
    }

    // p3 and p4 are the composer and the changed flags of the composable call
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        (body as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
    }
}
