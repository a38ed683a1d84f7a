/*
 * Shows the img_null string as a snackbar, first dismissing the current snackbar so the new one
 * does not wait in line.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.transsion.tecnospot.R

internal suspend fun showImageNullSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(context.getString(R.string.img_null))
}
