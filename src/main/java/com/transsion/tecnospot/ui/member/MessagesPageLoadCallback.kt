/*
 * Callback whose behaviour is chosen by switchIndex. Case 0 takes an AutoLoadMoreState, and any
 * other value takes a refresh-layout state. Each case hands kotlinx.coroutines.d0.w the scope plus
 * a block built from model and that state.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

class MessagesPageLoadCallback(
    val scope: kotlinx.coroutines.b0_2,
    val model: MessagesPageModel,
    val switchIndex: Int,
) :
    xq.k<Any?, Any?> {

    override fun invoke(s: Any?): Any? {
        val unit = jq.v_2.a
        when (switchIndex) {
            0 -> {
                // An argument of another type throws ClassCastException here.
                val state = s as AutoLoadMoreState
                kotlinx.coroutines.d0.w(
                    scope,
                    null,
                    null,
                    `MessagesPageKt$CommunityMessagesPage$3$loadMoreView$1$autoLoadMoreState$1$1$1`(model, state, null),
                    3
                )
            }

            else -> {
                val refreshState = s as com.lt.compose_views.refresh_layout.h
                kotlinx.coroutines.d0.w(
                    scope,
                    null,
                    null,
                    `MessagesPageKt$CommunityMessagesPage$3$refreshView$1$1$1$1`(model, refreshState, null),
                    3
                )
            }
        }
        // Both cases return jq.v_2.a straight after the call, without any value from the block.
        return unit
    }

}
