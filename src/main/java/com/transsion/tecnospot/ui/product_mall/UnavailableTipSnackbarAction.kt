/*
 * Shows the tip_unavailable_in_your_area text in the given snackbar host.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.transsion.tecnospot.R

class UnavailableTipSnackbarAction(
    private val snack: SnackbarHostState,
    private val context: Context
){
    suspend operator fun invoke(){
        // showSnackbar suspends until the snackbar is dismissed, so callers launch this in a
        // coroutine.
        snack.showSnackbar(context.getString(R.string.tip_unavailable_in_your_area))

    }
}
