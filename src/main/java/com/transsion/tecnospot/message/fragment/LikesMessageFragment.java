/*
 * Shows the user's likes notifications in a paged, pull-to-refresh list and opens the liked post
 * when one is tapped. initData builds the list, adapter and layout manager and fetches page 1.
 * initView uses that adapter, so it must run after initData; it wires item clicks and the refresh
 * and load-more listener. Every fetch goes through loadLikesNotice, which reads the shared page
 * counter and, on success, either replaces the list (page 1) or appends to it. Tapping an item
 * that has unread messages also sends a mark-as-read request through checkNotice, whose result is
 * ignored.
 */
package com.transsion.tecnospot.message.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.Message;
import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;

import adapters.MessageAdapter;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import util.StatusBarHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

public class LikesMessageFragment extends BaseFragment {
    public final int pageSize = 10;
    /**
     * A 1-based page counter shared by refresh, load-more and reloadData. Each of them resets or
     * advances it before calling loadLikesNotice, which reads it when building the request.
     */
    public int page = 1;
    /**
     * Holds Message items. It is created once in initData and after that is only cleared or
     * appended to in place, never replaced, so the adapter built on it sees each change once
     * notified.
     */
    public List messageList;
    public MessageAdapter adapter;
    public LinearLayoutManager layoutManager;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Lets a host hear about a pull-to-refresh before the page 1 request is sent.
     */
    public interface ReloadCallback {
        void onReload();
    }

    public ReloadCallback reloadCallback;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    /**
     * Position indexes messageList directly. An unread count of 0 skips the mark-as-read call, and
     * the tap always goes on to open a screen for the item's tid.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Message info = (Message) messageList.get(position);
        if (info.getUnreadMesNum() >= 1L) {
            checkNotice(position);
        }
        // Thread type "2" opens the video post screen instead of the article detail
        if (TextUtils.equals(info.getThreadtype(), "2")) {
            SpecialUtil.Companion.openSpecial(getActivity(), Long.parseLong(info.getTid()), null, true, false, RemoteApi.VideoPostSource.ALL);
        } else {
            // The article screen receives the tid as a string, the list position, and the special
            // value under the article type key.
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.putExtra("id", info.getTid());
            intent.putExtra("position", position);
            intent.putExtra("article_type_key", info.getSpecial());
            startActivity(intent);
        }
    }

    /**
     * Marks the notice at the given position as read on the server.
     */
    private void checkNotice(int position) {
        // The notice id is appended to the action path, so id 42 gives checkNotice/42, and that
        // path is used for both the params and the url.
        String msgId = ((Message) messageList.get(position)).getId();
        HashMap<String, String> map = HttpClient.buildParams("member", "checkNotice/" + msgId);
        String url = HttpClient.buildUrl("member", "checkNotice/" + msgId);
        // Both callbacks are empty, so the result of the mark-as-read request is not checked and
        // nothing in the list is redrawn here.
        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(String json) {
            }
        });
    }

    @Override
    public void initData() {
        // Must run before initView, which registers the click listener on this adapter.
        messageList = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), R.layout.item_message, messageList);
        adapter.setMode(1);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        loadLikesNotice();
    }

    @Override
    public void initView() {
        // Only the last of the four flags is true, so only that inset side pads the list.
        StatusBarHelper.applyInsetsPadding(rvList, false, false, false, true);

        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout controller) {
                // The host is told before the list reloads from page 1.
                if (reloadCallback != null) {
                    reloadCallback.onReload();
                }
                page = 1;
                loadLikesNotice();
            }

            @Override
            public void onLoadMore(RefreshLayout controller) {
                // page is advanced before the request and goes back if the request fails.
                page++;
                loadLikesNotice();
            }
        });
    }


    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    /**
     * Restarts from page 1 without calling the host's reload callback, unlike pull-to-refresh.
     */
    public void reloadData() {
        page = 1;
        loadLikesNotice();
    }

    /**
     * Load "likes" notifications
     */
    public void loadLikesNotice() {
        HashMap<String, String> map = HttpClient.buildParams("member", "getLikesNotice");
        String url = HttpClient.buildUrl("member", "getLikesNotice");
        // Captured so the callbacks know which page this response belongs to, even if page changes
        // while the request is in flight.
        final int requestPage = page;
        map.put("page", String.valueOf(requestPage));
        map.put("size", String.valueOf(pageSize));
        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                // Undoes the load-more increment only if nothing has moved page since. For
                // example, if page 3 fails while page is still 3, page becomes 2; if a refresh set
                // page to 1 in the meantime, it stays 1. A page 1 failure never decrements.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                // All UI work is skipped once the hosting activity is no longer alive.
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    // The view fields are set to null when the binding is unbound, so the response
                    // can arrive after the views are gone.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    ContentStateUtils.showError(messageList, contentLayout);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    // A non-zero code leaves the list untouched, but the spinners still stop and
                    // the content state is still updated below.
                    if (bean.getCode() == 0) {
                        List<Message> messages = JsonUtils.fromJsonList(bean.getData(), Message.class);
                        // A page 1 response replaces the list and any later page appends. For
                        // example, page 2 adds up to 10 more items after the first 10.
                        if (requestPage == 1) {
                            messageList.clear();
                        }
                        messageList.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs on every successful callback, including a non-zero code, so
                    // contentLayout is updated from the current messageList.
                    ContentStateUtils.updateState(messageList, contentLayout);
                }
            }
        });
    }
}
