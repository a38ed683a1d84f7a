/*
 * Calls loadPages(true) on the model; askPageRefreshableBody launches this alongside the page-1
 * load.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

internal suspend fun askPageRefreshPgc(model: AskActivityModel) {
    model.loadPages(true)
}
