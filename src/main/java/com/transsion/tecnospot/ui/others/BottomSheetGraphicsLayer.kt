/*
 * Selects one of three callbacks by caseIndex: cases 0 and 1 read sheetState.offset and pass
 * floats derived from it to the scope argument. The default case stores an incoming size into
 * sheetState.pendingValue, which case 1 later reads for its height.
 */
package com.transsion.tecnospot.ui.others

class BottomSheetGraphicsLayer(
    @JvmField val sheetState: OsModalBottomSheetState,
    @JvmField val caseIndex: Int
) : xq.k {

    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> {
            (p0 as androidx.compose.ui.graphics.t0).b((sheetState.offset.value as Number).toFloat())
            jq.v_2.a
        }

        1 -> {
            val scope = p0 as androidx.compose.ui.graphics.t0
            val pv = sheetState.pendingValue.value as h3.l_2?
            if (pv != null) {
                // 低 32 位为高度
                val height = (pv.a and 0xffffffffL).toInt()
                // Example: offset 0.25 and height 800 give (1 - 0.25) * 800 = 600.
                scope.p((1 - (sheetState.offset.value as Number).toFloat()) * height)
            }
            jq.v_2.a
        }

        else -> {
            val size = p0 as h3.l_2?
            if (size != sheetState.pendingValue.value as h3.l_2?) {
                sheetState.pendingValue.value = size
            }
            jq.v_2.a
        }
    }
}
