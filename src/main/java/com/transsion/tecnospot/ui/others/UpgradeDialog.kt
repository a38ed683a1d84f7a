/*
 * Shows an app-upgrade prompt in a two-button OS-style dialog. It lists the app name, the version
 * with the formatted download size, and the release notes in a height-capped scrolling column. Its
 * buttons call the upgrade callback, pop the DefaultStateSaver controller or finish the host
 * Activity. The column's scrollbar comes from verticalScrollbar, which fades the bar with scroll
 * activity and places it by scroll position.
 */
package com.transsion.tecnospot.ui.others

import android.app.Activity
import android.text.format.Formatter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Back press and outside taps cannot dismiss the dialog, so its two buttons are the only ways out.
 * With isForce true, both buttons pop the controller, the positive one after calling onUpgrade.
 * With isForce false, the positive button only calls onUpgrade and the negative one finishes the
 * Activity when the context is one.
 */
@Composable
fun UpgradeDialog(title: String, appName: String, versionName: String, fileSize: Long, content: String, isForce: Boolean, onUpgrade: () -> Unit) {
    val context = LocalContext.current
    val controller = DefaultStateSaver.current
    val contentPadding = 0.dp
    TwoOptionOsDialog(
        title = title,
        positiveButtonText = stringResource(id = R.string.update),
        negativeButtonText = run {
            // For Chinese in simplified script, with country CN or with a tag starting zh-Hans,
            // isForce true shows the literal text Later. Every other case takes its text from
            // string resources.
            val locale: Locale = MyApp.instance!!.getCurrentLocale()
            when (locale.language) {
                "zh" -> when (locale.script) {
                    "Hans" -> if (isForce) "Later" else stringResource(id = R.string.exit_app)
                    else -> when (locale.country) {
                        "CN" -> if (isForce) "Later" else stringResource(id = R.string.exit_app)
                        else -> if (locale.toLanguageTag().startsWith("zh-Hans")) {
                            if (isForce) "Later" else stringResource(id = R.string.exit_app)
                        } else {
                            stringResource(id = if (isForce) R.string.xn_unbound_not_now else R.string.exit_app)
                        }
                    }
                }
                else -> stringResource(id = if (isForce) R.string.xn_unbound_not_now else R.string.exit_app)
            }
        },
        onPositive = {
            onUpgrade()
            if (isForce) controller.pop()
        },
        onNegative = {
            // 可跳过时关闭弹窗，否则退出应用
            if (isForce) controller.pop() else (context as? Activity)?.finish()
        },
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ) {
        val scrollState = rememberScrollState()
        // The column is capped at 476 dp (588 minus 112). verticalScrollbar comes before
        // verticalScroll so it draws over the fixed viewport, and its size.height is the visible
        // height rather than the full content height.
        Column(
            modifier = Modifier
                .heightIn(max = 588.dp - 112.dp)
                .padding(top = 16.dp, end = contentPadding)
                .verticalScrollbar(scrollState)
                .verticalScroll(scrollState)
        ) {
            Text(
                text = appName,
                textAlign = TextAlign.Start,
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Joins the version name and the byte count with a bar; the platform Formatter turns
            // the count into a localized size-unit string.
            Text(
                text = "${versionName}|${Formatter.formatFileSize(LocalContext.current, fileSize)}",
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = content,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
            )
        }
    }
}

/**
 * Draws a scroll-position bar over the content. alwaysShow starts alpha at 1 and skips all fading.
 */
@Composable
fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    width: Dp = 3.dp,
    verticalPadding: Dp = 12.dp,
    thumbHeight: Dp = 117.dp,
    color: Color = if (isSystemInDarkTheme()) Color(0x40FFFFFF) else Color(0x40000000),
    endPadding: Dp = 2.dp,
    firstShow: Boolean = true,
    alwaysShow: Boolean = false
): Modifier = composed {
    var first by remember { mutableStateOf(true) }
    var alpha by remember { mutableStateOf(if (alwaysShow) 1f else 0f) }

    // 滚动状态变化时淡入淡出
    LaunchedEffect(scrollState.isScrollInProgress) {
        first = false
        // When scrolling has stopped, the effect waits 800 ms and then fades to 0 over 500 ms. A
        // new scroll fades to 1 over 150 ms at once. A key change during the wait cancels it, and
        // animate starts from the current alpha, so the opacity never jumps.
        if (!scrollState.isScrollInProgress || firstShow && first) {
            delay(800L)
        }
        if (!alwaysShow) {
            animate(
                initialValue = alpha,
                targetValue = if ((!firstShow || !first) && scrollState.isScrollInProgress) 1f else 0f,
                animationSpec = tween(durationMillis = if (scrollState.isScrollInProgress) 150 else 500)
            ) { value, _ -> alpha = value }
        }
    }

    // Content is drawn first so the bar paints on top of it.
    drawWithContent {
        drawContent()

        // 当滚动范围小于或等于 0 时，不显示滚动条
        if (scrollState.maxValue <= 0) return@drawWithContent

        // The track is the view height minus the top and bottom padding. The bar length is capped
        // to the track so it never overflows a short view.
        val trackHeight = size.height - verticalPadding.toPx() * 2f
        val thumbLength = thumbHeight.toPx().coerceAtMost(trackHeight)
        // Bar travel is the track minus the bar length, scaled by value/maxValue in float math.
        // For example, a 476 dp height with 12 dp padding gives a 452 dp track and 335 dp of
        // travel, so halfway scrolled puts the top at 12 + 167.5 = 179.5 dp. The bar sits
        // endPadding from the right edge, with half-width corners that round its ends.
        val offset = verticalPadding.toPx() +
            (trackHeight - thumbLength) * scrollState.value / scrollState.maxValue

        // 绘制滚动条
        drawRoundRect(
            color = color,
            topLeft = Offset(size.width - width.toPx() - endPadding.toPx(), offset),
            size = Size(width.toPx(), thumbLength),
            cornerRadius = CornerRadius(width.toPx() / 2),
            alpha = alpha // 应用透明度
        )
    }
}
