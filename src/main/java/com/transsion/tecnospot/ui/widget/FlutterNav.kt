package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.transsion.tecnospot.ui.indep.StoreListComposable
import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

/**
 * All three locals default to null when no provider is present.
 */
public val DefaultStateSaver: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
public val EmptyStateSaver: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
public val ScreenStateSaver: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

@Composable
public fun Navigator(modifier: Modifier = Modifier, controller: NavigatorController? = null, showTopBar: Boolean = false, content: (@Composable () -> Unit)? = null) {
    // Navigator never shows a bottom bar; it always passes false for showBottomBar.
    NavigatorInner(modifier, controller, showTopBar, false, content)
}

@Composable
public fun ActivityLifecycleToScreenLifecycle(content: @Composable () -> Unit) {
    // The ScreenLifecycle is kept across recompositions, so children see one stable instance.
    val lifecycle = remember { ScreenLifecycle() }
    val lifecycle2 = LocalLifecycleOwner.current.lifecycle
    // Keyed on the owner's lifecycle, so the observer moves to the new lifecycle when the owner
    // changes.
    DisposableEffect(lifecycle2) {
        val observer = ScreenLifecycleObserver(lifecycle)
        lifecycle2.addObserver(observer)
        ActivityLifecycleDisposable(lifecycle2, observer)
    }
    CompositionLocalProvider(ScreenLifecycleLocal provides lifecycle) { content() }
}

@Composable
private fun NavigatorInner(modifier: Modifier, controller: NavigatorController?, showTopBar: Boolean, showBottomBar: Boolean, content: (@Composable () -> Unit)?) {
        // A controller and a root content must not be given together.
        if (controller != null && content != null) { throw IllegalArgumentException("Failed requirement."); }
        val navContent: @Composable () -> Unit = {
            StoreListComposable(controller, showBottomBar, content, modifier)
        }
        // Only with showTopBar is a ScreenLifecycle provided from the activity lifecycle;
        // otherwise the content gets none from here.
        if (showTopBar) ActivityLifecycleToScreenLifecycle(navContent) else navContent()
    }

@Composable
public fun AlternativeLifecycleToScreenLifecycle(ch: ReceiveChannel<Boolean>, content: @Composable () -> Unit) {
    val lifecycle = remember { ScreenLifecycle() }
    // Runs until the channel closes or the effect leaves; true resumes, false pauses.
    LaunchedEffect(ch) {
        for (resumed in ch) {
            if (resumed) lifecycle.resume() else lifecycle.pause()
        }
    }
    CompositionLocalProvider(ScreenLifecycleLocal provides lifecycle) { content() }
}

@Composable
public fun createNavigatorController(reversed: Boolean, root: (@Composable () -> Unit)? = null, onPopLast: Function1<Any?, Unit>? = null, onPushStart: Function0<Unit>? = null, onPushEnd: Function0<Unit>? = null, interceptor: Function1<Any?, Boolean> = remember { CaseSwitchFunction(0) }): NavigatorController {
    val scope = rememberCoroutineScope()
    // Keyed only on root, so changed callbacks or interceptor after the first call are not picked
    // up.
    return remember(root) { NavigatorController(reversed, root, onPopLast, onPushStart, onPushEnd, interceptor, scope) }
}

@Composable
public fun rememberNavigatorController(root: (@Composable () -> Unit)? = null, onPopLast: Function1<Any?, Unit>? = null, onPushStart: Function0<Unit>? = null, onPushEnd: Function0<Unit>? = null, interceptor: Function1<Any?, Boolean> = remember { CaseSwitchFunction(0) }): NavigatorController =
        createNavigatorController(false, root, onPopLast, onPushStart, onPushEnd, interceptor)

@Composable
public fun ScreenLifecycleEffect(onResume: Function0<Unit>?, onPause: Function0<Unit>?, ignoreWarning: Boolean = false) {
    val lifecycle = ScreenLifecycleLocal.current
    if (lifecycle == null) {
        if (!ignoreWarning) {
            // The stack trace is captured here during composition, so the later error points at
            // the caller, not the effect.
            val stackTrace = Thread::currentThread.invoke().stackTrace
            LaunchedEffect(Unit) {
                // The throw happens in the effect, after composition; ignoreWarning skips it
                // entirely.
                throw RuntimeException("ScreenLifecycle can not be found.").apply { setStackTrace(stackTrace) }
            }
        }
        return
    }
    // Last delivered event: null before any event, true after resume, false after pause.
    val curOnResumeOrOnPause = remember { mutableStateOf<Boolean?>(null) }
    // On dispose, an outstanding resume gets a matching onPause so callbacks stay paired.
    DisposableEffect(lifecycle, onPause) { ScreenLifecycleEffectDisposable(onPause, curOnResumeOrOnPause) }
    LaunchedEffect(lifecycle, onResume, onPause) {
        // Main.immediate runs callbacks on the main thread without redispatching when already
        // there.
        withContext(Dispatchers.Main.immediate) { collectScreenLifecycle(lifecycle, onResume, onPause, curOnResumeOrOnPause) }
    }
}

private val DefaultTransition = TransAnimation(ComposeLambdaDispatcher(20), ComposeLambdaDispatcher(21))
/**
 * tween(0) makes the fade finish instantly.
 */
internal val FadeTransition = TransAnimation(ComposeLambdaDispatcher(18), ComposeLambdaDispatcher(19), tween(0));
/**
 * A null default sends ScreenLifecycleEffect outside any provider into its missing-lifecycle path.
 */
internal val ScreenLifecycleLocal: ProvidableCompositionLocal<ScreenLifecycle?> = staticCompositionLocalOf { null }
internal val SlideTransition = TransAnimation(ComposeLambdaDispatcher(22), ComposeLambdaDispatcher(23))
/**
 * The animation spec is a fixed 300 ms tween.
 */
internal val TimedSlideTransition = TransAnimation(ComposeLambdaDispatcher(24), ComposeLambdaDispatcher(17), tween(300));
