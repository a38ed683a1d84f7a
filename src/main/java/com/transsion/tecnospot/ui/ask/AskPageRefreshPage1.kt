/*
 * Has the model load page 1; askPageRefreshableBody runs this in its own launched coroutine.
 */
package com.transsion.tecnospot.ui.ask

import com.transsion.tecnospot.model.AskActivityModel

internal suspend fun askPageRefreshPage1(model: AskActivityModel) {
    model.loadPage(1)
}
