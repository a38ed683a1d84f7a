/*
 * Coroutine block that opens the banner's link through SpecialUtil.handleLink with the stored
 * context and navigator, passing null as its third argument.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

class TopBannerOpenLink(val link: String, val nav: NavigatorController, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpecialUtil.handleLink(this.context, this.link, null, this.nav)
    }
}
