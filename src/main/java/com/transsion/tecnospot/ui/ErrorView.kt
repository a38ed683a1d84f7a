package com.transsion.tecnospot.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R

/**
 * A page that could not be shown: [text], else the message of [error], else a plain notice; with
 * [onRetry] a retry button under it.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    text: String? = null,
    error: Throwable? = null,
    onRetry: (() -> Unit)? = null,
) {
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text ?: error?.message ?: stringResource(R.string.unsuccessful_operation))
        if (onRetry != null) {
            TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}
