package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The state a screen saved, with the arguments it was opened with. */
class ScreenState(val ARGS: Any?)

/**
 * Per screen id, the stack of states that screen saved, newest last, each with its saved value.
 */
class ScreenStateExecutor {
    private val stacks = HashMap<String, ArrayDeque<Pair<ScreenState?, Any?>>>()

    /** The newest entry of the screen's stack, or null when it saved none. */
    fun peek(id: String): Pair<ScreenState?, Any?>? = stacks[id]?.lastOrNull()
}

val LocalScreenStateExecutor: ProvidableCompositionLocal<ScreenStateExecutor> = staticCompositionLocalOf { ScreenStateExecutor() }
