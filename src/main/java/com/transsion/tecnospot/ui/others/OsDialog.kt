package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.i1_2
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 任意选项弹窗
 * @param title 标题
 * @param content 内容
 * @param buttons 选项列表
 * @param showClose 是否显示关闭按钮
 * @param tonalElevation 弹窗色调
 */
@Composable
fun OsTextAlertDialogAnyOptions(
    title: String?,
    content: String,
    buttons: List<OsButtonInfo>,
    showClose: Boolean = false,
    tonalElevation: Dp = 24.dp,
    dismissOnOutside: Boolean = true,
    dismissOnBack: Boolean = true
) {
    // Buttons are passed through unchanged. The dialog gets its body from the trailing lambda,
    // which wraps the plain string in OsDialogContent.
    AnyOptionsOsDialog(
        title, buttons, showClose, tonalElevation, dismissOnOutside, dismissOnBack
    ) {
        OsDialogContent(content)
    }
}

/**
 * 水波纹透明度随深浅色主题变化的文本按钮
 * @param modifier Modifier
 * @param onClick 点击事件回调
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun OsTextButton(
    modifier: Modifier,
    text: String,
    color: OsButtonColor = OsButtonColor.Normal,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) {
    // The ripple is slightly stronger on dark backgrounds: 8% opacity in dark theme versus 5% in
    // light.
    val rippleAlpha = if (isSystemInDarkTheme()) 0.08f else 0.05f
    // Dragged, focused, hovered and pressed ripples all share one alpha. Color.Unspecified lets
    // the ripple take its color from the surrounding content.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            Color.Unspecified,
            RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha)
        )
    ) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text(
                text = text,
                color = OsButtonColor.buttonColor(color, isSystemInDarkTheme()),
                textAlign = textAlign,
                onTextLayout = onTextLayout
            )
        }
    }
}

/**
 * 去除水波纹的按钮
 * @param modifier Modifier
 * @param onClick 点击事件回调
 */
@Composable
fun OsTextButtonNoRipple(
    modifier: Modifier,
    text: String,
    color: OsButtonColor = OsButtonColor.Normal,
    onClick: () -> Unit,
) {
    // Pressed state is remembered so it survives recomposition. It drives the dimmed text color
    // instead of a ripple.
    val pressed = remember {
        mutableStateOf(false)
    }
    val pressedColor = OsButtonColor.buttonColor(color, isSystemInDarkTheme()).let {
        if (pressed.value) {
            // A pressed label keeps only 20% of its opacity, so a fully opaque color drops to
            // alpha 0.2.
            it.copy(alpha = it.alpha * 0.2f)
        } else {
            it
        }
    }
    // The 64dp minimum comes before the caller's modifier, so the caller can add size constraints
    // on top of it.
    Box(modifier = Modifier
        .heightIn(min = 64.dp)
        .then(modifier)
        .pointerInput(Unit) {
            // This loop only reads event types and consumes nothing, so the tap detector below
            // still receives the same events.
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    when (event.type) {
                        PointerEventType.Press -> pressed.value = true
                        PointerEventType.Release -> pressed.value = false
                        PointerEventType.Enter -> pressed.value = false
                        // Any Move clears the pressed look, even a small finger shift during a tap
                        // that may still fire onClick.
                        PointerEventType.Move -> pressed.value = false
                        PointerEventType.Exit -> pressed.value = false
                    }
                }
            }
        }
        .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
        .padding(24.dp, 0.dp), contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = pressedColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(550)
            )
        )
    }
}

/**
 * 上方文本，下方输入框，超过 maxLength 限制无法输入
 * @param subtitle 文本
 * @param textFieldState 使用 textFieldState 记录输入框文本
 * @param maxLength 输入框最多输入的文本数量，null则无限制
 * @param label 输入框上方小字
 * @param lineLimits 输入框行数限制
 * @param labelContent 自定义的 label ui。label 不为 null 时这个参数才起作用
 * @param positiveButtonText 正向按钮文本
 * @param negativeButtonText 负向按钮文本
 * @param buttonColor 默认高亮色
 * @param onConfirm 非空时，手动设置确认的回调
 * @param onCancel 非空时，手动设置取消的回调
 * @param showClose 是否显示关闭按钮（X）
 * @param dismissOnOutside 是否点击弹窗外部后关闭弹窗
 * @param dismissOnBack 是否在返回后关闭弹窗
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun OsTextFieldDialog(
    title: String?,
    subtitle: String?,
    textFieldState: TextFieldState,
    lineLimits: TextFieldLineLimits,
    label: String?,
    maxLength: Int? = null,
    textStyle: i1_2 = i1_2.g,
    labelContent: (@Composable () -> Unit)? = null,
    positiveButtonText: String,
    negativeButtonText: String?,
    buttonColor: OsButtonColor = OsButtonColor.Highlight,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    showClose: Boolean = false,
    dismissOnOutside: Boolean = true,
    dismissOnBack: Boolean = true
) {
    TwoOptionOsDialog(
        title,
        positiveButtonText,
        negativeButtonText,
        buttonColor,
        onConfirm,
        onCancel,
        showClose,
        dismissOnOutside = dismissOnOutside,
        dismissOnBack = dismissOnBack
    ) {
        // A null subtitle still produces an empty Text followed by the fixed 16dp spacer.
        Column {
            Text(
                text = subtitle.orEmpty(), style = TextStyle(
                    color = colorTertiary(), fontSize = 14.sp, fontWeight = FontWeight(400)
                )
            )
            OsVerSpacer(height = 16)
            val labelStyle = TextStyle(
                color = colorHint(), fontSize = 14.sp, fontWeight = FontWeight(400)
            )
            // When maxLength is null, input length is unlimited, as the parameter doc states.
            OsTextField(
                textFieldState = textFieldState,
                lineLimits = lineLimits,
                textStyle = textStyle,
                maxLength = maxLength
            ) {
                // labelContent is only used when label is non-null; with a null label neither one
                // is shown.
                if (label != null) {
                    if (labelContent != null) {
                        labelContent()
                    } else {
                        Text(text = label, style = labelStyle)
                    }
                }
            }
        }
    }
}
