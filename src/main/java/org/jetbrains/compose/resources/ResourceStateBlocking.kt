@file:JvmName("r")

package org.jetbrains.compose.resources

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.z0_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.d0

/** Reads the value provided for this composition local inside its own group. */
fun n1_2.a(composer: j_2): t_2 {
    val composerImpl = composer as g0_2
    // This opens a group that is closed by p(false) before returning.
    composerImpl.d0(-1260790148)
    a_2.a(composerImpl, 0)
    val value = composerImpl.j(this) as t_2
    composerImpl.p(false)
    return value
}

/**
 * Remembers a state holding the result of running [block]; it is computed again
 * when any of the keys or the current environment changes.
 */
fun b(
    key1: e_2,
    key2: t_2,
    key3: Any,
    getDefault: Function0,
    block: Function2,
    composer: j_2,
): z0_2 {
    val composerImpl = composer as g0_2
    composerImpl.d0(-1116698203)
    // The cast fails fast if the provided value is not p_2; the value itself is not kept.
    composerImpl.j(q_2.b) as p_2
    val environment = p_2.a(composerImpl)
    composerImpl.d0(406061423)
    // `or` does not short-circuit, so every key is checked on each composition.
    val changed = composerImpl.f(key1) or composerImpl.f(key2) or composerImpl.f(key3) or
        composerImpl.f(environment)
    var state = composerImpl.R()
    // The task is rebuilt when a key changed or the slot is still empty, as on first composition.
    if (changed || state === androidx.compose.runtime.i_2.a) {
        val task = `ResourceState_blockingKt$rememberResourceState$3$1`(block, environment, null)
        state = androidx.compose.runtime.p_2.z(d0.A(EmptyCoroutineContext, task))
        composerImpl.o0(state)
    }
    val result = state as z0_2
    // These two calls close the groups opened with keys -1116698203 and 406061423.
    composerImpl.p(false)
    composerImpl.p(false)
    return result
}
