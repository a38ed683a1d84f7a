/*
 * Copies each non-null argument into its Compose state, so a null leaves that navbar flag
 * unchanged.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

internal fun applyNavbarState(
    visible: Boolean?,
    showTitle: Boolean?,
    showNavbar: MutableState<Boolean>,
    showNavbarTitle: MutableState<Boolean>,
) {
    if (visible != null) showNavbar.value = visible
    if (showTitle != null) showNavbarTitle.value = showTitle
}
