/*
 * Implements a four-argument function that acts as one of three composable bodies, chosen by type,
 * each reading the captured first and second values through casts. Code 0 renders one Store image,
 * picked by index, as a clickable coil image. Code 1 wires a load-more callback into AutoLoadMore
 * around the supplied content. Any other code renders a sticky header for an ICategory. The fourth
 * argument is always an Int of flag bits, and the casts throw ClassCastException when type and the
 * captured values do not match.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import com.transsion.tecnospot.model.ICategory
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt

class ProductMallListContent(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (type) {
            0 -> {
                // store image row item
                val store = first as Store
                val controller = second as NavigatorController
                p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                // If bits 16 and 32 are clear, this sets 32 when d(index) returns true and 16
                // otherwise.
                if ((changed and 48) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val realComposer = composer as androidx.compose.runtime.g0_2
                // Mask 145 is 128 + 16 + 1, and only a masked value of 144 skips to X.
                if (realComposer.U(changed and 1, (changed and 145) != 144)) {
                    // An index outside imageUrls throws, and the cast fails if the element is not
                    // a String.
                    val imageUrl = store.imageUrls[index] as String
                    val context = realComposer.j(androidx.compose.ui.platform.a0_2.b) as Context
                    val requestBuilder = h9.c_2(context)
                    requestBuilder.c = imageUrl
                    h9.g_2.a(requestBuilder, true)
                    val imageRequest = requestBuilder.a()
                    // The placeholder is v_2.e passed with 0.3f to v_2.b, then run through
                    // autoDarkModeGray_62_EMKw before it becomes the loading painter.
                    val placeholderColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.3f)
                    val loadingColor = OsColorScheme.Companion.autoDarkModeGray_62_EMKw(
                        placeholderColor, false, false, composer, 3078, 3
                    )
                    val loadingPainter = androidx.compose.ui.graphics.painter.b(loadingColor)
                    val imageModifier = androidx.compose.foundation.layout.n2_2.b(
                        androidx.compose.foundation.layout.n2_2.n(androidx.compose.ui.l_2.a, 90f),
                        1.0f
                    )
                    // A new ImageClickLambda is built and passed to o0 when h(controller) or
                    // f(imageUrl) returns true, or when R returns i_2.a; otherwise the object
                    // returned by R is reused as the click action.
                    val keysChanged = realComposer.h(controller) or realComposer.f(imageUrl)
                    var onClick = realComposer.R()
                    if (keysChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ImageClickLambda(controller, imageUrl, 1)
                        realComposer.o0(onClick)
                    }
                    coil3.compose.k.c(
                        imageRequest,
                        androidx.compose.foundation.j_2.i(imageModifier, null, false, onClick as Function0<*>, 15),
                        loadingPainter,
                        androidx.compose.ui.layout.g_2.a,
                        composer,
                        4144,
                        6,
                        31728
                    )
                } else {
                    realComposer.X()
                }
                return Unit
            }
            1 -> {
                // auto load more container
                val listState = first as androidx.compose.foundation.lazy.d0
                val scope = second as kotlinx.coroutines.b0_2
                // onLoadMore may be null and is still captured into LoadMoreLambda.
                val onLoadMore = p1 as Function2<*, *, *>?
                val content = p2 as Function2<*, *, *>
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                val realComposer = composer as androidx.compose.runtime.g0_2
                // The holder from p_2.z(null) is made only when R returns i_2.a, and it is then
                // passed on as loadingState.
                var remembered = realComposer.R()
                if (remembered === androidx.compose.runtime.i_2.a) {
                    remembered = androidx.compose.runtime.p_2.z(null)
                    realComposer.o0(remembered)
                }
                val loadingState = remembered as androidx.compose.runtime.z0_2
                // The result of rememberGetLazyWidgetState, built from listState, goes together
                // with the callback into rememberAutoLoadMoreState, with 5 as its third argument.
                val state: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(listState, composer, 0)
                val callbackChanged = realComposer.h(scope) or realComposer.h(onLoadMore)
                var callback = realComposer.R()
                if (callbackChanged || callback === androidx.compose.runtime.i_2.a) {
                    callback = LoadMoreLambda(scope, 0, onLoadMore, loadingState)
                    realComposer.o0(callback)
                }
                val autoLoadMoreState: AutoLoadMoreState = LoadMoreKt.rememberAutoLoadMoreState(
                    state, callback as Function1<*, *>, 5, composer, 384, 0
                )
                LoadMoreKt.AutoLoadMore(
                    androidx.compose.foundation.layout.n2_2.c,
                    autoLoadMoreState,
                    null,
                    content,
                    composer,
                    ((changed shl 6) and 7168) or 6,
                    4
                )
                return Unit
            }
            else -> {
                // category sticky header
                val category = first as ICategory
                val onClick = second as Function1<*, *>
                // The grid scope and the index are only cast and are not used afterwards.
                p1 as androidx.compose.foundation.lazy.grid.i_2
                p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                val changed = p4 as Int
                val realComposer = composer as androidx.compose.runtime.g0_2
                // Mask 129 keeps bits 1 and 128, and the header is drawn unless the masked value
                // is exactly 128.
                if (realComposer.U(changed and 1, (changed and 129) != 128)) {
                    TemplateKt.StickyHeader(category.name, onClick, composer, 0)
                } else {
                    realComposer.X()
                }
                return Unit
            }
        }
    }
}
