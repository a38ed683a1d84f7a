package com.transsion.tecnospot.ui.others

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max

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
    val colorScheme = LocalOsColorScheme.current

    val shape = AbsoluteDalvaVioShape(8.dp, 60, 8.dp, 60, 8.dp, 60, 8.dp, 60)

    var boxModifier = Modifier
        .clipWithShape(shape)
        .background(color = colorScheme.fillWeakest, shape = shape)
    // The warning border appears only while the validator reports an error.
    if (validator != null && validator.error != null) {
        boxModifier = boxModifier.border(width = 1.dp, color = colorScheme.textWarningPrimary, shape = shape) ?: boxModifier
    }

    // Single-line fields get separate horizontal and vertical padding, while multi-line fields get
    // 12dp on every side. textAreaModifier is chained after the padding, so it applies inside it.
    val boxModifier2 = if (lineLimits == TextFieldLineLimits.SingleLine) {
        boxModifier.padding(horizontal = 16.dp, vertical = 14.dp)
    } else {
        boxModifier.padding(12.dp)
    }.then(textAreaModifier)

    OsBaseTextField(
        modifier = modifier,
        textAreaModifier = boxModifier2,
        textFieldState = textFieldState,
        enabled = true,
        lineLimits = lineLimits,
        text = text,
        maxLength = maxLength,
        keyboardOptions = keyboardOptions,
        inputFilter = inputFilter,
        outputTransformation = outputTransformation,
        validator = validator,
        leading = null,
        trailing = trailing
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
    AnyOptionsOsDialog(
        null,
        emptyList(),
        dismissOnBackPress = dismissOnBackPress,
        dismissOnOutsideClick = dismissOnOutsideClick
    ) {
        OsDialogContent(text = text)
    }
}

/**
 * 简单加载视图，内容为菊花
 */
@Composable
fun OsLoadingView(
    color: Color? = null
) {
    val density = LocalDensity.current
    val isDark = isSystemInDarkTheme()

    AndroidView(
        factory = { context ->
            ProgressBar(context).apply {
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
    val scope = rememberCoroutineScope()

    OsModalBottomSheet(
        state,
    ) {
        val columnModifier = osModalBottomSheetPadding()

        Column(
            modifier = columnModifier,
        ) {
            // A null or empty title drops the whole header row, including the close button.
            if (!title.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Weight 1f centres the title in the width left beside the close button.
                    OsText(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 20.dp, horizontal = 20.dp),
                        text = title,
                        fontSize = 18.nsp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )

                    OsIconButton(modifier = Modifier.padding(end = 12.dp), onClick = {
                        scope.launch {
                            state.sheetState.hide()
                        }
                    }, icon = R.drawable.ic_close)
                }
            }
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
    var isSecureTextField by remember { mutableStateOf(false) }
    // -1 means no position is exempt from masking. It is set only when the text is empty.
    var revealedIndex by remember { mutableStateOf(-1) }
    var lastLength by remember { mutableStateOf(0) }

    // snapshotFlow emits only when the text changes, so lastLength tracks each distinct value
    // once.
    LaunchedEffect(textFieldState) {
        snapshotFlow {
            textFieldState.text
        }.collectLatest { latest ->
            revealedIndex = if (latest.isEmpty()) -1 else max(0, latest.length - lastLength)

            // This must run after revealedIndex is computed, or the difference above would always
            // be 0.
            lastLength = latest.length
        }
    }

    // 掩码：将密码显示为掩码，保留 revealedIndex 处的字符
    val maskedTransformation = remember {
        OutputTransformation {
            // When this flag is true, the text is shown unmasked. The eye icon toggles it.
            if (isSecureTextField) {
                return@OutputTransformation
            }

            if (revealedIndex == -1) {
                return@OutputTransformation
            }

            // A single character is never masked.
            if (length < 2) {
                return@OutputTransformation
            }

            // The loop stops before the last index, so the newest last character always stays in
            // plain text. Every other position except revealedIndex becomes a bullet.
            for (index in 0 until (length - 1)) {
                if (revealedIndex != index) {
                    replace(index, index + 1, "\u2022")
                }
            }
        }
    }

    OsBaseTextField(
        modifier = modifier,
        textAreaModifier = textAreaModifier,
        textFieldState = textFieldState,
        enabled = enabled,
        lineLimits = TextFieldLineLimits.SingleLine,
        text = text,
        maxLength = null,
        keyboardOptions = keyboardOptions,
        inputFilter = inputFilter,
        outputTransformation = maskedTransformation,
        validator = validator,
        leading = null,
        trailing = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // The visibility toggle appears only once something has been typed.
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
