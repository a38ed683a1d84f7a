/*
 * Window helpers for edge-to-edge screens: applyEdgeToEdge makes both system bars transparent,
 * turns off their contrast scrims on API 29+, and pads a view by the bar insets on top of its own
 * padding. isNightMode checks the configuration's night bits, and setSystemBarsAppearance chooses
 * light or dark bar icons.
 */
package com.transsion.tecnospot.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class KtUtil {
	companion object {
		fun applyEdgeToEdge(activity: ComponentActivity, view: View) {
			val window = activity.window

			// Auto style with transparent colours for both the light and dark cases.
			val style = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
			activity.enableEdgeToEdge(style, style)

			// These window properties exist only from API 29.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				window.isStatusBarContrastEnforced = false
				window.isNavigationBarContrastEnforced = false
			}
			// The view keeps its own padding and adds the system bars' insets to it.
			val initial = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
			// Replaces any earlier listener on the view; the insets are returned unconsumed so
			// children still receive them.
			ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
				val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				// Example: top padding 16 with a 24 status bar gives 40; later passes start again
				// from 16 rather than adding up.
				v.setPadding(initial.left + bars.left, initial.top + bars.top, initial.right + bars.right, initial.bottom + bars.bottom)
				insets
			}
		}

		fun isNightMode(context: Context): Boolean {
			// Keeps only the night bits of uiMode; undefined or no counts as false.
			val current = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
			return current == Configuration.UI_MODE_NIGHT_YES
		}

		fun setSystemBarsAppearance(window: Window, view: View, isLightStatusBar: Boolean?, isLightNavigationBar: Boolean?) {
			isNightMode(window.context)
			// The controller for the running API level.
			val controller = WindowCompat.getInsetsController(window, view)
			// A null isLightStatusBar throws NullPointerException.
			controller.isAppearanceLightStatusBars = isLightStatusBar!!
			// A null value leaves the navigation bar appearance as it was.
			isLightNavigationBar?.also { controller.isAppearanceLightNavigationBars = it }
		}

		/**
		 * Initial padding values.
		 */
		data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
	}
}
