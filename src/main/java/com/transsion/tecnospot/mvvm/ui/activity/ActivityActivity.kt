/*
 * Lists activity records with pull-to-refresh, load-more and a row of date-range tabs that filter
 * them. onCreate binds the layout, builds both adapters, wires the listeners and starts a refresh.
 * The refresh and load-more listeners ask the view model for the first or the next page. Results
 * arrive through the LiveData observed in initContent as a pair of records and a refresh flag, and
 * the flag decides whether the list is replaced or extended. Selecting a tab sets a start date on
 * the view model and refreshes again.
 */
package com.transsion.tecnospot.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.transsion.lib_domain.entity.ActivityEntity
import com.transsion.lib_domain.entity.ActivityEntityList
import com.transsion.lib_domain.entity.TabEntity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.model.UrlRouter
import com.transsion.tecnospot.mvvm.viewmodel.ActivityViewModel
import com.transsion.tecnospot.utils.ContentStateUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kj.ActivityActivityBinding
import rh.RecyclerViewHolder
import adapter.ActivityListAdapter
import adapter.TabListAdapter

class ActivityActivity : BaseMvvmActivity<ActivityViewModel>() {
    private lateinit var binding: ActivityActivityBinding
    private var listAdapter: ActivityListAdapter? = null
    private var tabAdapter: TabListAdapter? = null

    override fun getScreenTitle(): String {
        return ""
    }

    override fun initContent() {
        // Each emission pairs a page of results with true for a refresh or false for a further
        // page.
        viewModel.getActivities().observe(this, this::onRecordsLoaded)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here before initAdapters and bindListeners, because both read its
        // views.
        binding = DataBindingUtil.setContentView<ActivityActivityBinding>(this, R.layout.activity_activity)
        initAdapters()
        bindListeners()
        // Runs after bindListeners so that the triggered refresh reaches onRefresh and loads the
        // first page.
        binding.refreshLayout.autoRefresh()
    }

    private fun onRecordsLoaded(pair: Pair<ActivityEntity, Boolean>) {
        val isRefresh = pair.second
        // A refresh replaces the list, updates the empty-state view from the new records and
        // closes the refresh header. Otherwise the page is appended and the load-more footer is
        // closed.
        if (isRefresh) {
            listAdapter?.setData(pair.first.records)
            val records = pair.first.records
            ContentStateUtils.updateState(records, binding.layoutEmpty)
            binding.refreshLayout.finishRefresh()
        } else {
            listAdapter?.addData(pair.first.records)
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun initAdapters() {
        listAdapter = ActivityListAdapter()
        binding.rvActivity.setAdapter(listAdapter)
        tabAdapter = TabListAdapter()
        val tabEntities = ArrayList<TabEntity>()

        // The "all" tab starts selected, and the tab order matches the positions handled in
        // onTabSelected.
        var tab = TabEntity(getResources().getString(R.string.all), true)
        tabEntities.add(tab)

        tab = TabEntity(getResources().getString(R.string.last_three_months))
        tabEntities.add(tab)

        tab = TabEntity(getResources().getString(R.string.last_six_month))
        tabEntities.add(tab)

        tab = TabEntity(getResources().getString(R.string.over_one_year))
        tabEntities.add(tab)
        tabAdapter?.setData(tabEntities)
        binding.rvTab.setAdapter(tabAdapter)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_activity
    }

    override fun initData() {
    }

    override fun initView() {}

    private fun bindListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick)
        listAdapter?.setOnItemClickListener(this::onItemClick)
        tabAdapter?.setOnItemClickListener(this::onTabSelected)
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onItemClick(viewHolder: RecyclerViewHolder, itemData: ActivityEntityList, position: Int) {
        val url = itemData.url
        url.let {
            if (url.startsWith("tecno://spot/mvvm")) {
                UrlRouter.openUrl(this, url);
            } else {
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("web_view_url", url))
            }
        }
    }

    private fun onRefresh(refreshController: RefreshLayout) {
        viewModel.refresh()
    }

    private fun onLoadMore(refreshController: RefreshLayout) {
        viewModel.loadNextPage()
    }

    private fun onTabSelected(viewHolder: RecyclerViewHolder, tabEntity: TabEntity, position: Int) {
        // Clears each selected tab and redraws its row by index before the tapped tab is marked.
        // index counts rows in adapter order.
        var index = 0
        tabAdapter?.getData()?.let {
            it.forEach {
                val tab = (it as TabEntity)
                if (tab.select) {
                    tab.select = false
                    tabAdapter?.notifyItemChanged(index)
                }
                index++
            }
        }
        tabEntity.select = true
        tabAdapter?.notifyItemChanged(position)
        // Start dates are in Unix seconds. Position 1 subtracts 90 days (7,776,000 s), so at
        // 1,700,000,000 the start is 1,692,224,000. Positions 2 and 3 subtract 180 and 360 days,
        // and position 0 sends an empty string.
        when (position) {
            0 ->
                viewModel.setStartDate("")
            1 -> {
                viewModel.setStartDate(((System.currentTimeMillis() / 1000) - 90 * 24 * 60 * 60).toString())
            }
            2 -> {
                viewModel.setStartDate(((System.currentTimeMillis() / 1000) - 180 * 24 * 60 * 60).toString())
            }
            3 -> {
                viewModel.setStartDate(((System.currentTimeMillis() / 1000) - 360 * 24 * 60 * 60).toString())
            }
        }
        // Reloads the first page with the new start date.
        binding.refreshLayout.autoRefresh()
    }

    override fun getViewModelClass(): Class<ActivityViewModel> {
        return ActivityViewModel::class.java
    }

    companion object {
        fun newIntent(context: android.content.Context) = android.content.Intent(context, ActivityActivity::class.java)
    }

}
