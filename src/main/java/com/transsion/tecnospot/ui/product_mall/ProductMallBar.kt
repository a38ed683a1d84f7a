/*
 * Implements a two-argument composable body that takes the composer and an Int of flag bits. When
 * isHide is false, it requires contentAlignment to be b.n or b.p. It then wraps a
 * ProductMallBarContent, built from the other constructor fields, in e2.b.d under a fixed key and
 * passes that to d_2.a. When isHide is true, nothing is emitted in that pass.
 */
package com.transsion.tecnospot.ui.product_mall

class ProductMallBar(
    private val isHide: Boolean,
    private val contentAlignment: androidx.compose.ui.c_2?,
    private val backgroundColor: Long,
    private val expandedTitle: Boolean,
    private val contentColor: Long,
    private val onHideAction: Function0<*>?,
    private val title: String?,
    private val content: Function3<*, *, *, *>?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.j_2
        val changed = p2 as Int
        val realComposer = composer as androidx.compose.runtime.g0_2
        // Masked with 3, a value of 2 takes the X path; 0, 1 or 3 proceed.
        if (realComposer.U(changed and 1, (changed and 3) != 2)) {
            if (!isHide) {
                val alignment = contentAlignment
                // Any other alignment, including null, makes require throw
                // IllegalArgumentException.
                require(alignment == androidx.compose.ui.b.n || alignment == androidx.compose.ui.b.p)
                androidx.compose.foundation.layout.d_2.a(
                    null,
                    null,
                    e2.b.d(
                        -2134034088,
                        true,
                        ProductMallBarContent(
                            backgroundColor, expandedTitle, contentColor, onHideAction, alignment, title, content
                        ),
                        composer
                    ),
                    composer,
                    3072,
                    7
                )
            }
        } else {
            realComposer.X()
        }
        return Unit
    }
}
