/*
 * Draws one row of the following list for the position passed in. It reads the User at that index
 * from the list in userState and keeps it in a remembered holder whose value is overwritten with
 * that user on each pass through the body. It also builds a ConditionFollowStateScope click action
 * that is reused until one of its inputs is reported changed. The holder and the action are then
 * handed to FollowingListItem.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.User

/**
 * Item content of the following list: remembers the user of the row and
 * wires the click action for it.
 */
class FollowingListItemLambda(
    val listIndex: Int,
    val context: Context,
    val userState: UpdatableState,
    val model: FollowingListPageModel,
    val scope: kotlinx.coroutines.b0_2,
) : xq.p_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only the index, the composer and the flags are read; the first argument is ignored.
        val index = p2 as Int
        val composer = p3 as j_2
        var changed = p4 as Int
        // When the index bits of the flags are unset, they are filled from the composer check on
        // index: 32 if it returns true, otherwise 16.
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as g0_2).d(index)) 32 else 16)
        }
        // The body is skipped only when the masked flags equal 144: changed = 16 | 128 skips,
        // while changed = 32 or changed = 16 runs.
        val shouldRun = (changed and 0x91) != 144
        val composerImpl = composer as g0_2
        if (composerImpl.U(changed and 1, shouldRun)) {
            // The cast and index assume the list holds Users and index is in range; an
            // out-of-range index throws.
            val user = ((userState.listState as androidx.compose.runtime.l2_2<*>).value as List<*>)[index] as User
            var remembered = composerImpl.R()
            val empty = androidx.compose.runtime.i_2.a
            // The holder is created only while the slot still returns the empty marker, so later
            // passes keep the same holder object.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.p_2.y(user, androidx.compose.runtime.e_2.d)
                composerImpl.o0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val personInfo = remembered as androidx.compose.runtime.z0_2<Any?>
            personInfo.value = user
            val invalidScope = composerImpl.h(scope)
            val invalidModel = invalidScope or composerImpl.h(model)
            // (changed and 0x70) == 32 also counts an index the caller already flagged as
            // different.
            val invalidUser = invalidModel or composerImpl.d(listIndex) or ((changed and 0x70) == 32) or composerImpl.h(user)
            val invalid = invalidUser or composerImpl.h(context)
            var clickCallback = composerImpl.R()
            // A new action replaces the stored one when any input check is true or the slot is
            // empty.
            if (invalid || clickCallback == empty) {
                val action = ConditionFollowStateScope(scope, model, listIndex, index, user, context)
                composerImpl.o0(action)
                clickCallback = action
            }
            FollowingListPageKt.FollowingListItem(personInfo, clickCallback as xq.a_2<*>, composer, 0)
        } else {
            composerImpl.X()
        }
        return jq.v_2.a
    }
}
