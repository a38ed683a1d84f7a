/*
 * Writes one form value into the page model's booking state, with the target chosen by variant: 0
 * sets the name, 1 the phone and any other value the selected id, and every path returns Unit.
 */
package com.transsion.tecnospot.ui.product_mall

import com.transsion.tecnospot.model.product_mall.BookProductPageModel

class BookInfoUpdater(
    val pageModel: BookProductPageModel,
    val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val newValue = p1 as String
                // Input is limited to 60 UTF-8 bytes
                if (newValue.toByteArray(Charsets.UTF_8).size <= 60) {
                    pageModel.bookInfoState.nameInput.value = newValue
                }
                Unit
            }
            1 -> {
                val newValue = p1 as String
                // A phone string over 60 bytes is dropped and the field keeps its old text; for
                // example, 60 ASCII digits pass and 61 do not.
                if (newValue.toByteArray(Charsets.UTF_8).size <= 60) {
                    pageModel.bookInfoState.phoneInput.value = newValue
                }
                Unit
            }
            else -> {
                val selected = p1 as Long?
                if (selected != null) {
                    pageModel.bookInfoState.selectedId.value = selected
                }
                Unit
            }
        }
    }
}
