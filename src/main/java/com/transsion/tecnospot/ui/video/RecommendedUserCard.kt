/*
 * Renders one recommended user as a 102dp card with a round avatar, a one-line name and a small
 * round follow button. The class is itself the composable body: it takes the item index, the user,
 * the Composer and the changed flags. Tapping anywhere on the card calls navigator.push with the
 * user. The small button calls scope.launchFollow with the page model, the index and the user. The
 * button shows a check or a plus from recommended.isFollowingThisUser, so its icon only changes
 * when a user with a different flag is passed in.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.UserRecommended
import com.transsion.tecnospot.ui.applyShape
import com.transsion.tecnospot.ui.clickAction
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

class RecommendedUserCard(
    val navigator: NavigatorController,
    val colorScheme: OsColorScheme,
    val scope: CoroutineScope,
    val pageModel: FollowingContentPageModel,
) : (Int, UserRecommended, Composer, Int) -> Unit {
    override fun invoke(index: Int, recommended: UserRecommended, composer: Composer, int: Int) {
        val context = LocalContext.current
        val shape = cornerShape(14.dp)

        // Keyed on navigator and recommended, so the click lambda is rebuilt only when one of them
        // changes; the explicit Unit gives the lambda a () -> Unit result whatever push returns.
        val push= remember(navigator, recommended) {
            {
                navigator.push(recommended)
                Unit
            }
        }

        // Modifier order matters: the shape and the surface background come first, then the click,
        // then the 8dp padding, so the padded edge is clickable too.
        Column(
            modifier = Modifier
                .width(102.dp)
                .applyShape(shape)
                .background(colorScheme.surface, shape)
                .clickAction(0L, push, 3)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(recommended.avatar).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.size(60.dp).clip(CircleShape),
                placeholder = ColorPainter(Color.LightGray),
                contentScale = ContentScale.Crop,
            )

            // The 28dp minimum height keeps the name row the same size for every card; with
            // softWrap off and one line, a long name is cut with an ellipsis rather than wrapped.
            Text(
                modifier = Modifier.heightIn(min = 28.dp).wrapContentHeight(),
                text = recommended.username,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CustomFont.defaultStyle.copy(
                    color = colorScheme.textPrimary,
                    fontWeight = CustomFontWeight.medium,
                ),
            )

            // The index is a key as well as the user, so the follow callback always carries this
            // card's current position in the list.
            val followFn= remember(scope, pageModel, index, recommended) {
                {
                    scope.launchFollow(pageModel,index, recommended)
                }
            }

            // The 2dp padding inside the 22dp circle leaves 18dp for the icon; the click is added
            // after the clip, so it follows the circle.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .background(colorScheme.primary, CircleShape)
                    .clip(CircleShape)
                    .clickAction(0L, followFn, 3)
                    .padding(2.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = if (recommended.isFollowingThisUser) Icons.Filled.Check else Icons.Filled.Add,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}
