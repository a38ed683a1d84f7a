/*
 * Calls the model's loadPages with false and suspends until it returns.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageContentLoadPages(model: AskActivityModel) {
    model.loadPages(false)
}
