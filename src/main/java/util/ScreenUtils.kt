package util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.transsion.tecnospot.MyApp

/**
 * The screen's fold state as the fold-aware activities see it.
 */
object ScreenUtils {
    /** Set by FoldActivity from the window layout: the foldable's screen is unfolded. */
    private var opened = false

    /** Set by FoldActivity from the configuration: the app runs in multi-window mode. */
    private var multiWindow = false

    /** Set by the MVVM screens from the window layout: the window is tablet-sized. */
    private var tabletMode = false

    @JvmStatic
    fun setTabletMode(isTablet: Boolean) {
        tabletMode = isTablet
    }

    @JvmStatic
    fun isTabletMode(): Boolean = tabletMode

    /** Whether the screens may rotate: the last tablet mode that a window layout reported. */
    @JvmStatic
    fun isLockedOrientation(): Boolean = tabletMode

    @JvmStatic
    fun setOpened(isOpen: Boolean) {
        opened = isOpen
    }

    @JvmStatic
    fun setMultiWindow(isMultiWindow: Boolean) {
        multiWindow = isMultiWindow
    }

    @JvmStatic
    fun getIsOpened(): Boolean = opened

    /** The app shares the screen with another (multi-window or split screen). */
    @JvmStatic
    fun getIsSplitScreen(): Boolean = multiWindow

    /** The display's height in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** A device with a hinge: it reports the hinge angle sensor. */
    @JvmStatic
    fun isFoldDevice(): Boolean =
        MyApp.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    /** The screen in use is a phone-sized one: its smallest width is below 600 dp. */
    @JvmStatic
    fun isFolded(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 600

    /** The app's window is tablet-sized: its smallest width is 600 dp or more. */
    @JvmStatic
    fun isLargeScreen(): Boolean = MyApp.instance.resources.configuration.smallestScreenWidthDp >= 600

    /** How the splash picture fills the screen: cropped to it from the centre. */
    @JvmStatic
    fun imageOptions(context: Context): RequestOptions = RequestOptions().centerCrop()

    /** The screen's height over its width (2.0 for 1080 x 2160). */
    @JvmStatic
    fun aspectRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return maxOf(metrics.heightPixels, metrics.widthPixels).toFloat() / minOf(metrics.heightPixels, metrics.widthPixels).coerceAtLeast(1)
    }
}
