package com.transsion.tecnospot.mvvm.ui.im

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.transsion.lib_domain.entity.EventBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.model.UrlRouter
import com.transsion.tecnospot.mvvm.viewmodel.MessageViewModel
import com.transsion.tecnospot.utils.ContentStateUtils
import json.JsonUtils
import util.StatusBarHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kj.ActivityEventBinding
import rh.AttachmentAdapter
import rh.RecyclerViewHolder
import zj.ReminderAdapter
import zj.SystemAdapter

class EventActivity : BaseMvvmActivity<MessageViewModel>() {

    companion object {
        /**
         * The type travels under the extra key "0"; the activity only acts on "1" and "2", and any
         * other value gets no adapter and no title.
         */
        fun createIntent(context: Context, type: String): Intent {
            return Intent(context, EventActivity::class.java)
                .putExtra("0", type)
        }
    }

    private lateinit var binding: ActivityEventBinding

    private var reminderAdapter: ReminderAdapter? = null
    private var systemAdapter: SystemAdapter? = null

    private var lastMessage: V2TIMMessage? = null

    override fun getViewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }


    override fun getLayoutId(): Int = R.layout.activity_event

    override fun getScreenTitle(): String = ""

    override fun initView() {
    }


    override fun initContent() {
        viewModel.messages.observe(this) {
            // The unchecked cast assumes the view model emits a Pair whose first flag means
            // replace the list (true) or append a page (false).
            onMessagesChanged(it as Pair<Boolean, MutableList<V2TIMMessage>>)
        }
    }

    private fun onMessagesChanged(it: Pair<Boolean, MutableList<V2TIMMessage>>) {

        if (viewModel.type == "1") {
            if (it.first) {
                reminderAdapter?.setData(it.second.toList())
                binding.refreshLayout.finishRefresh()
            } else {
                reminderAdapter?.addData(it.second.toList())
                binding.refreshLayout.finishRefresh()
                if (it.second.isEmpty()) {
                    ContentStateUtils.updateState(it.second,binding.emptyView)
                }
            }
            // This runs on both branches, so the empty view also tracks the latest batch after a
            // full replace.
            ContentStateUtils.updateState(it.second,binding.emptyView)
            try {
                // Scrolls to the last row of the reminder list; any exception from this is printed
                // and ignored.
                reminderAdapter?.data?.size?.let { it ->
                    binding.recyclerView.scrollToPosition(it - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (viewModel.type == "2") {
            if (it.first) {
                systemAdapter?.setData(it.second.toList())
                binding.refreshLayout.finishRefresh()
            } else {
                systemAdapter?.addData(it.second.toList())
                binding.refreshLayout.finishRefresh()
                if (it.second.isEmpty()) {
                    ContentStateUtils.updateState(it.second,binding.emptyView)
                }
            }
        }
        try {
            // This block runs for either type, but systemAdapter stays null for type "1", so it
            // does nothing there.
            systemAdapter?.data?.size?.let { it ->
                binding.recyclerView.scrollToPosition(it - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun initData() {

    }

    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {


        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapters must be assigned before initListeners runs, because it registers the item click
        // on reminderAdapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event)

        StatusBarHelper.applyInsetsPadding(binding.topBar, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(binding.recyclerView, false, false, false, true)

        if (viewModel.type == "1") {
            binding.titleText.text = resources.getText(R.string.event_Reminder)
            reminderAdapter = ReminderAdapter()
            binding.recyclerView.adapter = reminderAdapter
            // The id becomes the conversation "c2c_1_app_nm_event" in clearUnreadCount.
            clearUnreadCount("1_app_nm_event")
        } else if (viewModel.type == "2") {
            binding.titleText.text = resources.getText(R.string.system_Reminder)
            systemAdapter = SystemAdapter()
            binding.recyclerView.adapter = systemAdapter
            clearUnreadCount("1_app_nm_sys")
        }
        initListeners()
    }

    private fun initListeners() {
        // The results arrive through the messages observer set up in initContent.
        viewModel.loadMessages()
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
        binding.backButton.setOnClickListener(::onBackClick)

        // Only event reminders react to clicks; system rows have no click listener.
        reminderAdapter?.setOnItemClickListener(::onItemClick)

    }

    // "1" shows event reminders, "2" shows system reminders
    private fun currentAdapter(): AttachmentAdapter<*>? {
        return when (viewModel.type) {
            "1" -> reminderAdapter
            "2" -> systemAdapter
            else -> null
        }
    }

    private fun onLoadMore(controller: RefreshLayout) {
        currentAdapter()?.data?.let {
            // An empty list leaves lastMessage at its previous value, which is null before
            // anything has loaded.
            if (it.size > 0) lastMessage = it[it.size - 1] as V2TIMMessage
        }
        viewModel.loadMore(lastMessage);
    }

    private fun onBackClick(view: View) = finish()

    private fun onItemClick(holder: RecyclerViewHolder, bean: V2TIMMessage, pos: Int) {
        // The payload must be a custom element chained right after the text element; anything else
        // fails the cast.
        var messageCustom = ((bean.textElem.nextElem) as V2TIMCustomElem)
        val eventBean = JsonUtils.fromJson(
            String(messageCustom.data, Charsets.UTF_8), EventBean::class.java
        )

        // Links with this prefix go through the in-app router; all others open in WebViewActivity.
        if (eventBean.url.startsWith("tecno://spot/mvvm")) {
            UrlRouter.openUrl(this,eventBean.url)
        } else {
            startActivity(
                Intent(
                    this,
                    WebViewActivity::class.java
                ).putExtra("web_view_url", eventBean.url)
            )
        }
    }

    fun clearUnreadCount(id: String) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            String.format("c2c_%s", id), 0, 0, UnreadCleanCallback()
        )
    }

    /**
     * Pull-to-refresh passes the same last-item cursor to loadMore as load-more does, rather than
     * reloading from the start.
     */
    private fun onRefresh(controller: RefreshLayout) {
        currentAdapter()?.data?.let {
            if (it.isNotEmpty()) lastMessage = it[it.size - 1] as V2TIMMessage
        }
        viewModel.loadMore(lastMessage);
    }

    /**
     * Both outcomes are ignored, so a failed unread reset never reaches the user.
     */
    private class UnreadCleanCallback : V2TIMCallback {
        override fun onError(code: Int, desc: String?) {}
        override fun onSuccess() {}
    }

}
