/*
 * Opens the activity whose class is named by params.pageId or, when pageId is null, starts
 * ComposeActivity with content built from params.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.composableLambdaInstance
import com.transsion.tecnospot.model.ComposeActivity

internal fun openAppPage(
    params: NavToAppPageParams,
    context: Context,
) {
    // also returns the non-null id, so the fallback runs only when pageId is null; a bad class
    // name or failed start is only logged.
    params.pageId?.also {
        try {
            val clazz = Class.forName(it)
            val intent = Intent(context, clazz)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } ?: ComposeActivity.start(
        context = context,
        content =
            composableLambdaInstance(412951072, true, ComposableContentLambda(params, 1)),
    )
}
