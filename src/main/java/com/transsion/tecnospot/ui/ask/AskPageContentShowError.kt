/*
 * Shows the given error text through the model's snackbar host and suspends until that call
 * returns.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageContentShowError(model: AskActivityModel, error: String) {
    model.snackbarHostState.showSnackbar(error)
}
