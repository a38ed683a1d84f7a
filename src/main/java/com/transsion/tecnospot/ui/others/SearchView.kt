package com.transsion.tecnospot.ui.others

import android.content.Context
import android.view.View
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.ImeAction

/**
 * A search box for View screens: the OS search field on state, showing placeholderText while
 * empty; the keyboard's search action hands the text to onSearch.
 */
fun createSearchView(
    context: Context,
    state: TextFieldState,
    focusRequester: FocusRequester,
    placeholderText: String,
    onSearch: (String) -> Unit,
): View = ComposeView(context).apply {
    setContent {
        OsSearchField(
            modifier = Modifier.focusRequester(focusRequester),
            textFieldState = state,
            text = placeholderText,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            onKeyboardAction = { onSearch(state.text.toString()) },
        )
    }
}
