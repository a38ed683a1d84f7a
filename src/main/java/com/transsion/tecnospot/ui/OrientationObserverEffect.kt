/*
 * Acts as a DisposableEffect body that turns the window shape and orientation events into
 * requested activity orientations. Each run sets the observer's tracker and builds three
 * callbacks. These report SENSOR_* constants when autoRotate is on and fixed constants otherwise.
 * It can pick a first orientation from the window bounds, then cancels any earlier job and
 * launches a fresh observation on the lifecycle scope. Disposal stops it through cancelJob.
 */
package com.transsion.tecnospot.ui

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrientationObserverEffect(
    private val observer: OrientationObserver,
    private val activity: ComponentActivity,
    private val autoRotate: Boolean,
    private val useWindowRatio: Boolean,
    private val onOrientationChanged: (Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // 懒加载实例
        observer.windowInfoTracker = WindowInfoTracker.getOrCreate(activity)

        val portraitLock = {
            onOrientationChanged(
                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        }
        val landscapeLock = {
            onOrientationChanged(
                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            )
        }
        val reversePortraitLock = {
            onOrientationChanged(
                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            )
        }

        // 更新引用
        observer.orientationJob?.cancel()

        // 屏幕比例初始化
        if (useWindowRatio) {
            val bound = observer.computeWindowBounds(activity)
            // Example: 1080x2400 gives 0.45, which picks reverse portrait. 1600x1200 gives about
            // 1.33, at or above 4/3, which picks landscape. 1000x1000 gives 1.0, which picks
            // portrait. A zero height gives Infinity or NaN, which falls in neither range, so
            // portrait is chosen.
            val ratio = bound.width().toFloat() / bound.height()
            when (ratio) {
                in 0f..0.75f -> reversePortraitLock()
                in 1.3333334f..Float.MAX_VALUE -> landscapeLock()
                else -> portraitLock()
            }
        }


        // 启动监听
        observer.orientationJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            // Square sizing maps to portrait, horizontal to landscape and vertical to the
            // reverse-portrait callback.
            observer.startOrientationObserve(
                activity,
                onSquareSizing = portraitLock,
                onHorizontal = landscapeLock,
                onVertical = reversePortraitLock
            )
        }

        // Runs when the effect leaves composition or its keys change, so the observation never
        // outlives the effect.
        return effectScope.onDispose {
            observer.cancelJob()
        }
    }
}
