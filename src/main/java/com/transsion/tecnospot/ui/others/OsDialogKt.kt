@file:JvmName("OsDialogKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.then
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.theme.LocalAppColorScheme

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
    val fieldTextStyle = textStyle ?: TextStyle(
        color = colorScheme.textPrimary,
        fontSize = if (lineLimits == TextFieldLineLimits.SingleLine) 16.sp else 14.sp,
        fontWeight = FontWeight(415),
        lineHeight = if (lineLimits == TextFieldLineLimits.SingleLine) 22.sp else 19.sp,
    )

    // Chains the length limit, the validator and the caller's transformation, skipping absent ones.
    var transformation: InputTransformation? = maxLength?.let { InputTransformation.maxLength(it) }
    // Order matters: the length limit runs first, so the validator and then the caller's
    // transformation only see changes that fit within maxLength.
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

    val decorator = TextFieldDecorator { innerTextField ->
        val error = validator?.getError()
        val field: @Composable (Modifier) -> Unit = { fieldModifier ->
            Box(modifier = fieldModifier, contentAlignment = Alignment.CenterStart) {
                // The placeholder shows only while the field is empty and a hint is given. It is
                // drawn before the inner field so typed text and the cursor sit on top of it. It
                // uses the field's own style.
                if (textFieldState.text.isEmpty() && text != null) {
                    Text(text = text, style = fieldTextStyle)
                }
                innerTextField()
            }
        }
        // Shows the current length against the limit, e.g. 3 chars with maxLength 20 gives "3/20".
        // It is only placed when maxLength is non-null, so "null" never appears.
        val counter: @Composable (Modifier) -> Unit = { counterModifier ->
            Text(
                text = "${textFieldState.text.length}/$maxLength",
                modifier = counterModifier,
                style = TextStyle(color = colorScheme.textPrimary, fontSize = 12.sp),
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With fill = false the field area takes no more height than it needs, leaving room
            // for the error text below. outterModifier is applied after the weight.
            var weightModifier = Modifier.weight(1f, fill = false)
            if (outterModifier != null) {
                weightModifier = weightModifier.then(outterModifier)
            }
            val isSingleLine = lineLimits is TextFieldLineLimits.SingleLine
            if (isSingleLine) {
                Row(modifier = weightModifier, verticalAlignment = Alignment.CenterVertically) {
                    // The field takes the remaining row width, so the counter and trailing content
                    // keep their natural width at the end.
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
                Column(modifier = weightModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    // Stacked layout for multi-line fields: the counter and trailing content go
                    // below the text instead of beside it.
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
            // The error is read from the validator each time the decorator recomposes. Single-line
            // fields indent it by 16dp; multi-line fields keep it flush.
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
                        fontWeight = FontWeight.h,
                        lineHeight = 16.sp,
                    ),
                )
            }
        }
    }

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
    // The same alpha applies to all four interaction states. An unspecified color lets the ripple
    // use its default color.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = Color.Unspecified,
            rippleAlpha = RippleAlpha(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha),
        )
    ) {
        // clickable comes before padding, so the padded area is also clickable and shows the
        // ripple.
        Box(
            modifier = modifier
                .clickable(onClick = onClick)
                .let { if (contentPadding != null) it.padding(contentPadding) else it },
            contentAlignment = Alignment.Center,
        ) {
            // With no content the box is still clickable but draws nothing inside.
            content?.invoke(this)
        }
    }
}
