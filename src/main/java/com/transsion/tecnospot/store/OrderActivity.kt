/*
 * Shows the member's orders in a vertical list with pull-to-refresh and load-more paging. initData
 * builds the row list and adapter, then fetches page 1. The refresh listener either resets or
 * advances page and calls loadOrders, which posts that page number. On success, loadOrders
 * replaces the rows for page 1 or appends them for later pages. The page field is shared between
 * the listener and the asynchronous callbacks, so each request captures the page it asked for and
 * checks it against the current page when the answer arrives.
 */
package com.transsion.tecnospot.store

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.OrderItemBean
import com.transsion.tecnospot.utils.ContentStateUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import json.JsonUtils
import databinding.ActivityOrderBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshListener
import network.HttpClient
import com.transsion.tecnospot.adapter.OrderAdapter

import org.json.JSONObject

class OrderActivity: TECNOBaseActivity() {
    private lateinit var binding: ActivityOrderBinding
    /**
     * Initialised in initData, so reading it before initData runs throws; page 1 clears and
     * refills it, and later pages append to it.
     */
    lateinit var list: ArrayList<OrderItemBean>
    var adapter: OrderAdapter? = null
        private set
    /**
     * One-based number of the page last requested; onRefresh sets it to 1, onLoadMore adds one,
     * and onError may step it back.
     */
    var page = 1

    override fun getTitleResId(): String {
        return getString(R.string.mine_item_orders)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewBindingInit()
    }

    override fun isViewBindingActivity(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_order
    }

    override fun initData() {
        super.initData()
        list = ArrayList<OrderItemBean>()
        adapter = OrderAdapter(this, R.layout.item_tstore_order_item, list!!)
        val mgr = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mgr
        binding.recyclerView.adapter = adapter
        loadOrders()
    }

    private fun loadOrders() {
        val params = HttpClient.buildParams("member", "mall/queryOrders")
        // The callback compares this captured value with page, which a refresh or another
        // load-more may have changed before the response arrives.
        val requestPage = page
        params!!["page"] = requestPage.toString()
        val url = HttpClient.buildUrl("member", "mall/queryOrders")
        HttpClient().post(url, params, object: HttpClient.HttpCallback {
            override fun onSuccess(json: String) {
                val bean = JsonUtils.parseObject(json, BaseBean::class.java)
                if (bean.code == 0) {
                    // A nonzero code or empty data leaves the rows and the empty view untouched.
                    if (!TextUtils.isEmpty(bean.data)) {
                        val obj = JSONObject(bean.data.toString())
                        val dst = JSON.parseArray(obj.getJSONArray("list").toString(), OrderItemBean::class.java)
                        // Page 1 always replaces every row, whatever page is by now.
                        if (requestPage == 1) {
                            list.clear()
                            list.addAll(dst)
                            adapter?.setList(list)
                        } else if (page >= requestPage) {
                            // addData runs before list grows, so list.size is the index just past
                            // the existing rows.
                            adapter?.addData(list.size, dst!!)
                            list.addAll(dst)
                        }
                        // Shows or hides the empty view from the list as it stands after this
                        // response.
                        ContentStateUtils.updateState(list, binding.emptyView)
                    }
                }
            }

            // A failed request leaves the rows as they were; a failed later page steps page back.
            override fun onError(error: String) {
                // If page 3 fails while page is still 3, page becomes 2, so the next load-more
                // asks for page 3 again.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Both indicators are finished at once, before the request returns, so they never
                // wait on the network.
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                page ++
                loadOrders()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the coming response clear the list instead of appending to
                // it.
                page = 1
                loadOrders()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }
}
