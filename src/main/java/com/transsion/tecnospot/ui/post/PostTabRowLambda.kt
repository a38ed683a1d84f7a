package com.transsion.tecnospot.ui.post

import androidx.compose.material3.o3_2

/** Tab row content: kind 0 is the scrollable tab row, any other kind the fixed one. */
class ForumTabRowLambda(
    @JvmField val content: androidx.compose.runtime.internal.a_2,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as o3_2
        val composer = p2 as androidx.compose.runtime.j_2
        val changed = p3 as Int
        // Only the boolean differs between kinds. Both keep the same flag bits.
        when (kind) {
            0 -> {
                // changed and 0xE keeps only bits 1–3, then 0x1b0 is added, e.g. changed = 0x16
                // gives 0x6, then 0x1b6.
                content.invoke(scope, true, composer, changed and 0xE or 0x1b0)
                return Unit
            }
            else -> {
                content.invoke(scope, false, composer, changed and 0xE or 0x1b0)
                return Unit
            }
        }
    }
}
