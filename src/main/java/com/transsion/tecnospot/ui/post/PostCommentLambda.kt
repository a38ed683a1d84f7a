/*
 * One callback class that runs one of two bodies chosen by kind. Kind 0 handles a user picked as a
 * mention in the comment input, and any other kind adds the rows of the forum search list. Each
 * kind casts the three stored values to its own types, so a caller must pass them in the order
 * that kind expects. Otherwise the cast throws ClassCastException. invoke returns Unit in both
 * cases.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.UserMin
import kotlinx.coroutines.CoroutineScope
import kotlin.text.Regex

/**
 * One-argument callbacks of the comment input and the forum search list; [kind] selects which one runs.
 */
class PostCommentLambda(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
    val tertiary: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = primary as CommentInputViewModel
                val onResult = secondary as () -> Regex
                val regexState = tertiary as MutableState<Regex?>
                val user = p1 as User
                val state = viewModel.mentions
                // The picked user is added as a UserMin to the list already held by the mentions
                // state, and then that list is assigned to the state's observableState.
                val list = state.value as MutableList<UserMin>
                list.add(UserMin(user.id, user.nickname, user.avatar, user.level, user.badge))
                val stateValue = state.observableState
                val current = state.value
                (stateValue as MutableState<Any?>).value = current
                // The pattern in regexState is replaced with a fresh one from onResult after the
                // mention list has grown.
                regexState.value = onResult()
                val session = viewModel.inputText
                val editor = session.g()
                try {
                    // The text added is an @, the nickname and a trailing space; a user named Ann
                    // adds "@Ann ".
                    editor.append("@${user.nickname} ")
                    session.b(editor)
                } finally {
                    // c() is in finally, so it runs even when append or b throws.
                    session.c()
                }
            }
            else -> {
                val state = primary as UpdatableState
                val scope = secondary as CoroutineScope
                val model = tertiary as ForumSearchPageModel
                val lazyList = p1 as LazyListScope
                // The row count is the size of the state's current list when this runs. Every row
                // is built by PostContentLambda3 kind 1 with the same scope, model and state.
                val size = (state.observableState.value as List<*>).size
                val content = PostContentLambda3(scope, 1, model, state)
                lazyList.items(size, null, null, androidx.compose.runtime.internal.a_2(1051992040, content, true), 6)
            }
        }
        return Unit
    }
}
