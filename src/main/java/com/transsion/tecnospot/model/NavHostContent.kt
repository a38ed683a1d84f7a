@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.transsion.tecnospot.model

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.ui.widget.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * finish selects the body: 0 builds the navigator host, and any other value only renders content
 * for the activity.
 */
class NavHostContent(val content: (Any?, Any?, Any?) -> Any?, val activity: ComposeActivity, val finish: Int) : (Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(compose: Any?, contentsHash: Any?): Any {
        val compose = compose as Composer
        val contentsHash = contentsHash as Int
        when (finish) {
            0 -> {
                // The body runs unless the low two bits of contentsHash equal 2. In that case the
                // group may be skipped.
                if (compose.shouldExecute((contentsHash and 3) != 2, contentsHash and 1)) {
                    var coroutineScope = compose.rememberedValue()
                    // The scope is remembered, so it is created once and survives recomposition.
                    if (coroutineScope === Composer.Empty) {
                        coroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, compose)
                        compose.updateRememberedValue(coroutineScope)
                    }
                    val scope = coroutineScope as CoroutineScope
                    val context: Context = compose.consume(LocalContext)
                    val firstCompose = Ref.BooleanRef()
                    var firstValue = compose.rememberedValue()
                    // The flag starts true. The back callback sets it false after finishing, so
                    // finishing happens only once.
                    if (firstValue === Composer.Empty) {
                        firstValue = true
                        compose.updateRememberedValue(firstValue)
                    }
                    firstCompose.element = firstValue as Boolean
                    var finishOnBack = compose.rememberedValue()
                    if (finishOnBack === Composer.Empty) {
                        // This class is wrapped with finish 1 so the navigator renders the
                        // caller's content.
                        val navHostContent = composableLambdaInstance(1155110342, true, NavHostContent(content, activity, 1))
                        finishOnBack = ComposeActivityNav(scope, firstCompose, context, navHostContent, MultiActionCallback(0, firstCompose, activity))
                        compose.updateRememberedValue(finishOnBack)
                    }
                    Navigator(null, finishOnBack as ComposeActivityNav, true, null, compose, 384, 0x9)
                } else {
                    compose.skipToGroupEnd()
                }
            }
            else -> {
                if (compose.shouldExecute((contentsHash and 3) != 2, contentsHash and 1)) {
                    content.invoke(activity, compose, 0)
                } else {
                    compose.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
