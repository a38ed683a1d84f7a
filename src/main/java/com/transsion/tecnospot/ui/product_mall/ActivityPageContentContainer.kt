package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.ui.widget.EmptyIndicator

/**
 * The frame of a list page (the reservations): [title] in the top bar, [onStart] once the page is
 * shown, and [content] below it with the refresh state that its loads stop; [onLoadMore] is that
 * state's refresh action. [contanier], where given, wraps the content; with [isColFull] the
 * content fills the page's height.
 */
@Composable
fun ActivityPageLambda(
    title: String,
    isColFull: Boolean,
    contanier: (@Composable (@Composable () -> Unit) -> Unit)?,
    onStart: () -> Unit,
    onLoadMore: (RefreshLayoutState) -> Unit,
    content: @Composable (RefreshLayoutState) -> Unit,
) {
    LaunchedEffect(Unit) { onStart() }
    ScaffoldTemplate(title = title) { padding ->
        val refreshState = rememberRefreshLayoutState { onLoadMore(this) }
        val modifier = Modifier.padding(padding).fillMaxWidth()
        Box(if (isColFull) modifier.fillMaxSize() else modifier) {
            if (contanier != null) contanier { content(refreshState) } else content(refreshState)
        }
    }
}

/**
 * The page's items in a column, [onLoadMore] once the end of [list] is shown; an empty list shows
 * [emptyText], and a tap on it loads again through [onStart].
 */
@Composable
fun <T> ActivityPageContentContainer(
    list: List<T>,
    emptyText: String,
    onStart: () -> Unit,
    onLoadMore: () -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    if (list.isEmpty()) {
        Box(Modifier.fillMaxSize().clickable { onStart() }, contentAlignment = Alignment.Center) {
            EmptyIndicator(text = emptyText)
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(list) { itemContent(it) }
        item {
            LaunchedEffect(list.size) { onLoadMore() }
        }
    }
}
