/*
 * Has the model refresh with argument 3 and suspends until it returns.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageContentRefreshPage(model: AskActivityModel) {
    model.refreshPage(3)
}
