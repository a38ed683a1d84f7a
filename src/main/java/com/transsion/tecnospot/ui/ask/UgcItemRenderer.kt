/*
 * Renders one post row of the ask list with placement animation, followed by a 6 dp spacer. It
 * hands the row view a per-item state that tracks the post currently at that index.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.Post
import kotlinx.coroutines.CoroutineScope

class UgcItemRenderer(
    private val scope: CoroutineScope,
    private val contentState: MutableState<List<Post>>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope1: LazyItemScope, index: Int) {
        Column(
            modifier = with(scope1) { Modifier.animateItem() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // remember keeps one state object per item across recompositions, and the next
            // assignment refreshes it, so UgcItemView keeps getting the same holder with the post
            // now at index.
            val postStateTemp = remember {  mutableStateOf(contentState.value[index]) }
            println("==============Recompose!!")
            postStateTemp.value = contentState.value[index]

            scope1.UgcItemView(index, postStateTemp, scope)

            Spacer(modifier = Modifier.height(6.dp))
        }
    }

}
