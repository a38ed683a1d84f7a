/*
 * Lists private messages, or feedback entries for a feedback user, in a paged, pull-to-refresh
 * list and opens a conversation screen when an item is tapped. initData sets up the list and
 * adapter, and it fetches page 1 only when a user is logged in. initView uses that adapter, so it
 * must run afterwards; it attaches the click and the refresh and load-more handlers. loadNotices
 * picks the endpoint on each call and records the current page. On success it replaces the list
 * for page 1 or appends for later pages, and it ignores any response whose page no longer matches
 * the counter.
 */
package com.transsion.tecnospot.message.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import adapters.PrivateMessageAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

public class PrivateMessageNoticeFragment extends BaseFragment {
    public final int pageSize = 10;
    /**
     * The page counter shared by refresh, load-more and reloadData. loadNotices reads it and
     * records it for each request.
     */
    public int page = 1;
    public List messageList;
    public PrivateMessageAdapter adapter;
    public LinearLayoutManager layoutManager;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public ReloadCallback reloadCallback;

    public interface ReloadCallback {
        void onReload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    /**
     * Clears the item's new flag locally and redraws before opening the conversation. No server
     * call is made here.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((PrivateMessage) messageList.get(position)).setIsnew(0);
        this.adapter.notifyDataSetChanged();
        Intent intent = new Intent(getActivity(), NewPrivateMessageActivity.class);
        // The whole item is passed as a Serializable extra, with the sender uid, username and
        // avatar URL also sent as separate extras.
        intent.putExtra("info", (Serializable) messageList.get(position));
        intent.putExtra("uid", ((PrivateMessage) messageList.get(position)).getFromUid());
        intent.putExtra("name", ((PrivateMessage) messageList.get(position)).getUsername());
        intent.putExtra("iconUrl", ((PrivateMessage) messageList.get(position)).getAvatarImg());
        startActivity(intent);
    }

    @Override
    public void initData() {
        messageList = new ArrayList<>();
        adapter = new PrivateMessageAdapter(getActivity(), R.layout.item_message, messageList);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // With no logged-in user, no request is sent at startup and the list stays empty until a
        // refresh, a load-more or reloadData.
        if (UserUtils.isLoggedIn(getActivity(), false)) {
            loadNotices();
        }
    }

    @Override
    public void initView() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                if (reloadCallback != null) {
                    reloadCallback.onReload();
                }
                page = 1;
                loadNotices();
            }

            @Override
            public void onLoadMore(RefreshLayout controller) {
                // Advanced before the request. loadNotices sets it back if that request fails and
                // page has not moved since.
                page++;
                loadNotices();
            }
        });
    }

    /**
     * Load notice list
     */
    public void loadNotices() {
        // The endpoint is chosen on every call, so a change in user type takes effect on the next
        // load.
        String apiPath = UserUtils.isFeedbackUser(getContext()) ? "getFeedbackList" : "getPrivateNotice";
        HashMap<String, String> map = HttpClient.buildParams("member", apiPath);
        String url = HttpClient.buildUrl("member", apiPath);
        map.put("size", String.valueOf(pageSize));
        map.put("page", page + "");
        final int requestPage = page;
        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                // For example, if page 2 fails while page is still 2, page is set to 1. A failed
                // page 1 is left as is.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ContentStateUtils.showError(messageList, contentLayout);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    // A response for a page other than the current counter is dropped. For
                    // example, a slow page 3 that arrives after a refresh reset page to 1 is not
                    // appended.
                    if (bean.getCode() == 0 && requestPage == page) {
                        List<PrivateMessage> privateMessages = JsonUtils.fromJsonList(bean.getData(), PrivateMessage.class);
                        if (requestPage == 1) {
                            messageList.clear();
                        }
                        messageList.addAll(privateMessages);
                    }
                    // Notified even when the list did not change, as after an error code or a
                    // dropped response.
                    adapter.notifyDataSetChanged();
                    ContentStateUtils.updateState(messageList, contentLayout);
                }
            }
        });
    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets to page 1 and reloads without the host callback and without the login check made in
     * initData.
     */
    public void reloadData() {
        page = 1;
        loadNotices();
    }
}
