/*
 * Handles two callbacks chosen by constructor. Kind 0 stores a wheel item's index in the
 * selector's wheelState and launches a follow-up coroutine with the selector state and
 * configuration. Kind 1 prints a navBack trace line and blocks on a block given the scope, web
 * navigator and navigator controller. For kind 0 the navigator and state fields hold the selector
 * state and the configuration.
 */
package com.transsion.tecnospot.ui.widget

import android.content.res.Configuration
import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WebPageNavigationHandler private constructor(
    private val kind: Int,
    private val coroutineScope: CoroutineScope,
    private val navigator: Any?,
    private val state: Any?,
) : (Any?) -> Any? {

    constructor(
        selectorState: DateTimeSelectorState,
        coroutineScope: CoroutineScope,
        configuration: Configuration,
    ) : this(0, coroutineScope, selectorState, configuration)

    constructor(
        coroutineScope: CoroutineScope,
        webNavigator: com.quanonia.composewebview.d0,
        navigatorController: NavigatorController,
    ) : this(1, coroutineScope, webNavigator, navigatorController)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val selectorState = navigator as DateTimeSelectorState
                val configuration = state as Configuration
                selectorState.wheelState.value = (p1 as JWheelPickerItemInfo).index
                coroutineScope.launch(
                    block = `DateTimeSelectorKt$DateTimeSelectorRaw$4$9$1$1`(selectorState, configuration, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                println("!!h5: navBack")
                // runBlocking returns only after the navigation block completes, so invoke does
                // not return before that work ends.
                runBlocking(
                    block = `WebPage2Kt$WebPage2$5$1$4$1`(
                        coroutineScope,
                        navigator as com.quanonia.composewebview.d0,
                        state as NavigatorController,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return Unit
    }
}
