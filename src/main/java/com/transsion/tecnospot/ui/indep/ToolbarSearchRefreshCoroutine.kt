/*
 * Searches products once with the search field's current text, whether or not that text changed.
 */
package com.transsion.tecnospot.ui.indep

internal suspend fun ToolbarSearchRefreshCoroutine(model: ProductSelectorPageModel) {
    val charSequence = model.searchMutex.text
    model.searchProducts(charSequence.toString(), true, false, true)
}
