package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CountryCodeData
import com.transsion.tecnospot.ui.others.CountryCodeSelectorPage
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * The bordered country-code field in the form; a tap opens the country-code selector page.
 * The color scheme argument is not used; the border takes its color from OsColorScheme instead.
 */
@Composable
fun CountryCodeFieldContent(
    colors: OsColorScheme,
    valueState: TextFieldState,
    navigator: NavigatorController,
    countryCodeState: MutableState<CountryCodeData?>,
) {
    val shape = cornerShape(8.dp)
    // The border color is the base color at alpha 0.12, then passed through the
    // dark-mode adjustment.
    val borderColor = OsColorScheme.autoDarkModeColor2(Color.Black.copy(alpha = 0.12f))
    // Box layout node holding the code field and a clickable overlay
    Box(Modifier.heightIn(min = 42.dp).clip(shape).border(1.dp, borderColor, shape), contentAlignment = Alignment.Center) {
        // The text field is added first and the full-size overlay last, so the overlay
        // stacks above the field and takes its taps; keep this order.
        OsBaseTextField(
            Modifier, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), valueState, false,
            TextFieldLineLimits.SingleLine, stringResource(R.string.cc),
            trailingContent = { Text("\ue906", style = TextStyle(fontSize = 16.sp, fontFamily = TranIconFont.fontFamily)) },
        )
        // The action receives the same state and holder that this field shows.
        val open = remember(navigator, countryCodeState, valueState) {
            {
                navigator.push {
                    // The selector opens on the code currently held in the state, read again on
                    // each composition. The selection gets the same state, holder and navigator
                    // as the form field, so both sides work on the same objects.
                    CountryCodeSelectorPage(countryCodeState.value) { data ->
                        if (data != null) setCountryCodeState(countryCodeState, data, valueState)
                        navigator.pop()
                    }
                }
            }
        }
        Box(Modifier.matchParentSize().clickable(onClick = open))
    }
}
