package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Several single-argument callbacks selected by [kind]:
 *
 *  - [KIND_INTERCEPTOR_OPEN_LOGIN_INTERCEPTOR]: parses the H5 "setLoginExpired" payload
 *    ([primary] = Json, [secondary] = CoroutineScope); unparsable input counts as (false, false).
 *  - [KIND_DATEPICKER_CALLBACK]: reports the date and time of a [DateTimeSelectorState]
 *    ([secondary]) to the callback in [primary].
 *  - [KIND_SCREEN_LIFECYCLE_TO_SCREEN_LIFECYCLE]: DisposableEffect that observes the Lifecycle
 *    in [primary] for the [ScreenLifecycle] in [secondary].
 *  - any other kind: DisposableEffect that runs the callback in [primary] and resets the
 *    state in [secondary] when disposed.
 */
class MultiActionCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?) -> Any? {

    /**
     * Always builds kind 0, with json as primary and scope as secondary.
     */
    constructor(unusedScope: CoroutineScope, json: Json, scope: CoroutineScope) : this(0, json, scope)

    override fun invoke(p1: Any?): Any? = when (kind) {
        KIND_INTERCEPTOR_OPEN_LOGIN_INTERCEPTOR -> {
            // A null payload is decoded as "", which fails to parse, so both flags end up false.
            val extraData = p1 as String?
            val json = primary as Json
            val scope = secondary as CoroutineScope
            val result = runCatching {
                // A payload that is not a JSON object throws here and is caught, giving (false,
                // false).
                val extra = json.decodeFromString(JsonElement.serializer(), extraData ?: "").jsonObject
                // A missing, null or non-boolean value becomes false; a nested object or array
                // throws in jsonPrimitive and resets both flags to false.
                val forIndependentSite = extra["forIndependentSite"]
                    ?.takeUnless { it is JsonNull }
                    ?.jsonPrimitive
                    ?.booleanOrNull
                val forTecnoId = extra["forTecnoId"]
                    ?.takeUnless { it is JsonNull }
                    ?.jsonPrimitive
                    ?.booleanOrNull
                (forIndependentSite ?: false) to (forTecnoId ?: false)
            }.getOrDefault(/* forIndependentSite = */ false to /* forTecnoId = */ false)
            val (forIndependentSite, forTecnoId) = result
            Logger.d("!!(h5) setLoginExpired(): $forIndependentSite, $forTecnoId")
            // The job belongs to scope, not to runBlocking, so this returns once it is launched,
            // without waiting for it.
            runBlocking {
                scope.launch {
                    // The page's session has expired: TecnoId's first, then the independent site's.
                    WebPage2Kt_WebPage2_5_1_6_2_1(forTecnoId, forIndependentSite).invoke(this)
                }
            }
            Unit
        }
        KIND_DATEPICKER_CALLBACK -> {
            // The state month is shifted by one before reporting: 0 is passed as 1.
            val onDateChanged = primary as (Triple<Int, Int, Int>, Pair<Int, Int>) -> Unit
            val state = secondary as DateTimeSelectorState
            onDateChanged(
                /* first = */ Triple(
                    /* first = */ state.year.value,
                    /* second = */ state.month.value + 1,
                    /* third = */ state.day.value
                ),
                /* second = */ Pair(state.hour.value, state.minute.value)
            )
            Unit
        }
        KIND_SCREEN_LIFECYCLE_TO_SCREEN_LIFECYCLE -> {
            val lifecycle = primary as Lifecycle
            val screenLifecycle = secondary as ScreenLifecycle
            val effectScope = p1 as DisposableEffectScope
            val observer = ScreenLifecycleObserver(screenLifecycle)
            lifecycle.addObserver(observer)
            // This DisposableEffectResult is the value returned, as DisposableEffect requires.
            effectScope.onDispose {
                lifecycle.removeObserver(observer)
            }
        }
        else -> {
            val onLeave = primary as () -> Unit
            val visible = secondary as MutableState<Boolean?>
            val effectScope = p1 as DisposableEffectScope
            // onLeave runs before visible is reset, and visible ends as false, never null.
            effectScope.onDispose {
                onLeave()
                visible.value = false
            }
        }
    }

    private companion object {
        const val KIND_INTERCEPTOR_OPEN_LOGIN_INTERCEPTOR = 0
        const val KIND_DATEPICKER_CALLBACK = 1
        const val KIND_SCREEN_LIFECYCLE_TO_SCREEN_LIFECYCLE = 2
    }
}
