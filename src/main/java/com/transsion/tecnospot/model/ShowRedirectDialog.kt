/*
 * Shows a dialog whose action switches to newSite and then proceeds, then pops the given screen
 * with null once showDialog returns.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

internal suspend fun showRedirectDialog(
    nav: NavigatorController,
    screen: Screen,
    newSite: SiteItem,
    proceed: suspend () -> Unit,
) {
    DialogUtil.showDialog(nav = nav) {
        switchSiteAfterDelay(newSite, proceed)
    }

    screen.pop(null)
}
