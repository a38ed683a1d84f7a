/*
 * Implements one Function1 whose invoke runs one of many unrelated small behaviors, chosen by the
 * caseId fixed at construction, which is its only state. Each case casts the argument to the type
 * it expects, so the wrong kind of object throws ClassCastException, and several cases ignore the
 * argument. Results range from constants and Unit to character tests, a WebView teardown, a
 * filtered list of text-processing activities and a density lookup. A caseId with no case throws
 * IllegalStateException.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView

class CaseSwitchFunction1(val caseId: Int) : Function1<Any?, Any?> {
	override operator fun invoke(obj: Any?): Any? {
		// Case order does not matter because when matches by value, so 26, written after 28, still
		// runs for caseId 26.
		when (this.caseId) {
			0 -> {
				FlutterNavKt.transAnimation
				return java.lang.Boolean.FALSE
			}
			1 -> {
				val enter: androidx.compose.animation.d0 = androidx.compose.animation.z_2.b(
					androidx.compose.animation.core.c_2.t(500, 0, null, 6), 2
				)
				val exit: androidx.compose.animation.f0_2 = androidx.compose.animation.z_2.c(
					androidx.compose.animation.core.c_2.t(500, 0, null, 6), 2
				)
				androidx.compose.animation.d_2.b_3
				return androidx.compose.animation.t_2(enter, exit)
			}
			2 -> {
				return Unit
			}
			3 -> {
				return Unit
			}
			4 -> {
				// The WebView is stopped and detached from a ViewGroup parent before destroy() is
				// called, so it is not destroyed while still attached. A parent that is not a
				// ViewGroup is left as it is.
				val webView = obj as WebView
				webView.stopLoading()
				val parent: ViewParent? = webView.parent
				(parent as? ViewGroup)?.removeView(webView)
				webView.removeAllViews()
				webView.destroy()
				return Unit
			}
			5 -> {
				val enter: androidx.compose.animation.d0 = androidx.compose.animation.z_2.b(
					androidx.compose.animation.core.c_2.t(500, 0, null, 6), 2
				)
				val exit: androidx.compose.animation.f0_2 = androidx.compose.animation.z_2.c(
					androidx.compose.animation.core.c_2.t(500, 0, null, 6), 2
				)
				androidx.compose.animation.d_2.b_3
				return androidx.compose.animation.t_2(enter, exit)
			}
			6 -> {
				return 0.0f
			}
			7 -> {
				return java.lang.Boolean.valueOf(obj as Char == '-')
			}
			8 -> {
				return java.lang.Boolean.valueOf(obj as Char == '-')
			}
			9 -> {
				val ch = obj as Char
				return java.lang.Boolean.valueOf(ch == 'T' || ch == 't')
			}
			10 -> {
				return java.lang.Boolean.valueOf(obj as Char == ':')
			}
			11 -> {
				return java.lang.Boolean.valueOf(obj as Char == ':')
			}
			12 -> {
				val ch2 = obj as Char
				// ':' is the character right after '9', so this is a digit test: '9' gives true
				// and ':' gives false.
				return java.lang.Boolean.valueOf('0' <= ch2 && ch2 < ':')
			}
			13 -> {
				val map = obj as Map<*, *>
				return h2.d_2(map)
			}
			14 -> return obj
			15 -> {
				io.ktor.client.plugins.j_2.a(obj as io.ktor.client.b)
				return Unit
			}
			16 -> {
				return Unit
			}
			17 -> {
				return Unit
			}
			18 -> {
				return Unit
			}
			19 -> {
				val builder = obj as bs.l0_2
				builder.i = false
				builder.j = false
				builder.f = true
				return Unit
			}
			20 -> {
				return Unit
			}
			21 -> {
				return 1.0f
			}
			22 -> {
				return (obj as Context).resources.displayMetrics.density
			}
			23 -> {
				val eVar = obj as nq.e_2
				return if (eVar is kotlinx.coroutines.w_2) eVar else null
			}
			24 -> return 300L
			25 -> {
				val context = obj as Context
				val packageManager = context.packageManager
				val list: List<ResolveInfo> = packageManager
					.queryIntentActivities(
						Intent()
							.setAction("android.intent.action.PROCESS_TEXT")
							.setType("text/plain"), 0
					)
				val list1 = ArrayList<ResolveInfo>(list.size)
				val size = list.size
				// Keep own activities, and others only when exported and permitted
				for (i in 0 until size) {
					val info = list[i]
					// Activities from the caller's own package skip both checks below. A foreign
					// activity is dropped when its checkSelfPermission result is anything other
					// than 0.
					if (context.packageName != info.activityInfo.packageName) {
						val activityInfo: ActivityInfo = info.activityInfo
						if (!activityInfo.exported) {
							continue
						}
						val permission = activityInfo.permission
						if (permission != null && context.checkSelfPermission(permission) != 0) {
							continue
						}
					}
					list1.add(info)
				}
				return list1
			}

			27 -> {
				val entry = obj as okio.internal.i_2
				val cmp = okio.internal.g_2.d
				return jf.v_2.j(entry.a)
			}

			28 -> {
				return java.lang.Boolean.TRUE
			}

			26 -> {
				val resources = obj as Resources
				// Masks uiMode with 48 and compares the result with 32. For example, uiMode 33
				// gives 33 and 48 = 32, which is true, and uiMode 17 gives 16, which is false.
				return java.lang.Boolean.valueOf((resources.configuration.uiMode and 48) == 32)
			}

			else -> {
				// Reached for every caseId outside 0 through 28.
				throw IllegalStateException("Android platform doesn't support SVG format.")
			}
		}
	}
}
