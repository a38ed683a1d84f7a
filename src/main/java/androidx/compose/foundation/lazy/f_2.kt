/*
 * Adapts d0 to e1_2, reading each answer from state.h() as w_2 or from state.e. f() reads
 * firstVisibleItemIndexState, which is built from e_2 kind 0.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.e1_2
import androidx.compose.ui.semantics.c_2

class f_2(val state: d0,val reverseLayout:Boolean) : e1_2 {
    val firstVisibleItemIndexState: androidx.compose.runtime.x_2 = androidx.compose.runtime.p_2.o(e_2(state, 0))
    // 1. 提供视口尺寸
    override fun a(): Int {
        return if ((state.h() as w_2).o==Orientation.Vertical) {
            // 垂直列表：使用视口高度
            (state.h() as w_2).f().toInt()
        } else {
            // 水平列表：使用视口宽度
            ((state.h() as w_2).f() shr 32).toInt()
        }
    }

    // 2. 获取当前滚动位置
    override fun b(): Float {
        // With a() = 3 and b() = 40 on state.e, this gives 3 * 500 + 40 = 1540.
        return (state.e.a() * 500 + state.e.b()).toFloat()
    }

    // 3. 滚动到指定索引项
    override suspend fun c(index: Int) {
        d0.j(state, index)
    }

    // 4. 获取边距补偿量
    override fun d(): Int {
        return -(state.h() as w_2).l + (state.h() as w_2).p
    }

    // 5. 最大滚动位置
    override fun e(): Float {
        var maxValue=(state.e.a() * 500 + state.e.b()).toFloat()
        // 还能向前滚动时增加补偿值
        if (state.a()) {
            // Adds 100 when state.a() is true, so 1540 becomes 1640.
            maxValue+=100
        }
        return maxValue
    }

    override fun f(): c_2 {
        // reverseLayout swaps the pair, so index 7 gives c_2(7, 1) instead of c_2(1, 7).
        return if (reverseLayout) {
            c_2((firstVisibleItemIndexState.value as Number).toInt(), 1)
        } else {
            c_2(1, (firstVisibleItemIndexState.value as Number).toInt())
        }
    }
}
