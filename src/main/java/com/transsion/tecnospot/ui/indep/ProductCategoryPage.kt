package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.Composable

/**
 * The country store's category entry that the activity pages name (`ProductCategoryPageKt`); its
 * compiled form draws nothing, so neither does this. The store's categories are
 * [ProductCategoryPage3].
 */
@Composable
fun ProductCategoryPage() {
}
