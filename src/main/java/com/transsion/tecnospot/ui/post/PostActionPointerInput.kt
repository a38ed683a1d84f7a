/*
 * Runs a callback on each tap inside a pointer-input block.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.postActionPointerInput(callback:()->Unit){
  // Suspends while taps are detected.
  detectTapGestures(onTap = { callback() })
}
