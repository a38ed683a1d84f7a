package util

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Draws screens edge to edge under a transparent status bar, and keeps content clear of the
 * system bars by padding the chosen sides of a view with their insets.
 */
class StatusBarHelper {
    companion object {

        /**
         * Lays the activity out under a transparent status bar; lightBar true gives dark status
         * bar icons (for light screens), false light ones. By default it follows the night mode.
         */
        @JvmStatic
        @JvmOverloads
        fun setupStatusBar(activity: Activity, root: View, lightBar: Boolean = !isNightMode(activity)) {
            val window = activity.window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(window, root).isAppearanceLightStatusBars = lightBar
        }

        @JvmStatic
        fun applyTo(activity: Activity) = setupStatusBar(activity, activity.window.decorView)

        /** The same for a full-screen dialog's own window, by the night mode of its context. */
        @JvmStatic
        fun applyTo(dialog: Dialog) {
            val window = dialog.window ?: return
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                (dialog.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
                    Configuration.UI_MODE_NIGHT_YES
        }

        /** Whether the screen is in night (dark) mode. */
        @JvmStatic
        fun isDarkMode(activity: Activity): Boolean = isNightMode(activity)

        private fun isNightMode(activity: Activity): Boolean =
            (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        /**
         * Pads the chosen sides of the view with the system bars' insets, on top of the padding it
         * has in its layout.
         */
        @JvmStatic
        fun applyInsetsPadding(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
            val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    start[0] + if (left) bars.left else 0,
                    start[1] + if (top) bars.top else 0,
                    start[2] + if (right) bars.right else 0,
                    start[3] + if (bottom) bars.bottom else 0,
                )
                windowInsets
            }
            ViewCompat.requestApplyInsets(view)
        }

        /** Pads the chosen sides of the view with these insets' system bars, on top of padding. */
        @JvmStatic
        fun applyInsetsPadding(view: View, insets: WindowInsetsCompat, padding: Rect, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                padding.left + if (left) bars.left else 0,
                padding.top + if (top) bars.top else 0,
                padding.right + if (right) bars.right else 0,
                padding.bottom + if (bottom) bars.bottom else 0,
            )
        }

        /**
         * Keeps a screen's own top bar below the status bar: its top padding (usePadding) or its
         * top margin grows by the status bar's height. The bar's colours come from its layout;
         * initDarkMode, isColored and isOpaque are the caller's description of them.
         */
        @JvmStatic
        fun applyTopBarInsets(topBar: View?, initDarkMode: Boolean, isColored: Boolean, usePadding: Boolean, isOpaque: Boolean) {
            topBar ?: return
            if (usePadding) return applyInsetsPadding(topBar, false, true, false, false)
            val margin = (topBar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            ViewCompat.setOnApplyWindowInsetsListener(topBar) { v, insets ->
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = margin + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    v.layoutParams = it
                }
                insets
            }
            ViewCompat.requestApplyInsets(topBar)
        }

        /** Sets the text's font weight (100 to 900), keeping its family and style. */
        fun setFontWeight(textView: TextView, weight: Int) {
            textView.typeface = Typeface.create(textView.typeface, weight, textView.typeface?.isItalic == true)
        }
    
        /**
         * Hands the view's insets to block each time they are applied, with the padding that the
         * view had at first.
         */
        @JvmStatic
        fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, Rect) -> Unit) {
            val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                block(v, insets, padding)
                insets
            }
            ViewCompat.requestApplyInsets(view)
        }
}
}
