/*
 * Builds the link styles on another dispatcher and then publishes them to a Compose state so text
 * can restyle.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.ui.RegexStyle
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLinkStyles(
    context: Context,
    controller: NavigatorController,
    postDetail: PostDetail,
    pattern: MutableState<List<RegexStyle>>
){
    withContext(Dispatchers.a){
        linkStyles(context, controller, postDetail)
    }.also {
        // This write happens after withContext returns, on the caller's context rather than the
        // dispatcher used to build the list.
        pattern.value=it
    }
}
