/*
 * Lists the user's private messages or feedback entries in a paged RecyclerView with
 * pull-to-refresh and load-more. initData builds a fresh list and an adapter that shares it.
 * initView wires item clicks, refresh and two load-more triggers. loadMessages posts the current
 * page and merges the reply into the shared list. The page and isLoading fields are the state
 * these paths share: refresh resets page to 1, load-more advances it, and a failed or rejected
 * request rolls it back. initData must run before initView, since initView dereferences the
 * adapter.
 */
package com.transsion.tecnospot.message.activity

import adapters.PrivateMessageAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.mine.PrivateMessage
import com.transsion.tecnospot.message.activity.view.MessageHeaderView
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.myview.OnRecyclerViewScrollListener
import com.transsion.tecnospot.utils.ActivityUtils
import com.transsion.tecnospot.utils.ContentStateUtils
import com.transsion.tecnospot.utils.LoadingDialog
import com.transsion.tecnospot.utils.UserUtils
import databinding.ActivityNewMessageBinding
import json.JsonUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import network.HttpClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

open class NewMyMessageActivity : TECNOBaseActivity() {
    private lateinit var binding: ActivityNewMessageBinding
    private var headerView: MessageHeaderView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set while a request is in flight so the load-more paths don't start another one; both
     * callbacks clear it.
     */
    private var isLoading = false
    private var messages: ArrayList<PrivateMessage>? = null
    private var adapter: PrivateMessageAdapter? = null
    private val initialSize = 2
    private val pageSize = 10
    /**
     * One-based page number sent to the server; page 1 replaces the list and later pages append to
     * it.
     */
    private var page = 1

    override fun getTitleResId(): String = getString(R.string.message_title)

    override fun isViewBindingActivity(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_new_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.viewBindingInit()
    }

    /**
     * Rebuilds the header, list and adapter and re-registers the listeners. page starts again from
     * 1.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        page = 1
        initData()
        initView()
    }

    override fun initData() {
        val mHeaderView = MessageHeaderView(this)
        headerView = mHeaderView
        // The adapter receives this same list, so the clear and addAll in loadMessages, followed
        // by notifyDataSetChanged, is how new data reaches the screen.
        messages = ArrayList()

        val mAdapter = PrivateMessageAdapter(this, R.layout.item_message, messages)
        adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(mAdapter)
        mAdapter.addHeaderView(mHeaderView)

        // Without a logged-in user no request is made and the list stays empty.
        if (UserUtils.isLoggedIn(this, false)) {
            loadMessages()
        }
    }

    override fun initView() {
        adapter!!.setOnItemClickListener { _, _, position -> onMessageClick(position) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Logger.log("=onRefresh=")
                // Refresh skips the isLoading check, so it can start a request while another one
                // is still running.
                page = 1
                loadMessages()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Logger.log("==onLoadMore===")
                // Checking isLoading first keeps a slow request from letting the page number jump
                // past pages not yet loaded.
                if (!isLoading) {
                    page++
                    loadMessages()
                }
            }
        })
        binding.recyclerView.addOnScrollListener(object : OnRecyclerViewScrollListener() {
            override fun onLoadMore() {
                // This scroll path checks isLoading before advancing the page.
                if (!isLoading) {
                    page++
                    loadMessages()
                }
            }
        })
    }

    private fun onMessageClick(position: Int) {
        // The message is marked read locally before the detail screen opens, so the list shows it
        // as read without another request.
        messages!![position].isnew = 0
        adapter!!.notifyDataSetChanged()

        val intent = Intent(this, NewPrivateMessageActivity::class.java)
        intent.putExtra("info", messages!![position] as Serializable)
        intent.putExtra("uid", messages!![position].fromUid)
        intent.putExtra("name", messages!![position].username)
        intent.putExtra("iconUrl", messages!![position].avatarImg)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Calls the header's getUnRead on every resume, including on return from a message detail
        // screen.
        headerView?.getUnRead()
    }

    open fun loadMessages() {
        isLoading = true
        // Feedback users get getFeedbackList and everyone else getPrivateNotice; the same choice
        // is made for both the params and the URL.
        val params = HttpClient.buildParams(
            "member",
            if (UserUtils.isFeedbackUser(this)) "getFeedbackList" else "getPrivateNotice"
        )
        val url = HttpClient.buildUrl(
            "member",
            if (UserUtils.isFeedbackUser(this)) "getFeedbackList" else "getPrivateNotice"
        )
        params["size"] = pageSize.toString()
        params["page"] = "" + page

        HttpClient().post(url, params, object : HttpClient.HttpCallback {
            override fun onSuccess(result: String) {
                if (ActivityUtils.isAlive(this@NewMyMessageActivity)) {
                    LoadingDialog.dismiss(this@NewMyMessageActivity)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()

                    val baseBean = JsonUtils.parseObject(result, BaseBean::class.java)
                    // Only a code of 0 is treated as data; any other code leaves the list as it
                    // was.
                    if (baseBean.code == 0) {
                        val newData = JsonUtils.parseList(baseBean.data, PrivateMessage::class.java)
                        if (page == 1) {
                            messages?.clear()
                        }
                        messages?.addAll(newData)
                    } else if (page > 1) {
                        page--
                    }
                    adapter?.notifyDataSetChanged()
                    ContentStateUtils.updateState(messages, binding.emptyView)
                    // Unlike onFailure, this clears isLoading only while the activity is still
                    // alive.
                    isLoading = false
                }
            }

            override fun onFailure(error: String) {
                if (ActivityUtils.isAlive(this@NewMyMessageActivity)) {
                    LoadingDialog.dismiss(this@NewMyMessageActivity)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    ContentStateUtils.updateState(messages, binding.emptyView)
                }
                // The rollback on failure runs even when the activity is gone, matching the
                // rejected-code case in onSuccess.
                if (page > 1) {
                    page--
                }
                isLoading = false
            }
        })
    }
}
