/*
 * Hosts Compose content in a full-screen, non-cancelable dialog fragment and provides helpers that
 * show and dismiss such fragments in any fragment-manager state. onCreateDialog builds a Dialog
 * that sets up edge-to-edge, transparent system bars each time it starts, and fills it with a
 * ComposeView running a NavigatorController over composableContent. When the controller calls its
 * result lambda, the fragment passes the value to dialogContent, runs onHideCallback and dismisses
 * itself through dismissDialogFragment. Lifecycle overrides feed hidden, resumed and user-visible
 * flags into visibilityState, which holds the show and hide callbacks.
 */
package com.transsion.tecnospot.model

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.utils.KtUtil
import kotlin.jvm.internal.Ref
import android.content.res.Configuration

/**
 * dialogContent receives the value from the navigator's result lambda; onHideCallback goes both to
 * visibilityState and to that result path, and a null animationStyle turns window animations off.
 */
class ComposeDialogFragment(
    val dialogContent: ((Any?) -> Unit)? = null,
    val onHideCallback: (() -> Unit)?,
    private val onShowCallback: (() -> Unit)?,
    private val animationStyle: Int?,
    private val composableContent: (@Composable () -> Unit)?
) : DialogFragment() {
    
    /**
     * Each lifecycle override below sets one flag on this state and then calls updateVisibility;
     * the show and hide callbacks are handed to it as onVisible and onInvisible rather than called
     * by the fragment itself.
     */
    val visibilityState = FragmentVisibilityState().apply {
        onVisible = onShowCallback
        onInvisible = onHideCallback
    }

    /**
     * True only for instances built by the no-arg constructor.
     */
    private var dismissedBySelf = false

    /**
     * The fragment framework recreates fragments through the no-arg constructor, so such an
     * instance has no callbacks and empty content and is marked to dismiss itself.
     */
    constructor(): this(null, null, null, null, {}) {
        dismissedBySelf = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment recreated by the system has lost its content, so it removes itself
        if (!dismissedBySelf && savedInstanceState == null) return
        println("!!ComposeDialogFragment dismissed by self")
        // Dismissal is posted to the main looper instead of run here, so it happens after this
        // lifecycle callback has returned.
        val h = Handler(Looper.getMainLooper())
        h.post {
            dismissDialogFragment(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        println("!!ComposeDialogFragment: onHiddenChanged($hidden)")
        
        visibilityState.isHidden = hidden
        visibilityState.updateVisibility()
    }

    override fun onPause() {
        super.onPause()
        println("!!ComposeDialogFragment: Pause")
        
        visibilityState.isResumed = false
        visibilityState.updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        println("!!ComposeDialogFragment: Resume")

        visibilityState.isResumed = true
        visibilityState.updateVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        println("!!ComposeDialogFragment: setUserVisibleHint(${isVisibleToUser})")
        
        // The user-visible hint is stored in isAdded, and the state is updated before super is
        // called.
        visibilityState.isAdded = isVisibleToUser
        visibilityState.updateVisibility()
        
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        // Window setup lives in onStart of this anonymous Dialog, so it is applied each time the
        // dialog starts, not once at creation.
        val dialog = object : Dialog(context, R.style.FullScreenDialogRealRaw) {
            override fun onStart() {
                super.onStart()
                val window = window
                // SOFT_INPUT_ADJUST_RESIZE is used below API 30, SOFT_INPUT_ADJUST_NOTHING from API 30 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
                // The show helper passes R.style.FadeAnimation; a fragment built without a style
                // gets setWindowAnimations(0).
                if (animationStyle == null) {
                    window.setWindowAnimations(0)
                } else {
                    window.setWindowAnimations(animationStyle)
                }
                val isNightMode = KtUtil.isNightMode(this.context)
                getWindow()?.let {
                    // Content draws behind the status and navigation bars, whose colors are set to
                    // 0, fully transparent in ARGB.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    it.statusBarColor = 0
                    it.navigationBarColor = 0
                    // The contrast-enforcement properties exist only from API 29, hence the
                    // version check; clearing them keeps the system from adding a scrim over the
                    // transparent bars.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.isStatusBarContrastEnforced = false
                        it.isNavigationBarContrastEnforced = false
                    }
                    KtUtil.setSystemBarsAppearance(it, it.decorView, isNightMode, null)

                    // MATCH_PARENT on both axes makes the dialog window fill the screen.
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                // Back presses and outside touches do not dismiss this dialog.
                setCancelable(false)

                println("!!ComposeDialog start")
            }

            override fun onStop() {
                super.onStop()

                println("!!ComposeDialog stop")
            }
        };

        // Window features must be requested before setContentView, otherwise the request fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The dialog's own navigator: its last pop hands the result to dialogContent and
            // dismisses the dialog, once.
            val scope = rememberCoroutineScope()
            // Kept in remember so the flag survives recomposition; it makes the result lambda act
            // only once, and later calls still return true but do nothing.
            val firstCompose = remember { Ref.BooleanRef().apply { element = true } }
            val controller = remember {
                NavigatorController(false, composableContent, null, null, null, { value ->
                    if (firstCompose.element) {
                        dialogContent?.invoke(value)
                        onHideCallback?.invoke()
                        dismissDialogFragment(this)
                        firstCompose.element = false
                    }
                    true
                }, scope)
            }
            // Its screens' lifecycle follows the dialog's owner, as their effects expect one.
            Navigator(controller = controller, showTopBar = true)
        }
        dialog.setContentView(composeView)
        
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // resources needs an attached context and throws otherwise, so a detached fragment only
        // gets the super call.
        if (context == null) return
        println("!!ComposeDialogFragment::onConfigurationChanged(): ${resources.displayMetrics.widthPixels}, ${resources.displayMetrics.heightPixels}")
    }
    
    companion object {
        /**
         * Picks the dismissal call from the manager's state: with no manager, or one that has
         * saved state or is destroyed, it uses dismissAllowingStateLoss and only prints failures;
         * otherwise it calls dismissNow synchronously.
         */
        fun dismissDialogFragment (fragment: DialogFragment) {
            // parentFragmentManager throws when the fragment is not attached; runCatching turns
            // that into null.
            val fm: FragmentManager? = runCatching {
                fragment.parentFragmentManager
            }.getOrNull()
            if (fm != null) {
                if (fm.isStateSaved || fm.isDestroyed) { //Can't use `dismiss()` for FragmentManager that `isDestroyed`/"invalidated", rather use `dismissAllowingStateLoss()` when `isStateSaved()` or `isDestroyed()`
                    println("!!dismissDialogFragment: isStateSaved==true, using *AllowingStateLoss() instead")
                    runCatching {
                        fragment.dismissAllowingStateLoss()
                    }.onFailure {
                        it.printStackTrace()
                    }
                } else {
                    try {
                        fragment.dismissNow()
                    } catch (e: IllegalStateException) {
                        // A failing dismissNow is rethrown wrapped, so the caller sees it, unlike
                        // the state-loss branches.
                        throw RuntimeException("maybe not using childFragmentManager to call commitNow() in Fragment (orig error: $e)")
                    }
                }
            } else { //fm is null
                println("!!dismissDialogFragment: isStateSaved is unknown, using *AllowingStateLoss()")
                runCatching {
                    fragment.dismissAllowingStateLoss()
                }.onFailure {
                    it.printStackTrace()
                }
            }
            return
        }

        fun showDialogFragment (
            fragmentManager: FragmentManager, dialogContent: ((Any?) -> Unit)? = null,
            composableContent: (@Composable () -> Unit)?
        ): ComposeDialogFragment {
            // Callbacks are null and FadeAnimation is used; the null tag makes showDialog key the
            // fragment by its hash code.
            val fragment = ComposeDialogFragment(dialogContent, null, null, R.style.FadeAnimation, composableContent)
            return showDialog(fragment, fragmentManager, null)
        }

        /** Shows the given fragment in the manager under [tag], or under its hash when null. */
        fun showDialog(fragment: ComposeDialogFragment, fragmentManager: FragmentManager, tag: String?): ComposeDialogFragment {
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
            }
            // Both show paths go through this lambda, which runs the given block right away.
            val show: (() -> Unit) -> Unit = { it() }
            // For a hash code of 12345 the tag is "12345", so distinct fragment objects get
            // distinct tags unless their hashes collide.
            val tag = tag ?: fragment.hashCode().toString()
            if (!fragmentManager.isDestroyed) {
                // Flushing pending transactions first lets the isAdded and tag checks see adds
                // that are still queued; this is skipped on a destroyed manager.
                fragmentManager.executePendingTransactions()
            }
            if (fragment.isAdded) {
                println("!!showDialogFragment: fragment is already added!")
                return fragment
            }
            // A fragment already under this tag blocks the add; the passed fragment is returned
            // unshown, not the one found.
            if (fragmentManager.findFragmentByTag(tag) != null) {
                println("!!showDialogFragment: fragment is already added2!")
                return fragment
            }
            // showNow commits synchronously, which is allowed only before state is saved;
            // otherwise the add is committed allowing state loss, failures are printed and the
            // fragment is still returned.
            if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                show { fragment.showNow(fragmentManager, tag) }
                return fragment
            }
            println(
                "!!showDialogFragment: isStateSaved==true, using *AllowingStateLoss() instead"
            )
            runCatching {
                show { fragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss() }
            }.onFailure {
                it.printStackTrace()
            }
            return fragment
        }
    }
}
