/*
 * Builds the app's Compose dialogs, bottom sheet, text fields and buttons. Dialog wrappers reduce
 * their arguments to a list of OsButtonInfo and hand it, with a content lambda, to
 * AnyOptionsOsDialog. AnyOptionsOsDialog places a title, the content and DialogButtons inside
 * OsDialogFrameNoDpi, which draws the scrim and sizes the card from the screen's aspect ratio, the
 * keyboard and the navigation bar. Closing is done by calling pop(null) on LocalScreen, from a
 * scrim tap, the back key, a close icon or a button that has no tap of its own. Text inputs end in
 * OsBaseTextField or OsSearchFieldRaw, which chain the length limit and the caller's
 * transformations into a BasicTextField and lay out the placeholder, counter and error text in its
 * decorator.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.then
import androidx.compose.ui.graphics.SolidColor
import com.transsion.tecnospot.ui.theme.LocalAppColorScheme
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max
import android.view.View
import android.widget.RadioButton
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import com.transsion.tecnospot.ui.theme.LocalColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.SideEffect
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.LocalScreen
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler as SystemBackHandler
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.TextUnit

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
    // tonalElevation goes into AnyOptionsOsDialog's padding position, so it sets the horizontal
    // padding of the title and content (24dp by default). The back and outside flags are passed in
    // the callee's order: back press first, then outside click.
    AnyOptionsOsDialog(
        title, buttons, false, tonalElevation, dismissOnBack, dismissOnOutside
    ) {
        // A null screen makes the close icon do nothing when tapped.
        val screen = LocalScreen.current
        // align(End) works because the lambda runs in the dialog's ColumnScope. The icon sits
        // above the text inside the padded content column.
        if (showClose) OsIconButton(Modifier.align(Alignment.End), { screen?.pop(null) }, R.drawable.ic_close)
        // Without loading, the text scrolls vertically, so long content stays inside the dialog
        // card.
        OsDialogContent(content)
    }
}

/**
 * 文本提示弹窗: a title, a text, a negative and a positive button (cancel and confirm unless named).
 * @param positiveButtonColor the positive button's color; highlighted when null
 */
@Composable
fun OsTextAlertDialog(
    title: String?,
    content: String,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    positiveButtonColor: OsButtonColor? = null,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    showClose: Boolean = false,
    dismissOnOutside: Boolean = true,
    dismissOnBack: Boolean = true,
) {
    // The negative button comes first and the positive one second. In a row they appear in this
    // order; when DialogButtons stacks them, it reverses the list so the positive one is on top.
    // The third argument is true only for the positive entry, as in TwoOptionOsDialog.
    val buttons = listOf(
        OsButtonInfo(negativeButtonText ?: stringResource(R.string.cancel), OsButtonColor.Normal, false, onNegativeClick),
        OsButtonInfo(
            positiveButtonText ?: stringResource(R.string.confirm),
            positiveButtonColor ?: OsButtonColor.Highlight, true, onPositiveClick
        ),
    )
    // The padding is fixed at 24dp here, and showClose and the dismiss flags are passed through
    // unchanged.
    OsTextAlertDialogAnyOptions(title, content, buttons, showClose, 24.dp, dismissOnOutside, dismissOnBack)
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
    // The same alpha is used for pressed, focused, dragged and hovered, so the ripple strength
    // depends only on the system theme.
    val rippleAlpha = if (isSystemInDarkTheme()) 0.08f else 0.05f
    // The ripple configuration applies only to this button's subtree. Color.Unspecified leaves the
    // ripple colour at its default.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            Color.Unspecified,
            RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha)
        )
    ) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text(
                text = text,
                color = OsButtonColor.run { color.asColor(isSystemInDarkTheme()) },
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
    // The pressed flag is remembered so it survives recompositions; the pointer loop below writes
    // it.
    val pressed = remember {
        mutableStateOf(false)
    }
    // While pressed, the label colour keeps its hue and its alpha is scaled by 0.2, so an opaque
    // colour (alpha 1.0) drops to 0.2.
    val pressedColor = OsButtonColor.run { color.asColor(isSystemInDarkTheme()) }.let {
        if (pressed.value) {
            it.copy(alpha = it.alpha * 0.2f)
        } else {
            it
        }
    }
    // The 64dp minimum height is applied before the caller's modifier, so the caller can add
    // constraints on top of it. The 24dp horizontal padding comes after the gesture handlers, so
    // the padded area still reacts to touches.
    Box(modifier = Modifier
        .heightIn(min = 64.dp)
        .then(modifier)
        .pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    when (event.type) {
                        // Any Move clears the pressed look, so sliding the finger even slightly
                        // fades the label back to normal before release. Enter and Exit clear it
                        // too, and other event types leave it as it is.
                        PointerEventType.Press -> pressed.value = true
                        PointerEventType.Release -> pressed.value = false
                        PointerEventType.Enter -> pressed.value = false
                        PointerEventType.Move -> pressed.value = false
                        PointerEventType.Exit -> pressed.value = false
                    }
                }
            }
        }
        .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
        .padding(24.dp, 0.dp), contentAlignment = Alignment.Center
    ) {
        // The label is always one line and ends in an ellipsis when it does not fit between the
        // 24dp paddings.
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
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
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
    // With onConfirm or onCancel left null, the button has no tap of its own, so OsDialogButton
    // pops the screen and the dialog simply closes. A null negativeButtonText leaves only the
    // positive button. The buttons are always text buttons, not filled.
    TwoOptionOsDialog(
        title,
        positiveButtonText,
        negativeButtonText,
        buttonColor,
        onConfirm,
        onCancel,
        false,
        dismissOnClickOutside = dismissOnOutside,
        dismissOnBackPress = dismissOnBack
    ) {
        // The close icon pops the current screen with a null result, the same as a dialog button
        // without its own tap.
        val screen = LocalScreen.current
        if (showClose) OsIconButton(Modifier.align(Alignment.End), { screen?.pop(null) }, R.drawable.ic_close)
        Column {
            // A null subtitle is shown as empty text. The 16dp gap below it stays either way.
            Text(
                text = subtitle.orEmpty(), style = TextStyle(
                    color = colorTertiary(), fontSize = 14.sp, fontWeight = FontWeight(400)
                )
            )
            OsVerSpacer(height = 16)
            // The label style uses the hint colour at 14sp and is used only when no labelContent
            // is given.
            val labelStyle = TextStyle(
                color = colorHint(), fontSize = 14.sp, fontWeight = FontWeight(400)
            )
            // The field has no placeholder and no validator. Only the length limit, line limits
            // and keyboard options reach OsDialogTextField.
            OsTextField(
                textFieldState = textFieldState,
                lineLimits = lineLimits,
                keyboardOptions = keyboardOptions,
                maxLength = maxLength
            ) {
                // When label is null, nothing is drawn above the field, even if labelContent is
                // set. When both are set, labelContent replaces the label text.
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

/**
 * Wraps BasicTextField with theme colours, a placeholder shown while the field is empty, an
 * optional length counter and trailing content, and a validator's error text underneath. A
 * single-line field puts the counter and trailing content beside the text; a multi-line field
 * stacks them below it.
 */
@Composable
fun OsBaseTextField(
    modifier: Modifier,
    outterModifier: Modifier? = null,
    textFieldState: TextFieldState,
    enabled: Boolean = true,
    lineLimits: TextFieldLineLimits,
    text: String?,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    validator: OsTextFieldValidator? = null,
    textStyle: TextStyle? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val colorScheme = LocalAppColorScheme.current
    // A caller's textStyle replaces the whole default. The default is 16sp on 22sp lines for a
    // single line, and 14sp on 19sp lines otherwise.
    val fieldTextStyle = textStyle ?: TextStyle(
        color = colorScheme.textPrimary,
        fontSize = if (lineLimits == TextFieldLineLimits.SingleLine) 16.sp else 14.sp,
        fontWeight = FontWeight(415),
        lineHeight = if (lineLimits == TextFieldLineLimits.SingleLine) 22.sp else 19.sp,
    )

    // Chains the length limit, the validator and the caller's transformation, skipping absent ones.
    var transformation: InputTransformation? = maxLength?.let { InputTransformation.maxLength(it) }
    // The order of the chain is length limit first, then validator, then the caller's
    // transformation. Each later step sees the text the earlier ones left. For example, with
    // maxLength 10, the validator never receives an 11th character. The validator fills an
    // InputTransformation slot, so it has to be one.
    if (transformation == null) {
        transformation = validator
    } else if (validator != null) {
        transformation = transformation.then(validator)
    }
    if (transformation == null) {
        transformation = inputTransformation
    } else if (inputTransformation != null) {
        transformation = transformation.then(inputTransformation)
    }

    // The decorator reads the validator's error each time it composes. The error text appears or
    // disappears as the validator reports it.
    val decorator = TextFieldDecorator { innerTextField ->
        val error = validator?.getError()
        // The placeholder is drawn in the same Box as the inner field, underneath it, only while
        // the state holds no text and a placeholder was given.
        val field: @Composable (Modifier) -> Unit = { fieldModifier ->
            Box(modifier = fieldModifier, contentAlignment = Alignment.CenterStart) {
                if (textFieldState.text.isEmpty() && text != null) {
                    Text(text = text, style = fieldTextStyle)
                }
                innerTextField()
            }
        }
        // The counter reads the live length against the limit, for example "3/20". It is added
        // only when maxLength is set, so it never shows a null limit.
        val counter: @Composable (Modifier) -> Unit = { counterModifier ->
            Text(
                text = "${textFieldState.text.length}/$maxLength",
                modifier = counterModifier,
                style = TextStyle(color = colorScheme.textPrimary, fontSize = 12.sp),
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight with fill = false lets the field area shrink inside a bounded column without
            // being stretched to fill it. outterModifier is appended after the weight, so a
            // caller's background and padding wrap the field, counter and trailing content, but
            // not the error text.
            var weightModifier = Modifier.weight(1f, fill = false)
            if (outterModifier != null) {
                weightModifier = weightModifier.then(outterModifier)
            }
            // The style choice above compares with == and this check uses is. SingleLine is a
            // single object, so both tests agree.
            val isSingleLine = lineLimits is TextFieldLineLimits.SingleLine
            if (isSingleLine) {
                // In a single line, the text takes all remaining width, followed by the counter
                // and the trailing content, each behind an 8dp gap.
                Row(modifier = weightModifier, verticalAlignment = Alignment.CenterVertically) {
                    field(Modifier.weight(1f))
                    if (maxLength != null) {
                        Spacer(Modifier.width(8.dp))
                        counter(Modifier)
                    }
                    if (trailingContent != null) {
                        Spacer(Modifier.width(8.dp))
                        trailingContent()
                    }
                }
            } else {
                // In multiple lines, the counter spans the full width under the text and the
                // trailing content follows below it.
                Column(modifier = weightModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    field(Modifier.weight(1f, fill = false))
                    if (maxLength != null) {
                        Spacer(Modifier.height(8.dp))
                        counter(Modifier.fillMaxWidth())
                    }
                    if (trailingContent != null) {
                        Spacer(Modifier.height(8.dp))
                        trailingContent()
                    }
                }
            }
            // The error sits outside the outterModifier area, 6dp below it. In single-line mode it
            // is indented 16dp.
            if (error != null) {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = error,
                    modifier = Modifier
                        .padding(horizontal = if (isSingleLine) 16.dp else 0.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = colorScheme.textWarningPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp,
                    ),
                )
            }
        }
    }

    // A minimum intrinsic height goes before the caller's modifier, so the decorator's weighted
    // column measures to its content. The cursor uses the brand colour.
    BasicTextField(
        state = textFieldState,
        modifier = Modifier.height(IntrinsicSize.Min).then(modifier),
        enabled = enabled,
        inputTransformation = transformation,
        textStyle = fieldTextStyle,
        keyboardOptions = keyboardOptions,
        lineLimits = lineLimits,
        cursorBrush = SolidColor(LocalAppColorScheme.current.brandPrimary),
        outputTransformation = outputTransformation,
        decorator = decorator,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OsClickableBox(
    modifier: Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues? = null,
    content: (@Composable BoxScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // Enabled boxes get a stronger ripple; otherwise the alpha follows the system theme.
    val rippleAlpha = if (enabled) 0.2f else if (isSystemInDarkTheme()) 0.08f else 0.05f
    // The ripple configuration reaches only this box's subtree. Color.Unspecified keeps the
    // default ripple colour.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = Color.Unspecified,
            rippleAlpha = RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha),
        )
    ) {
        // clickable comes before the padding, so the padded margin is part of the touch target and
        // the ripple area.
        Box(
            modifier = modifier
                .clickable(onClick = onClick)
                .let { if (contentPadding != null) it.padding(contentPadding) else it },
            contentAlignment = Alignment.Center,
        ) {
            // With no content the box stays empty, but it can still be clicked.
            content?.invoke(this)
        }
    }
}

/**
 * The dialog's field: a rounded box filled with fillWeakest holds the text, counter and trailing
 * content. The box gets a warning-coloured border while the validator holds an error. The rest of
 * the arguments go straight to OsBaseTextField.
 */
@Composable
fun OsDialogTextField(
    modifier: Modifier,
    textAreaModifier: Modifier,
    textFieldState: TextFieldState,
    lineLimits: TextFieldLineLimits,
    text: String?,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputFilter: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    validator: OsTextFieldValidator? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Colours come from LocalOsColorScheme here, while OsBaseTextField takes its text colours from
    // LocalAppColorScheme.
    val colorScheme = LocalOsColorScheme.current

    // All four corners use the same radius and the same second argument.
    val shape = AbsoluteDalvaVioShape(8.dp, 60, 8.dp, 60, 8.dp, 60, 8.dp, 60)

    // Clipping comes before the background so that content does not draw past the rounded corners.
    var boxModifier = Modifier
        .clipWithShape(shape)
        .background(color = colorScheme.fillWeakest, shape = shape)
    // The border is added only while the validator reports an error. Without a validator the field
    // never gets a border.
    if (validator != null && validator.error != null) {
        boxModifier = boxModifier.border(width = 1.dp, color = colorScheme.textWarningPrimary, shape = shape) ?: boxModifier
    }

    // The inner padding is 16dp by 14dp for a single line and 12dp all round for multiple lines.
    // The caller's textAreaModifier comes after the padding, so it acts inside the filled area.
    val boxModifier2 = if (lineLimits == TextFieldLineLimits.SingleLine) {
        boxModifier.padding(horizontal = 16.dp, vertical = 14.dp)
    } else {
        boxModifier.padding(12.dp)
    }.then(textAreaModifier)

    // The box is passed as outterModifier, so its background, border and padding surround the
    // field, counter and trailing content.
    OsBaseTextField(
        modifier = modifier,
        outterModifier = boxModifier2,
        textFieldState = textFieldState,
        enabled = true,
        lineLimits = lineLimits,
        text = text,
        maxLength = maxLength,
        keyboardOptions = keyboardOptions,
        inputTransformation = inputFilter,
        outputTransformation = outputTransformation,
        validator = validator,
        trailingContent = trailing
    )
}

/**
 * 简单加载弹窗，内容为对话框+菊花+自定义文案
 */
@Composable
fun OsLoadingDialog(
    text: String = stringResource(R.string.loading),
    dismissOnBackPress: Boolean = false,
    dismissOnOutsideClick: Boolean = false,
) {
    // With no title and no buttons, the dialog is just the spinner row with a 24dp bottom gap. By
    // default neither the back key nor an outside tap closes it; with back dismissal off,
    // AnyOptionsOsDialog installs an empty back handler.
    AnyOptionsOsDialog(
        null,
        emptyList(),
        dismissOnBackPress = dismissOnBackPress,
        dismissOnOutsideClick = dismissOnOutsideClick
    ) {
        // The loading variant puts a spinner before the text instead of making the text
        // scrollable.
        OsDialogContent(text = text, loading = true)
    }
}

/**
 * 简单加载视图，内容为菊花
 */
@Composable
fun OsLoadingView(
    color: Color? = null
) {
    // The density is captured during composition so the factory can turn 24dp into pixels for the
    // platform view.
    val density = LocalDensity.current
    // The theme is read during composition, so the update block gets a fresh value and re-tints
    // the view when the theme changes.
    val isDark = isSystemInDarkTheme()

    // A platform ProgressBar is used instead of a Compose indicator. The factory runs once and
    // sets a fixed 24dp square; the update block runs again when the colour or theme changes.
    AndroidView(
        factory = { context ->
            ProgressBar(context).apply {
                // The size is rounded to whole pixels: at density 3, 24dp becomes 72px.
                val size = with(density) { 24.dp.roundToPx() }
                layoutParams = ViewGroup.LayoutParams(size, size)
            }
        },
        update = { view ->
            val tint = color ?: if (isDark) Color.White else Color.Black
            view.indeterminateTintList = ColorStateList.valueOf(tint.toArgb())
        }
    )
}

/**
 * 底部sheet弹窗
 */
@Composable
fun OsModalBottomSheet(
    title: String? = null,
    onClose: (() -> Unit)? = null,
    state: OsModalBottomSheetState = remember { OsModalBottomSheetState(onClose) },
    content: @Composable (ColumnScope.() -> Unit)
) {
    // The scope is remembered with the sheet, so a close started from the close icon runs in a
    // coroutine tied to this composition.
    val scope = rememberCoroutineScope()

    OsModalBottomSheet2(
        state,
    ) {
        // The column is padded by the navigation-bar insets, so the content stays above the system
        // bar.
        val columnModifier = osModalBottomSheetPadding()

        Column(
            modifier = columnModifier,
        ) {
            // The title row, and with it the close icon, appears only for a non-empty title. A
            // sheet without a title has no close button and closes through the scrim or the back
            // key.
            if (!title.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // The title is given in nsp, so it keeps 18sp whatever the system font scale.
                    // It takes all width left of the icon and is centred in it.
                    OsText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 20.dp, horizontal = 20.dp),
                        text = title,
                        fontSize = 18.nsp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )

                    // state.close() runs in a coroutine from the remembered scope rather than
                    // directly in the click handler.
                    OsIconButton(modifier = Modifier.padding(end = 12.dp), onClick = {
                        scope.launch {
                            state.close()
                        }
                    }, icon = R.drawable.ic_close)
                }
            }
            // The caller's content follows the title row, inside the same padded column.
            content()
        }
    }
}

/**
 * 密码输入框。支持显示和隐藏密码，输入时明文显示当前字符。
 */
@Composable
fun OsPasswordTextField(
    modifier: Modifier,
    textAreaModifier: Modifier? = null,
    textFieldState: TextFieldState,
    enabled: Boolean = true,
    text: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputFilter: InputTransformation? = null,
    validator: OsTextFieldValidator? = null,
) {
    // While this flag is false the masking below is applied; pressing the eye icon flips it to
    // true, and the full password is then shown unmasked.
    var isSecureTextField by remember { mutableStateOf(false) }
    // -1 means no character is revealed. It is used only for empty text, where there is nothing to
    // mask.
    var revealedIndex by remember { mutableStateOf(-1) }
    // The length seen at the previous change, used to work out where the latest character went.
    var lastLength by remember { mutableStateOf(0) }

    // snapshotFlow emits each time the field's text changes. collectLatest drops a pending update
    // when a newer one arrives, and the effect restarts only if a different state object is
    // passed.
    LaunchedEffect(textFieldState) {
        snapshotFlow {
            textFieldState.text
        }.collectLatest { latest ->
            revealedIndex = if (latest.isEmpty()) -1 else max(0, minOf(lastLength, latest.length - 1))

            // This must run after revealedIndex is computed, which reads the previous length.
            lastLength = latest.length
        }
    }

    // 掩码：将密码显示为掩码，保留 revealedIndex 处的字符
    val maskedTransformation = remember {
        // The transformation changes only what is drawn; the state keeps the real characters. Each
        // character is swapped for one bullet, so the lengths stay the same and cursor positions
        // still line up.
        OutputTransformation {
            // Once the eye icon has been pressed, the text is drawn as typed.
            if (isSecureTextField) {
                return@OutputTransformation
            }

            // -1 is set only for empty text, so there is nothing to mask.
            if (revealedIndex == -1) {
                return@OutputTransformation
            }

            // A password of one character is shown as it is.
            if (length < 2) {
                return@OutputTransformation
            }

            // The loop covers every index except the last, so the final character always stays
            // visible. The character at revealedIndex also stays visible. Typing a 4th character
            // after 3 gives revealedIndex min(3, 3) = 3, and "abcd" draws as "•••d". Pasting 5
            // characters into an empty field gives revealedIndex 0, and it draws as "a•••e".
            for (index in 0 until (length - 1)) {
                if (revealedIndex != index) {
                    replace(index, index + 1, "\u2022")
                }
            }
        }
    }

    // The field is single line, with no length limit or counter. Masking is always passed as the
    // output transformation.
    OsBaseTextField(
        modifier = modifier,
        outterModifier = textAreaModifier,
        textFieldState = textFieldState,
        enabled = enabled,
        lineLimits = TextFieldLineLimits.SingleLine,
        text = text,
        maxLength = null,
        keyboardOptions = keyboardOptions,
        inputTransformation = inputFilter,
        outputTransformation = maskedTransformation,
        validator = validator,
        trailingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // The eye icon shows only while some text is typed; each tap flips between masked
                // and plain.
                if (textFieldState.text.isNotEmpty()) {
                    OsClickImage(
                        painter = painterResource(id = R.drawable.ic_eye_off),
                        modifier = Modifier.size(20.dp)
                    ) {
                        isSecureTextField = !isSecureTextField
                    }
                }
            }

        }
    )
}

@Composable
fun OsProgressDialog(
    text: String,
    title: String? = null,
    progress: () -> Float,
    tapStyle: OsButtonColor = OsButtonColor.Normal,
    dismissible: Boolean = false,
    tap: (() -> Unit)? = null,
) {

    // The title does not become a heading, since AnyOptionsOsDialog gets null. When given, it
    // becomes the label of the single button. A null tap makes that button close the dialog, and a
    // null title leaves no buttons, which gives a 24dp bottom gap.
    val buttons = mutableListOf<OsButtonInfo>()
    title?.let {
        buttons += OsButtonInfo(
            title,
            tapStyle,
            false,
            tap,
        )
    }
    // dismissible controls both the back key and outside taps together. By default neither closes
    // the dialog.
    AnyOptionsOsDialog(
        null,
        buttons,
        dismissOnBackPress = dismissible,
        dismissOnOutsideClick = dismissible,
        content = {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Progress is passed as a lambda, so the indicator reads the newest value itself
                // without recomposing this dialog.
                CircularProgressIndicator(
                    progress = progress,
                    modifier = Modifier.size(32.dp),
                )
                Spacer(modifier = Modifier.width(28.dp))
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyLarge,
                    color = LocalOsColorScheme.current.textPrimary,
                )
            }
        },
    )
}

/**
 * A radio button drawn with rings instead of a platform view. A tap reports the opposite of
 * isSelected; the caller must pass the new value back for the look to change.
 */
@Composable
fun OsRadioButton(
    isSelected: Boolean,
    width: Dp = 24.dp,
    colorOff: Color? = null,
    color: Color? = null,
    onSelect: ((Boolean) -> Unit)? = null,
) {
    val colorScheme = LocalOsColorScheme.current
    // The padding is one eighth of the width. For 24dp, that leaves an 18dp circle inside 3dp
    // margins.
    var boxModifier = Modifier
        .size(width)
        .padding(width / 8)
        .clip(CircleShape)
    // The tap handler exists only when a callback is given. Keying on onSelect and isSelected
    // restarts detection, so a tap always inverts the current value.
    boxModifier = onSelect?.let {
        boxModifier.pointerInput(onSelect, isSelected) {
            detectTapGestures { onSelect(!isSelected) }
        }
    } ?: boxModifier
    // Selected draws a thick ring, unselected a thin one
    Box(
        modifier = if (isSelected) {
            // The selected ring is one sixth of the width, 4dp at 24dp. The unselected ring below
            // is one twenty-fourth, 1dp at 24dp.
            boxModifier.border(width / 6, color ?: colorScheme.brandPrimary, CircleShape)
        } else {
            boxModifier.border(width / 24, colorOff ?: colorScheme.textPrimary, CircleShape)
        },
    )
}

/**
 * Hosts the platform RadioButton from R.layout.layout_radio_button. A click reports the button's
 * checked state after the click; isSelected sets the shown state on each update.
 */
@Composable
fun OsRadioButtonAndroid(isSelected: Boolean, onSelect: ((Boolean) -> Unit)?) {

    val onCheckedChange: (Boolean) -> Unit = { checked -> onSelect?.invoke(checked) }

    // Reading LocalConfiguration makes this composable recompose when the configuration changes.
    var currConfig = LocalConfiguration.current

    val configState = remember {
        mutableStateOf(currConfig)
    }

    AndroidView(
        factory = { context ->
            View.inflate(context,
                R.layout.layout_radio_button, null).apply {
                // The listener is set once in the factory. A missing R.id.radioButton in the
                // layout leaves the view without a listener.
                findViewById<RadioButton>(R.id.radioButton)?.setOnClickListener { button ->
                    onCheckedChange((button as RadioButton).isChecked)
                }
            }
        },
        update = {
            configState.value = currConfig
            it.findViewById<RadioButton>(R.id.radioButton)?.apply {
                // The checked state comes from isSelected on each update, so the checked state the
                // view sets on its own click is replaced by isSelected the next time update runs.
                isChecked = isSelected
                // Without a callback the platform button is disabled.
                isEnabled = onSelect != null
            }
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OsRoundedRectButton(
    modifier: Modifier,
    text: String,
    isEnabled: Boolean = false,
    style: OsButtonColor = OsButtonColor.Normal,
    longPressTap: ((Offset) -> Unit)? = null,
    cornerRadius: Dp? = null,
    tap: (() -> Unit)?,
) {
    // A stronger ripple is used when isEnabled; otherwise the alpha follows the system theme.
    val rippleAlpha = if (isEnabled) {
        0.2f
    } else if (isSystemInDarkTheme()) {
        0.08f
    } else {
        0.05f
    }
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            Color.Unspecified,
            RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha),
        ),
    ) {
        // A local MaterialTheme carries the button colours: primary fills the background and
        // onPrimary colours the label. isEnabled picks faded or full colours through
        // toNativeButtonColors.
        MaterialTheme(
            colorScheme = LocalOsColorScheme.current.toNativeButtonColors(
                style = style,
                isEnabled = isEnabled,
            ),
        ) {
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(cornerRadius ?: 8.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .pointerInput(tap, longPressTap) {
                        // Keying on both callbacks restarts detection when either lambda changes.
                        // Long press is detected only when longPressTap is given, and a null tap
                        // makes a short tap do nothing.
                        detectTapGestures(
                            onLongPress = longPressTap,
                            onTap = { tap?.invoke() },
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}

@Composable
fun OsSearchField(
    modifier: Modifier,
    outerModifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    text: String? = null,
    maxLines: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    onKeyboardAction: KeyboardActionHandler? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isEnabled: Boolean = true,
) {

    // The limit is always null, so there is no counter. The icons are wrapped in lambdas that are
    // never null, so OsSearchFieldRaw always adds its 6dp and 8dp gaps, even without icons. The
    // 40dp minimum height goes to the text area.
    OsSearchFieldRaw(
        modifier,
        outerModifier.heightIn(min = 40.dp),
        textFieldState,
        text,
        null,
        keyboardOptions,
        onKeyboardAction,
        inputTransformation,
        { leadingIcon?.invoke() },
        { trailingIcon?.invoke() },
        isEnabled,
    )
}

@Composable
fun OsSearchFieldFake(
    modifier: Modifier,
    outerModifier: Modifier = Modifier,
    textState: TextFieldState = TextFieldState(),
    text: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The maximum intrinsic height lets the overlay's fillMaxSize match the field's own height.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .then(modifier)
    ) {
        // The field is disabled, so it cannot take focus or open the keyboard; it only shows the
        // text state and the placeholder.
        OsSearchField(
            Modifier.fillMaxWidth(),
            outerModifier,
            textState,
            text,
            isEnabled = false,
        )

        // Overlay over the disabled field that takes the clicks
        val clickModifier = if (onClick != null) {
            // Clipping to a circle keeps the click ripple inside the pill-shaped field.
            Modifier
                .clip(CircleShape)
                .clickable { onClick() }
        } else null
        // Without onClick the overlay has no click handling and taps do nothing.
        Box(modifier = Modifier.fillMaxSize().then(clickModifier ?: Modifier))
    }
}

/**
 * A single-line search field on a pill-shaped fillWeakest background. It has optional leading and
 * trailing icons that receive the field state, a placeholder while empty, and an optional counter
 * when maxLength is set.
 */
@Composable
fun OsSearchFieldRaw(
    modifier: Modifier,
    outerModifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    text: String? = null,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyActions: KeyboardActionHandler? = null,
    inputTransformation: InputTransformation? = null,
    leadingIcon: (@Composable (TextFieldState) -> Unit)? = null,
    trailingIcon: (@Composable (TextFieldState) -> Unit)? = null,
    enabled: Boolean = true,
) {
    val colorScheme: OsColorScheme = LocalColorScheme.current
    val fontSize = 16.sp
    val lineHeight = 22.sp
    val defaultTextStyle = TextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight(415),
        lineHeight = lineHeight,
        color = colorScheme.textPrimary
    )
    // The length limit is only applied while the current text still fits into it
    val maxLengthTransformation = maxLength?.let { limit ->
        if (textFieldState.text.length <= limit) {
            // The check runs at composition time. With a limit of 10 and 12 characters already in
            // the state, no limit is applied, so the text can still be edited; once it is back at
            // 10 or fewer, the limit applies again.
            InputTransformation.maxLength(limit)
        } else null
    }
    // The length limit runs first and the caller's transformation second; either one alone is used
    // as it is.
    val transformation = maxLengthTransformation?.let { limitTransformation ->
        inputTransformation?.let { limitTransformation.then(it) } ?: limitTransformation
    } ?: inputTransformation

    val decorator = object : TextFieldDecorator {
        @Composable
        override fun Decoration(innerTextField: @Composable () -> Unit) {
            // Clip and background share the circle shape, and the 16dp horizontal padding keeps
            // the text and icons off the rounded ends.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colorScheme.fillWeakest, CircleShape)
                    .padding(horizontal = 16.dp)
            ) {
                val textArea: @Composable (Modifier) -> Unit = { areaModifier ->
                    Box(modifier = areaModifier, contentAlignment = Alignment.CenterStart) {
                        // The placeholder lies under the inner field and shows only while the
                        // state is empty.
                        if (textFieldState.text.isEmpty() && text != null) {
                            BasicText(
                                text = text,
                                style = TextStyle(
                                    fontSize = fontSize,
                                    lineHeight = lineHeight,
                                    color = colorScheme.textPrimary
                                )
                            )
                        }
                        innerTextField()
                    }
                }
                // The counter shows the current length against the limit, for example "4/30".
                val lengthCounter: @Composable (Modifier) -> Unit = { counterModifier ->
                    BasicText(
                        text = "${textFieldState.text.length}/$maxLength",
                        modifier = counterModifier,
                        style = TextStyle(color = colorScheme.textPrimary)
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (leadingIcon != null) {
                        leadingIcon(textFieldState)
                        Spacer(Modifier.width(6.dp))
                    }
                    // outerModifier follows the weight, so a minimum height such as
                    // OsSearchField's 40dp applies to the text area, not to the icons.
                    textArea(Modifier.weight(1f).then(outerModifier))
                    if (maxLength != null) {
                        Spacer(Modifier.width(8.dp))
                        lengthCounter(Modifier)
                    }
                    if (trailingIcon != null) {
                        Spacer(Modifier.width(8.dp))
                        trailingIcon(textFieldState)
                    }
                }
            }
        }
    }

    // The field is always one line. keyActions handles the IME action, such as search, when given.
    BasicTextField(
        state = textFieldState,
        modifier = modifier,
        enabled = enabled,
        inputTransformation = transformation,
        textStyle = defaultTextStyle,
        keyboardOptions = keyboardOptions,
        onKeyboardAction = keyActions,
        lineLimits = TextFieldLineLimits.SingleLine,
        cursorBrush = SolidColor(LocalColorScheme.current.brandPrimary),
        decorator = decorator
    )
}

/**
 * Builds an optional negative button and a required positive one, then hands them to
 * AnyOptionsOsDialog. When filledButtons is set, both buttons take the positive colour.
 */
@Composable
fun TwoOptionOsDialog(
    title: String?,
    positiveButtonText: String,
    negativeButtonText: String?,
    color: OsButtonColor = OsButtonColor.Highlight,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    filledButtons: Boolean = false,
    padding: Dp = 24.dp,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The positive button is always added last, so a row shows it on the right and a stack puts it
    // on top.
    val buttons = ArrayList<OsButtonInfo>()
    if (negativeButtonText != null) {
        // Filled buttons share the positive color; otherwise the negative button stays neutral.
        val negativeColor = if (filledButtons) color else OsButtonColor.Normal
        buttons.add(OsButtonInfo(negativeButtonText, negativeColor, false, onNegative))
    }
    buttons.add(OsButtonInfo(positiveButtonText, color, true, onPositive))
    AnyOptionsOsDialog(
        title,
        buttons,
        filledButtons,
        padding,
        dismissOnBackPress,
        dismissOnClickOutside,
        content,
    )
}

/**
 * Lays out dialog buttons in a row, or stacked when there are more than two or when a label
 * overflows at the smallest font size. buttons must not be empty, since the first iterator.next()
 * throws on an empty list; AnyOptionsOsDialog calls this only with a non-empty list.
 */
@Composable
fun DialogButtons(
    buttons: List<OsButtonInfo>,
    filledButtons: Boolean,
    vertical: Boolean? = null,
    showDividers: Boolean? = null,
) {
    buttons.isEmpty()
    val configuration = LocalConfiguration.current
    // Reset the measured layout state whenever the configuration changes.
    val needsReset = remember(configuration) { mutableStateOf(true) }
    // One font size is shared by all buttons, so a single overflowing label shrinks every label.
    val fontSize = remember { mutableStateOf(16.sp) }
    val minFontSize = 14.sp
    // Three or more buttons start stacked, and one or two start side by side.
    val verticalState = remember { mutableStateOf(buttons.size > 2) }
    // A SideEffect runs after the composition has applied, so the reset happens once per
    // configuration and the flag is then cleared.
    SideEffect {
        if (needsReset.value) {
            needsReset.value = false
            verticalState.value = buttons.size > 2
            fontSize.value = 16.sp
        }
    }
    // Shrink the label text when it overflows, and stack the buttons once it cannot shrink further.
    val onTextLayout: (TextLayoutResult) -> Unit = { result ->
        if (result.hasVisualOverflow) {
            if (fontSize.value > minFontSize) {
                // Each overflowing layout lowers the size by 1sp. A row that overflows goes 16sp,
                // 15sp, 14sp, and the next overflow at 14sp stacks the buttons.
                fontSize.value = (fontSize.value.value - 1f).sp
            } else {
                verticalState.value = true
            }
        }
    }
    // Clicks stay off until the effect first runs after the dialog has composed.
    val clickEnabled = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        clickEnabled.value = true
    }
    // Buttons are also disabled while the screen's pop animation runs. With no screen, the
    // comparison with true passes.
    val enabled = LocalScreen.current?.isAnimatingPop() != true && clickEnabled.value
    val buttonContent = @Composable { modifier: Modifier, info: OsButtonInfo ->
        OsDialogButton(info, modifier, filledButtons, fontSize.value, enabled, onTextLayout)
    }
    // An explicit vertical argument overrides the measured choice. Dividers default to on in a row
    // and off in a stack, and AnyOptionsOsDialog passes neither.
    val isVertical = vertical ?: verticalState.value
    val dividers = showDividers ?: !isVertical
    if (!isVertical) {
        Row(
            modifier = (if (filledButtons) Modifier.padding(horizontal = 24.dp, vertical = 16.dp) else Modifier)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every button gets an equal share of the row; text buttons get 5dp of vertical
            // padding as well.
            var buttonModifier: Modifier = Modifier.weight(1f)
            if (!filledButtons) {
                buttonModifier = buttonModifier.padding(vertical = 5.dp)
            }
            // The first button is placed without a separator. Each later one is preceded by a
            // 16dp-high divider for text buttons, or a 12dp gap for filled ones.
            val iterator = buttons.iterator()
            buttonContent(buttonModifier, iterator.next())
            while (iterator.hasNext()) {
                val info = iterator.next()
                if (!filledButtons) {
                    if (dividers) {
                        VerticalDivider(
                            modifier = Modifier.height(16.dp),
                            thickness = 1.dp,
                            color = LocalOsColorScheme.current.fillWeaker,
                        )
                    }
                } else {
                    Spacer(Modifier.width(12.dp))
                }
                buttonContent(buttonModifier, info)
            }
        }
    } else {
        // Filled buttons are 16dp apart with outer padding, while text buttons touch, separated
        // only by optional dividers.
        Column(
            modifier = (if (filledButtons) Modifier.padding(horizontal = 24.dp, vertical = 16.dp) else Modifier)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(if (filledButtons) 16.dp else 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Stacked buttons show the last (positive) one on top.
            val iterator = buttons.reversed().iterator()
            val info = iterator.next()
            buttonContent(Modifier.fillMaxWidth(), info)
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Dividers between stacked buttons are drawn only for text buttons and only when
                // requested.
                if (!filledButtons && dividers) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = LocalOsColorScheme.current.fillWeaker,
                    )
                }
                buttonContent(Modifier.fillMaxWidth(), next)
            }
        }
    }
}

@Composable
fun OsDialogTheme(
    fillWidth: Boolean,
    centered: Boolean,
    content: @Composable () -> Unit,
) {
    // ThemeV2 gets darkThemeT = true. fillWidth and centered decide how the box sizes and aligns
    // the content.
    ThemeV2(darkThemeT = true) {
        Box(
            modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
            contentAlignment = if (centered) Alignment.Center else Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
internal fun OsDialogFrameNoDpi(
    visible: Boolean,
    dismissable: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Set once the dialog has been composed; gates dismissal by back press or outside tap.
    var ready by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The window's display metrics give the aspect ratio used to pick the card layout.
    val screen = LocalContext.current.resources.displayMetrics
    val configuration = LocalConfiguration.current
    // The screen class is computed again whenever the configuration changes. A SideEffect below
    // can also update it while the keyboard is hidden.
    var screenScale by remember(configuration) {
        mutableStateOf(ScreenScaleType.Companion.fromAspectRatio(screen.widthPixels.toFloat() / screen.heightPixels))
    }
    // ready turns true only after the first composition has applied, so a tap or back press during
    // the opening frame does nothing.
    LaunchedEffect(Unit) { ready = true }

    val screenName = LocalScreen.current
    // The handler is always on, so a back press before ready is swallowed instead of passed on.
    SystemBackHandler {
        if (visible && ready) screenName?.pop(null)
    }

    // The scrim is darker in dark theme (65% black) than in light theme (20% black).
    val scrimColor = Color.Black.copy(alpha = if (isSystemInDarkTheme()) 0.65f else 0.2f)
    Box(
        modifier = Modifier
            .background(scrimColor)
            .fillMaxSize()
            .pointerInput(Unit) {
                // A scrim tap pops the screen only when outside dismissal is allowed and the
                // dialog is ready.
                detectTapGestures { if (dismissable && ready) screenName?.pop(null) }
            },
        contentAlignment = if (screenScale == ScreenScaleType.Square) Alignment.Center else Alignment.BottomCenter,
    ) {
        // The 28dp gap is both the margin used near a gesture navigation bar and the limit for
        // treating that bar as slim.
        val navBarGap = 28.dp

        // Gesture navigation is navBarInteractionMode 2 in the framework resources.
        val isGestureNavigation = remember(LocalConfiguration.current) {
            val resources = context.resources
            val identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
            val mode = if (identifier != 0) {
                resources.getInteger(identifier)
            } else {
                // When the framework integer cannot be found, the mode is -1, and the layout
                // treats it as button navigation.
                println("!!Failed to get system resource ID. Incompatible framework version?")
                -1
            }
            mode == 2
        }
        // With gesture navigation, a navigation bar no taller than 28dp counts as near. Button
        // navigation never does.
        val nearNavBar = if (isGestureNavigation) {
            val density = LocalDensity.current
            WindowInsets.navigationBars.getBottom(density) <= with(density) { navBarGap.roundToPx() }
        } else {
            false
        }

        // Landscape always uses 20dp. Portrait and square use 28dp beside a slim gesture bar and
        // 16dp otherwise.
        val margin = when (screenScale) {
            ScreenScaleType.Landscape -> 20.dp
            ScreenScaleType.Portrait, ScreenScaleType.Square -> if (nearNavBar) navBarGap else 16.dp
        }

        // The keyboard counts as showing when it covers more than the margin above the navigation bar.
        val density = LocalDensity.current
        // At density 3 with a 16dp margin (48px) and a 63px navigation bar, the keyboard counts as
        // showing once its inset reaches 111px.
        val imeBottom = WindowInsets.ime.getBottom(density)
        val navBarBottom = WindowInsets.navigationBars.getBottom(density)
        val isKeyboardShowing = imeBottom >= with(density) { margin.roundToPx() } + navBarBottom

        // The screen class is refreshed only while the keyboard is hidden, so the card keeps the
        // layout it had when the keyboard opened.
        SideEffect {
            if (!isKeyboardShowing) {
                screenScale = ScreenScaleType.Companion.fromAspectRatio(screen.widthPixels.toFloat() / screen.heightPixels)
            }
        }

        val horizontalMargin = 16.dp
        // With the keyboard hidden, the top padding is 20dp for landscape, 126dp for portrait and
        // 0dp for square. With the keyboard showing, it is 20dp for landscape and 0dp otherwise.
        val topPadding = if (!isKeyboardShowing || screenScale == ScreenScaleType.Landscape) {
            if (!isKeyboardShowing) {
                when (screenScale) {
                    ScreenScaleType.Landscape -> 20.dp
                    ScreenScaleType.Portrait -> 126.dp
                    ScreenScaleType.Square -> 0.dp
                }
            } else {
                20.dp
            }
        } else {
            0.dp
        }
        // With the keyboard showing, portrait uses 12dp and square uses 28dp. Every other case,
        // landscape with the keyboard included, uses the margin.
        val bottomPadding = when (Pair(isKeyboardShowing, screenScale)) {
            Pair(true, ScreenScaleType.Portrait) -> 12.dp
            Pair(true, ScreenScaleType.Square) -> navBarGap
            else -> margin
        }

        // The insets below are added on top of this fixed padding, not instead of it.
        var modifier2: Modifier = Modifier.padding(start = 0.dp, top = topPadding, end = 0.dp, bottom = bottomPadding)
        // The status-bar inset is added in every case except portrait with the keyboard hidden.
        if (screenScale != ScreenScaleType.Portrait || isKeyboardShowing) {
            modifier2 = modifier2.padding(WindowInsets.statusBars.asPaddingValues())
        }
        // The navigation-bar inset is added only while the keyboard is hidden, never in landscape,
        // and not in portrait beside a slim gesture bar, where the 28dp margin already clears it.
        // A square screen beside a slim bar still gets it.
        if (screenScale != ScreenScaleType.Landscape &&
            !(screenScale == ScreenScaleType.Portrait && nearNavBar) &&
            !isKeyboardShowing
        ) {
            modifier2 = modifier2.padding(WindowInsets.navigationBars.asPaddingValues())
        }
        // The keyboard inset lifts the card above the keyboard in portrait and square. Landscape
        // does not add it.
        if (isKeyboardShowing && screenScale != ScreenScaleType.Landscape) {
            modifier2 = modifier2.padding(WindowInsets.ime.asPaddingValues())
        }

        // A landscape card takes 52% of the width. Otherwise it is 360dp minus 16dp on each side,
        // so 328dp.
        val sizedModifier = if (screenScale == ScreenScaleType.Landscape) {
            modifier2.fillMaxWidth(0.52f)
        } else {
            modifier2.width(360.dp - horizontalMargin * 2)
        }
        val cornerRadius = AbsoluteDalvaVioShape(20.dp, 60, 20.dp, 60, 20.dp, 60, 20.dp, 60)

        Column(
            // Clip content to the rounded shape so children that fill width (buttons with
            // background) don't bleed past the corner radius.
            modifier = sizedModifier
                .clipWithShape(cornerRadius)
                .background(LocalOsColorScheme.current.layerHigh, cornerRadius)
                // Taps on the frame are consumed so they don't reach the dismissing scrim.
                .pointerInput(Unit) { detectTapGestures { } },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The content runs in the card's ColumnScope, so callers can align children such as
            // the close icon.
            content()
        }
    }
}

@Composable
internal fun OsModalBottomSheet2(
    state: OsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    // The sheet content is placed inside ScriptMapping with ByMinLength.
    ScriptMapping(
        ScriptMappingType.ByMinLength(),
    ) {
        ModalSheetContent(state, content)
    }
}

/**
 * Every corner gets the same radius and the same second argument, with 14dp by default.
 */
fun cornerShape(r: Dp = 14.dp): AbsoluteDalvaVioShape =
    AbsoluteDalvaVioShape(r, 60, r, 60, r, 60, r, 60)

/**
 * 任意选项弹窗的框架: an optional title, the content, then the buttons (a bottom gap when there are
 * none), in the dialog frame over its scrim.
 * @param filledButtons filled buttons side by side instead of text buttons between dividers
 * @param padding the title's and the content's horizontal padding
 */
@Composable
fun AnyOptionsOsDialog(
    title: String?,
    buttons: List<OsButtonInfo>,
    filledButtons: Boolean = false,
    padding: Dp = 24.dp,
    dismissOnBackPress: Boolean = true,
    dismissOnOutsideClick: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only outside taps use the frame's dismissable flag. Back presses are handled by the frame's
    // own handler and the override below.
    OsDialogFrameNoDpi(visible = true, dismissable = dismissOnOutsideClick) {
        // Registered after the frame's own handler, so it takes the back press first and keeps
        // the dialog open.
        if (!dismissOnBackPress) SystemBackHandler {}
        // The title and content share a column with 24dp top padding and the given horizontal
        // padding, but no bottom padding. The spacing after it comes from the button area below.
        Column(Modifier.fillMaxWidth().padding(start = padding, top = 24.dp, end = padding)) {
            // With a null title the 16dp gap is left out too.
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = LocalOsColorScheme.current.textPrimary,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight(550)
                    )
                )
                Spacer(Modifier.height(16.dp))
            }
            content()
        }
        // Without buttons, a 24dp gap closes the card. With buttons, only 4dp separates the
        // content from them.
        if (buttons.isEmpty()) {
            Spacer(Modifier.height(24.dp))
        } else {
            Spacer(Modifier.height(4.dp))
            DialogButtons(buttons, filledButtons)
        }
    }
}

/**
 * 单选菜单弹窗: the actions as full-width rows in the order given (a cancel row last), without a
 * title, in the dialog frame over its scrim.
 */
@Composable
fun OsSingleSelectDialogMenu(
    actions: List<OsButtonInfo>,
    showDividers: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnOutsideClick: Boolean = true,
) {
    // The frame and back handling match AnyOptionsOsDialog, but there is no title and no padded
    // content column.
    OsDialogFrameNoDpi(visible = true, dismissable = dismissOnOutsideClick) {
        if (!dismissOnBackPress) SystemBackHandler {}
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // A divider goes before every row except the first, so n rows get n - 1 dividers.
            actions.forEachIndexed { index, info ->
                if (index > 0 && showDividers) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = LocalOsColorScheme.current.fillWeaker,
                    )
                }
                // Rows use text buttons at 16sp with no overflow handling. A row without its own
                // tap closes the dialog.
                OsDialogButton(info, Modifier.fillMaxWidth(), false, 16.sp, true) {}
            }
        }
    }
}

/**
 * 弹窗正文: scrollable text, or with [loading] a spinner before it.
 */
@Composable
fun OsDialogContent(text: String?, loading: Boolean = false) {
    val style = TextStyle(
        color = LocalOsColorScheme.current.textSecondary,
        fontSize = 14.sp,
        lineHeight = 19.sp,
        fontWeight = FontWeight(415)
    )
    // In the loading layout the text does not scroll; it takes the width left beside the spinner,
    // and null text is left out.
    if (loading) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OsLoadingView()
            Spacer(Modifier.width(4.dp))
            if (text != null) Text(text = text, modifier = Modifier.weight(1f), style = style)
        }
    } else {
        // Outside loading, null text becomes an empty string and the text scrolls vertically.
        Text(text = text.orEmpty(), modifier = Modifier.verticalScroll(rememberScrollState()), style = style)
    }
}

/**
 * One button of a dialog: filled and rounded, or a text button. A button without its own tap
 * closes the dialog.
 */
@Composable
fun OsDialogButton(
    info: OsButtonInfo,
    modifier: Modifier,
    filled: Boolean,
    fontSize: TextUnit,
    enabled: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // A button with no tap of its own pops this screen, which closes the dialog.
    val screen = LocalScreen.current
    val color = OsButtonColor.run { info.color.asColor(isSystemInDarkTheme()) }
    // Filled buttons get a 24dp corner radius; text buttons keep square corners on a transparent
    // background.
    val shape = RoundedCornerShape(if (filled) 24.dp else 0.dp)
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clip(shape)
            .background(if (filled) color else Color.Transparent, shape)
            .clickable(enabled = enabled) {
                val tap = info.onTap
                if (tap != null) tap() else screen?.pop(null)
            },
        contentAlignment = Alignment.Center,
    ) {
        // The label is one line without wrapping, so too-long text overflows instead of wrapping.
        // onTextLayout then reports the overflow, which DialogButtons uses to shrink the font or
        // stack the buttons. Filled buttons use white text on the button colour; text buttons use
        // the colour itself.
        Text(
            text = info.text,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = if (filled) Color.White else color,
            fontSize = fontSize,
            fontWeight = FontWeight(550),
            maxLines = 1,
            softWrap = false,
            onTextLayout = onTextLayout
        )
    }
}

/** The dialog's text field with its label above it. */
@Composable
fun OsTextField(
    textFieldState: TextFieldState,
    lineLimits: TextFieldLineLimits,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLength: Int? = null,
    label: @Composable () -> Unit,
) {
    // The label sits 8dp above the field, which has no placeholder, validator or trailing content.
    Column {
        label()
        Spacer(Modifier.height(8.dp))
        OsDialogTextField(Modifier.fillMaxWidth(), Modifier, textFieldState, lineLimits, null, maxLength, keyboardOptions)
    }
}

@Composable
fun OsText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = LocalOsColorScheme.current.textPrimary,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign
    )
}

@Composable
fun OsIconButton(modifier: Modifier = Modifier, onClick: () -> Unit, icon: Int) {
    // The icon has no content description and is tinted with iconPrimary.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = LocalOsColorScheme.current.iconPrimary)
    }
}

@Composable
fun OsClickImage(painter: Painter, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The image has no content description. The whole image bounds are the click target.
    Image(painter = painter, contentDescription = null, modifier = modifier.clickable(onClick = onClick))
}

/** A vertical gap of [height] dp. */
@Composable
fun OsVerSpacer(height: Int) {
    Spacer(Modifier.height(height.dp))
}

@Composable
fun colorTertiary(): Color = LocalOsColorScheme.current.textTertiary

@Composable
fun colorHint(): Color = LocalOsColorScheme.current.textInfo

/** A font size in sp that the system font scale leaves as it is. */
val Int.nsp: TextUnit
    /**
     * Dividing by the font scale cancels the scaling that sp applies. At scale 1.3, 18.nsp is
     * about 13.85sp, which is drawn the same size as 18sp at scale 1.0.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp

/** The bottom sheet's column keeps clear of the navigation bar. */
@Composable
fun osModalBottomSheetPadding(): Modifier = Modifier
    .fillMaxWidth()
    .padding(WindowInsets.navigationBars.asPaddingValues())

/**
 * The Material colors of a rounded button: its fill as primary (faded while disabled) and its
 * label as onPrimary.
 */
@Composable
fun OsColorScheme.toNativeButtonColors(style: OsButtonColor, isEnabled: Boolean): ColorScheme {
    // The button colour depends on the system dark-theme flag.
    val color = OsButtonColor.run { style.asColor(isSystemInDarkTheme()) }
    // Only primary and onPrimary are replaced; every other Material colour comes from the
    // surrounding theme. A disabled fill keeps its hue at 40% alpha, and its label takes the
    // scheme's textDisable.
    return MaterialTheme.colorScheme.copy(
        primary = if (isEnabled) color else color.copy(alpha = 0.4f),
        onPrimary = if (isEnabled) Color.White else textDisable,
    )
}

/**
 * The sheet frame: a scrim over the screen, then the sheet aligned to the bottom with its two top
 * corners rounded. A tap on the scrim or the back key closes the sheet.
 */
@Composable
internal fun ModalSheetContent(state: OsModalBottomSheetState, content: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    // The back key is handled only while the sheet is not closing, so repeated presses during the
    // close start no second close.
    SystemBackHandler(enabled = !state.isClosing.value) { scope.launch { state.close() } }
    // The sheet's scrim is a fixed 40% black, whatever the theme. The tap handler is keyed on the
    // state, so it restarts when a new state is passed.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .pointerInput(state) { detectTapGestures { scope.launch { state.close() } } },
        contentAlignment = Alignment.BottomCenter,
    ) {
        val shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surface, shape)
                // Taps on the sheet are consumed so they don't reach the closing scrim.
                .pointerInput(Unit) { detectTapGestures { } }
        ) {
            // The content runs inside the rounded sheet.
            content()
        }
    }
}
