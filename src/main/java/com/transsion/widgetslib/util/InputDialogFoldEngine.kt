/*
 * Moves an input dialog's window on foldable phones when the fold posture or the soft keyboard
 * changes, by setting or animating WindowManager.LayoutParams.y between 0 and the builder's
 * offset. The fold-state listener picks between adapting and reverting. The layout-info callback,
 * registered in onStart, switches whether the window fits IME insets. Lifecycle callbacks,
 * registered in onShow and removed in release, track whether the host activity is stopped. Every
 * window access goes through flexWindow, which runs nothing when mWindow is null.
 */
package com.transsion.widgetslib.util

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import anim.MoveInterpolator
import logging.WidgetLog
import windowlayout.WindowInfoTrackerCallbackAdapter

/** * 辅助完成折叠屏折叠状态变化时的弹窗高度适配、键盘适配等工作。 */
class InputDialogFoldEngine(
    private val mBuilder: DialogBuilder,
    window: Window,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Kept nullable so every access goes through flexWindow and is skipped when the window is
     * absent.
     */
    private var mWindow: Window? = window

    val mInputDialogInputManager: DialogInputManager by lazy {
        // Lazy, so the decor view is read on first use rather than at construction.
        DialogInputManager(mWindow?.decorView)
    }

    private val windowInfoTracker: WindowInfoTrackerCallbackAdapter by lazy {
        // Built from the constructor's window context on first use, which is in onStart or
        // release.
        WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(window.context))
    }

    /**
     * 折叠屏折叠状态发生改变时回调
     */
    val mFoldStateListener: (Boolean) -> Unit = {
        flexWindow {
            WidgetLog.debug("isPhoneHungOnStatus = " + isPhoneHungOnStatus + " mParentStopped = " + mParentStopped)
            // Acts only when the hung status is set, the device is not a pad, the host activity is
            // not in multi-window mode and the host has not been stopped; otherwise fold changes
            // leave the position alone.
            if (isPhoneHungOnStatus && !ContextWindowUtils.isPad(context)
                && !ContextWindowUtils.getActivity(context).isInMultiWindowMode && !mParentStopped
            ) {
                // A true argument animates y to the builder offset, and false animates it back to
                // 0.
                if (it) {
                    adaptPosition()
                } else {
                    revertBack()
                }
            }
        }
    }

    // 窗口布局或键盘可见性变化时，重新决定弹窗是否随键盘适配
    private var mLayoutStateChangeCallback: Consumer<WindowLayoutInfo>? = Consumer {
        flexWindow {
            // flexWindowInsets returns early when the decor view has no root insets, so nothing
            // changes before the window is attached.
            flexWindowInsets(this) {
                val visible = isVisible(WindowInsetsCompat.Type.ime())
                // When the system should place the dialog around the keyboard, running animations
                // are cancelled so they cannot overwrite y, and the IME type is added to the
                // fitted insets.
                if (shouldFitImeInsets(this@flexWindow)) {
                    cancelAnimators()
                    // Only adds the bit when it is missing, so repeated callbacks do not push
                    // identical attributes again.
                    if ((attributes.fitInsetsTypes and WindowInsets.Type.ime()) == 0) {
                        attributes.fitInsetsTypes = attributes.fitInsetsTypes or WindowInsets.Type.ime()
                        // Resets y so the system's inset fitting alone decides the position.
                        attributes.y = 0
                        // Reassigning attributes calls Window.setAttributes, which pushes the
                        // changed params to the window manager.
                        attributes = attributes
                    }
                } else if ((attributes.fitInsetsTypes and WindowInsets.Type.ime()) > 0) {
                    attributes.fitInsetsTypes = attributes.fitInsetsTypes and WindowInsets.Type.ime().inv()
                    if (visible) {
                        // With the keyboard showing, y becomes half the screen height; for
                        // example, a 2400 px screen gives y = 1200.
                        attributes.y = ContextWindowUtils.getScreenHeight(context) / 2
                    }
                    attributes = attributes
                }
                WidgetLog.debug(
                    "WindowInsets.Type.ime().inv() = " + WindowInsets.Type.ime().inv() + " attributes.fitInsetsTypes = "
                        + attributes.fitInsetsTypes + " attributesTemp.y = "
                        + attributes.y + " visible = " + visible
                )
                if (!shouldFitImeInsets(this@flexWindow) && mIsImeShown && visible && !mIsRevertPending) {
                    adaptPosition()
                }
            }
        }
    }

    private var mAdaptAnimator: ValueAnimator? = null

    private var mRevertAnimator: ValueAnimator? = null

    /**
     * Public and set by the caller; the fold listener and shouldFitImeInsets both read it.
     */
    var isPhoneHungOnStatus: Boolean = false

    /**
     * Set by onActivityStopped and cleared by onActivityStarted so that fold changes are ignored
     * while the host is stopped.
     */
    private var mParentStopped: Boolean = false

    private var mIsImeShown: Boolean = false

    /**
     * 恢复动画是否正在执行
     */
    private var mIsRevertPending: Boolean = false

    fun onShow() {
        flexWindow {
            // Starts from y = 0 and adds IME fitting only when the system should handle the
            // keyboard.
            initWindowPosition(this)
            attributes.fitInsetsTypes =
                attributes.fitInsetsTypes or (if (shouldFitImeInsets(this)) WindowInsets.Type.ime() else 0)
            WidgetLog.debug("fitInsetsTypes = " + attributes.fitInsetsTypes)
            // Pairs with the unregister call in release; without release the engine stays
            // registered with the activity.
            ContextWindowUtils.getActivity(context).registerActivityLifecycleCallbacks(this@InputDialogFoldEngine)
        }
    }

    fun onStart() {
        flexWindow {
            val activity = ContextWindowUtils.getActivity(context)
            if (activity != null) {
                mLayoutStateChangeCallback?.let {
                    // Removing first keeps repeated onStart calls from registering the same
                    // consumer twice.
                    windowInfoTracker.removeWindowLayoutInfoListener(it)
                    // Runnable::run delivers layout updates directly on the thread that reports
                    // them.
                    windowInfoTracker.addWindowLayoutInfoListener(activity, Runnable::run, it)
                }
            }
        }
    }

    fun initWindowSoftInputMode() {
        flexWindow {
            // ADJUST_NOTHING keeps the soft input mode from resizing or panning the window,
            // leaving placement to the insets and y logic.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    fun release() {
        flexWindow {
            mLayoutStateChangeCallback?.let { windowInfoTracker.removeWindowLayoutInfoListener(it) }
            ContextWindowUtils.getActivity(context).unregisterActivityLifecycleCallbacks(this@InputDialogFoldEngine)
        }
    }

    /**
     * 执行弹窗位置适配动画
     */
    private fun adaptPosition() {
        flexWindow {
            cancelAnimators()
            // Skips animating when the window already sits at the offset.
            if (attributes.y != mBuilder.mOffset) {
                WidgetLog.debug(
                    "adaptPosition: mBuilder.dialog.getWindow().getAttributes().width = "
                        + attributes.height + " y = " + attributes.y
                        + "  mOffset = " + mBuilder.mOffset + " windowHeight = " + mBuilder.mWindowHeight
                )
                // Animates y over 250 ms, and each frame reassigns attributes so the window is
                // laid out again.
                mAdaptAnimator = ValueAnimator.ofInt(attributes.y, mBuilder.mOffset)
                mAdaptAnimator?.run {
                    duration = 250L
                    interpolator = MoveInterpolator()
                    addUpdateListener {
                        flexWindow {
                            val animatedValue = this@run.animatedValue as Int
                            WidgetLog.debug("adaptPosition : animatedValue = " + animatedValue + " attributes.y = " + attributes.y)
                            attributes.y = animatedValue
                            attributes = attributes
                        }
                    }
                    start()
                }
            }
        }
    }

    /**
     * 恢复弹窗的动画位置
     */
    private fun revertBack() {
        flexWindow {
            cancelAnimators()
            // Nothing is animated when y is already 0; otherwise y goes back to 0 over 300 ms.
            if (attributes.y != 0) {
                mRevertAnimator = ValueAnimator.ofInt(attributes.y, 0)
                mRevertAnimator?.run {
                    duration = 300L
                    interpolator = MoveInterpolator()
                    addUpdateListener {
                        flexWindow {
                            val animatedValue = this@run.animatedValue as Int
                            WidgetLog.debug("revertBack: animatedValue = " + animatedValue + " attributes.y = " + attributes.y)
                            attributes.y = animatedValue
                            attributes = attributes
                        }
                    }
                    start()
                }
            }
        }
    }

    private fun cancelAnimators() {
        // Both are cancelled so that at most one of them keeps writing y afterwards.
        mAdaptAnimator?.cancel()
        mRevertAnimator?.cancel()
    }

    private fun initWindowPosition(window: Window) {
        window.attributes.y = 0
    }

    // 非挂起状态或平板上由系统按键盘区域自动调整弹窗
    private fun shouldFitImeInsets(window: Window): Boolean {
        // For example, a hung phone returns false, while a hung pad or any unhung device returns
        // true.
        return !isPhoneHungOnStatus || ContextWindowUtils.isPad(window.context)
    }

    private fun flexWindow(block: Window.() -> Unit) {
        mWindow?.block()
    }

    /**
     * The block gets the root insets both as receiver and as argument.
     */
    private fun flexWindowInsets(window: Window, block: WindowInsetsCompat.(WindowInsetsCompat) -> Unit) {
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return
        insets.block(insets)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Lets fold changes reposition the dialog again once the host restarts.
        mParentStopped = false
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        mParentStopped = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
