/*
 * Runs the given suspend loader once and discards its result.
 */
package com.transsion.tecnospot.ui.member

suspend fun loadBadgesEffect(loadBadges: suspend () -> Any?) {
    loadBadges()
}
