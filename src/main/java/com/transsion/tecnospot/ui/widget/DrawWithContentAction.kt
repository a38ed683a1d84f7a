package com.transsion.tecnospot.ui.widget

// Draw action: kinds 0 and 1 run the given content or draw a default shape,
// any other kind draws the content and then the outline on top.
class DrawWithContentAction(
    val target: Any?,
    val color: Long,
    val size: Long,
    val brush: k2.f_2,
    val kind: Int
) : (k2.c_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(drawScope: k2.c_2) {
        when (kind) {
            0 -> {
                // A null target is allowed. It falls back to u0 with color, size and brush.
                val content = target as ((k2.c_2) -> Unit)?
                if (content != null) {
                    content(drawScope)
                } else {
                    k2.e_2.u0(drawScope, color, 0L, 0L, size, brush, 0f, 230)
                }
            }
            1 -> {
                val content = target as ((k2.c_2) -> Unit)?
                if (content != null) {
                    content(drawScope)
                } else {
                    k2.e_2.u0(drawScope, color, 0L, 0L, size, brush, 0f, 230)
                }
            }
            else -> {
                // Other kinds need a shape target and a node draw scope. Any other type throws
                // ClassCastException.
                val shape = target as androidx.compose.ui.graphics.r
                val nodeDrawScope = drawScope as androidx.compose.ui.node.f0_2
                // a() runs before P0 so the outline is drawn over the content.
                nodeDrawScope.a()
                k2.e_2.P0(nodeDrawScope, shape, color, size, 0f, brush, 0, 104)
            }
        }
    }
}
