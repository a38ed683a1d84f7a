/*
 * Saves the chosen gender index by running saveGenderRequest as the block passed to
 * DialogUtil.showLoadingDialogAutoDismissNoCatching, together with the navigator and context.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun saveGenderFlow(
    context: Context,
    nav: NavigatorController,
    selectedGenderIndex: Int,
) {
    DialogUtil.showLoadingDialogAutoDismissNoCatching(
        nav,
        context,
    ) {
        saveGenderRequest(
            selectedGenderIndex,
            nav,
        )
    }
}
