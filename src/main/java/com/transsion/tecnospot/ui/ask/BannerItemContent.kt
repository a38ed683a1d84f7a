/*
 * Passes one banner item to PgcItemView through a remembered state that is refreshed from the
 * shared list on each composition.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import com.transsion.tecnospot.ui.widget.BannerScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun BannerItemContent(
    scope: BannerScope,
    index: Int,
    page: Int,
    items: State<List<Any>>,
    tabScope: CoroutineScope
) {
    val item = remember {
        // With neverEqualPolicy, every write invalidates readers of this state, even a write of
        // the same object.
        mutableStateOf(items.value[index], neverEqualPolicy())
    }
    println("==============Recompose!!")
    // index must lie inside the current list, or this lookup throws.
    item.value = items.value[index]
    PgcItemView(scope, index, page, item, tabScope)
}
