/*
 * Lets the user pick a subcategory from a two-level category list and returns it to the calling
 * screen as an activity result. initData passes any preselected ids to the view model and starts
 * the query. initContent observes the category list and a loaded flag, and initView binds the
 * layout and wires a main-category list and a subcategory list. Picking a main category swaps the
 * subcategory list and moves the check mark; picking a subcategory finishes with RESULT_OK. The
 * companion handlers take the activity as a parameter and rely on setupAdapters having already
 * created its adapters.
 */
package com.transsion.tecnospot.mvvm.ui.selectCategories

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.viewmodel.SelectCategoriesViewModel
import kj.ActivitySelectCategoriesBinding
import rh.RecyclerViewHolder
import zj.MainCategoryAdapter
import zj.SubCategoryAdapter

class SelectCategoriesActivity : BaseMvvmActivity<SelectCategoriesViewModel>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivitySelectCategoriesBinding

    private var mainAdapter: MainCategoryAdapter? = null
    private var subAdapter: SubCategoryAdapter? = null

    /**
     * Adapts a plain lambda to a LiveData Observer; equality and hash follow the wrapped function,
     * so two wrappers around the same lambda instance count as one observer.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(t: Any?) = function.invoke(t)

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver &&
                    function == other.function
        }

        override fun hashCode() = function.hashCode()
    }

    companion object {
        /**
         * These keys are used both to read the incoming preselected ids and to write the result
         * lists.
         */
        var EXTRA_SELECT_LIST = "select_list"
        var EXTRA_SELECT_ID = "select_id"

        fun createIntent(context: Context) = Intent(context, SelectCategoriesActivity::class.java)

        /**
         * Checks the first category so the screen opens with it selected and its subsections
         * shown; list[0] requires at least one entry.
         */
        private fun onCategoriesLoaded(activity: SelectCategoriesActivity, list: ArrayList<CategoriesBean>) {
            list[0].checked = true
            activity.mainAdapter?.setData(list)
            activity.subAdapter?.setData(list[0].subSection)
        }

        private fun onParentCategorySelected(
            activity: SelectCategoriesActivity,
            rvh: RecyclerViewHolder,
            item: CategoriesBean,
            index: Int
        ) {
            // Subsections come from the adapter's own data at the clicked index, not from item.
            val categoryItem = activity.mainAdapter?.data?.get(index)
            activity.subAdapter?.setData(categoryItem?.subSection!!)
            // Every check is cleared before the clicked one is set, so exactly one main category
            // stays checked; the full refresh redraws both the old and new rows.
            activity.mainAdapter?.data?.forEach { it.checked = false }
            item.checked = true
            activity.mainAdapter?.notifyDataSetChanged()
        }

        /**
         * The loaded value is never read; any emission just redraws the main list.
         */
        private fun onDataChanged(activity: SelectCategoriesActivity, loaded: Boolean) {
            activity.mainAdapter?.notifyDataSetChanged()
        }

        private fun onBackClicked(activity: SelectCategoriesActivity, it: View) = activity.finish()
        private fun onNoOpClick(it: View) {

        }

        private fun returnSelectedCategory(
            activity: SelectCategoriesActivity,
            rvh: RecyclerViewHolder,
            item: CategoriesBean,
            index: Int
        ) {
            // The caller reads the chosen subcategory from the "name" and "id" extras (the legacy
            // editor from the select_list and select_id lists).
            val intent = Intent()
                .putExtra("name", item.name)
                .putExtra("id", item.id)
                .putStringArrayListExtra(EXTRA_SELECT_LIST, arrayListOf(item.name))
                .putIntegerArrayListExtra(EXTRA_SELECT_ID, arrayListOf(item.id))
            // A result is set only here; leaving through onBackClicked finishes without one, so
            // the caller receives RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun getScreenTitle(): String = ""

    override fun getViewModelClass(): Class<SelectCategoriesViewModel> = SelectCategoriesViewModel::class.java

    override fun initData() {
        // When no ids are passed, setSelectedIds is skipped but the query still runs.
        val list = intent.getIntegerArrayListExtra(EXTRA_SELECT_ID)
        list?.let {
            viewModel.setSelectedIds(list)
        }
        viewModel.queryCategories()
    }

    override fun afterInitView() {
        mBinding.backView.setOnClickListener { onBackClicked(this, it) }
        mBinding.noOpView.setOnClickListener { onNoOpClick(it) }
    }

    override fun initContent() {
        // The emitted value is cast directly, so anything other than an ArrayList throws
        // ClassCastException.
        viewModel.getCategories().observe(this, FunctionObserver { list -> onCategoriesLoaded(this, list as ArrayList<CategoriesBean>) })
        viewModel.getLoaded().observe(this, FunctionObserver { loaded -> onDataChanged(this, loaded as Boolean) })
    }

    override fun initView() {
        // The binding has to exist before setupAdapters reads mainList and subList from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_categories)
        setupAdapters()
    }

    override fun getLayoutId(): Int = R.layout.activity_select_categories

    private fun setupAdapters() {
        mainAdapter = MainCategoryAdapter(this)
        mBinding.mainList.adapter = mainAdapter
        mainAdapter?.setOnItemClickListener { rvh, item: CategoriesBean, index -> onParentCategorySelected(this, rvh, item, index) }

        subAdapter = SubCategoryAdapter()
        mBinding.subList.adapter = subAdapter
        subAdapter?.setOnItemClickListener { rvh, item: CategoriesBean, index -> returnSelectedCategory(this, rvh, item, index) }
        subAdapter?.setOnCategoryClickListener(SubCategoryListener(this@SelectCategoriesActivity))
    }
}
