/*
 * Renders one row of the messages list. It takes the CommunityMessage at the given index from the
 * list inside updatableState and keeps it in a holder whose value is reassigned on each run. It
 * then passes that holder to MessagesPageKt.MessageItem with a click action built from the
 * message, navigator, scope and model.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.CommunityMessage
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.NavigatorController

class MessagesPageItemContent(
    val navigator: NavigatorController,
    val scope: kotlinx.coroutines.b0_2,
    val model: MessagesPageModel,
    val updatableState: UpdatableState,
) : xq.p_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        it: Any?,
        idx: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val index = idx as Int
        val composer = composerArg as androidx.compose.runtime.j_2
        var changed = changedArg as Int
        // The index decides bits 4–5 only when the caller left them zero; 32 when impl.d reports
        // true, else 16.
        if ((changed and 0x30) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
        }
        val shouldRun = (changed and 0x91) != 144
        val impl = composer as androidx.compose.runtime.g0_2
        if (impl.U(changed and 1, shouldRun)) {
            // The list is read from the l2_2 value on every run, and an index outside it throws.
            val item = ((updatableState.state as l2_2<*>).value as List<*>)[index] as CommunityMessage
            var remembered = impl.R()
            val empty = androidx.compose.runtime.i_2.a
            // The holder is created only when the sentinel is seen, starting from the item at this
            // index.
            if (remembered === empty) {
                remembered = androidx.compose.runtime.p_2.y(item, androidx.compose.runtime.e_2.d)
                impl.o0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val selectedItem = remembered as androidx.compose.runtime.z0_2<Any?>
            // Assigning on every run keeps the holder's value equal to the current item, even
            // though the holder itself is created once.
            selectedItem.value = item
            val changedDeps = impl.h(item) or impl.h(navigator) or impl.h(scope) or impl.h(model)
            var onClick = impl.R()
            // The click action is rebuilt whenever the item, navigator, scope or model check
            // reports a change.
            if (changedDeps || onClick === empty) {
                onClick = MessagesPageAction(item, navigator, scope, model)
                impl.o0(onClick)
            }
            MessagesPageKt.MessageItem(selectedItem, onClick as xq.a_2<*>, composer, 0)
        } else {
            impl.X()
        }
        return jq.v_2.a
    }

}
