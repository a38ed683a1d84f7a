/*
 * Wraps composable content in a pull-to-refresh layout whose header sits at the top. invoke takes
 * a Modifier and the content as its first two arguments. The refresh callback is rebuilt only when
 * the scope or onRefresh changes; kind 0 passes 1 to it, and other kinds pass 0.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition

class PullRefreshContainer(
    val kind: Int,
    val onRefresh: (Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val modifier = p1 as Modifier
        val content = p2 as @Composable () -> Unit
        // The scope belongs to this composition, so coroutines it launches are cancelled when the
        // container leaves composition.
        val scope = rememberCoroutineScope()
        val lambda = remember(
            scope,
            onRefresh,
        ) {
            RefreshLayoutLambda(scope, onRefresh, if (kind == 0) 1 else 0)
        }
        RefreshLayout(
            OsRefreshLayoutHeader,
            rememberRefreshLayoutState(lambda),
            modifier,
            composePosition = ComposePosition.Top,
            clipHeight = false,
            content = content,
        )
        return Unit
    }

}
