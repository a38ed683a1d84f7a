/*
 * Holds four composable function values, each forwarding its argument to the invoke method of a
 * matching object. Two take a visibility flag, one takes the activity to finish, and one ignores
 * its Unit argument.
 */
package com.transsion.tecnospot.activity

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKt {
    val lambda1: @Composable (Boolean) -> Unit =
        { visible -> ComposableSingletonsMainActivityKtLambda1.invoke(visible) }

    val lambda2: @Composable (Boolean) -> Unit =
        { visible -> ComposableSingletonsMainActivityKtLambda2.invoke(visible) }

    /**
     * The Unit argument is passed through, but the receiving invoke never reads it.
     */
    val lambda3: @Composable (Unit) -> Unit =
        { it -> ComposableSingletonsMainActivityKtLambda3.invoke(it) }

    val lambda4: @Composable (ComponentActivity) -> Unit =
        { activity -> ComposableSingletonsMainActivityKtLambda4.invoke(activity) }
}
