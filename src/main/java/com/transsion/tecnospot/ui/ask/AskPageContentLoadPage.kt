/*
 * Asks the AskActivityModel to load page 3 and suspends until that call returns.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageContentLoadPage(model: AskActivityModel) {
    model.loadPage(3)
}
