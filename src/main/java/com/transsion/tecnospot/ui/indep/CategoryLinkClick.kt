/*
 * Forwards a category click's URL, context and navigator to the same link handler as advertisement
 * clicks.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun handleCategoryClick(
    url: String,
    navigator: NavigatorController,
    context: Context
) {
    // The third argument is null, as in the advertisement handler.
    SpecialUtil.handleLink(context, url, null, navigator)
}
