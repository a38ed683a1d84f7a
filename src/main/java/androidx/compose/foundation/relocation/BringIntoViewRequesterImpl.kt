package androidx.compose.foundation.relocation

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.bringIntoView

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    /**
     * Nodes are asked one after another, each call suspending until it returns; with no registered
     * nodes this returns at once.
     */
    override suspend fun bringIntoView(rect: Rect?) {
        // Each registered node is asked in turn, all with the same rect.
        requesters.forEach { requester ->
            requester.bringIntoView { rect }
        }
    }
}
