package com.transsion.tecnospot.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import app.dispatch2.TypefaceBuilder
import edgetoedge.SslHelper
import app.ui3.TaggedHolder
import insets.BarControllerApi26
import insets.BarControllerApi30
import insets.BarControllerApi35
import insets.BarControllerBase
import insets.ViewInsets
import insets.WindowBars

class KtUtil {
	companion object {
		fun applyEdgeToEdge(activity: ComponentActivity, view: View) {
			val window = activity.window

			val style = TypefaceBuilder.createStyle(Color.TRANSPARENT, Color.TRANSPARENT)
			SslHelper.setupEdgeToEdge(activity, style)

			// System bar setup runs only on Android 10 (Q) and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				WindowBars.prepareSystemBars(window)
				WindowBars.applySystemBars(window)
			}
			ViewInsets.apply(view)
		}

		fun isNightMode(context: Context): Boolean {
			// Keeps only the night bits, so both NIGHT_NO and UNDEFINED return false.
			val current = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
			return current == Configuration.UI_MODE_NIGHT_YES
		}

		fun setSystemBarsAppearance(window: Window, view: View, isLightStatusBar: Boolean?, isLightNavigationBar: Boolean?) {
			isNightMode(window.context)
			val holder = TaggedHolder(view)
			// Picks the controller for the running API level: 35+, 30+, 26+, else the base one.
			val controller = if (Build.VERSION.SDK_INT >= 35) {
				BarControllerApi35(window, holder)
			} else if (Build.VERSION.SDK_INT >= 30) {
				BarControllerApi30(window, holder)
			} else if (Build.VERSION.SDK_INT >= 26) {
				BarControllerApi26(window, holder)
			} else {
				BarControllerBase(window, holder)
			}
			// A null isLightStatusBar throws NullPointerException; the flag is inverted before it
			// is passed on.
			controller.onActiveChanged(!isLightStatusBar!!)
			// Null leaves the navigation bar as it is.
			isLightNavigationBar?.also { controller.onEnabledChanged(!it) }
		}

		/**
		 * Initial padding values.
		 */
		data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
	}
}
