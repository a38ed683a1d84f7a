/*
 * Switches to newSite through SpecialUtil's lock, running the delayed proceed inside it.
 */
package com.transsion.tecnospot.model

internal suspend fun switchSiteAfterDelay(
    newSite: SiteItem,
    proceed: suspend () -> Unit,
) {
    SpecialUtil.switchSiteWithLock(newSite) {
        redirectDelayAndProceed(proceed)
    }
}
