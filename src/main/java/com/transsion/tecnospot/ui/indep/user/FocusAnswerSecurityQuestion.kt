/*
 * Requests focus on the element the given FocusRequester is attached to.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.ui.focus.FocusRequester

suspend fun focusAnswerSecurityQuestion(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
