/*
 * Shows an integer as text centred in a box that fills the space its column gives it.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.CardNumberContent(number: Int) {
    // fillMaxSize makes the box take the whole slot, so the text is centred in the card rather
    // than in its own bounds.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = number.toString(),
        )
    }
}
