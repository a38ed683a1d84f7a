/*
 * Fetches the category tree and ensures every category has at least one sub section. It then flags
 * the sub sections whose ids appear in the selected id list, together with their parent
 * categories. Callers set the selected ids first, then call queryCategories and observe categories
 * and loaded.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.tecnospot.mvvm.ui.selectCategories.SelectCategoriesRepositoryImpl
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class SelectCategoriesViewModel : BaseViewModel() {
    private val repository: Lazy<SelectCategoriesRepositoryImpl> = lazy {
        SelectCategoriesRepositoryImpl()
    }
    private var selectedIds = ArrayList<Int>()
    private val categoryCache = ArrayList<CategoriesBean>()
    private val subCategoryCache = ArrayList<CategoriesBean>()
    private val categories = MutableLiveData<ArrayList<CategoriesBean>>()
    private val loadingState = MutableLiveData<Boolean>()
    private val loaded = MutableLiveData<Boolean>()

    fun getCategories(): LiveData<ArrayList<CategoriesBean>> {
        return categories
    }

    fun getLoaded(): LiveData<Boolean> {
        return loaded
    }

    fun getRepository(): SelectCategoriesRepositoryImpl {
        return repository.value
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect the next marking pass.
     */
    fun getSelectedIds(): ArrayList<Int> {
        return selectedIds
    }

    fun queryCategories() {
        viewModelScope.launch {
            getRepository().queryCategories().collect { resource ->
                resource.data?.let { data ->
                    // A category without sub sections lists itself as its only sub section
                    data.forEach {
                        // A category with id 7 and no sub sections gets itself as its sub section,
                        // so selecting id 7 flags that same object once as a sub section and once
                        // as a category.
                        if (it.subSection.isEmpty()) {
                            it.subSection.add(it)
                        }
                    }
                    // Published before marking, but the same objects are mutated afterwards, so
                    // the flags land in the list observers already hold; loaded signals when they
                    // are in place.
                    categories.value = data

                    // Mark selected sub sections and their parent categories
                    data.forEach { category ->
                        category.subSection.forEach { subSection ->
                            getSelectedIds().forEach {
                                // With selected ids [5], a category holding sub sections 5 and 6
                                // gets sub section 5 and itself flagged, while 6 stays unflagged.
                                if (subSection.id == it) {
                                    subSection.selected = true
                                    category.selected = true
                                }
                            }
                        }
                    }
                    loaded.value = true
                }
            }
        }
    }

    /**
     * Keeps the caller's list reference instead of a copy; it must be set before queryCategories
     * for the marks to apply.
     */
    fun setSelectedIds(selectedIds: ArrayList<Int>) {
        this.selectedIds = selectedIds
    }
}
