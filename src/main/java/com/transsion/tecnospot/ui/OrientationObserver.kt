/*
 * Classifies the activity window as vertical, horizontal or square from its width-to-height ratio
 * and reports the result through callbacks. observe creates the WindowInfoTracker, which must be
 * set before startOrientationObserve runs, and maps the three shapes to the codes 0, 1 and 2
 * passed to notifyOrientationChanged. Collection runs in the activity's lifecycle scope and
 * restarts each time the activity reaches STARTED, recomputing the bounds on every window layout
 * update. lastOrientation persists across these updates, so the first report is held back and,
 * with distinct, repeats are dropped. release cancels the job.
 */
package com.transsion.tecnospot.ui

import android.app.Activity
import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

//region Orientation
class OrientationObserver {
  /**
   * Only the most recent launch is kept here, so cancelJob stops only that one.
   */
  private var orientationJob: Job? = null
  private var lastOrientation: Int? = null
  lateinit var windowInfoTracker: WindowInfoTracker

  fun cancelJob() {
    orientationJob?.cancel()
    orientationJob = null
  }

  fun startOrientationObserve(
    activity: ComponentActivity, onSquareSizing: () -> Unit, onHorizontal: () -> Unit, onVertical:
    () -> Unit
  ) {
    orientationJob = activity.lifecycleScope.launch {
      activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        windowInfoTracker.windowLayoutInfo(activity).collect {
          // 宽高比 <= 0.75：竖向；>= 4/3：横向；其余：方形
          val windowBounds = computeWindowBounds(activity)
          // For example, a 1080x2400 window gives 0.45 (vertical), 2400x1080 gives 2.22
          // (horizontal) and 1000x1000 gives 1.0 (square).
          val winSize = windowBounds.width().toFloat() / windowBounds.height()
          if (winSize >= 0 && winSize <= 0.75f) {
            onVertical()
          } else if (winSize >= 4f / 3f && winSize <= Float.MAX_VALUE) {
            onHorizontal()
          } else {
            onSquareSizing()
          }
        }
      }
    }
  }

  /**
   * Watches the window from the activity's start to its stop and tells onChanged each orientation
   * (0 square, 1 horizontal, 2 vertical) after the first; with distinct only the changes.
   */
  fun observe(activity: ComponentActivity, distinct: Boolean, @Suppress("UNUSED_PARAMETER") autoRotate: Boolean, onChanged: (Int) -> Unit) {
    windowInfoTracker = WindowInfoTracker.getOrCreate(activity)
    startOrientationObserve(activity, { notifyOrientationChanged(0, distinct, onChanged) },
      { notifyOrientationChanged(1, distinct, onChanged) }, { notifyOrientationChanged(2, distinct, onChanged) })
  }

  fun release() = cancelJob()

  fun notifyOrientationChanged(orientation: Int, distinct: Boolean, onChanged: (Int) -> Unit) {
    // The first reported orientation only records a baseline and is never passed to onChanged.
    if (lastOrientation == null) {
      lastOrientation = orientation
    } else {
      // Without distinct, every later report is forwarded, even one that repeats the last
      // orientation.
      if (lastOrientation != orientation || !distinct) {
        lastOrientation = orientation
        onChanged(orientation)
      }
    }
  }

  fun computeWindowBounds(activity: Activity): Rect {
    // The bounds are read fresh from the current window metrics, not from the layout info emitted
    // by the tracker.
    val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    return metrics.bounds
  }
}
//endregion
