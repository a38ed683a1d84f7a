/*
 * Packs three different view callbacks into one function object chosen by kind. Their inputs
 * travel in the untyped first and second fields, and each branch casts them back.
 */
package com.transsion.tecnospot.ui

import android.content.Context
import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

// kind 0: creates a SurfaceView, 1: sets the ComposeView content, otherwise forwards the Boolean argument
class TaggedCallback(private val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any {
    return when (kind) {
      0 -> {
        // Each cast throws ClassCastException if first, second or arg does not hold what this kind
        // expects.
        val state = second as AndroidExternalSurfaceState
        val surfaceView = SurfaceView(arg as Context)
        (first as (AndroidExternalSurfaceState) -> Unit).invoke(state)
        // The state is handed to first before it is registered, so first runs before the holder
        // can deliver any surface callbacks to it.
        surfaceView.holder.addCallback(state)
        surfaceView
      }

      // setContent returns Unit, and that Unit becomes the result of this branch.
      1 -> {
        (arg as ComposeView).setContent {
          AlphaBoxContentLambda(
              first as MutableState<*>,
              second as @Composable () -> Unit
          )
        }
      }

      else -> {
        (first as (Boolean, Any?) -> Unit).invoke(arg as Boolean, second)
      }
    }
  }
}
