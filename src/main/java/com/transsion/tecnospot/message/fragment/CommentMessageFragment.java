/*
 * Shows a paged list of notices from the getMyPostNotice endpoint, pageSize items per request,
 * through a MessageAdapter in mode 0. initData shows a loading dialog, builds the list and
 * adapter, and loads page 1. initView then connects taps and refresh or load-more, and it depends
 * on that adapter. page is the shared cursor: refresh and reloadData reset it to 1, load-more
 * raises it first, and failures step it back. A row tap marks unread notices read, then opens the
 * special viewer or the article detail screen.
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
 * 评论消息
 */

public class CommentMessageFragment extends BaseFragment {

    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by reference with the adapter, so loadData changes it in place.
     */
    private List<Message> messages;//消息列表

    public MessageAdapter adapter;


    /**
     * Called at the start of each pull-to-refresh, before the reload request.
     */
    public interface OnReloadListener {
        void onReload();
    }

    /**
     * UI updates happen only while the activity is alive and refreshLayout is still bound; a
     * response after unbind leaves even the list untouched.
     */
    public void loadData() {
        HashMap<String, String> params = HttpClient.buildParams("member", "getMyPostNotice");
        String url = HttpClient.buildUrl("member", "getMyPostNotice");
        params.put("size", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {

                if (ActivityUtils.isAlive(getActivity()) && refreshLayout != null) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<Message> dataList = JsonUtils.fromJsonArray(baseBean.getData(), Message.class);
                        // Page 1 replaces the list and later pages append: 10 rows from a refresh
                        // plus 3 from a load-more give 13.
                        if (page == 1) {
                            messages.clear();
                        }
                        messages.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                    }

                    ContentStateUtils.updateState(messages, contentLayout);
                }
            }

            @Override
            public void onError(String msg) {
                // The rollback happens before the alive check, so the cursor stays correct even
                // when the response arrives after the view is gone.
                if (page > 1) {
                    page--;
                }
                if (ActivityUtils.isAlive(getActivity()) && refreshLayout != null) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    ContentStateUtils.updateState(messages, contentLayout);
                }
            }
        });
    }

    /**
     * markRead is sent before any navigation; only the special branch checks for a detached
     * activity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Message message = messages.get(position);
        if (message.getUnreadMesNum() >= 1) {
            markRead(position);
        }

        // Thread type "2" opens the special viewer with the tid parsed as a long; a tid that is
        // not numeric throws NumberFormatException.
        if (TextUtils.equals(message.getThreadtype(), "2")) {

            if (getActivity() != null) {
                SpecialUtil.Companion.openSpecial(getActivity(), Long.parseLong(message.getTid()), null, true, false, RemoteApi.VideoPostSource.ALL);
            }
            return;
        }
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("id", message.getTid());
        intent.putExtra("position", position);
        intent.putExtra("article_type_key", message.getSpecial());
        startActivity(intent);

    }

    /**
     * Fire-and-forget: the notice id goes into both the params action and the URL, and the outcome
     * is ignored.
     */
    private void markRead(int position) {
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

    private OnReloadListener reloadListener;
    /**
     * Sent as the size parameter on every request.
     */
    public final int pageSize = 10;
    /**
     * One-based cursor shared by refresh, load-more and reloadData.
     */
    private int page = 1;
    public LinearLayoutManager layoutManager;

    public void setReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    @Override
    public void initData() {

        // The dialog shown here is dismissed by the first loadData callback that runs while the
        // activity is alive.
        if (ActivityUtils.isAlive(getActivity())) {
            LoadingDialog.showIn(getActivity(), getChildFragmentManager());
        }

        messages = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), R.layout.item_message, messages);
        adapter.setMode(0);
        // 创建LinearLayoutManager对象
        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // 设置LayoutManager给RecyclerView
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        loadData();
    }

    @Override
    public void initView() {
        StatusBarHelper.Companion.applyInsetsPadding(rvList, false, false, false,true);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The listener is notified first; the reset to page 1 then makes the response
                // clear the list.
                if (reloadListener != null) {
                    reloadListener.onReload();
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
     * Same reload as pull-to-refresh, without notifying reloadListener.
     */
    public void reloadData() {
        page = 1;
        loadData();
    }

    /**
     * The layout must contain rv_list, contentLayout and refreshLayout, which the binding
     * requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }
}
