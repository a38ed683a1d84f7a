/*
 * Holds one Compose stack-trace frame: a group key, optional source info and an optional group
 * offset.
 */
package compose.inspect

import androidx.compose.ui.graphics.layer.a_2

data class ComposeStackTraceFrame(
    val groupKey: Int,
    val sourceInfo: a_2?,
    val groupOffset: Int?,
)
