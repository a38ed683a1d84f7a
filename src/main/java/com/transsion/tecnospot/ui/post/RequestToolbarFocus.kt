/*
 * Asks Compose to move focus to the node that the given FocusRequester is attached to.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.ui.focus.FocusRequester

suspend fun requestToolbarFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
