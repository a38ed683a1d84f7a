/*
 * Runs one of seven actions, chosen by kind, when it is called with a single argument. It takes
 * its inputs from carrier1 and carrier2 and reads p1 only for kinds 2, 3 and 5. Kinds 0 to 3
 * launch a coroutine on the scope in carrier2, and kind 0 does so only when no member is given.
 * Kind 4 pushes site content onto a NavigatorController, kind 5 adds items to a lazy list scope,
 * and any other kind pops a Screen. Every branch returns the same unit value.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

/**
 * Single-argument callback shared by several pages; [kind] selects the action.
 */
class MultiActionLambda(
    val kind: Int,
    val carrier1: Any?,
    val carrier2: Any?
) : xq.k<Any?, Any?> {

    /**
     * Lets callers pass a coroutine scope as the second carrier; it is stored as Any? and cast
     * back in the branches that launch.
     */
    constructor(kind: Int, carrier1: Any?, scope: kotlinx.coroutines.b0_2) : this(kind, carrier1, scope as Any?)

    override fun invoke(p1: Any?): Any? {
        val unit = jq.v_2.a
        when (kind) {
            0 -> {
                // The cast is nullable: a null carrier1 is the only case that launches
                // MinePageTopContentCoroutine, and a non-null member does nothing.
                val member = carrier1 as MemberInfo?
                val scope = carrier2 as kotlinx.coroutines.b0_2
                if (member == null) {
                    kotlinx.coroutines.d0.w(scope, null, null, MinePageTopContentCoroutine(null), 3)
                }
                return unit
            }
            1 -> {
                val scope = carrier2 as kotlinx.coroutines.b0_2
                val state = carrier1 as OsModalBottomSheetState
                kotlinx.coroutines.d0.w(scope, null, null, OsModalBottomSheetFrameCoroutine(state, null), 3)
                return unit
            }
            2 -> {
                val scope = carrier2 as kotlinx.coroutines.b0_2
                val model = carrier1 as UserProfilePageModel
                // p1 must be the refresh state of the layout that triggered the call; any other
                // type makes this cast throw.
                val refreshState = p1 as com.lt.compose_views.refresh_layout.h
                kotlinx.coroutines.d0.w(scope, null, null, UserProfilePageRefreshCoroutine(model, refreshState, null), 3)
                return unit
            }
            3 -> {
                val scope = carrier2 as kotlinx.coroutines.b0_2
                val model = carrier1 as UserSelectorPageModel
                // For kind 3 the argument is the AutoLoadMoreState, which is passed to the
                // load-more coroutine with the model.
                val state = p1 as AutoLoadMoreState
                kotlinx.coroutines.d0.w(scope, null, null, UserSelectorPageLoadMoreCoroutine(model, state, null), 3)
                return unit
            }
            4 -> {
                val parent = carrier1 as NavigatorController
                val site = carrier2 as SiteItem
                // The push runs only while isIndiacontent holds false; when it is true the call
                // does nothing.
                if (!(SpecialModel.getInstance().isIndiacontent.value as Boolean)) {
                    // The content lambda captures the site and the parent controller, so the
                    // pushed page can reach both.
                    val content = ComposableContentLambda(2, site, parent)
                    NavigatorController.push(
                        parent, null, null,
                        androidx.compose.runtime.internal.a_2(-705477011, content, true), 63
                    )
                }
                return unit
            }
            5 -> {
                val list = carrier1 as androidx.compose.runtime.z0_2<*>
                val onItem = carrier2 as xq.n_2<*, *, *>
                val listScope = p1 as androidx.compose.foundation.lazy.l_2
                // The item count is read from the list once per call, so the lazy scope gets as
                // many items as the list holds at that moment.
                val size = (list.value as List<*>).size
                val itemContent = KingKongSectionContent(onItem, list)
                androidx.compose.foundation.lazy.l_2.s(
                    listScope, size, null, null,
                    androidx.compose.runtime.internal.a_2(1513430072, itemContent, true), 6
                )
                return unit
            }
            else -> {
                val screen = carrier1 as Screen
                val reportContentType = carrier2 as RemoteApi.ReportContentType
                // The pop is skipped while isAnimatingPop returns true, so a call during that
                // animation does nothing.
                if (!screen.isAnimatingPop()) {
                    screen.pop(reportContentType)
                }
                return unit
            }
        }
    }
}
