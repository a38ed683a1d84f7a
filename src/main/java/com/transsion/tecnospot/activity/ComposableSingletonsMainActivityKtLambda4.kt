/*
 * Shows the introduction page with a callback; whenever the page invokes that callback, the
 * activity passed in is finished.
 */
package com.transsion.tecnospot.activity

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

import com.transsion.tecnospot.ui.introduction.IntroductionPage

internal object ComposableSingletonsMainActivityKtLambda4 {

    private fun closeActivity(activity: ComponentActivity) {
        activity.finish()
    }

    @Composable
    fun invoke(activity: ComponentActivity) {
        IntroductionPage { closeActivity(activity) }
    }
}
