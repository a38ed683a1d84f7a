package com.transsion.tecnospot.ui.others

import android.view.View
import android.widget.RadioButton
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

@Composable
fun OsProgressDialog(
    text: String,
    title: String? = null,
    progress: () -> Float,
    tapStyle: OsButtonColor = OsButtonColor.Normal,
    dismissible: Boolean = false,
    tap: (() -> Unit)? = null,
) {

    val buttons = mutableListOf<OsButtonInfo>()
    // A button is added only when title is non-null, and the title is also its label; without a
    // title the dialog has no buttons.
    title?.let {
        buttons += OsButtonInfo(
            title,
            tapStyle,
            false,
            tap,
        )
    }
    AnyOptionsOsDialog(
        null,
        buttons,
        dismissible,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false,
        content = {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    progress = progress,
                    modifier = Modifier.size(32.dp),
                )
                Spacer(modifier = Modifier.width(28.dp))
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyLarge,
                    color = LocalOsColorScheme.current.prominentTextColor,
                )
            }
        },
    )
}

@Composable
fun OsRadioButton(
    isSelected: Boolean,
    width: Dp = 24.dp,
    colorOff: Color? = null,
    color: Color? = null,
    onSelect: ((Boolean) -> Unit)? = null,
) {
    val colorScheme = LocalOsColorScheme.current
    var boxModifier = Modifier
        .size(width)
        .padding(width / 8)
        .clip(CircleShape)
    // Without onSelect no tap detector is attached, so the button is display-only.
    boxModifier = onSelect?.let {
        boxModifier.pointerInput(onSelect) {
            // A tap reports the toggled value, not the new state; the caller must feed it back
            // through isSelected for the ring to change.
            detectTapGestures { onSelect(!isSelected) }
        }
    } ?: boxModifier
    // Selected draws a thick ring, unselected a thin one
    Box(
        modifier = if (isSelected) {
            // Thickness scales with width: at the default 24.dp the padding is 3.dp, a selected
            // ring 4.dp and an unselected ring 1.dp.
            boxModifier.border(width / 6, color ?: colorScheme.accent, CircleShape)
        } else {
            boxModifier.border(width / 24, colorOff ?: colorScheme.prominentTextColor, CircleShape)
        },
    )
}

@Composable
fun OsRadioButtonAndroid(isSelected: Boolean, onSelect: ((Boolean) -> Unit)?) {

    val onCheckedChange: (Boolean) -> Unit = { checked -> onSelect?.invoke(checked) }

    var currConfig = LocalConfiguration.current

    val configState = remember {
        mutableStateOf(currConfig)
    }

    AndroidView(
        factory = { context ->
            View.inflate(context,
                R.layout.layout_radio_button, null).apply {
                // Reports the checked state the view has just after the click.
                findViewById<RadioButton>(R.id.radioButton).setOnClickListener { button ->
                    onCheckedChange((button as RadioButton).isChecked)
                }
            }
        },
        update = {
            configState.value = currConfig
            it.findViewById<RadioButton>(R.id.radioButton).apply {
                // Reapplied on every update, so the view always shows isSelected, not its own
                // clicked state.
                isChecked = isSelected
                // Disabled when no onSelect is given, so such a button cannot be clicked.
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
    // Enabled buttons get a visible ripple; disabled ones keep a faint one, slightly stronger in
    // dark theme. The same alpha covers every interaction state.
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
        // Maps the Os colors for this style and enabled state onto primary and onPrimary, which
        // the background and label below read.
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
                        // With longPressTap null no long press is detected, and tap is invoked
                        // only when set.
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

    // The outer container is at least 40.dp tall, and null icons become empty composables.
    OsSearchFieldRaw(
        modifier,
        outerModifier.heightIn(min = 40.dp),
        textFieldState,
        text,
        maxLines,
        keyboardOptions,
        inputTransformation,
        onKeyboardAction,
        leadingIcon ?: {},
        trailingIcon ?: {},
        isEnabled,
    )
}
