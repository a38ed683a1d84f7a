/*
 * Maps one argument to a result by caseIndex. Depending on the case, it builds a TextView with
 * blue links and a 14f text size, fills fixed Bundle entries, or passes through a LoadingState
 * that is not Ok. Other cases null-check a TopicDetail or UserInfo, return a Square aspect-ratio
 * override, build an enter/exit transition, or throw.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.ScreenScaleType
import kotlin.Pair

/**
 * xq类型 简单回调 按 caseIndex 分发
 */
class UiCallbackDispatcher(@JvmField val caseIndex: Int) : xq.k {

    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> {
            TextView((p0 as Context)).apply {
                setLinkTextColor(Color.BLUE)
                textSize = 14f
            }
        }

        1 -> (p0 as Bundle).apply {
            putString("result", "back")
        }.let { jq.v_2.a }

        2 -> {
            val sta = (p0 as LoadingState<Any>)
            // Any state other than Ok is returned unchanged; an Ok state is replaced by jq.v_2.a.
            if (sta !is LoadingState.Ok) sta else jq.v_2.a
        }

        3 -> (p0 as Bundle).apply {
            putString("elemnt_nm", "setting")
            putString("show_cnt", "0")
        }.let { jq.v_2.a }

        4 -> false

        5 -> (p0 as Bundle).let { jq.v_2.a }
        6 -> (p0 as x2.q0_2).let { jq.v_2.a }

        7, 8, 9 -> {
            // Only a ratio classified as Square yields Pair(0.5625f, false); every other ratio
            // yields null. Cases 7 to 9 and the default case share this rule.
            if (ScreenScaleType.fromAspectRatio(p0 as Float) == ScreenScaleType.Square) Pair(0.5625f, false) else null
        }

        10 -> {
            p0 as androidx.compose.runtime.a0_2
            // Always throws after the cast, so this case never returns a value.
            throw RuntimeException("post info is not provided")
        }

        11 -> (p0 as TopicDetail?) == null
        12, 13 -> {
            p0 as androidx.compose.animation.g_2
            val enter = androidx.compose.animation.z_2.b(null, 3)
            val exit = androidx.compose.animation.z_2.c(null, 3)
            androidx.compose.animation.t_2(enter, exit).apply {
                d = null
            }
        }

        14 -> (p0 as UserInfo?) == null
        else -> {
            if (ScreenScaleType.fromAspectRatio(p0 as Float) == ScreenScaleType.Square) Pair(0.5625f, false) else null
        }
    }
}
