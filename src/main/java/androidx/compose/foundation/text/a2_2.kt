/*
 * A single function object whose `kind` picks one of several unrelated behaviours, casting the
 * four stored values and the argument to the types that branch expects. The secondary constructors
 * fix kind at 2 and 3, so kinds 0 and 1 are reachable only through the primary constructor. A
 * stored value of the wrong type makes its cast throw ClassCastException. invoke returns Unit in
 * every branch.
 */
package androidx.compose.foundation.text

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.children
import com.transsion.tecnospot.ui.others.ItemListContent
import com.transsion.tecnospot.ui.others.RadioCheckedListener
import com.transsion.widgetslib.view.OSRadioButton
import kotlin.collections.Map.Entry
import kotlin.jvm.internal.Ref

class a2_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Kind 2: `flag` becomes the radio button's checked state and `fourth` is the function given
     * to its click listener.
     */
    constructor(
        first: Configuration,
        second: (Context) -> View,
        third: MutableState<Configuration>,
        flag: Boolean,
        fourth: Function1<*, *>,
    ) : this(2, first, second, third, fourth, flag)

    /**
     * Kind 3: the first function supplies the item count, and the rest, with `flag`, go to each
     * item's content.
     */
    constructor(
        first: () -> Int,
        second: MutableState<Entry<String, Any?>>,
        third: (Entry<String, Any?>) -> Unit,
        fourth: xq.p_2,
        flag: Boolean,
    ) : this(3, first, second, third, fourth, flag)

    override fun invoke(p1: Any?): Any? {
        // Every kind other than 0, 1 and 2 falls into the else branch, so kind 3 and any unknown
        // value both add list items.
        when (kind) {
            0 -> {
                val selectionController = first as j1_2
                val sfController = second as androidx.compose.ui.focus.w_2
                val selectionManager = third as androidx.compose.foundation.text.selection.q0_2
                val mapping = fourth as androidx.compose.ui.text.input.s_2
                val offset = p1 as Offset
                if (!selectionController.b()) {
                    androidx.compose.ui.focus.w_2.a(sfController)
                } else {
                    (selectionController.c as androidx.compose.ui.platform.z0_2?)?.b()
                }
                // Nothing below runs unless selectionController.b() is true and `flag` is set.
                if (selectionController.b() && flag) {
                    // Outside the Selection state the offset is mapped through rect.b and
                    // mapping.j to one index, and the value is replaced by a collapsed range
                    // there, e.g. index 7 gives TextRange(7, 7); in the Selection state the offset
                    // goes to selectionManager.i instead.
                    if (selectionController.a() != HandleState.Selection) {
                        val rect = selectionController.d()
                        // A null rect leaves the value and the handle state unchanged.
                        if (rect != null) {
                            val value = selectionController.d
                            val onValueChange = selectionController.v
                            val offsetMapping = mapping
                            val offset2 = offsetMapping.j(rect.b(offset, true))
                            onValueChange.invoke(
                                (value.a as TextFieldValue).copy(selection = TextRange(offset2, offset2))
                            )
                            // The handle state becomes Cursor only when a.a.b is non-empty;
                            // otherwise it keeps its previous value.
                            if (selectionController.a.a.b.isNotEmpty()) {
                                val updateHandleState = selectionController.k as MutableState<HandleState?>
                                updateHandleState.value = HandleState.Cursor
                            }
                        }
                    } else {
                        selectionManager.i(offset)
                    }
                }
            }

            1 -> {
                val observer = first as Ref.LongRef
                val state = second as androidx.compose.foundation.text.input.internal.selection.r
                val handle = third as Handle
                val long = fourth as Ref.LongRef
                // observer is set first because state.D reads it; the second ref is reset to 0 and
                // state.v to -1 only afterwards.
                observer.element = androidx.compose.foundation.text.selection.b0_2.a(state.q(flag))
                state.D(handle, observer.element)
                long.element = 0L
                state.v = -1
            }

            2 -> {
                val view = first as Configuration
                val factory = second as (Context) -> View
                val memoryState = third as MutableState<Configuration>
                val container = fourth as Function1<*, *>
                val container1 = p1 as FrameLayout
                // The child view is rebuilt only when the Configuration differs from the
                // remembered one; the state is updated first so a later call with the same
                // Configuration skips the rebuild.
                if (view != memoryState.value) {
                    memoryState.value = view
                    container1.removeAllViews()
                    val radioButton = factory.invoke(container1.context)
                    container1.addView(radioButton)
                }
                // Expects the container to hold at least one child and that child to be an
                // OSRadioButton; first() throws on an empty container.
                val button = container1.children.first() as OSRadioButton
                button.isChecked = flag
                // The listener is replaced on every call, so it always wraps the current
                // `container` function.
                button.setOnClickListener(RadioCheckedListener(0, container))
            }

            else -> {
                val value = first as () -> Int
                val settingKey = second as MutableState<Entry<String, Any?>>
                val settingKey2 = third as (Entry<String, Any?>) -> Unit
                val settingKey3 = fourth as xq.p_2
                val lazyListScope = p1 as LazyListScope

                // The count is read from the first function each time this runs, so the list size
                // follows its latest value.
                lazyListScope.items(
                    count = value.invoke(),
                    itemContent = androidx.compose.runtime.internal.a_2(
                        1991519456,
                        ItemListContent(settingKey, settingKey2, settingKey3, flag, 0),
                        true
                    )
                )
            }
        }

        return Unit
    }

}
