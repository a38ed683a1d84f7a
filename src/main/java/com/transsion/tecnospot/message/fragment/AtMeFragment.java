/*
 * Shows a paged list of messages from the member getMentionList endpoint, ten per request, through
 * a MessageAdapter in mode 2. initData builds the list and adapter and loads page 1. initView then
 * connects row taps and pull-to-refresh or load-more, and it depends on the adapter that initData
 * created. page is the shared cursor: refresh resets it to 1, load-more raises it before
 * requesting, and a failed request steps it back. Tapping a row marks it read on the server when
 * it has unread items, then opens the special viewer or the article detail screen.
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

import base.BaseFragment;

import adapters.MessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;

import util.StatusBarHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

/**
 * @我的消息
 */

public class AtMeFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by reference with the adapter and created in initData, so loadData must not run
     * before initData.
     */
    private List<Message> messages;//消息列表

    public MessageAdapter adapter;

    /**
     * One-based cursor; it advances before a load-more request and is rolled back when that
     * request fails.
     */
    private int page = 1;

    private LikesMessageFragment.ReloadCallback listener;


    /**
     * Both callbacks do nothing unless the activity is alive. Both end the refresh state and the
     * load-more state, because either gesture may have started the call.
     */
    public void loadData() {
        HashMap<String, String> params = HttpClient.buildParams("member", "getMentionList");
        String url = HttpClient.buildUrl("member", "getMentionList");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {

                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<Message> dataList = JsonUtils.fromJsonArray(baseBean.getData(), Message.class);
                        // Page 1 replaces the list and later pages append: a refresh returning 10
                        // followed by a load-more returning 4 leaves 14 rows.
                        if (page == 1) {
                            messages.clear();
                        }
                        messages.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                    }

                    // Runs on every outcome, so the content layout matches an empty or filled list
                    // even after a failure.
                    ContentStateUtils.updateState(messages, contentLayout);

                }
            }

            @Override
            public void onError(String msg) {

                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    // Example: load-more moves page from 2 to 3 and fails; page returns to 2, and
                    // the next load-more retries page 3.
                    if (page > 1) {
                        page--;
                    }
                    ContentStateUtils.updateState(messages, contentLayout);
                }

            }
        });
    }

    /**
     * The read request is sent before the activity check, so it goes out even when the fragment is
     * detached; the local unread count is not changed here.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Message message = messages.get(position);
        if (message.getUnreadMesNum() >= 1) {
            markRead(position);
        }
        if (getActivity() == null)
            return;
        // Thread type "2" opens the special viewer with the tid as a long; a tid that is not
        // numeric throws NumberFormatException.
        if (TextUtils.equals(message.getThreadtype(), "2")) {
            SpecialUtil.Companion.openSpecial(getActivity(), Long.parseLong(message.getTid()), null, true, false, RemoteApi.VideoPostSource.ALL);
            return;
        }
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("article_type_key", message.getSpecial());
        intent.putExtra("id", message.getTid());
        intent.putExtra("position", position);
        startActivity(intent);

    }

    /**
     * Fire-and-forget: the notice id is placed in both the params action and the URL, and the
     * response and any error are ignored.
     */
    public final void markRead(int position) {
        String id = messages.get(position).getId();
        HashMap<String, String> params = HttpClient.buildParams("member", "checkNotice/" + id);
        String url = HttpClient.buildUrl("member", "checkNotice/" + id);
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void initData() {

        messages = new ArrayList<>();
        // The adapter receives the same list instance that loadData changes in place.
        adapter = new MessageAdapter(getActivity(), R.layout.item_message, messages);
        adapter.setMode(2);
        // 创建LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // 设置LayoutManager给RecyclerView
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        loadData();
    }

    @Override
    public void initView() {
        StatusBarHelper.Companion.applyInsetsPadding(rvList, false, false, false,true);
        // The lambda's adapter parameter hides the field; onItemClick reads the tapped item from
        // messages, not from the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The listener is notified first; the reset to page 1 then makes the response
                // clear the list.
                if (listener != null) {
                    listener.onReload();
                }
                page = 1;

                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the failure paths in loadData step it back.
                page++;
                loadData();
            }
        });
    }

    /**
     * Same reload as pull-to-refresh, without notifying the listener.
     */
    public void reloadData() {
        page = 1;
        loadData();
    }

    /**
     * The bound views rv_list, contentLayout and refreshLayout must all exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }
}
