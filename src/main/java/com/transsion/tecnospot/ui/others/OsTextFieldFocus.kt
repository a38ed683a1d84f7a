/*
 * Wraps dialog content in a column that ends with a zero-height focusable spacer. On first
 * composition, focus is requested on that spacer, so focus moves into the dialog without landing
 * on any field in the content.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

@Composable
fun OsTextFieldDialog(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // remember keeps one requester across recompositions, so the effect and the modifier share the
    // same instance.
    val focusRequester = remember { FocusRequester() }

    // Move focus into the dialog as soon as it is composed
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(modifier = modifier) {
        content()
        // The spacer takes no space; focusRequester attaches the requester and focusable makes the
        // node a valid target, which requestFocus needs.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .focusRequester(focusRequester)
                .focusable()
        )
    }
}
