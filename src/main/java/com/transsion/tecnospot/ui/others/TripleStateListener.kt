package com.transsion.tecnospot.ui.others

import kotlin.Triple

/**
 * 按 Triple 第三项的状态 触发回调：0 传 true，1 传 false
 *
 * @param stateTriple 状态选择依据
 */
class TripleStateListener(
    @JvmField val stateTriple: Triple<*, *, Int?>,
    @JvmField val callback: xq.k
) : x2.u_2 {

    override fun a(param: x2.t_2) {
        // A null or any other third value leaves the callback uncalled, and param is never read.
        when (stateTriple.third) {
            0 -> {
                callback.invoke(true)
            }

            1 -> {
                callback.invoke(false)

            } else -> {

            }
        }

    }
}
