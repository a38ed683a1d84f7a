/*
 * Hosts Compose content in a fragment and turns the fragment's show, hide, resume and pause events
 * into visibility signals for that content. Each lifecycle handler sets one flag on
 * visibilityController and calls updateVisibility. The controller's onVisible and onInvisible
 * hooks run the optional callbacks and send true or false into visibilityChannel. onCreateView
 * feeds that channel to AlternativeLifecycleToScreenLifecycle around a Navigator whose root screen
 * is the content lambda, given the controller's visibleState. Pushes from that navigator leave the
 * fragment: FadeTransition pushes open child dialog fragments, and all other pushes open a new
 * ComposeActivity.
 */
package com.transsion.tecnospot.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.ui.widget.FadeTransition
import com.transsion.tecnospot.ui.widget.AlternativeLifecycleToScreenLifecycle
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

/** The fragment manager of the ComposeFragment that hosts the content; null outside one. */
val LocalFragmentManager = staticCompositionLocalOf<FragmentManager?> { null }

/**
 * content receives the controller's visible State; either callback may be null, and then only the
 * channel is signalled.
 */
class ComposeFragment(
    private val hideCallback: (() -> Unit)?,
    private val showCallback: (() -> Unit)?,
    val content: @Composable (State<Boolean>) -> Unit
) : Fragment() {

    /**
     * The callback runs before the send, so it has finished before any channel reader can see the
     * new value.
     */
    private fun emitShown(fragment: ComposeFragment) {
        fragment.showCallback?.invoke()
        fragment.visibilityChannel.trySendBlocking(true)
    }
    /**
     * Mirror of emitShown: the callback runs first, then false is sent.
     */
    private fun emitHidden(fragment: ComposeFragment) {
        fragment.hideCallback?.invoke()
        fragment.visibilityChannel.trySendBlocking(false)
    }

    val visibilityController = FragmentVisibilityState()

    /**
     * The hooks read visibilityChannel only when they are invoked, after construction, by which
     * time the channel declared below has been initialized.
     */
    init {
        visibilityController.onVisible = { emitShown(this) }
        visibilityController.onInvisible = { emitHidden(this) }
    }

    /**
     * With an UNLIMITED buffer, trySendBlocking enqueues without waiting, so the lifecycle
     * handlers that trigger it never block on a slow reader.
     */
    val visibilityChannel = Channel<Boolean>(Channel.UNLIMITED)
    /**
     * Returns false for any argument; it is handed to the controller below as its
     * Boolean-returning function.
     */
    private fun alwaysFalse(ignored: Any?): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // ComposeView is built on the activity context rather than the inflater's.
        val activity = this.requireActivity()
        return ComposeView(activity).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so the
            // composition ends when that lifecycle is destroyed rather than when the view is
            // detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                Layout(
                    content = {
                        val coroutineScope = rememberCoroutineScope()

                        // Initialize your Navigator for this ComposeView instance.
                        // This ensures each ComposeView has its own navigation stack.
                        val navigator = remember {
                            // remember keeps one controller for the life of this composition, so
                            // recomposition does not reset its stack; the root screen passes
                            // visibleState so content can react to fragment visibility.
                            object : NavigatorController(
                                false,
                                { this@ComposeFragment.content(visibilityController.visibleState) },
                                null,
                                null,
                                null,
                                { alwaysFalse(it) },
                                coroutineScope
                            ) {
                                override fun pushSync(
                                    animation: TransAnimation,
                                    callback: ((Any?) -> Unit)?,
                                    content: @Composable () -> Unit
                                ) {
                                    // Dialog pushes become child dialog fragments; every other
                                    // animation starts a new ComposeActivity, whose pop hands its
                                    // result to the callback. If the activity is null or finishing,
                                    // the dialog push is dropped and no callback runs.
                                    if (animation == FadeTransition) {
                                        // activity is null once the fragment is detached, so it is
                                        // checked instead of calling requireActivity.
                                        val fa = this@ComposeFragment.activity
                                        if (fa != null && !fa.isFinishing) {
                                            ComposeDialogFragment.showDialogFragment(
                                                this@ComposeFragment.childFragmentManager,
                                                callback
                                            ) {
                                                content()
                                            }
                                        }
                                    } else {
                                        ComposeActivity.launch(this@apply.context, false, onPop = callback) { _ ->
                                            content()
                                        }
                                    }
                                }

                                // A screen that a push put in a new ComposeActivity is popped by
                                // that activity's navigator, which ends it and runs the callback.
                                override fun popSync(result: Any?, screen: Screen?) {
                                    if (screen != null && screen.navigator !== this) screen.navigator.popSync(result, screen)
                                    else super.popSync(result, screen)
                                }
                            }
                        }

                        CompositionLocalProvider(LocalFragmentManager provides childFragmentManager) {
                            // Content under the Navigator resolves LocalFragmentManager to this
                            // fragment's childFragmentManager; its screens resume and pause as the
                            // fragment is shown and hidden.
                            AlternativeLifecycleToScreenLifecycle(visibilityChannel) {
                                Navigator(controller = navigator)
                            }
                        }
                    },
                    measurePolicy = remember { LoggingMeasurePolicy }
                )
            }
        }
    }

    /**
     * Called when a transaction hides or shows this fragment; the flag is updated and visibility
     * recomputed before the base handler runs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        println("!!ComposeFragment: onHiddenChanged($hidden)")
        visibilityController.isHidden = hidden
        visibilityController.updateVisibility()
        super.onHiddenChanged(hidden)
    }

    /**
     * The hint, not the fragment's actual added state, is what sets the isAdded flag.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        println("!!ComposeFragment: setUserVisibleHint($isVisibleToUser)")
        visibilityController.isAdded = isVisibleToUser
        visibilityController.updateVisibility()
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Resume marks the fragment resumed before updating; with the other flags allowing it, this
     * can emit a shown signal.
     */
    override fun onResume() {
        println("!!ComposeFragment: Resume")
        visibilityController.isResumed = true
        visibilityController.updateVisibility()
        super.onResume()
    }

    /**
     * Pause clears the resumed flag, so the content can be told it is hidden even while the
     * fragment stays added and not hidden.
     */
    override fun onPause() {
        println("!!ComposeFragment: Pause")
        visibilityController.isResumed = false
        visibilityController.updateVisibility()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
