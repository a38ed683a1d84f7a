/*
 * Shows the user's system notices as a list that reads oldest-first, with each older page arriving
 * through pull-to-refresh. initData sets up the adapter over the messages list and requests page
 * 1. Each refresh increments page and calls loadMessages again, whose callback reverses the
 * returned page and inserts it ahead of what is already shown. The page counter is rolled back
 * when a request fails or returns a non-zero code, so the next refresh asks for the same page. A
 * weakly held handler can scroll to the last item, and its queue is emptied in onDestroy.
 */
package com.transsion.tecnospot.message.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.MyRecycleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;
import adapter.MessageListAdapter;
import network.HttpClient;

import json.JsonUtils;
import base.ui.app.utils.KeyboardUtils;

public class SystemMessageActivity extends TECNOBaseActivity {


    @BindView(R.id.rv_topic)
    public MyRecycleView rvMessage;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_messgae)
    public EditText etMessgae;
    @BindView(R.id.iv_send)
    public ImageView ivSend;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;
    /**
     * Handed to the adapter in initData and afterwards only grown in place by loadMessages,
     * followed by a notify call.
     */
    public List<PrivateMessage> messages;
    /**
     * Next page to request, starting at 1; raised before each refresh request and lowered again
     * when that request does not succeed.
     */
    public int page = 1;
    public MessageListAdapter adapter;
    /**
     * True until the first successful load that leaves the list non-empty; that load jumps to the
     * last item, while later prepended pages leave the position alone.
     */
    public boolean scrollPending = true;

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a destroyed
     * activity reachable; a message with what == 1 scrolls smoothly to the last item when the list
     * is non-empty.
     */
    public static class ActivityHandler extends Handler {

        public final WeakReference<SystemMessageActivity> activityRef;

        public ActivityHandler(SystemMessageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                SystemMessageActivity activity = activityRef.get();
                if (msg.what == 1 && activity.messages.size() != 0) {
                    activity.rvMessage.smoothScrollToPosition(activity.messages.size() - 1);
                }
            }
        }
    }

    public ActivityHandler handler;

    @Override
    public void initView() {
        handler = new ActivityHandler(this);
        // Tapping the list hides the soft keyboard if it is showing.
        rvMessage.setOnClickListener(() -> {
            if (KeyboardUtils.isKeyboardShowing(this)) {
                KeyboardUtils.hideKeyboard(this);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down fetches the following page, which loadMessages places before the
                // current items, rather than reloading the current one.
                page++;
                loadMessages();
            }
        });

    }


    @Override
    public void initData() {
        // System notices have no input bar and no load-more; more items come only through
        // pull-to-refresh.
        llBottom.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        messages = new ArrayList<>();
        adapter = new MessageListAdapter(this, R.layout.item_message_list, messages, false, "");
        adapter.setSystemMessage(true);
        rvMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMessage.setAdapter(adapter);
        loadMessages();
    }

    public void loadMessages() {
        // The request carries the page counter and the user id, and the data field of the response
        // is parsed as a JSON array of PrivateMessage.
        HashMap<String, String> map = HttpClient.buildParams("member", "getSystemNotice");
        String url = HttpClient.buildUrl("member", "getSystemNotice");
        map.put("page", "" + page);
        map.put("uid", UserUtils.getUid(this));
        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The refresh indicator is stopped before parsing so it ends whatever the response
                // code is.
                refreshLayout.finishRefresh();
                ContentStateUtils.updateState(messages, contentLayout);
                BaseBean base = JsonUtils.parseObject(response, BaseBean.class);
                if (base.getCode() == 0) {
                    List<PrivateMessage> l = JsonUtils.parseArray(base.getData(), PrivateMessage.class);
                    for (int i = 0; i < l.size(); i++) {
                        l.get(i).setShowDate(true);
                        // Each notice's note is copied into its message field and marked to show
                        // its date, for the adapter to render.
                        l.get(i).setMessage(l.get(i).getNote());
                    }
                    // Reverse the page and prepend it so the list stays oldest-first
                    ArrayList<PrivateMessage> temp = new ArrayList<>();
                    for (int i = 0; i < l.size(); i++) {
                        temp.add(l.get(l.size() - 1 - i));
                    }
                    // Example: with [D, E] shown and a page of [C, B, A], temp is [A, B, C] and
                    // the list becomes [A, B, C, D, E].
                    messages.addAll(0, temp);
                    adapter.notifyDataSetChanged();
                    if (scrollPending && messages.size() > 0) {
                        scrollPending = false;
                        rvMessage.scrollToPosition(messages.size() - 1);
                    }
                    ContentStateUtils.updateState(messages, contentLayout);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishRefresh();
                // Same rollback as for a non-zero code, then the error state is shown.
                if (page > 1) {
                    page--;
                }
                ContentStateUtils.showError(messages, contentLayout);
            }
        });
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.message_system);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any queued scroll messages so none are delivered after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
