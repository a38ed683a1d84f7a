package com.transsion.tecnospot.model

import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsButtonColor

/** The View screens' confirm dialog: a title, a message and two buttons; the answer is true for the positive one. */
object ConfirmDialog {
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String?,
        onResult: (Boolean?) -> Unit
    ) {
        DialogUtil.showConfirmDialog(fragmentManager, title, message, positiveText, negativeText, OsButtonColor.Highlight) {
            onResult(it)
        }
    }
}
