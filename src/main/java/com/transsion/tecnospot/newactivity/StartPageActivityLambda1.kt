package com.transsion.tecnospot.newactivity

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.ui.introduction.IntroductionPage

// Shows the introduction page and moves on to the main screen when it is done.
internal val startPageContent: @Composable (ComponentActivity) -> Unit = { activity ->
    IntroductionPage({
        // Finishing after the start takes this page off the back stack, so Back from MainActivity
        // does not return here. The extras that opened the app (a push's jumpType and url) go on.
        activity.startActivity(Intent(activity, MainActivity::class.java).putExtras(activity.intent))
        activity.finish()
    })
}
