package com.transsion.tecnospot.mvvm.ui.selectCategories

import com.transsion.lib_domain.entity.CategoriesBean

/** The category picker's subsection tap: the tapped subsection becomes the checked one of its list. */
class SubCategoryListener(private val activity: SelectCategoriesActivity) : (CategoriesBean) -> Unit {
    override fun invoke(item: CategoriesBean) {
        activity.viewModel.getCategories().value?.forEach { category ->
            category.subSection.forEach { it.checked = it === item }
        }
    }
}
