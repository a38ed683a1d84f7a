package com.transsion.widgetslib.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.transsion.widgetslib.util.ContextWindowUtils
import res.Dimens
import res.Ids
import res.Layouts
import res.Styles
import text.TextSizeUtils
import java.lang.ref.WeakReference

/**
 * Shows a brief message in a dialog at the bottom of the screen.
 *
 * Only one snackbar is kept at a time. It dismisses itself after its show duration.
 */
class OSSnackbar {

    companion object {
        /** The snackbar created last; cleared when its dialog is dismissed. */
        var mOSSnackbar: OSSnackbar? = null

        @JvmStatic
        fun make(context: Context, resId: Int, duration: Int): OSSnackbar {
            // Resolves the string resource and hands off to createSnackbar, so both entry points
            // keep the one-snackbar rule.
            return createSnackbar(context, context.resources.getString(resId), duration)
        }

        /**
         * Synchronized on the companion, so two threads cannot both replace mOSSnackbar at once.
         */
        @Synchronized
        fun createSnackbar(context: Context, message: CharSequence, duration: Int): OSSnackbar {
            // Dismissing the previous snackbar also cancels its pending auto-dismiss, and its
            // dismiss clears mOSSnackbar before the new one is stored.
            mOSSnackbar?.dismiss2()
            mOSSnackbar = OSSnackbar().apply {
                mDialog = OSSnackbarDialog(context, Styles.OSSnackBarStyle, duration).apply {
                    setMessage(message)
                }
            }
            // Non-null here because it was assigned just above inside this synchronized call.
            return mOSSnackbar!!
        }
    }

    /**
     * Set only by createSnackbar; dismiss2 and show2 do nothing while it is null.
     */
    var mDialog: OSSnackbarDialog? = null

    /**
     * dismiss this snackbar
     */
    open fun dismiss2() {
        mDialog?.dismiss()
    }

    /**
     * show this snackbar
     */
    open fun show2() {
        mDialog?.show()
    }

    class OSSnackbarDialog(context: Context, theme: Int, duration: Int) : Dialog(context, theme) {
        /**
         * Lazy, so the lookup happens on first access; that first access is in init after
         * setContentView, and an earlier access would find no view and throw at !!.
         */
        val mTextView: TextView by lazy {
            findViewById<TextView>(Ids.mbMessage)!!
        }
        private val mButton: Button by lazy {
            findViewById<Button>(Ids.btn)!!
        }

        private val mHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }
        /**
         * One runnable instance per dialog, so show posts it and dismiss can remove exactly that
         * callback.
         */
        private val mDelayDismissRunnable: DismissRunnable by lazy {
            DismissRunnable(this)
        }
        val showDuration: Int

        /**
         * Holds the dialog weakly so a still-pending callback on the main looper does not keep a
         * dismissed dialog reachable.
         */
        private class DismissRunnable(dialog: OSSnackbarDialog) : Runnable {
            private val dialogRef: WeakReference<OSSnackbarDialog> = WeakReference(dialog)
            override fun run() {
                dialogRef.get()?.run {
                    // Only dismisses a dialog that is still showing and attached to a window;
                    // otherwise the callback does nothing.
                    if (isShowing && window?.decorView?.windowToken != null) {
                        dismiss()
                    }
                }
            }
        }

        init {
            window?.apply {
                // Touches outside the snackbar reach the windows behind it, and it never takes
                // focus from them.
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                setGravity(Gravity.BOTTOM)
                val res = context.resources
                attributes.apply {
                    // With bottom gravity, y is the offset up from the bottom edge: portrait or
                    // large screens use the portrait margins, and the navigation mode picks
                    // between the gesture and button-bar dimension.
                    y = (if (res.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || ContextWindowUtils.isLargeScreen(context)) {
                        if (ContextWindowUtils.isGestureNavigation(context)) {
                            res.getDimension(Dimens.os_snack_bar_portrait_bottom_margin)
                        } else {
                            res.getDimension(Dimens.os_snack_bar_portrait_button_navigation_bottom_margin)
                        }
                    } else {
                        if (ContextWindowUtils.isGestureNavigation(context)) {
                            res.getDimension(Dimens.os_snack_bar_landscape_bottom_margin)
                        } else {
                            res.getDimension(Dimens.os_snack_bar_landscape_button_navigation_bottom_margin)
                        }
                    }).toInt()
                }
            }
            setContentView(Layouts.ossnackbar_layout)

            val res = context.resources
            // Large screens size by ratio unless the device is a folded foldable; in multi-window
            // mode the app window width replaces the display width.
            if (ContextWindowUtils.isLargeScreen(context) && (!ContextWindowUtils.isFoldDevice(context) || ContextWindowUtils.isFoldOpen(context))) {
                val widthPixels = if (ContextWindowUtils.isMultiWindowSupported(context) && ContextWindowUtils.isInMultiWindowMode(context)) ContextWindowUtils.getWindowWidth(context) else res.displayMetrics.widthPixels
                val dialogWidth = widthPixels * ContextWindowUtils.getDimenFloat(context, Dimens.os_pop_tip_slide_width_weight)
                val gap = ContextWindowUtils.dp2px(context, 18)
                // The width after the gap is split into thirds: e.g. dialogWidth 618 px and gap 18
                // px give 200, so the message may take 400 px and the button 200 px.
                val snackBarMaxWidth = ((dialogWidth - gap) / 3).toInt()
                mTextView.maxWidth = snackBarMaxWidth * 2
                mButton.maxWidth = snackBarMaxWidth
            } else if (res.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                mTextView.maxWidth = res.getDimension(Dimens.os_snack_bar_landscape_textview_max_width).toInt()
                mButton.maxWidth = res.getDimension(Dimens.os_snack_bar_landscape_button_max_width).toInt()
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeUtils.adjustTextSize(mTextView.textSize, 49f))
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeUtils.adjustTextSize(mButton.textSize, 54f))
            this.showDuration = duration
        }

        /**
         * override dismiss method to dismiss the dialog and remove the runnable to dismiss the dialog automatically from handler
         */
        override fun dismiss() {
            // Cleared first so a later createSnackbar will not dismiss this dialog again.
            mOSSnackbar = null
            if (isShowing && window?.decorView?.windowToken != null) {
                super.dismiss()
            }
            // Handler.hasCallbacks exists only from API 29; older versions remove unconditionally,
            // which is harmless when nothing is queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mHandler.hasCallbacks(mDelayDismissRunnable)) {
                    mHandler.removeCallbacks(mDelayDismissRunnable)
                }
            } else {
                mHandler.removeCallbacks(mDelayDismissRunnable)
            }
        }

        override fun show() {
            super.show()
            // postDelayed takes milliseconds, so duration is in ms; the dismiss runnable closes
            // the dialog once it elapses unless dismiss already removed it.
            mHandler.postDelayed(mDelayDismissRunnable, showDuration.toLong())
        }

        /**
         * Safe to call before show, since it only sets text on the view inflated in init.
         */
        fun setMessage(message: CharSequence) {
            mTextView.text = message
        }
    }
}
