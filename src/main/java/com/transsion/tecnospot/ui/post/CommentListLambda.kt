/*
 * Builds a column for one post, with a CommentItemView on top and a PostCommentListView beneath it
 * taking the remaining weight. A single PostCommentListViewModel is built from the post and the
 * comment state's value. It feeds both the item's click callback and the list, so both act on one
 * view model. Each click callback is cached and rebuilt when a value it captures is reported
 * changed, or when the slot read back holds i_2.a.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController

/** Column showing a comment followed by the comment list of the post. */
class CommentListLambda(
    @JvmField val `$item`: Post,
    @JvmField val `$comment$delegate`: androidx.compose.runtime.o2_2,
    @JvmField val `$colorSchemeX`: OsColorScheme,
    @JvmField val `$isDeleteComment$delegate`: androidx.compose.runtime.o2_2,
    @JvmField val `$navigator`: NavigatorController,
    @JvmField val onCommentClick: Function2<*, *, *>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The untyped arguments are cast to the modifier, the composer and the change flags, so an
     * argument of another type throws ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o3: Any?): Any? {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        var changed = o3 as Int
        // When bits 1–2 of changed are clear, f(modifier) fills them: 4 when it returns true, 2
        // otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
        }
        // 0x13 keeps bits 16, 2 and 1, and only the pattern 18 is treated as nothing to render.
        // Example: changed 0 with f true gives 4, and 4 and 0x13 is 0, so it renders. Changed 16
        // with f false gives 18, which matches.
        val shouldRender = (changed and 0x13) != 18
        val skipFlag = changed and 1
        val impl = composer as androidx.compose.runtime.g0_2
        if (impl.U(skipFlag, shouldRender)) {
            var remembered = impl.R()
            val post = this.`$item`
            val commentState = this.`$comment$delegate`
            val empty = androidx.compose.runtime.i_2.a
            // The view model is built only when R returns i_2.a; otherwise the object R returned
            // is used as is. So the post and comment value it holds are the ones read when it was
            // constructed.
            if (remembered === empty) {
                remembered = PostCommentListViewModel(post.id, post, commentState.value as PostComment?)
                impl.o0(remembered)
            }
            val vm = remembered as PostCommentListViewModel
            val columnModifier = modifier.w(androidx.compose.foundation.layout.n2_2.c)
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n, composer, 0
            )
            val hashCode = java.lang.Long.hashCode(impl.T)
            val localMap = impl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            // Node setup keeps a fixed order: h0, then k with the node factory when S is true or
            // r0 otherwise, then the H and D calls. p(true) comes only after both children are
            // emitted.
            impl.h0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            val scheme = this.`$colorSchemeX`
            val background = scheme.bgPrimary
            val base = androidx.compose.ui.l_2.a
            val shape = androidx.compose.ui.graphics.e0.b_3
            val itemModifier = androidx.compose.foundation.j_2.e(base, background, shape)
            val navigator = this.`$navigator`
            // Kotlin's Boolean or does not short-circuit, so every check runs on each pass. The
            // callback is rebuilt if the navigator, the view model or onCommentClick is reported
            // changed.
            val navigatorChanged = impl.h(navigator) or impl.h(vm)
            val callback = this.onCommentClick
            val anyChanged = navigatorChanged or impl.f(callback)
            var onItemClick = impl.R()
            if (anyChanged || onItemClick === empty) {
                onItemClick = CommentActionLambda(navigator, 3, vm, callback)
                impl.o0(onItemClick)
            }
            PostCommentListViewKt.CommentItemView(
                itemModifier, `$isDeleteComment$delegate`, null, post, false,
                onItemClick as Function2<*, *, *>, composer, 24576, 4
            )
            androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(base, 16f))
            val listBackground = androidx.compose.foundation.j_2.e(base, scheme.bgPrimary, shape)
            if (!(1.0f > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            val listModifier = androidx.compose.foundation.layout.n2_2.c(
                listBackground.w(androidx.compose.foundation.layout.s1(1.0f, true)), 1.0f
            )
            val postId = post.id
            // The comment is read from the state again here, so the list gets the current value
            // even when the view model was created from an earlier one.
            val comment = commentState.value as PostComment?
            val callbackChanged = impl.f(callback)
            var onListClick = impl.R()
            // This callback captures only onCommentClick, so it depends on that one check and not
            // on the navigator or the view model.
            if (callbackChanged || onListClick === empty) {
                onListClick = CommentCallbackLambda(callback, 3)
                impl.o0(onListClick)
            }
            PostCommentListViewKt.PostCommentListView(
                listModifier, postId, post, comment, vm,
                onListClick as Function2<*, *, *>, composer, 0, 0
            )
            impl.p(true)
        } else {
            impl.X()
        }
        return Unit
    }
}
