/*
 * Shows a snackbar notice about the post title and replaces any snackbar already on screen.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.transsion.tecnospot.R

internal suspend fun showTitleNoticeSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context,
    titleTrimmed: CharSequence,
) {
    // Dismissing first keeps the new message from queueing behind the current one.
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(
        context.getString(
            if (titleTrimmed.isEmpty()) {
                R.string.title_null
            } else {
                R.string.title_length_notice
            },
        ),
    )
}
