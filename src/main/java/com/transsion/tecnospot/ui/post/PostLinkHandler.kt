/*
 * Handles a tapped link in a post, with `type` picking how the argument is read. Type 1 takes a
 * URL string, sends it by prefix to an in-app preview, the app's link handler or an external
 * opener, and returns true. Every other type takes a pair and passes its first string to the link
 * handler, returning Unit.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * 处理帖子中的links
 */
@Suppress("UNCHECKED_CAST")
class PostLinkHandler(
    val context: Context,
    val controller: NavigatorController,
    val type: Int
) : (Any?) -> Any {

    constructor(context: Context, controller: NavigatorController): this(context, controller, 1)

    override fun invoke(arg: Any?): Any = when(type) {
        0 -> (arg as Pair<String, String>).let {
            SpecialUtil.handleLink(context, it.first, null, controller)
            Unit
        }
        1 -> (arg as String).let { url ->
            Logger.d("!!OfficialPost click: $url")
            when {
                // The "http" prefix also matches "https".
                url.startsWith("http") ->
                    controller.push(handler = composableLambdaInstance(60211251, true, PreviewDialogLambda(url, 1)))
                // URLs with the "tecno:" prefix go to the app's own link handler, and anything
                // else opens outside the app.
                url.startsWith("tecno:") ->
                    SpecialUtil.handleLink(context, url, null, controller)
                else ->
                    SpecialUtil.openExternalLink(context, url, null)
            }
            // Returns true whatever route was taken.
            true
        }
        else -> (arg as Pair<String, String>).let {
            SpecialUtil.handleLink(context, it.first, null, controller)
            Unit
        }
    }
}
