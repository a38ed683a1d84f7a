package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.then
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.theme.LocalColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Read-only look-alike of the search field that reports taps through onClick instead of taking
 * text input.
 */
@Composable
fun OsSearchFieldFake(
    modifier: Modifier,
    outerModifier: Modifier = Modifier,
    textState: TextFieldState = TextFieldState(),
    text: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // IntrinsicSize.Max sizes the box to the field's height, so the fillMaxSize overlay below
    // covers the field and no more.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .then(modifier)
    ) {
        OsSearchField(
            Modifier.fillMaxWidth(),
            outerModifier,
            textState,
            text,
            enabled = false,
        )

        // Overlay over the disabled field that takes the clicks
        val clickModifier = if (onClick != null) {
            // Clipping to CircleShape keeps the click ripple inside a rounded outline.
            Modifier
                .clip(CircleShape)
                .clickable { onClick() }
        } else null
        // Declared after the field, so it is drawn on top of it; without onClick it is a plain box
        // with no click handling.
        Box(modifier = Modifier.fillMaxSize().then(clickModifier ?: Modifier))
    }
}

/**
 * Single-line text field in a rounded fill with optional placeholder, leading and trailing icons,
 * and a length counter.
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
            // When the text is already longer than the limit, no limit is attached, so that text
            // can still be edited.
            InputTransformation.maxLength(limit)
        } else null
    }
    // The limit runs before the caller's transformation; when either is null the other is used
    // alone, and when both are null there is none.
    val transformation = maxLengthTransformation?.let { limitTransformation ->
        inputTransformation?.let { limitTransformation.then(it) } ?: limitTransformation
    } ?: inputTransformation

    val decorator = object : TextFieldDecorator {
        @Composable
        override fun Decoration(innerTextField: @Composable () -> Unit) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colorScheme.fillWeakest, CircleShape)
                    .padding(horizontal = 16.dp)
            ) {
                val textArea: @Composable (Modifier) -> Unit = { areaModifier ->
                    Box(modifier = areaModifier, contentAlignment = Alignment.CenterStart) {
                        // The placeholder sits in the same Box as innerTextField, so the two
                        // overlap, and it disappears on the first typed character.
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
                // Shows the current length against the limit, e.g. "3/20"; it is only placed when
                // maxLength is non-null.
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
                    // The weight gives the text area all width left after the icons and counter;
                    // outerModifier is applied after it.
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
