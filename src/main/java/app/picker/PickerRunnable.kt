/*
 * Runs one of two picker callbacks chosen by mode. Mode 0 plays one haptic tick for a scroll step.
 * Any other mode flushes the change notifications queued on the picker, reading and resetting its
 * shared pending fields so each queued batch is dispatched once.
 */
package app.picker

import android.provider.Settings

import app.effects.AccessibilityConfig
import app.effects.ScrollTraceHelper

import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker

class PickerRunnable(
    val picker: OSDateTimePicker,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Haptic tick while scrolling, only when system haptic feedback is on
                if (Settings.System.getInt(picker.context.contentResolver, "haptic_feedback_enabled", 0) != 0) {
                    if(picker.vibrator != null && picker.vibrator.hasVibrator() && picker.hasWindowFocus()) {
                        // Any tick still playing is stopped first, so fast scrolling does not
                        // stack vibrations.
                        picker.vibrator.cancel()
                        if (AccessibilityConfig.supportsHapticEffects) {
                            // The helper runs only when both engine flags are set. Otherwise the
                            // picker's prebuilt effect plays, and nothing plays if that effect is
                            // null.
                            if (AccessibilityConfig.systemHapticAvailable && AccessibilityConfig.hapticEngineAvailable) {
                                ScrollTraceHelper.performHaptic(picker.hapticContext,"Time_roller.he")
                            } else if (AccessibilityConfig.vibrationEffectAvailable && picker.vibrationEffect != null) {
                                picker.vibrator.vibrate(picker.vibrationEffect)
                            }
                        } else {
                            // Fallback pattern: no delay, then 40 ms of vibration. The repeat
                            // index -1 makes it play once.
                            picker.vibrator.vibrate(longArrayOf(0, 40), 0xffffffff.toInt())
                        }
                    }
                }
            }

            else -> {
                if (picker.hasPendingChange) {
                    // Flag and mask are cleared before dispatch, so anything queued again during
                    // notifyChange waits for the next run. Example: flags 84 (64+16+4) dispatch
                    // notifyChange(2). Bit 1 is never tested, so flags of 1 alone fall to
                    // currentChangeType.
                    picker.hasPendingChange = false
                    val temp = picker.pendingChangeFlags
                    picker.pendingChangeFlags = 0
                    // The lowest set flag bit picks the change type to dispatch
                    when {
                        (temp and 2) != 0 -> picker.notifyChange(1)
                        (temp and 4) != 0 -> picker.notifyChange(2)
                        (temp and 8) != 0 -> picker.notifyChange(3)
                        (temp and 16) != 0 -> picker.notifyChange(4)
                        (temp and 32) != 0 -> picker.notifyChange(5)
                        (temp and 64) != 0 -> picker.notifyChange(6)
                        (temp and 128) != 0 -> picker.notifyChange(7)
                        else -> picker.notifyChange(picker.currentChangeType)
                    }
                }
            }
        }
    }
}
