/*
 * Shows the tag_toast string as a snackbar, first dismissing the current snackbar so the new one
 * does not wait in line.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.transsion.tecnospot.R

internal suspend fun showTagToastSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(context.getString(R.string.tag_toast))
}
