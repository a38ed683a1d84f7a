/*
 * Draws a rounded, height-capped column that lists a post's comments above an add-comment prompt.
 * One PostCommentListViewModel is remembered for the composition and shared by the list and the
 * prompt. When a comment in the list is chosen, it is stored in hostState. Tapping the prompt
 * pushes model.reply(null) through the EmptyStateSaver controller, and hostState is cleared to
 * null when that push calls back.
 */
package com.transsion.tecnospot.model

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.post.PostCommentListView
import com.transsion.tecnospot.ui.post.PostCommentListViewModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyStateSaver

/**
 * post supplies both the id and the data for the list. hostState is written only by this sheet,
 * set to a chosen comment or back to null, so its owner can react to the change.
 */
class PostCommentSheet(
    val post: Post,
    val hostState: MutableState<Any?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(r: ColumnScope) {
        val controller = EmptyStateSaver.current
        val colorScheme = LocalOsColorScheme.current
        val cornerShape = cornerShape(20)

        // The same 20 corner shape is used for the clip and the background so the fill follows the
        // rounded edge, and the column is never taller than 400 dp.
        Column(
            clipWithShape(Modifier, cornerShape)
                .background(colorScheme.background, cornerShape)
                .fillMaxWidth(1f)
                .heightIn(max = 400.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {

            // remember has no key, so the model is built once when this composable enters the
            // composition and is reused on every recomposition.
            val model: PostCommentListViewModel = remember { PostCommentListViewModel(post.id, post, null) }

            // weight(1f) lets the list fill whatever height the prompt leaves inside the 400 dp
            // cap. The second callback argument is ignored, and only the comment goes into
            // hostState.
            PostCommentListView(
                Modifier.fillMaxWidth(1f).weight(1.0f),
                post.id,
                post,
                null,
                model,
                { comment, _ ->
                    hostState.value = comment
                },
            )

            Text(
                stringResource(R.string.add_comment),
                style = CustomFont.captionStyle.copy(
                    color = LocalOsColorScheme.current.textInfo,
                    fontWeight = FontWeight(415),
                ),
                modifier = Modifier
                    .padding(12.dp)
                    .clip(CircleShape)
                    .background(colorScheme.inputBackground, CircleShape)
                    .clickable {
                        // The callback ignores the value it receives and always resets hostState
                        // to null, dropping any comment chosen from the list.
                        controller.push(model.reply(null)) { _ ->
                            hostState.value = null
                        }
                    }
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .fillMaxWidth(1f),
                maxLines = 1,
            )
        }
    }
}
