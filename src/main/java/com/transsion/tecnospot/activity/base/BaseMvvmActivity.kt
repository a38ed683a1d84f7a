/*
 * Base activity that lazily obtains a ViewModel of the subclass's class and derives a tablet mode
 * from window layout updates. onCreate locks orientation from ScreenUtils and builds the layout
 * consumer. onStart attaches the consumer to the window info tracker, and onDestroy detaches it.
 * When the consumer settles on a mode, onWindowLayoutInfoAccept stores it in ScreenUtils, pushes
 * it through the whole fragment tree to WindowLayoutListener fragments, and relocks orientation.
 */
package com.transsion.tecnospot.activity.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import windowlayout.WindowLayoutListener
import util.ScreenUtils
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import kotlin.math.min

abstract class BaseMvvmActivity<VM : BaseViewModel> : TECNONewBaseActivity(), WindowLayoutListener {

    abstract fun getViewModelClass(): Class<VM>
    /**
     * Subclasses build their content here; it runs from initListener after the base toolbar
     * wiring.
     */
    abstract fun initContent()
    private var windowInfoTracker: WindowInfoTrackerCallbackAdapter? = null
    private var layoutInfoConsumer: Consumer<WindowLayoutInfo>? = null

    /**
     * The JVM name keeps this getter from clashing with the explicit getViewModel() below, which
     * would otherwise have the same signature.
     */
    @get:JvmName("viewModel")
    val viewModel: VM by lazy {
        ViewModelProvider(this).get(getViewModelClass())
    }

    fun getViewModel(): VM = viewModel

    protected open var isTablet:Boolean? = false

    /**
     * Starts at -1, the value of SCREEN_ORIENTATION_UNSPECIFIED, so the orientation check in the
     * consumer passes while it keeps this value.
     */
    private var lastOrientation = -1
    private var tabletModeCache:Boolean? = null

    @SuppressLint("SourceLockedOrientationActivity")
    fun registerWindowLayoutListener() {
        windowInfoTracker = WindowInfoTrackerCallbackAdapter(
            WindowInfoTracker.Companion.getOrCreate(this)
        )
        // An empty or null layout means no fold, so non-tablet mode is reported, but only when the
        // stored mode is not already false.
        layoutInfoConsumer = Consumer { layoutInfo ->
            if (layoutInfo == null || layoutInfo.displayFeatures.isEmpty()) {
                if (isTablet != false) {
                    isTablet = false
                    onWindowLayoutInfoAccept(false)
                }
            } else {
                for (feature in layoutInfo.displayFeatures) {
                    if (feature is FoldingFeature) {
                        // Once tablet mode is true, further folding features are skipped; only an
                        // empty layout switches it back to false.
                        if (isTablet == true) continue
                        
                        // The new mode is the inverse of what ScreenUtils holds, e.g. a stored
                        // false yields true.
                        tabletModeCache = !ScreenUtils.isTabletMode()
                        isTablet = tabletModeCache
    
                        // 0 is the value of SCREEN_ORIENTATION_LANDSCAPE; otherwise the mode is
                        // still stored but only reported on screens wider than 600 dp.
                        if (
                            lastOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                            lastOrientation == 0 ||
                            isTabletDevice(this)
                        ) {
                            isTablet?.let { onWindowLayoutInfoAccept(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The comparison is strictly greater, so e.g. 1600x2560 px at density 2.0 gives 800 dp and
     * true, while exactly 600 dp gives false.
     */
    fun isTabletDevice(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val smallestWidth = getSmallestWidthDp(displayMetrics)
        return smallestWidth > 600
    }

    fun getSmallestWidthDp(metrics: DisplayMetrics): Int {
        val smallestPixels = min(metrics.widthPixels, metrics.heightPixels)
        // The Float quotient is truncated, e.g. 1080 px at density 2.75 gives 392.7 and then 392.
        return (smallestPixels / metrics.density).toInt()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockOrientation(isTablet: Boolean){
        // Tablet mode leaves rotation free; otherwise the activity is held in portrait.
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }else{
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private val windowTypeKey = "MY_WINDOW_TYPE_KEY"

    override fun initListener() {
        super.initListener()
        initContent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true result leaves orientation unspecified; false locks portrait until a layout update
        // changes it.
        val isLockedOrientation = ScreenUtils.isLockedOrientation()
        lockOrientation(isLockedOrientation)
        // Only builds the tracker and consumer; they start receiving updates when onStart attaches
        // them.
        registerWindowLayoutListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the consumer and drops the tracker.
        windowInfoTracker?.apply {
            layoutInfoConsumer?.let { info ->
                removeWindowLayoutInfoListener(info)
            }
            windowInfoTracker = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(windowTypeKey, lastOrientation)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        layoutInfoConsumer?.apply {
            // The executor runs each delivered callback inline on the delivering thread.
            windowInfoTracker?.addWindowLayoutInfoListener(
                this@BaseMvvmActivity,
                {
                        it.run()
                },
                this
            )
        }
    }

    /**
     * The mode is stored before fragments are told, so fragments reading isTablet or ScreenUtils
     * see the new value.
     */
    override fun onWindowLayoutInfoAccept(isTablet: Boolean) {
        this.isTablet = isTablet
        ScreenUtils.setTabletMode(isTablet)
        val fragments = supportFragmentManager.fragments
        propagateToFragments(fragments, isTablet)
        lockOrientation(isTablet)
    }

    /**
     * Walks the fragment tree depth first, notifying each parent before its children; a null or
     * empty list ends that branch.
     */
    fun propagateToFragments(fragments: List<Fragment>?, layoutInfo: Boolean) {
        if (fragments.isNullOrEmpty()) return
        fragments.forEach { fragment ->
            if (fragment is WindowLayoutListener) fragment.onWindowLayoutInfoAccept(layoutInfo)
            val children = fragment.childFragmentManager.fragments
            propagateToFragments(children, layoutInfo)
        }
    }
}
