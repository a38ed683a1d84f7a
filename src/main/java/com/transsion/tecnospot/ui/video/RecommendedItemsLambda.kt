/*
 * Adapts a composable item lambda to lazy-list item content: for index p1 it reads
 * state.items.value[p1] and calls itemContent with the index, that element, the composer and
 * adjusted change flags, or skips the group when the composer allows it.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserRecommended

class RecommendedItemsLambda(val itemContent: ComposableLambda, val state: UpdatableState) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, p1: Int, p2: Composer, p3: Int) {
        var changed = p3
        // When the caller's flags leave the index's change bits unset, the composer is asked
        // whether p1 changed, and the answer is recorded as 32 or 16.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (p2.changed(p1)) 32 else 16)
        }
        if (p2.shouldExecute((changed and 0x91) != 144, changed and 1)) {
            val recommended: UserRecommended = state.items.value[p1]
            itemContent(p1, recommended, p2, ((changed shr 3) and 0xe) or 0x180)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
