/*
 * Supplies three composable bodies, chosen by kind. Kind 0 shows an EmptyIndicator when the
 * comment list is empty and otherwise passes ForYouContentLambda with kind 2 to content. Kind 1
 * draws the post PushButton, which is enabled only after loading succeeds and while no submit is
 * running, with PostSubmitValidator as its click handler. Other kinds lay out a box around
 * innerTextField and add a placeholder text while the field is empty. The five slots are cast
 * differently per kind, so constructor arguments must follow the order of the branch they feed.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.s4
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.product_mall.WidgetKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SmallWidgetKt

/**
 * Five untyped slots plus kind. invoke casts each slot to the type its branch expects, so
 * arguments in the wrong order throw ClassCastException.
 */
class PostComposableLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : xq.o_2 {

    /**
     * Puts innerTextField in the fourth slot and colorScheme in the fifth, and fixes kind to 2,
     * which the else branch of invoke handles.
     */
    constructor(
        alignmentSource: o1.m_2,
        textState: o1.q_2,
        placeholder: String?,
        colorScheme: OsColorScheme,
        innerTextField: xq.n_2,
    ) : this(alignmentSource, textState, placeholder, innerTextField, colorScheme, 2)

    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val content = first as androidx.compose.runtime.internal.a_2
                val listState = second as androidx.compose.foundation.lazy.d0
                val viewModel = third as PostCommentListViewModel
                val onReply = fourth as xq.n_2
                val colorScheme = fifth as OsColorScheme
                val state = input as UpdatableState<*>
                val composer = composerArg as androidx.compose.runtime.j_2
                // The list is read from state.observableState, and its emptiness alone decides
                // between the empty indicator and the content.
                if (((state.observableState as androidx.compose.runtime.l2_2).getValue() as List<*>).isEmpty()) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(1282117746)
                    val fillModifier = androidx.compose.foundation.layout.n2_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val boxScope = androidx.compose.foundation.layout.w_2.a
                    val center = androidx.compose.ui.b.e
                    // Reached only for an empty list. The indicator text is the tip_empty_data
                    // string resource.
                    SmallWidgetKt.EmptyIndicator(
                        boxScope.a(androidx.compose.ui.l_2.a, center),
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_empty_data),
                        false,
                        composer,
                        0,
                        4,
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(1282369528)
                    composerImpl.p(false)
                    // When the list is not empty, content gets ForYouContentLambda with kind 2,
                    // built from the same listState, state, viewModel, onReply and colorScheme,
                    // plus 54 as its last argument.
                    content.invoke(
                        e2.b.d(
                            -662025393,
                            true,
                            ForYouContentLambda(listState, state, viewModel, onReply, colorScheme, 2),
                            composer,
                        ),
                        composer,
                        54,
                    )
                }
                return jq.v_2.a
            }
            1 -> {
                val model = first as PostCommonContentPageModel
                val scope = second as kotlinx.coroutines.b0_2
                val context = third as Context
                val navigator = fourth as NavigatorController
                val inputState = fifth as androidx.compose.runtime.z0_2
                val rowScope = input as androidx.compose.foundation.layout.k2_2
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                var enabled = true
                // Skip recomposition when no parameter changed
                val shouldRun = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // For example, changed 16 masks to 16 and gives shouldRun false, while changed 17
                // or 0 gives true. When U returns false, the else branch calls X and draws
                // nothing.
                if (composerImpl.U(lowBit, shouldRun)) {
                    val manager = composerImpl.j(PostListViewKt.clickEventManager) as PostEventManager
                    val hostState = composerImpl.j(WidgetKt.linkManager2) as androidx.compose.material3.d3_2
                    val modifier = androidx.compose.foundation.layout.d_2.D(
                        androidx.compose.ui.l_2.a,
                        0.0f,
                        0.0f,
                        12f,
                        0.0f,
                        11,
                    )
                    val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.post)
                    // enabled becomes false when loadState is anything other than LoadingState.Ok
                    // or when submitState is LoadingState.Loading. The button is therefore
                    // disabled until loading succeeds and while a submit runs.
                    if (model.loadState.current() !is LoadingState.Ok || model.submitState.current() is LoadingState.Loading) {
                        enabled = false
                    }
                    // One check per captured input: hostState goes through f and the others
                    // through h. Any true result forces a new handler.
                    val changedAny = composerImpl.h(model) or composerImpl.h(scope) or composerImpl.f(hostState) or
                        composerImpl.h(context) or composerImpl.h(navigator) or composerImpl.h(manager)
                    var onClick = composerImpl.R()
                    // A new PostSubmitValidator is built only when an input changed or the stored
                    // value is i_2.a. Otherwise the stored value from R is reused as onClick.
                    if (changedAny || onClick === androidx.compose.runtime.i_2.a) {
                        // inputState goes into the handler but is not part of changedAny, so a
                        // change to inputState alone does not rebuild the handler.
                        val handler = PostSubmitValidator(model, scope, hostState, context, navigator, manager, inputState)
                        composerImpl.o0(handler)
                        onClick = handler
                    }
                    // onClick must cast to xq.a_2. The title comes from the post string resource,
                    // and enabled carries the result of the checks above.
                    PostCommonContentPageKt.PushButton_uDo3WH8(modifier, title, enabled, 0L, onClick as xq.a_2, composer, 6, 8)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            else -> {
                val alignmentSource = first as o1.m_2
                val textState = second as o1.q_2
                val placeholder = third as String?
                val colorScheme = fifth as OsColorScheme
                val innerTextField = fourth as xq.n_2
                val modifier = input as androidx.compose.ui.o_2
                val composer = composerArg as androidx.compose.runtime.j_2
                var changed = changedArg as Int
                // If changed and 6 is 0, the value 4 or 2 is added depending on f(modifier). For
                // example, changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2)
                }
                // For example, changed 18 masks to 18 and gives shouldRun false, while changed 4
                // masks to 0 and gives true.
                val shouldRun = (changed and 0x13) != 18
                val lowBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(lowBit, shouldRun)) {
                    // The box alignment is b.d when alignmentSource is an o1.l_2, and b.a for any
                    // other source.
                    val measurePolicy = androidx.compose.foundation.layout.r.d(
                        if (alignmentSource is o1.l_2) androidx.compose.ui.b.d else androidx.compose.ui.b.a,
                        false,
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // Show the placeholder only while the text is empty
                    if (textState.d().c.length == 0) {
                        composerImpl.d0(1276035303)
                        // A null placeholder is drawn as an empty string.
                        val text = placeholder ?: ""
                        // The placeholder uses colorScheme.hintColor, with 12 and 14 passed
                        // through t.e_2.D, and 1 in the position after false.
                        s4.b(
                            text, null, colorScheme.hintColor, null, t.e_2.D(12), null, null, 0L, null, null,
                            t.e_2.D(14), 0, false, 1, 0, null, null, composer, 24576, 24624, 243690,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1276351317)
                        composerImpl.p(false)
                    }
                    // innerTextField is invoked with 0 in both cases, after the placeholder when
                    // one is shown, so the typed text is drawn after the hint.
                    innerTextField.invoke(composer, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
