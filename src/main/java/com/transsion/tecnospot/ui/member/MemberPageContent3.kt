/*
 * Three composable bodies share one invoke, chosen by switchIndex, with data and extra holding the
 * values each branch casts to its own types. Every branch follows the same steps. It folds
 * per-argument checks into the changed flags, passes the result to impl.U, and either calls impl.X
 * or does the work. The work reads composition locals and builds a click or refresh callback only
 * when impl.R() returns the i_2.a sentinel or a dependency check reports true. It then stores that
 * callback with impl.o0 and hands it to the inner content or layout.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.material3.p4_2
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MemberBenefit
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshLayoutKt
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 会员权益网格项与消息页下拉刷新布局的内容, 由 switchIndex 选择
 */
class MemberPageContent3(val switchIndex: Int, val data: Any?, val extra: Any?) :
    xq.p_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Which of the four untyped arguments are used, and what they are cast to, depends on the
     * branch; a wrong type throws ClassCastException at the cast. Every branch returns jq.v_2.a.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        val unit = jq.v_2.a
        val empty = androidx.compose.runtime.i_2.a
        when (switchIndex) {
            0 -> {
                val benefits = data as List<*>
                val content = extra as androidx.compose.runtime.internal.a_2
                val index = second as Int
                val composer = third as androidx.compose.runtime.j_2
                var changed = fourth as Int
                // Bits 4–5 (0x30) describe the second argument. Only when the caller left them
                // zero is the index checked with impl.d: 32 when it reports true, 16 otherwise.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                // Work is skipped only when bits 0, 4 and 7 read 0, 1 and 1 (144 under mask 0x91).
                // Example: changed 0 with impl.d false gives 16, and 16 and 0x91 is 16, not 144,
                // so the branch runs.
                val shouldRun = (changed and 0x91) != 144
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(changed and 1, shouldRun)) {
                    // index must lie within benefits, otherwise the list access throws.
                    val benefit = benefits[index] as MemberBenefit
                    val localContext = androidx.compose.ui.platform.a0_2.b
                    val context = impl.j(localContext) as Context
                    val controller = impl.j(FlutterNavKt.LocalNavigatorController) as NavigatorController
                    // The title goes through I18nUtil translation with the current Context, while
                    // description and highlighted pass through unchanged.
                    val title = I18nUtil.Companion.translate(impl.j(localContext) as Context, benefit.title)
                    val description = benefit.description
                    val highlighted = benefit.highlighted
                    // Kotlin's or on Boolean does not short-circuit, so impl.h runs for all three
                    // dependencies on every pass even when an earlier one already reports true.
                    val changedDeps = impl.h(benefit) or impl.h(context) or impl.h(controller)
                    var onClick = impl.R()
                    // A new MemberPageClickAction is built only when a dependency changed or the
                    // stored value is still the sentinel; otherwise the earlier instance is passed
                    // again, so the click handler keeps its identity across runs.
                    if (changedDeps || onClick === empty) {
                        onClick = MemberPageClickAction(benefit, 2, context, controller)
                        impl.o0(onClick)
                    }
                    content.invoke(title, description, highlighted, onClick as xq.a_2<*>, composer, 24576)
                } else {
                    impl.X()
                }
                return unit
            }

            1 -> {
                // Here data is the coroutine scope and extra the MessagesPageModel; first is the
                // modifier and second the content lambda.
                val scope = data as kotlinx.coroutines.b0_2
                val model = extra as MessagesPageModel
                val modifier = first as androidx.compose.ui.o_2
                val content = second as xq.n_2<*, *, *>
                val composer = third as androidx.compose.runtime.j_2
                val changed = fourth as Int
                var flags: Int
                // Bits 1–2 (mask 6) belong to the modifier: 4 when impl.f reports true, 2 when it
                // reports false. They are filled only if the caller left them zero.
                if ((changed and 6) == 0) {
                    flags = changed or if (!(composer as androidx.compose.runtime.g0_2).f(modifier)) 2 else 4
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).h(content)) 32 else 16
                }
                // Mask 0x93 adds bit 1 to the earlier mask, and work is skipped only at 146 (bits
                // 1, 4 and 7 set, bit 0 clear). Example: changed 0, impl.f false and impl.h false
                // give 2 or 16 = 18, which is not 146, so the branch runs.
                val shouldRun = (flags and 0x93) != 146
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(flags and 1, shouldRun)) {
                    val changedDeps = impl.h(scope) or impl.h(model)
                    var onRefresh = impl.R()
                    if (changedDeps || onRefresh === empty) {
                        // The refresh callback is MessagesPageLoadCallback case 1, which hands a
                        // refresh block for model and the incoming state to d0.w on scope.
                        onRefresh = MessagesPageLoadCallback(scope, model, 1)
                        impl.o0(onRefresh)
                    }
                    val refreshState = com.lt.compose_views.refresh_layout.d_2.c(composer, onRefresh as xq.k<*, *>)
                    val position = ComposePosition.Top
                    // The first changed int moves the modifier's bits 1–3 to bits 7–9 ((flags shl
                    // 6) and 0x380), the slot of the third argument. The second int moves
                    // content's bits 4–6 down to bits 1–3, the first slot of that int. Example:
                    // flags 18 gives 0x80 in the first and 2 in the second.
                    com.lt.compose_views.refresh_layout.d_2.a(
                        `ComposableSingletons$MessagesPageKt`.a, refreshState, modifier, null,
                        position, false, 0.0f, false, false, false, content, composer,
                        ((flags shl 6) and 0x380) or 0x30006006,
                        (flags shr 3) and 0xe, 488
                    )
                } else {
                    impl.X()
                }
                return unit
            }

            else -> {
                // Any switchIndex other than 0 or 1 lands here, with data as the
                // IndependentSiteModel.
                val siteModel = data as IndependentSiteModel
                val model = extra as MessagesPageModel
                val modifier = first as androidx.compose.ui.o_2
                val content = second as xq.n_2<*, *, *>
                val composer = third as androidx.compose.runtime.j_2
                val changed = fourth as Int
                var flags: Int
                if ((changed and 6) == 0) {
                    // The test is written the other way round from branch 1 but yields the same
                    // result: 4 when impl.f reports true, 2 otherwise.
                    flags = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).h(content)) 32 else 16
                }
                val shouldRun = (flags and 0x93) != 146
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(flags and 1, shouldRun)) {
                    var rememberedScope = impl.R()
                    // The object made by p_2.l from EmptyCoroutineContext is stored only when the
                    // sentinel is seen. With no dependency check, it is made once and reused
                    // afterwards.
                    if (rememberedScope === empty) {
                        rememberedScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        impl.o0(rememberedScope)
                    }
                    val scope = rememberedScope as kotlinx.coroutines.b0_2
                    val state: PullToRefreshState =
                        PullToRefreshLayoutKt.rememberPullToRefreshState_kHDZbjc(50, composer, 6, 0)
                    val indicatorColor = (impl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).primary
                    // A change in any of the four values rebuilds MessagesPageAction case 2 around
                    // the new state, siteModel, model and scope.
                    val changedDeps = impl.h(scope) or impl.h(siteModel) or impl.h(model) or impl.h(state)
                    var onRefresh = impl.R()
                    if (changedDeps || onRefresh === empty) {
                        onRefresh = MessagesPageAction(2, state, siteModel, model, scope)
                        impl.o0(onRefresh)
                    }
                    val refreshAction = onRefresh as xq.a_2<*>
                    var pullCallback = impl.R()
                    if (pullCallback === empty) {
                        // p4_2(4) depends on nothing, so it is stored on first use and never
                        // rebuilt.
                        pullCallback = p4_2(4)
                        impl.o0(pullCallback)
                    }
                    // (flags shl 6) and 0x380 again puts the modifier bits in the third argument's
                    // slot. (flags shl 15) and 0x380000 moves content's bits 4–6 to bits 19–21,
                    // the seventh argument's slot. Example: flags 18 adds 0x80 and 0x80000 to the
                    // constant 0x6c00.
                    PullToRefreshLayoutKt.PullToRefreshLayout_yZUFuyM(
                        state, refreshAction, modifier, pullCallback as xq.a_2<*>,
                        e2.b.d(3962350, true, RefreshIndicatorContent(state, 2), composer),
                        androidx.compose.ui.graphics.v_2(indicatorColor),
                        content, composer,
                        ((flags shl 6) and 0x380) or 0x6c00 or ((flags shl 15) and 0x380000), 0
                    )
                } else {
                    impl.X()
                }
                return unit
            }
        }
    }
}
