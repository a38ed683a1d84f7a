/*
 * Bundles three web page callbacks behind one constructor-chosen kind, reusing the four generic
 * fields differently per kind and casting them back inside invoke. Kind 0 reads visible and
 * showTitle flags from a JSON string, then blocks on a block given the scope and two state
 * holders. Kind 1 blocks on a block that yields a String and returns it. Kind 2 follows image
 * loading states and keeps a fallback painter.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Field names fit only some kinds: kind 0 keeps json and the two state holders in loaderDeps,
 * pageTitle and pageSubtitle, and kind 2 keeps the toggle in lifecycle and the callback in
 * loaderDeps.
 */
class PageConfigLoader private constructor(
    private val kind: Int,
    private val lifecycle: Any?,
    private val loaderDeps: Any?,
    private val pageTitle: Any?,
    private val pageSubtitle: Any?,
) : (Any?) -> Any? {

    constructor(
        scope: CoroutineScope,
        context: Context,
        handler: WebPageHandler,
        lazyValue: jq.g_2,
    ) : this(1, scope, context, handler, lazyValue)

    constructor(
        outerScope: CoroutineScope,
        json: Json,
        scope: CoroutineScope,
        visibleState: MutableState<*>,
        showTitleState: MutableState<*>,
    ) : this(0, scope, json, visibleState, showTitleState)

    constructor(
        onState: ((Any?) -> Any?)?,
        painterState: MutableState<Painter?>,
        fallbackState: MutableState<Painter?>,
        toggleState: MutableState<Boolean>,
    ) : this(2, toggleState, onState, painterState, fallbackState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val json = loaderDeps as Json
                val input = p1 as String
                // Invalid JSON, a non-object root or an object or array under either key makes the
                // whole result (true, false). A missing or null key, or a value whose text is not
                // true or false, nulls only that flag, so {"visible":false} yields (false, null).
                val ret = runCatching {
                    val root = json.decodeFromString(JsonElement.serializer(), input)
                    Pair(
                        root.jsonObject["visible"]?.takeUnless { it is JsonNull }?.jsonPrimitive?.booleanOrNull,
                        root.jsonObject["showTitle"]?.takeUnless { it is JsonNull }?.jsonPrimitive?.booleanOrNull,
                    )
                }.getOrDefault(Pair(true, false))
                val (vP, tP) = ret
                // runBlocking holds the calling thread until the block finishes.
                runBlocking(
                    block = `WebPage2Kt$WebPage2$5$1$1$2`(
                        lifecycle as CoroutineScope,
                        vP,
                        tP,
                        pageTitle as MutableState<*>,
                        pageSubtitle as MutableState<*>,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                // Only this kind returns something other than Unit: the String the block produces.
                return runBlocking(
                    EmptyCoroutineContext,
                    `WebPage2Kt$WebPage2$5$1$3$1$1`(
                        lifecycle as CoroutineScope,
                        loaderDeps as Context,
                        pageTitle as WebPageHandler,
                        pageSubtitle as jq.g_2,
                        null
                    ) as suspend CoroutineScope.() -> String
                )
            }
            else -> {
                val onState = loaderDeps as ((Any?) -> Any?)?
                val painterState = pageTitle as MutableState<Painter?>
                val fallbackState = pageSubtitle as MutableState<Painter?>
                val toggleState = lifecycle as MutableState<Boolean>
                val state = p1 as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Success) {
                    // A loaded painter also becomes the fallback for later states.
                    val painter = state.painter
                    painterState.value = painter
                    fallbackState.value = painter
                    // Flipping the toggle changes its value on every success, even when the new
                    // painter equals the previous one.
                    toggleState.value = !toggleState.value
                } else {
                    // Otherwise the callback's painter is shown if it returns one. A null result
                    // or a missing callback falls back to the last successful painter, or to
                    // fallbackState's starting value.
                    painterState.value = onState?.invoke(state) as Painter? ?: fallbackState.value
                }
            }
        }
        return Unit
    }
}
