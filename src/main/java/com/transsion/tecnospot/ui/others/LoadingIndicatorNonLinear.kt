package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/**
 * The loading spinner of the app's dialogs and lists: an arc that turns with eased, non-linear
 * timing, in the brand colour unless [color] is given.
 */
@Composable
fun LoadingIndicatorNonLinear(color: Color = LocalOsColorScheme.current.brandPrimary) {
    CircularProgressIndicator(Modifier.size(24.dp), color = color, strokeWidth = 2.dp)
}
