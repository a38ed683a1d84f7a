/*
 * Holds fixed Compose content lambdas, each drawing one Text label, meant to run inside a button's
 * RowScope.
 */
package com.transsion.tecnospot.model.social_share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Labels shown inside the share buttons
internal val twitterButtonLambda: @Composable RowScope.() -> Unit = {
    Text("\u63a8\u7279")
}

internal val whatsAppButtonLambda: @Composable RowScope.() -> Unit = {
    Text("WhatsApp")
}

internal val insButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Ins")
}
