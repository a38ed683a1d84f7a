/*
 * Emits the typed text as a string into the model's event flow through tryEmit, which does not
 * suspend.
 */
package com.transsion.tecnospot.ui.post

suspend fun forwardSearchText(model: ForumSearchPageModel, text: CharSequence) {
    model.eventFlow.tryEmit(text.toString())
}
