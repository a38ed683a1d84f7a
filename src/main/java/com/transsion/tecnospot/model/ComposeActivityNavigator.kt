/*
 * A NavigatorController whose push either runs in place or opens a new ComposeActivity. A shared
 * flag, read at every push, decides which.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.compose.runtime.Composable
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ComposeActivityNavigator(
	scope: CoroutineScope, val fadeFlag: Ref.BooleanRef, private val context: Context,
    initScreen: @Composable () -> Unit, beforeNavigate: (Any?) -> Boolean
) : NavigatorController(false, initScreen, null, null, null, beforeNavigate, scope) {
    override fun pushSync(
        animation: TransAnimation,
        onPop: ((Any?) -> Unit)?,
        content: @Composable () -> Unit
    ) {
	    // fadeFlag is a Ref so its owner can change it between pushes. When it is true, the parent
	    // gets the animation and onPop.
	    if(fadeFlag.element) {
		    super.pushSync(animation, onPop, content)
	    }
	    else {
	        // without the fade flag the screen opens in a new ComposeActivity
            val newContent: ComposeFunction = { _ ->
	            content()
            }
		    // On this path animation and onPop are dropped. The new screen ignores the activity it
		    // is handed.
		    ComposeActivity.start(context, content = newContent)
	    }
    }
}
