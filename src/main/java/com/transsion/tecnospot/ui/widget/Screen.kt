/*
 * Represents one navigation entry holding its navigator, optional pop, pause and resume callbacks
 * and its composable host. At construction it registers those callbacks into its own pop listener
 * list and lifecycle. Popping goes through the navigator and is refused while a pop animation is
 * stored in popAnimate, and newInstance builds the host and the screen together.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import java.util.UUID
import kotlin.jvm.internal.Ref

class Screen(
    internal val navigator: NavigatorController,
    internal val onPop: ((Any?) -> Unit)?,
    internal val onPause: (() -> Unit)?,
    internal val onResume: (() -> Unit)?,
    internal val content: ScreenNavHost
) {
    /**
     * Random for each instance, and equals and hashCode do not use it, so two screens can be equal
     * yet have different ids.
     */
    internal val uuid: String = UUID.randomUUID().toString()
    val id: String get() = uuid

    internal val popListeners = ArrayList<(Any?) -> Unit>().apply {
        if (onPop != null) add(onPop)
    }

    internal val lifecycle = ScreenLifecycle().apply {
        if (onResume != null) onResumeListeners.add(onResume)
        if (onPause != null) onPauseListeners.add(onPause)
    }

    /**
     * Defaults to SlideTransition, and PushAnimate reads the target screen's value when it is
     * built.
     */
    internal var animation: TransAnimation = SlideTransition
    internal val animationScope = AnimationScope()

    internal val popAnimate = mutableStateOf<PopAnimate?>(null)

    fun dispatchPop(result: Any?) {
        popListeners.forEach { it(result) }
    }

    fun isAnimatingPop() = popAnimate.value != null

    fun pop(result: Any?) {
        // A non-null popAnimate means a pop animation is running, so a second pop is ignored
        // instead of reaching the navigator.
        if (isAnimatingPop()) {
            return
        }
        navigator.popSync(result, this)
    }

    // the tag is never set, so it is always reported as null
    override fun toString(): String {
        return "Screen(nav=${navigator}, tag=null, onPop=$onPop, onPause=$onPause, onResume=$onResume, content=$content)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false
        if (navigator != other.navigator) return false
        if (onPop != other.onPop) return false
        if (onPause != other.onPause) return false
        if (onResume != other.onResume) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = navigator.hashCode()
        result = 31 * result
        result = 31 * result + (onPop?.hashCode() ?: 0)
        result = 31 * result + (onPause?.hashCode() ?: 0)
        result = 31 * result + (onResume?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        return result
    }

    companion object {
        fun newInstance(
            nc: NavigatorController,
            onPop: ((Any?) -> Unit)?,
            onPause: (() -> Unit)?,
            onResume: (() -> Unit)?,
            content: @Composable () -> Unit
            ): Screen {
            // The host needs a reference to its screen before the screen exists, so it gets an
            // empty ref that is filled right after construction.
            val screenRef = Ref.ObjectRef<Screen>()
            val screenNavHost = ScreenNavHost(screenRef, content, nc)
            return Screen(nc, onPop, onPause, onResume, screenNavHost).apply {
                screenRef.element = this
            }
        }
    }
}
