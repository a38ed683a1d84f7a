/*
 * Content callback for lazy layouts, built by one of two constructors that fix the mode and how
 * the four captured values are stored. The UpdatableState constructor sets mode 0. That mode adds
 * one lazy-list item per element of the state's items, using a PostListItemKeyLambda and a
 * PostListStateAction built from the state, view model, click handler and colour scheme. The other
 * constructor sets mode 1, which adds one staggered-grid item per element of a comment state's
 * list.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.theme.OsColorScheme

class PostCommentListLambda : Function1<Any?, Any?> {
    val mode: Int
    val state: Any?
    val onClick: Function2<*, *, *>
    val model: Any?
    val scheme: Any?

    constructor(
        state: androidx.compose.runtime.z0_2,
        model: androidx.compose.runtime.o2_2,
        onClick: Function2<*, *, *>,
        scheme: Function2<*, *, *>
    ) {
        // This constructor stores model in state and state in model. Mode 1 reads them back under
        // those swapped roles, and the second function is kept in scheme.
        this.mode = 1
        this.state = model
        this.onClick = onClick
        this.model = state
        this.scheme = scheme
    }

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val uiState = this.state as UpdatableState
                val pageModel = this.model as PostCommentListViewModel
                val colorScheme = this.scheme as OsColorScheme
                val listScope = p1 as androidx.compose.foundation.lazy.l_2
                // The item count is read from the state's items each time this runs; the
                // PostListItemKeyLambda in mode 0 goes in the argument slot after the null.
                val size = (uiState.items.value as List<*>).size
                val contentType = PostListItemKeyLambda(uiState, 0)
                val itemContent = PostListStateAction(uiState, pageModel, onClick, colorScheme, 0)
                androidx.compose.foundation.lazy.l_2.s(
                    listScope,
                    size,
                    null,
                    contentType,
                    androidx.compose.runtime.internal.a_2(-1012085779, itemContent, true),
                    2
                )

                return Unit
            }

            else -> {
                val comments = this.state as androidx.compose.runtime.o2_2
                val canLoadNextPage = this.model as androidx.compose.runtime.z0_2
                val onItemClick = this.scheme as Function2<*, *, *>
                val gridScope = p1 as androidx.compose.foundation.lazy.staggeredgrid.d_2
                val size = (comments.value as List<*>).size
                // Unlike mode 0, this passes no per-item lambda besides the item content.
                val itemContent = PostListStateAction(canLoadNextPage, comments, this.onClick, onItemClick)
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    gridScope,
                    size,
                    null,
                    androidx.compose.runtime.internal.a_2(-1819928831, itemContent, true),
                    14
                )

                return Unit
            }
        }
    }

    constructor(
        state: UpdatableState,
        model: PostCommentListViewModel,
        onClick: Function2<*, *, *>,
        scheme: OsColorScheme
    ) {
        this.mode = 0
        this.state = state
        this.model = model
        this.onClick = onClick
        this.scheme = scheme
    }
}
