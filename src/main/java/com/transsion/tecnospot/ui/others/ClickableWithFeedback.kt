package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the element clickable, with the theme's press ripple as feedback. */
fun Modifier.clickableWithFeedback(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
