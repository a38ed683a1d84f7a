/*
 * Keeps a stack of Screen objects in a Compose state whose ArrayList is changed in place and then
 * re-published. A push adds a screen, pauses the old top, resumes the new one and runs a
 * PushAnimate in scope on the main dispatcher. A pop goes through startPop, which either removes a
 * screen at once or attaches a PopAnimate to the top screen for popSync to run. A top screen left
 * mid-pop stays listed until cleanupFinished, which push, startPop and setTopActive call first.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * If content is given it becomes the root screen with the passed callbacks; onPopLast is asked
 * whether popping the only remaining screen is handled by the caller.
 */
open class NavigatorController(
    val reversed: Boolean,
    content: (@Composable () -> Unit)?,
    onPop: ((Any?) -> Unit)?,
    onPause: (() -> Unit)?,
    onResume: (() -> Unit)?,
    val onPopLast: (Any?) -> Boolean,
    val scope: CoroutineScope
) {
    // running push/pop animation, cancelled when a new one starts
    var job: Job? = null

    // re-assigned to itself after every change, so the state must never compare equal
    val screens = mutableStateOf(ArrayList<Screen>().apply {
        if (content != null) {
            add(Screen.newInstance(this@NavigatorController, onPop, onPause, onResume, content))
        }
    }, neverEqualPolicy())

    /**
     * If the top screen isAnimatingPop, it is removed, paused, the list re-published, its stored
     * PopAnimate result dispatched and the new top resumed; an empty list or any other top is left
     * as is.
     */
    fun cleanupFinished() {
        // Cleanup finished(Pop still alive)
        val screens = screens
        val currList = screens.value
        val lastOrNull = currList.lastOrNull()
        when {
            lastOrNull == null -> {}
            lastOrNull.isAnimatingPop() -> {
                // cleanup lastOrNull
                val removed = currList.removeAt(currList.lastIndex)
                if (currList.isNotEmpty()) {
                    // Uses the removed screen's own PopAnimate curr and target, and only when a
                    // screen remains beneath it.
                    removed.popAnimate.value?.apply { animation.onPopAnim(0.0f, curr, target) } // Fill to be sure
                }
                removed.apply {
                    // mark destroy
                    lifecycle.invokeOnPause()
                    screens.value = screens.value
                    dispatchPop(popAnimate.value?.result)
                    screens.value.lastOrNull()?.lifecycle?.invokeOnResume()
                }
            }
        }
    }

    /**
     * Reversed needs one screen whose first entry is not mid-pop; otherwise two screens are needed
     * and index 1 must not be mid-pop, so a single screen gives false.
     */
    fun canPop(): Boolean {
        return when {
            reversed -> {
                if (screens.value.size > 0 && !screens.value.first().isAnimatingPop()) {
                    true
                } else {
                    false
                }
            }

            else -> {
                if (screens.value.size > 1 && !screens.value[1].isAnimatingPop()) {
                    true
                } else {
                    false
                }
            }
        }
    }

    fun startPop(result: Any?, intent: Screen?): PopAnimate? {

        cleanupFinished()

        // no intent mean pop top
        if (intent != null) {
            // An intent not in the list makes startPop return null without changing anything.
            val index = screens.value.lastIndexOf(intent).let {
                if (it == -1) null else it
            } ?: return null
            // A lone screen is index 0 and also last, so it takes this first branch and is popped
            // as the top.
            when {
                index == screens.value.size - 1 -> {
                    // intent is last, trigger pop anim now
                }

                index == 0 -> {
                    // intent is root, pop it now, no anim
                    screens.value.remove(intent)
                    screens.value = screens.value
                    intent.dispatchPop(result)
                    return null
                }

                else -> {
                    // intent keep alive, pop it after anim-jump to top
                    val prev = screens.value[index - 1]
                    val target = screens.value[index + 1]

                    screens.value.remove(intent)
                    screens.value = screens.value
                    intent.dispatchPop(result)
                    target.animation.onPushAnim(1.0f, prev, target)
                    return null
                }
            }
        }

        // Throws IllegalArgumentException on an empty list or a top already mid-pop.
        require(screens.value.size > 0 && !screens.value.last().isAnimatingPop())

        // => pop last now
        if (screens.value.size == 1 && onPopLast(result)) {
            // popLast steals the whole page, do not dispatch to root page
        } else {
            // With one screen that onPopLast declined, targetScreen is null.
            val currScreen = screens.value[screens.value.size - 1]
            val targetScreen = screens.value.let {
                if (it.size > 1) it[it.size - 2] else null
            }
            return PopAnimate(
                currScreen,
                targetScreen,
                screens,
                result
            ).also {
                // Stored on the screen so cleanupFinished can later read its result, curr and
                // target.
                currScreen.popAnimate.value = it
            }
        }
        return null
    }

    /**
     * Cleans up first so the resumed or paused screen is the real top.
     */
    fun setTopActive(isTop: Boolean) {
        cleanupFinished()
        val lastOrNull = screens.value.lastOrNull() ?: return
        if (isTop) {
            lastOrNull.lifecycle.invokeOnResume()
        } else {
            lastOrNull.lifecycle.invokeOnPause()
        }
    }

    open fun popSync(
        result: Any? = null,
        // null mean pop current top
        screen: Screen? = null
    ) {
        // Only one animation job runs; a new pop cancels a running push or pop.
        job?.cancel()
        startPop(result, screen)?.let { anim ->
            job = scope.launch(Dispatchers.Main.immediate) {
                anim.animate()
            }
        }
    }

    // The short names that screens call.
    fun pop(result: Any? = null) = popSync(result)

    fun push(
        animation: TransAnimation = SlideTransition,
        onPop: ((Any?) -> Unit)? = null,
        content: @Composable () -> Unit,
    ) = pushSync(animation, onPop, content)

    open fun pushSync(
        animation: TransAnimation = SlideTransition,
        onPop: ((Any?) -> Unit)? = null,
        content: @Composable () -> Unit,
    ) {
        job?.cancel()
        // A screen left mid-pop is finished before the new one is stacked above it.
        cleanupFinished()
        val screen = Screen.newInstance(
            this,
            onPop = onPop,
            onPause = null,
            onResume = null,
            content = content
        ).apply {
            this.animation = animation
        }
        // Read before add so it is the outgoing top, which is paused before the new screen
        // resumes.
        val lastOrNull = screens.value.lastOrNull()
        screens.value.add(screen)
        lastOrNull?.lifecycle?.invokeOnPause()
        screen.lifecycle.invokeOnResume()
        val anim = PushAnimate(lastOrNull, screen)
        screens.value = screens.value
        job = scope.launch(Dispatchers.Main.immediate) {
            delay(0L)
            anim.animate()
        }
    }
}
