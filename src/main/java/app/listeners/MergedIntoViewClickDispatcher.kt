/*
 * Kinds an optimiser merged into ViewClickDispatcher from unrelated click listeners (player
 * controls, date picker and text field parts, loading and Facebook buttons, a spring press
 * listener ...). ViewClickDispatcher keeps the account screens' kinds 10, 14 and 22. These stand
 * on obfuscated and missing names and stay on the staging list.
 */
package app.listeners

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.crash2.CrashReporter
import app.dispatch.AppDialog
import app.spring.touch.SpringPressTouchListener
import app.tracking.ActivityTracker
import app.ui2.SdkSettings
import app.util.EventLogger
import com.facebook.FacebookButtonBase
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.transsion.tecnospot.R
import com.transsion.widgetslib.view.OSLoadingButton
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.transsion.xuanniao.account.center.view.ClearDataActivity
import com.transsion.xuanniao.account.comm.widget.ScrollExpandTextView

/**
 * Click listener shared by several views; [kind] selects the target type and the action.
 */
class MergedIntoViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Casts target according to kind. Kinds with no branch here (10, 11, 14 to 17, and 21 or
     * above) fall to else, which treats target as a SpringPressTouchListener and reports the press
     * as released.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                StyledPlayerControlView.a(target as StyledPlayerControlView)
            }
            1 -> {
                val holder = target as SettingsItemHolder
                val dialog = holder.controlView
                // Position 0 passes B1 to c and position 1 passes G1. Any other position dismisses
                // C1.
                when (holder.adapterPosition) {
                    0 -> dialog.c(dialog.B1)
                    1 -> dialog.c(dialog.G1)
                    else -> dialog.C1.dismiss()
                }
            }
            2 -> {
                // Every click reschedules auto-hide. Only the two overflow ids then start a fade:
                // exo_overflow_show starts the fade-in and exo_overflow_hide the fade-out. Any
                // other id just reschedules.
                val controller = target as ControlsVisibilityManager
                controller.scheduleAutoHide()
                if (view.id == R.id.exo_overflow_show) {
                    controller.fadeInAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    controller.fadeOutAnimator.start()
                }
            }
            // x2 is enabled from the selection's completeness before v2 toggles. k2 then flips: 1
            // becomes 0, and any other value, 0 or 5 alike, becomes 1.
            3 -> {
                val shortcutToggle = target as com.google.android.material.datepicker.v_2
                shortcutToggle.x2.setEnabled(shortcutToggle.k0().isSelectionComplete())
                shortcutToggle.v2.toggle()
                val toggleTheme = shortcutToggle.k2
                shortcutToggle.k2 = if (toggleTheme == 1) 0 else 1
                shortcutToggle.o0(shortcutToggle.v2)
                shortcutToggle.n0()
            }
            // With no edit text nothing happens; otherwise its text is cleared before p() runs.
            4 -> {
                val clearDelegate = target as com.google.android.material.textfield.c_2
                val editText = clearDelegate.i
                if (editText != null) {
                    editText.text?.clear()
                    clearDelegate.p()
                }
            }
            5 -> {
                val delegate = target as com.google.android.material.textfield.h
                delegate.t()
            }
            // Toggles password masking by removing PasswordTransformationMethod if the field has
            // it and setting it otherwise. The selection end is read before the swap and put back
            // afterwards so the cursor keeps its place. selectionEnd is -1 when there is no
            // selection, and the check skips restoring in that case.
            6 -> {
                val input = target as com.google.android.material.textfield.q_2
                val editText = input.f
                if (editText != null) {
                    val selection = editText.selectionEnd
                    val editText = input.f
                    if (editText != null && editText.transformationMethod is PasswordTransformationMethod) {
                        input.f.setTransformationMethod(null)
                    } else {
                        input.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selection >= 0) {
                        input.f.setSelection(selection)
                    }
                    input.p()
                }
            }
            // The button's own listener receives the click only while the button is not loading,
            // so taps made during loading are dropped.
            7 -> {
                val button = target as OSLoadingButton
                if (!button.loading) {
                    button.clickListener?.onClick(button)
                }
            }
            // The target must be a function with no arguments; it is invoked directly.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as () -> Unit
                listener.invoke()
            }
            9 -> {
                (target as ClearDataActivity).onClick(view)
            }
            // Expanding lifts the line limit to Int.MAX_VALUE and restores fullText. Collapsing
            // sets two lines but leaves the text as it is. refresh() runs in both cases.
            12 -> {
                val textView = target as ScrollExpandTextView
                if (textView.state == ScrollExpandTextView.State.COLLAPSE) {
                    textView.state = ScrollExpandTextView.State.EXPAND
                    textView.textView.setMaxLines(0x7FFFFFFF)
                    textView.textView.setText(textView.fullText)
                } else {
                    textView.state = ScrollExpandTextView.State.COLLAPSE
                    textView.textView.setMaxLines(2)
                }
                textView.refresh()
            }
            13 -> {
                val dialog = target as AppDialog
                dialog.cancel()
            }
            // The keyboard is shown only for an edit view that exists and is attached. Focus comes
            // first so the soft input attaches to this field.
            18 -> {
                val editView = (target as OSMaterialEditText).editView
                if (editView != null && editView.isAttachedToWindow) {
                    editView.requestFocus()
                    (editView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(
                            editView,
                            0,
                        )
                }
            }
            // Nothing runs while CrashReporter.isTracked is true for the class. The logging step
            // is also skipped for a tracked button and runs only when
            // SdkSettings.isAutoLogEnabled. A failure there is reported against the button and the
            // click still goes on. Listener d is preferred over c, and a failure in forwarding is
            // reported against the class.
            19 -> {
                val button = target as FacebookButtonBase
                if (!CrashReporter.isTracked(FacebookButtonBase::class.java)) {
                    try {
                        val context = button.context
                        if (!CrashReporter.isTracked(button)) {
                            try {
                                val logger = EventLogger(context, null as String?)
                                val parameters = button.b
                                if (SdkSettings.isAutoLogEnabled()) {
                                    logger.logEvent(null as String?, parameters)
                                }
                            } catch (th: Throwable) {
                                CrashReporter.report(th, button)
                            }
                        }
                        val onClickListener = button.d
                        if (onClickListener != null) {
                            onClickListener.onClick(view)
                        } else {
                            val onClickListener2 = button.c
                            if (onClickListener2 != null) {
                                onClickListener2.onClick(view)
                            }
                        }
                    } catch (th2: Throwable) {
                        CrashReporter.report(th2, FacebookButtonBase::class.java)
                    }
                }
            }
            // Uses the same guard as kind 19: skipped while the class is tracked, with any failure
            // in handleClick reported against the class instead of propagating.
            20 -> {
                val tracker = target as ActivityTracker
                if (!CrashReporter.isTracked(ActivityTracker::class.java)) {
                    try {
                        tracker.handleClick()
                    } catch (th3: Throwable) {
                        CrashReporter.report(th3, ActivityTracker::class.java)
                    }
                }
            }
            else -> {
                (target as SpringPressTouchListener).clickListener?.onPressChanged(view, false)
            }
        }
    }
}
