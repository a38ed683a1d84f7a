/*
 * Shared Compose pieces for lists and previews. Two header indicators map a pull-to-refresh state
 * to an animation inside a fixed 45 dp box. Alongside them are an empty-data text and a dialog
 * body that loads an image string with Coil inside a foldable width-mapped container, showing a
 * placeholder while loading or on failure.
 */
@file:JvmName("SmallWidgetKt")

package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Blue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import coil3.compose.SubcomposeAsyncImage
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.others.LoadingIndicatorNonLinear
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.anim.BallBeatIndicator
import com.transsion.tecnospot.ui.widget.endless_list.PullRefreshStatus
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState

/**
 * 用于ui参数相同，但内容由外部决定，内部实现不同的地方
 */
@Composable
fun PullToRefreshState.AnimatedLoadingContent(modifier: Modifier = Modifier) {
    // The box keeps its 45 dp height and centred alignment in every status, including the ones
    // that draw nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.Center
    ) {
        // getStatus() is read on each recomposition. Pulling and CanRelease share the beating
        // balls, Refreshing shows the non-linear loader, and any other status leaves the box
        // empty.
        when (getStatus()) {
            PullRefreshStatus.Pulling, PullRefreshStatus.CanRelease -> {
                BallBeatIndicator(color = Blue)
            }

            PullRefreshStatus.Refreshing -> {
                LoadingIndicatorNonLinear()
            }

            else -> {
            }
        }
    }
}

/**
 * Same 45 dp slot as the PullToRefreshState version, but driven by the content state of a
 * RefreshLayoutState.
 */
@Composable
fun RefreshLayoutState.AnimatedLoadingContent(modifier: Modifier = Modifier) {
    // remember keeps the object returned on first composition, so getRefreshContentState is not
    // called again. The when below reads its current value.
    val contentState = remember { getRefreshContentState() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.Center
    ) {
        // Stop draws nothing, Dragging shows the beating balls and Refreshing shows the non-linear
        // loader.
        when (contentState.value) {
            RefreshContentStateEnum.Stop -> {

            }

            RefreshContentStateEnum.Dragging -> {
                BallBeatIndicator(color = Blue)
            }

            RefreshContentStateEnum.Refreshing -> {
                LoadingIndicatorNonLinear()
            }
        }
    }
}

/**
 * The default modifier fills the width and then wraps the content width, which centres the text
 * horizontally.
 */
@Composable
fun EmptyIndicator(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentWidth(),
    text: String? = null,
    noColor: Boolean = false
) {
    // A null text falls back to the tip_empty_data3 string. With noColor set, the colour stays
    // Unspecified instead of the theme's textTertiary.
    Text(
        text = text ?: stringResource(id = R.string.tip_empty_data3),
        style = TextStyle(
            color = if (noColor) Color.Unspecified else LocalOsColorScheme.current.textTertiary
        ),
        modifier = modifier
    )
}

@Composable
fun SimpleImagePreviewDialog(img: String) {
    // The image fills the width. Both while loading and on error, the same default_img placeholder
    // is drawn, cropped to fill its slot.
    ScriptMappingFoldable(
        ScriptMappingType.ByWidth(360f)
    ) { expandWidth ->

        SubcomposeAsyncImage(
            modifier = Modifier.fillMaxWidth(),
            model = img,
            contentDescription = null,
            error = {
                Image(
                    painterResource(R.mipmap.default_img),
                    null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            },
            loading = {
                Image(
                    painterResource(R.mipmap.default_img),
                    null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            },
        )
    }
}
