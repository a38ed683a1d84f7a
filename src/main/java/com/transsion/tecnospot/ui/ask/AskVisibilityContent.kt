/*
 * Shows a pending post list inside a Box: a failed load puts a localized message into the activity
 * model's error state and draws nothing, an empty list shows a centered placeholder, and any other
 * list becomes a lazy column of PostItemView rows that share the caller's scroll state and
 * coroutine scope.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.PendingValue
import com.transsion.tecnospot.model.PendingValueState
import kotlinx.coroutines.CoroutineScope

@Composable
fun BoxScope.AskVisibilityContent(
    pendingState: PendingValueState<List<PostItemModel>>,
    listState: LazyListState,
    scope: CoroutineScope
) {
    if (pendingState.state is PendingValue.Failure) {
        val context = LocalContext.current
        val message = context.getString(R.string.unsuccessful_loading)
        // This is assigned during composition, so it is written again on each recomposition while
        // the state stays a failure.
        LocalAskActivityModel.current.errorMessage.value = message
    } else {
        val itemsState = pendingState.valueState
        if (itemsState.value.isEmpty()) {
            // Modifier.align is only reachable here because the function extends BoxScope.
            Text("Empty", modifier = Modifier.align(Alignment.Center))
        } else {
            LazyColumn(state = listState) {
                items(itemsState.value) { item ->
                    PostItemView(item, scope)
                }
            }
        }
    }
}
