/*
 * Lists system notices for the current user, with no reply bar and no load-more. Page 1 loads in
 * initData, and the list scrolls to its last item once. Each pull-to-refresh requests the next
 * page and inserts its items above those already shown. A failed request steps the page back so
 * the next pull retries it. onDestroy releases the list and nulls the adapter, which the success
 * callback checks before touching views.
 */
package com.transsion.tecnospot.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.UserUtils;

import app.core.module.adapter.MessageAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;
import base.ui.app.utils.KeyboardUtils;
import framework.base.common.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//系统通知
public class SystemMessageActivity extends TECNOBaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_message)
    MyRecycleView rvMessage;
    @BindView(R.id.et_messgae)
    EditText etMessgae;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Backing list passed to the adapter; each loaded page is inserted at its start.
     */
    private List<PrivateMessage> messages;
    private MessageAdapter adapter;
    /**
     * Next page number to request. It starts at 1 for the initial load and goes up by one per
     * refresh.
     */
    private int page = 1;
    /**
     * True until the first non-empty load has scrolled to the end.
     */
    private boolean firstLoad = true;

    public SystemMessageActivity() {
        new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (messages.size() == 0) {
                        return;
                    }
                    rvMessage.smoothScrollToPosition(messages.size() - 1);
                }
            }
        };
    }

    @Override protected void initData() {
        // The input bar is hidden and load-more is turned off, so pull-down refresh is the only
        // way to fetch more notices.
        llBottom.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);

        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, R.layout.item_message_list, messages);
        adapter.setSystemMessage(true);
        rvMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMessage.setAdapter(adapter);

        loadMessages();
    }

    @Override protected void initViews() {
        // Tapping the list hides the soft keyboard if it is showing.
        rvMessage.setOnClickListener(new com.transsion.tecnospot.myview.MyRecycleView.OnTouchClickListener() {
            @Override public void onClick() {
                if (KeyboardUtils.isKeyboardShowing(SystemMessageActivity.this)) {
                    KeyboardUtils.hideKeyboard(SystemMessageActivity.this);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down fetches the next page; onFailure undoes this increment.
                page++;
                loadMessages();
            }

            @Override public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override protected String getTitleText() {
        return getResources().getString(R.string.message_system);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    public void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getSystemNotice");
        params.put("page", page + "");
        params.put("uid", UserUtils.getUid(this));

        HttpClient hc = new HttpClient();
        hc.getRequest(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override public void onFailure(String errorMsg) {
                page--;
                refreshLayout.finishRefresh();
            }

            // adapter is null after onDestroy, so a late reply is dropped before it touches any
            // view.
            @Override public void onSuccess(String data) {
                if (adapter == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Retcode 0 is success. Any other code leaves the list unchanged, though the
                // refresh above has already been ended.
                BaseBean bb = JsonUtils.fromJson(data, BaseBean.class);
                if (bb.getRetcode() == 0) {
                    List<PrivateMessage> msgs = JsonUtils.fromJsonList(bb.getData(), PrivateMessage.class);
                    for (int k = 0; k < msgs.size(); k++) {
                        // Each notice shows its date and uses its note as the displayed message
                        // text.
                        msgs.get(k).setShowDate(true);
                        msgs.get(k).setMessage(msgs.get(k).getNote());
                    }

                    // Reverses the page before inserting it at index 0. A page [c, b, a] becomes
                    // [a, b, c], so with [d, e] already shown the list becomes [a, b, c, d, e].
                    List<PrivateMessage> newMsgs = new ArrayList<>();
                    for (int k = 0; k < msgs.size(); k++) {
                        newMsgs.add(msgs.get(msgs.size() - 1 - k));
                    }
                    messages.addAll(0, newMsgs);
                    adapter.notifyDataSetChanged();

                    // Only the first load that returns data jumps to the last item; later pages do
                    // not scroll the list.
                    if (firstLoad && messages.size() > 0) {
                        firstLoad = false;
                        rvMessage.scrollToPosition(messages.size() - 1);
                    }
                }
            }
        });
    }

    @Override public void onDestroy() {
        // Releases the list and clears its data before super.onDestroy. Nulling adapter tells
        // pending callbacks that the screen is gone.
        RecyclerViewUtils.release(rvMessage);
        RecyclerViewUtils.clear(messages);
        adapter = null;
        super.onDestroy();
    }

}
