/*
 * Shows Compose content in a full-screen dialog and routes its navigation through a
 * NavigatorController. showComposeDialog builds a FullScreenDialog and gives it a ComposeView. The
 * view's composition creates the controller once, supplies the dialog window, configuration and
 * layout direction as composition locals, and renders a Navigator; the dialog is then shown. The
 * dialog records itself in activeDialog while started, and the root content reads it from there. A
 * shared isActive flag links the dismiss callback to pushSync, so pushes made after dismissal open
 * a fresh dialog.
 */
package com.transsion.tecnospot.model

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.LocalWindow
import com.transsion.tecnospot.ui.widget.TransAnimation
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import util.StatusBarHelper

abstract class ComposeDialog protected constructor(): ComponentDialog(null!!){
    companion object{
        /**
         * Starting applies StatusBarHelper to this dialog and makes it non-cancelable, so the back
         * key does not close it and closing goes through the controller's dismiss callback.
         */
        class FullScreenDialog(context:Context):ComponentDialog(context, R.style.FullScreenDialogRealRaw){
            override fun onStart() {
                super.onStart()
                window.let {
                    StatusBarHelper.applyTo(this)
                }

                setCancelable(false)
                // activeDialog is set here and cleared in onStop, so it is non-null only between
                // start and stop; the root content depends on this.
                activeDialog = this
                println("!!ComposeDialog start")
            }

            override fun onStop() {
                super.onStop()
                activeDialog = null
                println("!!ComposeDialog stop")
            }

            var activeDialog: ComponentDialog? = null
        }
        /**
         * Builds, shows and returns the dialog. The three callbacks go to the controller, and
         * configProvider, when given, replaces the ambient configuration for the whole content.
         */
        fun showComposeDialog(
            context: Context,
            onResult: ((Any?) -> Unit)?=null,
            onDismiss: (() -> Unit)?=null,
            onCancel: (() -> Unit)?=null,
            configProvider : (() -> Configuration)? = null,
            content: @Composable (ComponentDialog) -> Unit
        ): Dialog
        {
            val dialog = FullScreenDialog(context)
            // The window feature has to be requested before setContentView further down, or
            // Android rejects the request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = ComposeView(context)
            view.setContent {
                val scope = rememberCoroutineScope()
                // This plain local is captured by both the dismiss lambda and the pushSync
                // override, so both closures share one flag.
                var isActive = remember {
                    true
                }
                val nav = remember{
                    val nav = object : NavigatorController(
                        false,
                        {
                            // The !! throws if this root is composed while activeDialog is null,
                            // that is, outside the start-to-stop window.
                            content(dialog.activeDialog!!)
                        },
                        onResult,
                        onDismiss,
                        onCancel,
                        {
                            // Dismisses once: reports the result, then closes the dialog
                            if (!isActive) {
                                //已经注销过了
                                true
                            } else {
                                // The result callback runs first, then onDismiss, then the dialog
                                // closes, and the flag is cleared last, so a second call returns
                                // true without repeating any of these.
                                if (onResult != null) {
                                    onResult(it)
                                }
                                onDismiss?.invoke()
                                dialog.dismiss()
                                isActive = false
                                true
                            }
                        },
                        scope
                    ) {
                        override fun pushSync(
                            animation:TransAnimation,
                            resultCallBack:((Any?) -> Unit)?,
                            content:@Composable () -> Unit
                        ) {
                            // Once this controller has dismissed, a push opens a new full-screen
                            // dialog on the same context instead of stacking onto the closed one;
                            // the animation is not used in that case.
                            if(!isActive){
                                showComposeDialog(
                                    context,
                                    onResult = resultCallBack
                                    ,content = {
                                        content()
                                    }
                                )
                            }else{
                                super.pushSync(
                                    animation,
                                    resultCallBack,
                                    content
                                )
                            }
                        }
                    }
                    nav
                }
                CompositionLocalProvider(LocalWindow provides dialog.window){
                    // With no provider, the configuration already in the composition is passed
                    // through unchanged.
                    val configuration = configProvider?.invoke() ?: LocalConfiguration.current
                    CompositionLocalProvider(LocalConfiguration provides configuration){
                        // A configuration whose layoutDirection is LAYOUT_DIRECTION_RTL yields
                        // Rtl; any other value, including LTR, yields Ltr.
                        val layoutDirection = if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            LayoutDirection.Rtl
                        } else {
                            LayoutDirection.Ltr
                        }
                        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                            Navigator(controller = nav)
                        }
                    }
                }
            }
            // The view is attached before show(), so the composition starts once the window is
            // attached, after onStart has set activeDialog.
            dialog.setContentView(view)
            dialog.show()
            return dialog
        }
    }
}
