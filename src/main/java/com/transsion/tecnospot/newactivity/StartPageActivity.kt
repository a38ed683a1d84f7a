package com.transsion.tecnospot.newactivity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The launcher activity: shows the introduction pages, then the main screen (startPageContent).
 */
class StartPageActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { startPageContent(this) }
    }
}
