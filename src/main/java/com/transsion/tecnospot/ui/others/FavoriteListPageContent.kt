/*
 * Supplies two composable bodies for the favorites list page, selected by caseIndex. Case 0 is a
 * pager page body: it renders FirstTabPage or SecondTabPage from model by page index, and nothing
 * for other pages. The other case builds the pull-to-refresh layout. It keeps a coroutine scope
 * and a refresh action, HttpClientImpl bound to that scope and model, stored through impl's R and
 * o0 calls, then hands them with modifier and content to com.lt.compose_views.refresh_layout.
 */
package com.transsion.tecnospot.ui.others

import com.lt.compose_views.util.ComposePosition
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 收藏列表页的分页内容 以及 下拉刷新布局
 */
class FavoriteListPageContent(
    @JvmField val model: FavoriteListPageModel,
    @JvmField val caseIndex: Int
) : xq.p_2 {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? = when (caseIndex) {
        0 -> {
            p0 as androidx.compose.foundation.pager.a0_2
            val page = p1 as Int
            val composer = p2 as androidx.compose.runtime.j_2
            p3 as Int
            val impl = composer as androidx.compose.runtime.g0_2
            // Each branch wraps its work in d0 and p(false) with its own key; pages past 1 get an
            // empty pair of calls.
            when (page) {
                0 -> {
                    impl.d0(-249968331)
                    FavoriteListPageKt.FirstTabPage(model, composer, 0)
                    impl.p(false)
                }
                1 -> {
                    impl.d0(-249966634)
                    FavoriteListPageKt.SecondTabPage(model, composer, 0)
                    impl.p(false)
                }
                else -> {
                    impl.d0(841013952)
                    impl.p(false)
                }
            }
            jq.v_2.a
        }

        else -> {
            val modifier = p0 as androidx.compose.ui.o_2
            val content = p1 as xq.n_2
            val composer = p2 as androidx.compose.runtime.j_2
            val changed = p3 as Int
            // The 0x6 bits are filled from f(modifier) (4 or 2) only when the caller left them
            // zero; the 0x30 bits likewise from h(content) (32 or 16). Example: changed 0 with
            // both checks true gives 4 or 32 = 36.
            var flags = if ((changed and 6) == 0) {
                (if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                flags = flags or if ((composer as androidx.compose.runtime.g0_2).h(content)) 32 else 16
            }
            val impl = composer as androidx.compose.runtime.g0_2
            if (impl.U(flags and 1, (flags and 0x93) != 146)) {
                val empty = androidx.compose.runtime.i_2.a
                var rememberedScope = impl.R()
                if (rememberedScope === empty) {
                    rememberedScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                    impl.o0(rememberedScope)
                }
                val coroutineScope = rememberedScope as kotlinx.coroutines.b0_2
                val invalid = impl.h(coroutineScope) or impl.h(model)
                var refreshAction = impl.R()
                // A new action is built when h reports true for either the scope or the model, or
                // when nothing was stored yet.
                if (invalid || refreshAction === empty) {
                    refreshAction = HttpClientImpl(coroutineScope, model, 2)
                    impl.o0(refreshAction)
                }
                val refreshState = com.lt.compose_views.refresh_layout.d_2.c(composer, refreshAction as xq.k)
                // The modifier bits of flags are shifted into 0x380 of the first mask and the
                // content bits into 0xe of the second; for example, flags 36 gives 0x100 and 4.
                com.lt.compose_views.refresh_layout.d_2.a(
                    `ComposableSingletons$FavoriteListPageKt`.b,
                    refreshState,
                    modifier,
                    null,
                    ComposePosition.Top,
                    false,
                    0f,
                    false,
                    false,
                    false,
                    content,
                    composer,
                    flags shl 6 and 0x380 or 0x30006006,
                    flags shr 3 and 0xe,
                    488
                )
            } else {
                impl.X()
            }
            jq.v_2.a
        }
    }
}
