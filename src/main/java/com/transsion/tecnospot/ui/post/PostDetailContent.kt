package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post detail column: the author header and the reloadable post body, in ThemeV2, so the
 * column reads its color scheme from that theme.
 */
@Composable
fun PostDetailContent(
    pageModel: PostDetailPageModel,
    post: Post?,
    postId: Long?,
    navController: NavigatorController,
    screen: Screen?,
    scope: CoroutineScope,
) {
    ThemeV2 {
        val scheme = LocalOsColorScheme.current
        val model = pageModel
        // Keyed on the constant unit value, so the key itself never changes: the post loads once.
        LaunchedEffect(Unit) {
            loadPostDetailOnStart(model)
        }
        // Reacts only to events that concern the shown post: a removed post closes the page, an
        // edited one reloads.
        PostEventEffect { event ->
            val shownId = post?.tid ?: postId!!
            val removedPostId = PostEvent.getTid(event)
            if (removedPostId != null) {
                if (removedPostId == shownId) navController.popSync(screen = screen)
            } else if (event is PostEvent.Edited && event.tid == shownId) {
                scope.launch { reloadPostDetail(model) }
            }
        }
        // Column holding the author header and the reloadable post body
        Column(modifier = Modifier.fillMaxSize()) {
            UserHeader(model)
            // Read on every pass, so the reloadable body follows the current post-detail
            // loading state.
            ReloadableContent(
                modifier = Modifier.background(scheme.bgPrimary).weight(1f),
                state = model.postDetail.state.value,
                onReload = { scope.launch { model.loadPostDetail(true) } },
            ) { detail ->
                // It is what gets drawn once the post detail has loaded.
                PostDetailLoaded(model, detail as PostDetail, scope)
            }
        }
    }
}

/** The loaded post: its body and comments, which scroll, above the bottom bar. */
@Composable
private fun PostDetailLoaded(model: PostDetailPageModel, detail: PostDetail, scope: CoroutineScope) {
    val commentListState = remember { NestedScrollViewState(scope) }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .nestedScroll(commentListState.nestedScrollConnectionHolder)
                .verticalScroll(model.scrollState)
        ) {
            PostTypeContent(model, detail)
            PostCommentHeader(model, detail)
        }
        PostBottomBar(model, detail, commentListState)
    }
}
