/*
 * Draws an empty Box with the default Modifier and ignores its Unit argument.
 */
package com.transsion.tecnospot.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKtLambda3 {

    @Composable
    fun invoke(it: Unit) {
        Box(modifier = androidx.compose.ui.Modifier)
    }
}
