/*
 * Moves focus to whatever field this FocusRequester is attached to.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.ui.focus.FocusRequester

fun FocusRequester.focusRecoverPasswordField() {
    requestFocus()
}
