/*
 * Builds a stack navigator in Compose and feeds lifecycle signals into it. Navigator passes
 * through NavigatorInner, which may wrap the content in an activity-lifecycle bridge. It then
 * reaches NavigatorContent, which gets or creates a NavigatorController, ties the controller's
 * top-active flag to the enclosing ScreenLifecycle through ScreenLifecycleEffect, and draws the
 * controller's screens. The ScreenLifecycle is shared through ScreenLifecycleLocal and is fed
 * either by the owner's Lifecycle or by a channel of Booleans. ScreenLifecycleEffect records the
 * last event so that a pending pause is delivered when it is disposed. The transition values hold
 * the callbacks that set each screen's animation values.
 */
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
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

/**
 * The navigator of the enclosing screen; the same local is read under all three names.
 */
@JvmField val LocalNavigatorController: ProvidableCompositionLocal<NavigatorController> =
    staticCompositionLocalOf { error("No NavigatorController is provided") }
val LocalNavigator: ProvidableCompositionLocal<NavigatorController> get() = LocalNavigatorController
val LocalNavController: ProvidableCompositionLocal<NavigatorController> get() = LocalNavigatorController
val LocalNavigatorHandler: ProvidableCompositionLocal<NavigatorController> get() = LocalNavigatorController

/**
 * The screen whose content is being composed, null outside a navigator.
 */
val LocalScreen: ProvidableCompositionLocal<Screen?> = staticCompositionLocalOf { null }

/**
 * DefaultStateSaver is the enclosing navigator and ScreenStateSaver the enclosing screen, under
 * the names their readers use; EmptyStateSaver defaults to null when no provider is present.
 */
@JvmField public val DefaultStateSaver: ProvidableCompositionLocal<NavigatorController> = LocalNavigatorController
public val EmptyStateSaver: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
@JvmField public val ScreenStateSaver: ProvidableCompositionLocal<Screen?> = LocalScreen

/**
 * Always passes false as the last flag, which NavigatorContent receives as isRoot. As a result,
 * the controller is provided to the content through LocalNavigatorController and, when none is
 * given, is created non-reversed. With showTopBar false, a ScreenLifecycle must already be
 * provided above, or ScreenLifecycleEffect throws.
 */
@Composable
public fun Navigator(modifier: Modifier = Modifier, controller: NavigatorController? = null, showTopBar: Boolean = false, content: (@Composable () -> Unit)? = null) {
    NavigatorInner(modifier, controller, showTopBar, false, content)
}

@Composable
public fun ActivityLifecycleToScreenLifecycle(content: @Composable () -> Unit) {
    // Remembered so the content keeps the same ScreenLifecycle across recompositions.
    val lifecycle = remember { ScreenLifecycle() }
    val lifecycle2 = LocalLifecycleOwner.current.lifecycle
    // Keyed on the owner's Lifecycle: if it changes, the old observer is removed through
    // ActivityLifecycleDisposable before a new one is added.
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
        // Wrapped in a lambda so it can either be handed to the activity bridge or called
        // directly.
        val navContent: @Composable () -> Unit = {
            NavigatorContent(controller, showBottomBar, content, modifier)
        }
        if (showTopBar) ActivityLifecycleToScreenLifecycle(navContent) else navContent()
    }

@Composable
public fun AlternativeLifecycleToScreenLifecycle(ch: ReceiveChannel<Boolean>, content: @Composable () -> Unit) {
    val lifecycle = remember { ScreenLifecycle() }
    // Each received Boolean is consumed once: true calls invokeOnResume and false calls
    // invokeOnPause. The loop ends when the channel closes, and the effect is cancelled when this
    // leaves composition or a new channel is passed.
    LaunchedEffect(ch) {
        for (resumed in ch) {
            if (resumed) lifecycle.invokeOnResume() else lifecycle.invokeOnPause()
        }
    }
    CompositionLocalProvider(ScreenLifecycleLocal provides lifecycle) { content() }
}

/**
 * The default interceptor is remembered so the same always-false lambda is passed on each
 * recomposition.
 */
@Composable
public fun createNavigatorController(reversed: Boolean, root: (@Composable () -> Unit)? = null, onPopLast: Function1<Any?, Unit>? = null, onPushStart: Function0<Unit>? = null, onPushEnd: Function0<Unit>? = null, interceptor: Function1<Any?, Boolean> = remember { { _: Any? -> false } }): NavigatorController {
    // The scope belongs to this point in the composition and is cancelled when it leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Rebuilt only when root changes. The flag, callbacks, interceptor and scope are taken from
    // the composition that created it, so different callbacks passed later are not seen.
    return remember(root) { NavigatorController(reversed, root, onPopLast, onPushStart, onPushEnd, interceptor, scope) }
}

@Composable
public fun rememberNavigatorController(root: (@Composable () -> Unit)? = null, onPopLast: Function1<Any?, Unit>? = null, onPushStart: Function0<Unit>? = null, onPushEnd: Function0<Unit>? = null, interceptor: Function1<Any?, Boolean> = remember { { _: Any? -> false } }): NavigatorController =
        createNavigatorController(false, root, onPopLast, onPushStart, onPushEnd, interceptor)

@Composable
public fun ScreenLifecycleEffect(onResume: Function0<Unit>?, onPause: Function0<Unit>?, ignoreWarning: Boolean = false) {
    val lifecycle = ScreenLifecycleLocal.current
    // Without a provider and unless ignoreWarning is set, the exception is thrown from an effect
    // coroutine but carries the stack trace captured here during composition. In either case, no
    // callbacks are registered.
    if (lifecycle == null) {
        if (!ignoreWarning) {
            val stackTrace = Thread::currentThread.invoke().stackTrace
            LaunchedEffect(Unit) {
                throw RuntimeException("ScreenLifecycle can not be found.").apply { setStackTrace(stackTrace) }
            }
        }
        return
    }
    // Last delivered event: true after a resume, false after a pause, null before any event.
    val curOnResumeOrOnPause = remember { mutableStateOf<Boolean?>(null) }
    // When this leaves composition or lifecycle or onPause changes, onPause is called if the last
    // event was a resume, so each resume seen by the caller is followed by a pause.
    DisposableEffect(lifecycle, onPause) { ScreenLifecycleEffectDisposable(onPause, curOnResumeOrOnPause) }
    LaunchedEffect(lifecycle, onResume, onPause) {
        // Main.immediate runs the callbacks on the main thread without redispatching when already
        // there. The collection restarts whenever lifecycle or either callback changes.
        withContext(Dispatchers.Main.immediate) { collectScreenLifecycle(lifecycle, onResume, onPause, curOnResumeOrOnPause) }
    }
}

/**
 * The first callback sets the target's scale to the fraction and its translation to 1 minus it:
 * fraction 0.25 gives scale 0.25 and translation 0.75. The second callback applies the same values
 * to the current screen.
 */
internal val DefaultTransition = TransAnimation(
    { fraction, _, target ->
        val scope = target.animationScope
        scope.scaleX.floatValue = fraction
        scope.scaleY.floatValue = fraction
        scope.setTranslationY(1 - fraction)
    },
    { fraction, curr, _ ->
        val scope = curr.animationScope
        scope.scaleX.floatValue = fraction
        scope.scaleY.floatValue = fraction
        scope.setTranslationY(1 - fraction)
    })
/**
 * tween(0) gives a zero-length animation, and both callbacks ignore the fraction and only reset
 * translation.
 */
internal val FadeTransition = TransAnimation(
    { _, curr, target ->
        // Both screens are reset to translation 0; only the current screen may be null here.
        curr?.animationScope?.setTranslationY(0F)
        target.animationScope.setTranslationY(0F)
    },
    { _, curr, target ->
        curr.animationScope.setTranslationY(0F)
        // Only the target may be null here.
        target?.animationScope?.setTranslationY(0F)
    }, tween(0));
internal val ScreenLifecycleLocal: ProvidableCompositionLocal<ScreenLifecycle?> = staticCompositionLocalOf { null }
/**
 * Alias of ScreenLifecycleLocal; both names read the same local.
 */
internal val LocalScreenLifecycle: ProvidableCompositionLocal<ScreenLifecycle?> get() = ScreenLifecycleLocal
/**
 * The two screens move together: in the first callback at fraction 0.5, the current screen is at
 * -0.5 and the target at 0.5. The second callback swaps the roles.
 */
@JvmField internal val SlideTransition = TransAnimation(
    { fraction, curr, target ->
        curr?.animationScope?.setTranslationY(-fraction)
        target.animationScope.setTranslationY(1F - fraction)
    },
    { fraction, curr, target ->
        curr.animationScope.setTranslationY(1F - fraction)
        target?.animationScope?.setTranslationY(-fraction)
    })
/**
 * Changes alpha only, with the target's alpha following the fraction, over a 300 ms tween.
 */
@JvmField val TimedSlideTransition = TransAnimation(
    { fraction, _, target -> target.animationScope.alpha.floatValue = fraction },
    // The current screen's alpha follows the fraction directly; neither side reads the other screen.
    { fraction, curr, _ -> curr.animationScope.alpha.floatValue = fraction },
    tween(300));

@Composable
private fun NavigatorContent(controller: NavigatorController?, isRoot: Boolean, innerContent: (@Composable () -> Unit)?, modifier: Modifier) {
    // A given controller is used as is; otherwise one is created with isRoot as its reversed flag
    // and innerContent as its root.
    val nav = controller ?: createNavigatorController(isRoot, innerContent)
    // Remembered per controller so the effect keys stay stable. New lambdas on each recomposition
    // would restart the effects and, after a resume, fire the pause that runs on dispose.
    val onResume = remember(nav) { { nav.setTopActive(true) } }
    val onPause = remember(nav) { { nav.setTopActive(false) } }
    ScreenLifecycleEffect(onResume, onPause, false)
    // When isRoot is true, the controller is not provided here, so the content reads whatever
    // LocalNavigatorController is provided above.
    if (isRoot) {
        NavigatorScreenContent(modifier, nav, isRoot)
    } else {
        // Provide the controller to the nested content.
        CompositionLocalProvider(LocalNavigatorController provides nav) {
            NavigatorScreenContent(modifier, nav, isRoot)
        }
    }
}

/**
 * Draws the stack bottom to top, each screen moved by its animation values.
 */
@Composable
private fun NavigatorScreenContent(modifier: Modifier, controller: NavigatorController, isRoot: Boolean) {
    BoxWithConstraints(modifier.fillMaxSize()) {
        for (screen in controller.screens.value) {
            // Keyed by uuid so each screen keeps its own composition state when the list grows,
            // shrinks or reorders.
            key(screen.uuid) {
                // The layer block receives the screen, the outer box's scope with its constraints,
                // and the controller's reversed flag.
                BoxWithConstraints(Modifier.graphicsLayer(ScreenOffsetGraphicsLayer(screen, this@BoxWithConstraints, controller.reversed))) {
                    screen.content.Content()
                }
            }
        }
    }
}
