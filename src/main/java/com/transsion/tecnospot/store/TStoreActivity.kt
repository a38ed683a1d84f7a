/*
 * Runs the store screen, which shows goods in a two-column staggered grid with paging, the
 * member's coin balance, and entries to the orders and coins screens. initData sets up the grid
 * and loads goods page 1 and the coins. onResume reloads the coins, and a pull-to-refresh reloads
 * both. The isMore flag from the last goods response decides whether load-more requests another
 * page. From onCreate to onDestroy the activity is registered on EventBus, and each order-created
 * event lowers the stock shown for the matching goods.
 */
package com.transsion.tecnospot.store

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.TStoreBean
import com.transsion.tecnospot.bean.TstoreCoinBean
import com.transsion.tecnospot.utils.ContentStateUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import json.JsonUtils
import databinding.ActivityStoreBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshListener
import event.OrderCreatedEvent as GoodsEvent
import network.HttpClient
import com.transsion.tecnospot.adapter.TStoreAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TStoreActivity : TECNOBaseActivity(){
    private lateinit var binding: ActivityStoreBinding
    lateinit var list: ArrayList<TStoreBean>
    var adapter: TStoreAdapter? = null
        private set
    /**
     * Goods page number. loadGoods sends it in the request, and its callback reads it again when
     * the response arrives.
     */
    var page = 1
    /**
     * Flag from the last successful goods response. It stays empty until the first one arrives, so
     * load-more does nothing before then.
     */
    private var isMore = ""

    override fun getTitleResId(): String {
        return resources.getString(R.string.t_store)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewBindingInit()
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps the stock edits and adapter notifications on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: GoodsEvent?) {
        if (adapter != null) {
            val data = adapter!!.data
            if (data != null) {
                for (item in data) {
                    // Every item whose goodsId matches has its string stock parsed as a number and
                    // lowered by one, for example "5" becomes "4".
                    if (event != null && item.goodsId == event!!.goodsId){
                        item.stock = (item.stock.toLong() - 1).toString()
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance each time the screen comes back, for example after returning from
        // the coins or orders screen.
        loadCoins()
    }

    override fun isViewBindingActivity(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store
    }

    override fun initData() {
        super.initData()
        list = ArrayList<TStoreBean>()
        adapter = TStoreAdapter(this, R.layout.item_tstore_item, list!!)
        binding.orderEntry.setOnClickListener {
            startActivity(Intent(this, OrderActivity::class.java))
        }
        binding.coinsEntry.setOnClickListener {
            startActivity(Intent(this, TCoinsActivity::class.java))
        }
        val mgr = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, the grid does not shift items between columns to close gaps.
        mgr.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.recyclerView.layoutManager = mgr
        binding.recyclerView.adapter = adapter
        loadGoods()
        loadCoins()
    }

    private fun loadGoods() {
        val params = HttpClient.buildParams("member", "mall/queryGoods")
        params!!["page"] = page.toString()
        val url = HttpClient.buildUrl("member", "mall/queryGoods")
        HttpClient().post(url, params, object: HttpClient.HttpCallback {
            override fun onSuccess(json: String) {
                val bean = JsonUtils.parseObject(json, BaseBean::class.java)
                if (bean.code == 0) {
                    if (!TextUtils.isEmpty(bean.data)) {
                        var obj = JSONObject(bean.data.toString())
                        // isMore is stored before the list is parsed, so the next load-more uses
                        // this response's flag.
                        isMore = obj.getString("isMore")
                        val dst = JsonUtils.parseList(obj.getJSONArray("list").toString(), TStoreBean::class.java)
                        // Page 1 replaces all goods, and any other page is appended after the
                        // current rows.
                        if (page == 1) {
                            list.clear()
                            list.addAll(dst)
                            adapter?.setList(list)
                        } else {
                            // As in the orders list, the insert index is taken before list grows.
                            adapter?.addData(list.size, dst!!)
                            list.addAll(dst)
                        }
                        ContentStateUtils.updateState(list, binding.emptyView)
                    }
                }
            }

            // A failed request changes nothing, neither the rows nor page.
            override fun onError(error: String) {
            }
        })
    }

    private fun loadCoins(){
        val params = HttpClient.buildParams("member", "getMemberAssets")
        val url = HttpClient.buildUrl("member", "getMemberAssets")
        HttpClient().post(url, params, object : HttpClient.HttpCallback {
            override fun onError(error: String) {

            }

            override fun onSuccess(json: String) {
                val bean = JsonUtils.parseObject(json, BaseBean::class.java)
                if (bean.code == 0){
                    if (!TextUtils.isEmpty(bean.data)) {
                        // The balance text changes only on a zero code with nonempty data, and
                        // otherwise the previous value stays.
                        val coinsBean = JsonUtils.fromJson(bean.data, TstoreCoinBean::class.java)
                        binding.coinsText.text = coinsBean.coins
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The indicators finish at once, even when there is no further page to fetch.
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // an empty or "0" isMore means there is no further page
                if (TextUtils.isEmpty(isMore) || TextUtils.equals(isMore, "0")) {
                    return
                }
                // page is advanced only after the isMore check passes, so a stopped list keeps its
                // last page number.
                page ++
                loadGoods()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1 and also reloads the coin balance.
                page = 1
                loadGoods()
                loadCoins()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }

}
