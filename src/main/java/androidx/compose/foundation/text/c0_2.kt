/*
 * A function object that stores its argument, or a value derived from it, in `state`, with `kind`
 * choosing how the argument is read. Most branches use `state!!` and throw NullPointerException
 * when no state was given; kind 1 uses a safe call and does nothing then. Kind 2 reads the state
 * instead, treating its value as an Offset callback and forwarding the argument to it.
 */
package androidx.compose.foundation.text

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class c0_2(
    val state: MutableState<Any?>?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val da = p1 as q1.j_2
                // The flag c decides whether b or a is stored.
                val uri = if (da.c) da.b else da.a
                state!!.value = uri
            }

            1 -> {
                val rectList = p1 as List<*>
                state?.value = rectList
            }

            2 -> {
                val offset = p1 as Offset
                val add = state!!.value as ((Offset) -> Unit)
                add.invoke(offset)
            }

            3 -> {
                state!!.value = p1 as LayoutCoordinates
            }

            4 -> {
                state!!.value = p1 as LayoutCoordinates
            }

            5 -> {
                state!!.value = p1 as LayoutCoordinates
            }

            6 -> {
                val result = p1 as ActivityResult
                // Only RESULT_OK is parsed; any other result code passes null to the callback.
                val results: Array<Uri>? = when (result.resultCode) {
                    Activity.RESULT_OK -> WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data
                    )

                    else -> null
                }
                (state!!.value as ValueCallback<Array<Uri>?>?)?.onReceiveValue(results)
                // Clearing the callback after it is answered means a second result finds null and
                // the safe call skips it.
                state.value = null
            }

            7 -> {
                state!!.value = p1 as Boolean
            }
            8 -> {
                state!!.value = p1 as Boolean
            }
            9 -> {
                state!!.value = (p1 as FocusState).hasFocus
            }
            10 -> {
                state!!.value = (p1 as FocusState).hasFocus
            }
            else -> {
                // The bounding box is taken relative to the root with clipping, so a fully clipped
                // node has zero area.
                val layoutCoordinates = p1 as LayoutCoordinates
                val rect = layoutCoordinates.findRootCoordinates()
                    .localBoundingBoxOf(layoutCoordinates, clipBounds = true)
                // E.g. a box 20 wide and 10 high gives 200, so true; an area below 1 truncates to
                // 0 and gives false.
                state!!.value =
                    ((rect.right - rect.left) * (rect.bottom - rect.top)).toInt() > 0
            }
        }
        return Unit
    }
}
