/*
 * Renders one of three list-item kinds from a single composable function object, chosen by kind.
 * Each branch casts the untyped fields back to the types it expects, so the caller must pass
 * matching objects or a ClassCastException follows. Kind 0 draws a comment row with a divider.
 * Kind 1 draws a square upload thumbnail with a remove button and upload status. Any other kind
 * draws a draft card whose height is capped by a shared measured size, and the secondary
 * constructor builds this kind as 2.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.ui.customClickable
import com.transsion.tecnospot.ui.member.SingleArgLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.VideoPath
import kotlinx.coroutines.CoroutineScope

// kind 0: comment list item, kind 1: upload file item, else: draft grid item
class PostListItemLambda(
    val state: Any,
    val target: Any,
    val handler: Function<*>?,
    val extra: Any?,
    val kind: Int,
) {
    /**
     * Builds the draft kind with drafts as state and itemSize as target, the order the else branch
     * casts them back in.
     */
    constructor(
        itemSize: MutableState<IntSize?>,
        drafts: State<List<PostDraftEntity>>,
        onAction: ((PostDraftEntity?, Int) -> Unit)?,
        onItemClick: ((PostDraftEntity?, Int) -> Unit)?,
    ) : this(drafts, itemSize, onAction, onItemClick, 2)

    @Composable
    operator fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val comment = state as UpdatableState<List<PostComment>>
                val vm = target as PostCommentListViewModel
                @Suppress("UNCHECKED_CAST")
                val onAction = handler as ((PostComment?, Int) -> Unit)?
                val colors = extra as OsColorScheme
                val index = p2 as Int
                // The index is read against the current list, so an index past its end throws.
                val item = comment.observableState.value[index]
                Column {
                    // 36 * 1.46875 = 52.875. Adding 8 gives a divider start inset of 60.875dp.
                    val avatarWidth = 36 * 1.46875f
                    // The remembered state is reused across recompositions and reassigned below.
                    // CommentItemView then keeps one state object that always holds the latest
                    // item.
                    val commentState = remember { mutableStateOf(item) }
                    println("==============Recompose!!")
                    commentState.value = item
                    // Throws if the view model's topic is still null.
                    val post = vm.topic.value!!
                    CommentItemView(
                        Modifier,
                        commentState,
                        post = post,
                        onAction = remember(item, vm, onAction) { PostCommentLambda(item, 4, vm, onAction) },
                    )
                    // Only the last comment has no divider. With three comments, indexes 0 and 1
                    // get one.
                    if (index != comment.observableState.value.size - 1) {
                        HorizontalDivider(
                            Modifier.padding(start = (avatarWidth + 8).dp, end = 8.dp),
                            0.5.dp,
                            colors.fillWeaker,
                        )
                    }
                }
            }
            1 -> {
                val shape = state as RoundedCornerShape
                val scope = target as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val onPreview = handler as Function3<Any?, Any?, Any?, Unit>
                val model = extra as PostCommonContentPageModel
                val index = p1 as Int
                val item = p2 as UploadFileItem
                val url = item.url
                Box(
                    Modifier
                        .background(Color.Magenta, shape)
                        .clip(shape)
                        .aspectRatio(1f)
                        .clickable(onClick = remember(scope, onPreview, model, index) {
                            // Remembered per scope, preview callback, model and index, so each
                            // thumbnail keeps its own click handler until its position changes.
                            UploadItemClickLambda(scope, onPreview, model, index)
                        })
                ) {
                    // Video items are wrapped in VideoPath and flagged with isVideo. Other items
                    // pass the plain url.
                    AsyncImageEx(
                        model = if (item.isVideo) VideoPath(url) else url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        gapless = false,
                        isVideo = item.isVideo,
                        size = i9.g_2.c,
                        onState = remember { SingleArgLambda(17) },
                    )
                    val tint = Color.White
                    // The close button is a 20dp half-transparent black circle in the top-right
                    // corner. The padding after clickable insets the glyph while the whole circle
                    // stays tappable.
                    Icon(
                        qb.i_2.q0(),
                        null,
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(20.dp)
                            .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(30.dp))
                            .clip(RoundedCornerShape(30.dp))
                            .clickable(onClick = remember(model, index) { UploadItemCloseClickLambda(model, index, 0) })
                            .padding(2.dp),
                        tint,
                    )
                    // A finished upload shows a small cloud badge at 60% white instead of any
                    // progress.
                    if (item.isSuccess()) {
                        AsyncImageEx(
                            model = "file:///android_asset/vector/post/cloud.svg",
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomEnd).padding(4.dp).size(16.dp),
                            colorFilter = ColorFilter.tint(tint.copy(alpha = 0.6f)),
                        )
                    } else {
                        // The upload state holds a nullable job. A null or finished job shows
                        // neither badge nor bar.
                        val job = item.uploadState.observableState.value
                        // progress bar only while the upload job is running
                        if (job?.isActive ?: false) {
                            // The progress lambda is remembered per item, so it is rebuilt only
                            // when the item changes.
                            LinearProgressIndicator(
                                progress = remember(item) { UploadItemProgressLambda(item, 1) },
                                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(2.dp),
                                gapSize = 0.dp,
                                drawStopIndicator = remember { SingleArgLambda(18) },
                            )
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val drafts = state as State<List<PostDraftEntity>>
                @Suppress("UNCHECKED_CAST")
                val itemSize = target as MutableState<IntSize?>
                @Suppress("UNCHECKED_CAST")
                val onAction = handler as ((PostDraftEntity?, Int) -> Unit)?
                @Suppress("UNCHECKED_CAST")
                val onItemClick = extra as ((PostDraftEntity?, Int) -> Unit)?
                val index = p2 as Int
                // The draft index also comes from p2, and an index past the end of drafts.value
                // throws.
                val item = drafts.value[index]
                val density = LocalDensity.current
                // With density 2 and a measured height of 400px, the cap is 400 / 2 = 200dp.
                val size = itemSize.value
                // no height limit until the item size is known
                var modifier: Modifier = Modifier.heightIn(
                    max = if (size != null) with(density) { size.height.toDp() } else Dp(Float.MAX_VALUE)
                )
                // The click is chained onto the height-capped modifier, so replacing modifier with
                // it keeps the cap.
                val clickModifier = if (onItemClick == null) {
                    null
                } else {
                    modifier.customClickable(onClick = remember(onItemClick, index, item) {
                        DraftItemLambda(onItemClick, index, item, 0)
                    })
                }
                if (clickModifier != null) {
                    modifier = clickModifier
                }
                // The draft state is remembered once and refreshed with the current item on every
                // pass, as the comment row does.
                val draftState = remember { mutableStateOf(item) }
                draftState.value = item
                // Without onAction, DraftItemViewMin receives a null action.
                val onClick = if (onAction == null) {
                    null
                } else {
                    // Uses the same lambda class as the item click, told apart by its last
                    // argument of 1 instead of 0.
                    remember(index, onAction, item) { DraftItemLambda(onAction, index, item, 1) }
                }
                DraftItemViewMin(modifier, draftState, onClick)
            }
        }
    }
}
