/*
 * Runs a product search on the page model for the given text.
 */
package com.transsion.tecnospot.ui.indep

internal suspend fun ToolbarSearchCollector(
    model: ProductSelectorPageModel,
    sequence: CharSequence
) {
    model.searchProducts(sequence.toString(), true, false, true)
}
