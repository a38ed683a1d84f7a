/*
 * Renders horizontal groups of link cards from a State list of BaseLinkInfo. Each card shows an
 * image, a title and a description, and reports a tap with the item and its index. KingKongArea
 * hands off to the pager variant, where each page is one KingKongItemSmall card. A worm-style dot
 * indicator is added below only when there are at least two pages. A LazyRow variant sizes its
 * cards by how many items the list holds. Apart from the V3 view, every card draws a shared
 * diagonal gradient in a rounded shape and applies the caller's modifier after clipping, so click
 * feedback stays inside the rounded corners.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText

@Composable
fun KingKongArea(
    modifier: Modifier = Modifier,
    data: State<List<BaseLinkInfo>>,
    onClick: (BaseLinkInfo, Int) -> Unit
) {
    // Always takes the pager variant, with onClick passed by position as the third argument.
    // KingKongAreaScrolling is not reached from here.
    KingKongAreaSwiping(modifier = modifier, data = data,onClick)
}

@Composable
fun KingKongAreaScrolling(
    data: State<List<BaseLinkInfo>>,
    onClick: (BaseLinkInfo, Int) -> Unit
) {
    val lazyListState = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(140.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are keyed by item.key, and LazyRow rejects duplicate keys, so keys must be unique
        // within the list. The scrolling position then follows an item when the list is reordered.
        itemsIndexed(items = data.value, key = { _, item -> item.key },) { index, item ->
            if (data.value.size < 3) {
                // When the list holds fewer than three items, each card keeps the fixed 130dp
                // width set inside KingKongItem.
                KingKongItem(
                    modifier = Modifier
                        .clickableWithFeedback {
                            // The index passed back is the item's position in the current list,
                            // not a page number.
                            onClick(item, index)
                        },
                    image = item.bannerUrl,
                    title = item.linkTitle,
                    describe = item.bannerDesc
                )
            } else {
                // With three or more items, each card sits in a box a third of the screen width.
                // propagateMinConstraints pushes that exact width down, which overrides the card's
                // own 130dp. On a 360dp screen this gives 120dp cards; with 12dp side padding and
                // 8dp gaps, three cards take 400dp, so the third card is partly off-screen.
                Box(
                    modifier = Modifier
                        .width((LocalConfiguration.current.screenWidthDp / 3).dp),
                    propagateMinConstraints = true
                ) {
                    KingKongItem(
                        modifier = Modifier
                            .clickableWithFeedback {
                                onClick(item, index)
                            },
                        image = item.bannerUrl,
                        title = item.linkTitle,
                        describe = item.bannerDesc
                    )
                }
            }
        }
    }
}

@Composable
fun KingKongAreaSwiping(
    modifier: Modifier = Modifier,
    data: State<List<BaseLinkInfo>>,
    onClick: (BaseLinkInfo, Int) -> Unit
) {

    // pageCount is a lambda that reads data.value, so the pager follows changes in list size
    // without being recreated. An empty list gives zero pages.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { data.value.size },
    )

    Column(
        verticalArrangement = Arrangement.Top,
    ) {

        // The caller's modifier goes on the pager, not on the Column, so the indicator below it is
        // outside that modifier. Pages are at least 64dp tall.
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp),
        ) { page ->
            KingKongItemSmall(
                modifier = Modifier
                    .clickableWithFeedback {
                        // The list is read when the tap happens, so the item reported is whatever
                        // sits at this page index at that moment.
                        onClick(data.value[page], page)
                    },
                image = data.value[page].bannerUrl,
                title = data.value[page].linkTitle,
                describe = data.value[page].bannerDesc
            )
        }

        // With zero or one page only the pager is drawn; the indicator appears from two pages up.
        if (pagerState.pageCount > 1) {
            val scheme = LocalOsColorScheme.current
            // Every value is passed as a lambda over pagerState, so the dots follow the swipe
            // live. currentPageOffsetFraction drives the worm's stretch between dots during a
            // drag.
            Indicator(
                pageCount = { pagerState.pageCount },
                currentPage = { pagerState.currentPage },
                indicatorProgress = { pagerState.currentPageOffsetFraction },
                shape = CircleShape,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                activeColor = scheme.brandPrimary,
                inactiveColor = scheme.fillWeaker,
                activeHeight = 8.dp,
                indicatorHeight = 8.dp,
                activeSize = 4.dp,
                indicatorSize = 4.dp,
                spacing = 4.dp,
                mode = IndicatorMode.Worm,
            )
        }
    }
}

// Diagonal gradient from the bottom-left corner to the top-right corner.
private fun itemBackground(): ShaderBrush = object : ShaderBrush() {
    // The endpoints come from the drawn size, so the gradient always spans the card's own
    // diagonal. For example, a 130x140 card runs from (0,140) to (130,0).
    override fun createShader(size: Size): Shader = LinearGradientShader(
        from = Offset(0f, size.height),
        to = Offset(size.width, 0f),
        colors = listOf(
            Color.Unspecified,
            Color(0xFFEFF7FF),
        )
    )
}

/**
 * Fixed 130dp-wide card that fills the height it is given. It stacks an image, a single-line title
 * in a fixed 16dp strip, and a description that takes whatever height is left.
 */
@Composable
fun KingKongItem(
    modifier: Modifier,
    image: String,
    title: String,
    describe: String
) {
    val shape = RoundedCornerShape(8.dp)
    // The order of the modifier chain matters. Background draws the gradient in the rounded shape.
    // The clip then confines the caller's modifier, such as click ripples, to those corners.
    // Padding comes last, so the tap area includes the 10dp inset.
    Column(
        modifier = Modifier
            .width(130.dp)
            .fillMaxSize(1f)
            .background(
                brush = itemBackground(),
                shape = shape
            )
            .clip(shape)
            .then(modifier)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the image to the full width and 73dp height, so a picture with a
        // different aspect ratio is distorted rather than cropped.
        coil3.compose.AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(73.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(10.dp))
        // The title strip is fixed at 16dp high and limited to one line.
        com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(16.dp),
            alignment = Alignment.Center,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            ),
        )

        Spacer(modifier = Modifier.height(2.dp))

        // weight(1f, true) makes the description fill all height left after the image, title and
        // spacers.
        com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText(
            text = describe,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f, true),
            alignment = Alignment.Center,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 11.sp
            ),
        )
    }
}

/**
 * Pager card with no fixed width, so it fills the page's full width and height. The modifier order
 * is the same as in KingKongItem.
 */
@Composable
fun KingKongItemSmall(
    modifier: Modifier,
    image: String,
    title: String,
    describe: String
) {
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(
                brush = itemBackground(),
                shape = shape
            )
            .clip(shape)
            .then(modifier)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(73.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(10.dp))
        // The title is plain Text at 12sp with one line. With the default overflow, a longer title
        // is clipped rather than resized.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(1f),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 12.sp,
                fontWeight = FontWeight.W600
            ),
        )

        Spacer(modifier = Modifier.height(5.dp))

        // The description may take two lines here, against one in KingKongItem, and it fills the
        // remaining height.
        com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeText(
            text = describe,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f, true),
            alignment = Alignment.Center,
            maxLines = 2,
            style = TextStyle(
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 11.sp
            ),
        )
    }
}

/**
 * Compact icon-and-title view with no background or clip. The caller's modifier comes first in the
 * chain, so its size and click handling apply outside the 10dp padding.
 */
@Composable
fun KingKongItemViewV3(
    modifier: Modifier,
    image: String,
    title: String,
    describe: String
) {
    val scheme = LocalOsColorScheme.current

    Column(
        modifier = modifier
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is forced to a 46dp square; FillBounds stretches it if the source is not
        // square.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(46.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The style is taken from CustomFont.defaultStyle, with only the color swapped for the
        // theme's primary text color.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(1f),
            maxLines = 1,
            textAlign = TextAlign.Center,
            style = CustomFont.defaultStyle.copy(
                color = scheme.textPrimary
            )
        )
    }
}
