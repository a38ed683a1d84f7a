/*
 * Tracks whether a foldable screen is open and which window mode the activity is in, then pushes
 * that state to fragments, orientation and an optional listener. onCreate sets a first orientation
 * and builds the window-layout adapter and consumer, and onStart registers the consumer. Each
 * WindowLayoutInfo goes through dispatchWindowLayoutInfo, which updates isWindowLayoutInfoOpened
 * and isOpenedRealCallback and may call onWindowLayoutInfoAccept. onConfigurationChanged
 * classifies the window from the Configuration text into myWindowType, notifies fragments and
 * recomputes orientation. These three fields are shared by both paths, so whichever path runs last
 * sets the requested orientation.
 */
package net.quamebex.base.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import util.ScreenUtils
import windowlayout.WindowLayoutListener
import kotlin.math.min

/**
 * 折叠屏方法管理
 *
 */
abstract class FoldActivity : BaseActivity(), WindowLayoutListener {
    interface FoldChangeListener {
        fun onFoldChanged(fold: Boolean)
    }

    private var foldChangeLister: FoldChangeListener? = null

    /**
     * Bundle key under which onSaveInstanceState stores myWindowType.
     */
    val MY_WINDOW_TYPE_KEY = "MY_WINDOW_TYPE_KEY"


    override fun getLayoutId(): Int = 0

    override fun initView() {

    }

    override fun initData() {

    }

    private var windowInfoTrackerCallbackAdapter: WindowInfoTrackerCallbackAdapter? = null
    private var mConsumer: Consumer<WindowLayoutInfo>? = null
    /**
     * Null until the first layout update; after that it holds the open state from the latest
     * update, and updateFoldState reads null as closed.
     */
    private var isOpenedRealCallback: Boolean? = null
    /**
     * Last open state passed on; it starts false, and dispatchWindowLayoutInfo compares against it
     * to skip repeated notifications.
     */
    private var isWindowLayoutInfoOpened: Boolean? = false

    // -1 未知，0 全屏，1 多窗模式，2 分屏/小窗
    private var myWindowType: Int = -1

    /**
     * Walks depth-first: each fragment that is a WindowLayoutListener is told first, then its
     * child fragments; an empty list ends the recursion.
     */
    private fun notifyFragmentsWindowLayout(fragments: List<Fragment>, isOpened: Boolean) {
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is WindowLayoutListener) {
                    fragment.onWindowLayoutInfoAccept(isOpened)
                }
                // 递归处理子 Fragment
                notifyFragmentsWindowLayout(fragment.childFragmentManager.fragments, isOpened)
            }
        }
    }

    // 计算屏幕最小宽度（dp），用于判断是否为平板
    private fun getSmallestWidthDp(metrics: DisplayMetrics): Int {
        // Example: 1080x2400 px at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411 dp.
        val smallestScreenWidthPixels = min(metrics.widthPixels, metrics.heightPixels)
        return (smallestScreenWidthPixels / metrics.density).toInt()
    }


    companion object {

        /**
         * 处理折叠屏展开/折叠状态变化
         */
        fun dispatchWindowLayoutInfo(activity: FoldActivity, info: WindowLayoutInfo?) {
            // An empty or null update means closed; if the stored state is already false it
            // returns without notifying, so with the initial false an empty first update notifies
            // nobody.
            if (info == null || info.displayFeatures.isEmpty()) {
                activity.isOpenedRealCallback = false
                if (activity.isWindowLayoutInfoOpened != null && !activity.isWindowLayoutInfoOpened!!) return
                activity.isWindowLayoutInfoOpened = false
                activity.onWindowLayoutInfoAccept(false)
                return
            }

            for (displayFeature in info.displayFeatures) {
                if (displayFeature is FoldingFeature) {
                    // Once open, further folding features are ignored here; only an empty update
                    // moves the state back to closed.
                    if (activity.isWindowLayoutInfoOpened != null && activity.isWindowLayoutInfoOpened!!) continue
                    // Open or closed comes from ScreenUtils.isFolded, not from the feature's own
                    // fields.
                    if (ScreenUtils.isFolded()) {
                        activity.isWindowLayoutInfoOpened = false
                        activity.isOpenedRealCallback = false
                    } else {
                        activity.isWindowLayoutInfoOpened = true
                        activity.isOpenedRealCallback = true
                    }
                    // Notifies only in full screen (0), unknown (-1) or on a tablet; in
                    // multi-window or split modes on a phone the fields change silently.
                    if (activity.myWindowType == 0 || activity.myWindowType == -1 || activity.isTablet(
                            activity
                        )
                    ) {
                        if (activity.isWindowLayoutInfoOpened != null) activity.onWindowLayoutInfoAccept(
                            activity.isWindowLayoutInfoOpened!!
                        )
                    }
                }
            }
        }

        /**
         * Runnable 转运真正执行对象
         */
        fun executeRunnable(runnable: Runnable) {
            // Runs the task at once on the delivering thread, so the executor passed in onStart
            // adds no thread switch.
            runnable.run()
        }
    }

    private fun setupWindowInfoTracker() {
        // Must run in onCreate before onStart; otherwise mConsumer stays null and onStart
        // registers nothing.
        windowInfoTrackerCallbackAdapter = WindowInfoTrackerCallbackAdapter(
            WindowInfoTracker.getOrCreate(this)
        )
        mConsumer = Consumer<WindowLayoutInfo> {
            dispatchWindowLayoutInfo(this, it)
        }
    }

    /**
     * 根据是否为折叠屏设置屏幕方向。
     */
    private fun setOrientationForFold(fold: Boolean) {
        // Open/foldable allows free rotation; otherwise the activity is held in portrait.
        requestedOrientation =
            if (fold) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First orientation comes from whether the device is foldable at all, before any layout
        // update arrives.
        setOrientationForFold(ScreenUtils.isFoldDevice())
        setupWindowInfoTracker()
    }

    // 判断是否平板
    private fun isTablet(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val smallestWidthDp = getSmallestWidthDp(metrics)
        // Strictly greater, so exactly 600 dp counts as a phone.
        return smallestWidthDp > 600
    }

    fun updateFoldState(newConfig: Configuration?) {
        // Also stores the result in myWindowType, which updateOrientation and
        // dispatchWindowLayoutInfo read afterwards.
        val myWindowTypeValue = detectWindowType(newConfig)
        ScreenUtils.setMultiWindow(myWindowTypeValue == 1)
        // Type -1 matches no branch, so fragments are not told anything, though dealSplitScreen is
        // still called.
        when (myWindowTypeValue) {
            0 -> {
                // No real layout update yet, so the screen is treated as closed.
                if (isOpenedRealCallback == null) {
                    // 尚未收到真实回调时按未展开处理
                    notifyFragmentsWindowLayout(supportFragmentManager.fragments, false)
                } else {
                    notifyFragmentsWindowLayout(
                        supportFragmentManager.fragments,
                        isOpenedRealCallback!!
                    )
                }
            }

            1 -> {
                notifyFragmentsWindowLayout(supportFragmentManager.fragments, false)
            }

            2 -> {
                notifyFragmentsWindowLayout(supportFragmentManager.fragments, false)
            }
        }
        dealSplitScreen(myWindowTypeValue)
    }

    fun updateOrientation() {
        // Split or small window (2) is portrait; multi-window (1) or a tablet is unrestricted; a
        // phone in full screen, e.g. smallest width 411 dp, is portrait.
        requestedOrientation =
            if (myWindowType != 2) {
                //折叠屏判断
                if (isTablet(this) || myWindowType == 1) {
                    //非小窗平板方向不做限制
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    //手机方向只能固定竖屏
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else {
                //小窗、分屏固定竖屏
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    fun detectWindowType(newConfig: Configuration?): Int {
        if (newConfig == null) {
            myWindowType = -1
            return -1
        }
        // Works by substring matches on Configuration.toString text rather than on typed fields.
        var config = newConfig.toString()
        if (TextUtils.isEmpty(config)) {
            myWindowType = -1
            return -1
        }
        //工作模式 full screen、mutilpwindow
        //多窗模式    normal
        //多窗id      0  not zero
        var windowType: Int
        // A normal multi-window mode with id 0 is full screen (0) or multi-window (1) depending on
        // the windowing mode; anything else there is -1.
        if (config.contains("mMultiWindowMode=normal") && config.contains("mMultiWindowId=0")) { //普通显示/折叠屏
            if (config.contains("mWindowingMode=fullscreen")) {//普通模式
                windowType = 0
            } else if (config.contains("mWindowingMode=multi-window")) {
                windowType = 1
            } else {
                windowType = -1
            }
        } else if (config.contains("mWindowingMode=fullscreen") && config.contains("mMultiWindowId") && !config.contains(
                "mMultiWindowId=0"
            )
        ) {
            // Full screen with a non-zero multi-window id is treated as split screen or a small
            // window.
            windowType = 2
        } else {
            windowType = -1
        }
        myWindowType = windowType
        return windowType
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        windowManager.defaultDisplay.rotation
        // updateFoldState runs first so myWindowType is current when updateOrientation reads it.
        updateFoldState(newConfig)
        updateOrientation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(MY_WINDOW_TYPE_KEY, myWindowType)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Nothing to register if setupWindowInfoTracker has not run.
        val consumer = mConsumer ?: return
        windowInfoTrackerCallbackAdapter?.addWindowLayoutInfoListener(this,
            { runnable ->
                executeRunnable(runnable)
            }, consumer
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the consumer and drops the adapter, so a second call does nothing.
        windowInfoTrackerCallbackAdapter?.let {
            mConsumer?.let { consumer ->
                it.removeWindowLayoutInfoListener(consumer)
            }
            windowInfoTrackerCallbackAdapter = null
        }
    }

    override fun onWindowLayoutInfoAccept(isOpen: Boolean) {
        // Stores the state before notifying, so the skip checks in dispatchWindowLayoutInfo see
        // the new value.
        isWindowLayoutInfoOpened = isOpen
        ScreenUtils.setOpened(isOpen)
        notifyFragmentsWindowLayout(supportFragmentManager.fragments, isOpen)
        setOrientationForFold(isOpen)//折叠屏
        foldChangeLister?.let { lister ->
            lister.onFoldChanged(isOpen)
        }
    }

    /**
     * Holds one listener; a new one replaces the old and null removes it.
     */
    open fun setFoldChangeLister(f: FoldChangeListener?) {
        foldChangeLister = f
    }


    /**
     * Hook called after each configuration change with the detected type, including -1; it does
     * nothing here.
     */
    open fun dealSplitScreen(myWindowType: Int) {
    }
}
