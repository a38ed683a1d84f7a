package com.transsion.tecnospot.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.ui.widget.Navigator
import kotlin.jvm.internal.Ref

/**
 * The content of a ComposeActivity: a navigator whose first screen is [content]; when its last
 * screen pops, the activity finishes and hands the result to the launcher's onPop.
 */
@Composable
fun NavHostContent(content: ComposeFunction, activity: ComposeActivity) {
    // The scope is remembered, so it is created once and survives recomposition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The flag starts true. The back callback sets it false after finishing, so finishing
    // happens only once.
    val firstCompose = remember { Ref.BooleanRef().apply { element = true } }
    val finishOnBack = remember {
        // The navigator renders the caller's content.
        ComposeActivityNavigator(scope, firstCompose, context, { content(activity) }) { value ->
            if (firstCompose.element) {
                activity.finish()
                val callbackUtil = CallbackUtil(ComposeActivity.popCallbacks)
                callbackUtil.handleResult(activity.intent)
                callbackUtil.callback?.invoke(value)
                firstCompose.element = false
            }
            true
        }
    }
    Navigator(controller = finishOnBack, showTopBar = true)
}
