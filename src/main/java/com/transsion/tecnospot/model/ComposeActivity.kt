/*
 * Shows Compose screens in an activity whose content is not put in intent extras but in
 * process-wide callback containers keyed by the launching Intent. launch registers the composable
 * with its dialog flag, and an optional pop listener, then starts the transparent subclass for
 * dialogs or this class otherwise. onCreate gets the entry through CallbackUtil.handleResult and
 * sets it as content. onDestroy gets the pop listener the same way and calls it with null. The
 * content lives only in memory, so an activity rebuilt from saved state finishes itself. startSafe
 * waits, up to 5 seconds, for the content entry to leave the container.
 */
package com.transsion.tecnospot.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.utils.KtUtil
import kotlin.time.TimeSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** A screen that ComposeActivity shows; it is handed the activity. */
typealias ComposeFunction = @Composable (ComposeActivity) -> Unit

//TODO FIXME 仔细处理外部onBackPressed后并且onDestroy以后的情况
open class ComposeActivity : FragmentActivity(){
	companion object {
		/**
		 * Each entry pairs a screen with its isDialog flag. register returns the Int key that
		 * startSafe polls.
		 */
		private val contentCallbacks = CallbackUtil.GlobalCallbackContainer<Pair<ComposeFunction, Boolean/*isDialog*/>>()
		internal val popCallbacks = CallbackUtil.GlobalCallbackContainer<(Any?) -> Unit>()
		// 启动ComposeActivity.
		fun start(context: Context, theme: Int? = null, content: ComposeFunction) {
			launch(context, false, theme, null, content)
		}

        // 启动isDialog的ComposeActivity.
        fun launch(context: Context, isDialog: Boolean, theme: Int? = null, onPop: ((Any?) -> Unit)? = null, content: ComposeFunction): Int {
            // Dialog launches always use FadeTransparentComposeActivity, whatever theme is passed.
            val activityClass = if(isDialog) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && theme != null) {
                    context is Activity // leftover check, has no effect
                }
                FadeTransparentComposeActivity::class.java
            } else {
                ComposeActivity::class.java
            }
            val intent = Intent(context, activityClass)
            // An Application context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            if(context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val key = contentCallbacks.register(intent, Pair(content, isDialog))
            if(onPop != null)
                popCallbacks.register(intent, onPop)
            // The theme goes as a string, so null becomes "null". In onCreate, toIntOrNull turns
            // that back into null and no theme is set.
            intent.putExtra("theme", theme.toString())
            context.startActivity(intent)
            // Below API 34 the enter fade is set on the caller here. From API 34 on, onCreate sets
            // it with overrideActivityTransition.
            if(isDialog && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				(context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, 0) //fade in, no exit animation
            }

            return key
        }

		// Starts the activity and waits until it has taken its content; after 5 seconds the callbacks are unregistered and false is returned.
		suspend fun startSafe(context: Context, isDialog: Boolean = false, onPop: ((Any?) -> Unit)? = null, content: ComposeFunction): Boolean {
			// Must be called on the main thread.
			assert(Thread.currentThread() == Looper.getMainLooper().thread)
			return coroutineScope {
				val key = launch(context, isDialog, null, onPop, content)
				val point = TimeSource.Monotonic.markNow()
				// Checks every 250 ms. It gives true once the content entry has been removed. If
				// the entry is still there after 5 seconds, it unregisters both entries and gives
				// false, so an activity that starts later finds no entry and finishes itself.
				val detJob = async {
					var isRemoved: Boolean
					while(true) {
						isRemoved = contentCallbacks.callbacks[key] == null
						Logger.d { "startComposeActivitySafe(): $isRemoved" }
						if(isRemoved)
							break
						if(point.elapsedNow().inWholeMilliseconds > 5000L) {
							popCallbacks.unregister(key)
							contentCallbacks.unregister(key)
							break
						}
						delay(250)
					}
					isRemoved
				}
				detJob.await()
			}
		}
    }

    /**
     * A per-instance view of contentCallbacks. Its callback is filled by handleResult in onCreate.
     */
    private val callback = CallbackUtil(contentCallbacks)

    override fun finish() {
        super.finish()
        // cb is null if the activity finishes before handleResult runs, as on the saved-state
        // path. Then no fade-out is set.
        val cb = callback.callback
		if(cb != null) {
            val (_, isDialog) = cb ?: throw RuntimeException("getOrThrow(): setThisCallback() Can't find fn in globalCallbackContainer, maybe 1.you called GlobalCallbackContainer::remove() explicit before this call.\n2.you didn't set android:configChanges on this activity.\n3.activity was recreated by system due to low memory.\n4.you are using this class in multiple threads.")
            // Pre-API-34 exit fade for dialogs. Newer versions set it in onCreate.
            if(isDialog && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
	            overridePendingTransition(0, android.R.anim.fade_out) //no enter animation, fade out
        }
    }

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the window is built with it.
        val theme = intent.getStringExtra("theme")?.toIntOrNull()
		if(theme != null)
			setTheme(theme)

		KtUtil.applyEdgeToEdge(this, window.decorView)

        // Passing null stops FragmentActivity from restoring fragment state.
        super.onCreate(null)
        // A recreated instance has no usable content, because it lives only in the in-memory
        // container. So it finishes at once.
        if(savedInstanceState != null) {
            finish() //finish() is enough
            return
        }

        callback.handleResult(intent)
        val cb = callback.callback
        // The entry can be missing, for example after startSafe timed out and unregistered it.
        if(cb == null) {
            println("!!ComposeActivity.onCreate() ignored")
            finish()
            return
        }

        val (composeFunction, isDialog) = cb ?: throw RuntimeException("getOrThrow(): setThisCallback() Can't find fn in globalCallbackContainer, maybe 1.you called GlobalCallbackContainer::remove() explicit before this call.\n2.you didn't set android:configChanges on this activity.\n3.activity was recreated by system due to low memory.\n4.you are using this class in multiple threads.")
        // The API 34+ form of the dialog fades that launch and finish set on older versions.
        if(isDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0)
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, android.R.anim.fade_out)
        }
        // The screen is given this activity as its argument.
        setContent {
	        NavHostContent(composeFunction, this@ComposeActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
		// A fresh CallbackUtil over popCallbacks finds this intent's pop listener, if one exists.
		// It is always called with null.
		val callback = CallbackUtil(popCallbacks)
        callback.handleResult(intent)
        callback.callback?.invoke(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
