/*
 * Recommended-user list with follow and unfollow actions, backed by the memberships list and a
 * MembershipAdapter. initData builds the list and adapter and loads the first page; initView then
 * attaches refresh, load-more, item-click and follow-click handlers to them, so initData must run
 * before initView. loadRecommendUsers fetches the current page and drops stale responses using a
 * captured page number. followUser posts a follow or unfollow request and updates the local flag
 * on success. onEventMain applies follow changes raised elsewhere to the matching user.
 */
package com.transsion.tecnospot.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Membership;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.myview.ContentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import com.transsion.tecnospot.utils.UserUtils;
import adapters.MembershipAdapter;
import shared.core.main.event.FollowChangedEvent;
import shared.core.main.callback.FollowLoginCallback;
import network.HttpClient;
import logging.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;
import json.JsonUtils;
import common.ToastUtils;

public class UserListFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_membership)
    public RecyclerView rvMembership;
    @BindView(R.id.view_status_bar)
    public View viewStatusBar;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;

    /**
     * Null until initData runs; setUserVisibleHint checks for null so that it does nothing before
     * then.
     */
    public List<Membership> memberships;
    public MembershipAdapter adapter;

    /**
     * 1-based number of the most recently requested page; refresh sets it to 1 and load-more
     * increments it.
     */
    public int page = 1;

    @Override
    public void initData() {
        tvTitle.setText(getResources().getString(R.string.tab_recommend));
        memberships = new ArrayList<>();
        adapter = new MembershipAdapter(getActivity(), R.layout.item_membership, memberships);
        rvMembership.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMembership.setAdapter(adapter);
        loadRecommendUsers();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadRecommendUsers();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadRecommendUsers();
            }
        });
        // position indexes memberships directly, because the adapter was built over that same
        // list.
        adapter.setOnItemClickListener(((adapter, view, position) -> {

            Intent intent = new Intent(getActivity(), OtherActivity.class);
            intent.putExtra("uid", memberships.get(position).getUid());
            startActivity(intent);

        }));

        adapter.setOnFollowClickListener((position, followed) -> {
            if (UserUtils.checkLogin(getActivity(), true)) {
                followUser(position, followed);
            } else {
                // When the user is not logged in, a FollowLoginCallback holding this fragment, the
                // position and the current followed flag is stored on MyApp.
                MyApp.getInstance().setLoginCallback(new FollowLoginCallback(UserListFragment.this, position, followed));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_membership;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with an empty list shows the loading dialog and reloads from page 1;
        // this also repeats after an empty or failed load.
        if (isVisibleToUser && memberships != null && memberships.size() == 0) {
            LoadingDialogUtils.show(getActivity());
            page = 1;
            loadRecommendUsers();
        }
    }

    public void followUser(int position, boolean followed) {
        // The dialog is shown only when the activity is alive, but the request is sent either way.
        if (ActivityUtils.isAlive(getActivity())) {
            LoadingDialogUtils.show(getActivity());
        }

        final HashMap<String, String> params = HttpClient.createParams("member", "followmember");
        String url = HttpClient.buildUrl("member", "followmember");
        params.put("uid", UserUtils.getUid(getActivity()));
        params.put("followuid", memberships.get(position).getUid());
        // followed is the current state, so true sends "unfollow" and false sends "follow".
        if(followed){
            params.put("type", "unfollow");
        }else{
            params.put("type", "follow");
        }
        new HttpClient().post(url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                ToastUtils.showError(getActivity(), msg);
            }

            @Override
            public void onSuccess(String response) {
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                LoadingDialogUtils.dismiss();

                BaseBean responseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (responseBean.getCode() == 0) {
                    ToastUtils.showSuccess(getActivity(), responseBean.getMessage());

                    // On success the local flag is set to the new state: 0 after an unfollow and 1
                    // after a follow.
                    if(followed){
                        memberships.get(position).setFollow(0);
                    }else{
                        memberships.get(position).setFollow(1);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showError(getActivity(), responseBean.getMessage());
                }

            }
        });
    }

    private void loadRecommendUsers() {
        final HashMap<String, String> params = HttpClient.createParams("member", "getRecommendUser");
        String url = HttpClient.buildUrl("member", "getRecommendUser");
        // Snapshot of the requested page, used by both callbacks to detect that page changed while
        // the request was in flight.
        final int requestPage = page;
        params.put("page", "" + page);
        params.put("uid", UserUtils.getUid(getActivity()));
        new HttpClient().post(url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                // Rolls back only if no other load has moved the counter; for example, if page 3
                // fails while page is still 3 it becomes 2, but if a refresh has already reset it
                // to 1 it stays 1.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ContentStateUtils.showError(memberships, contentLayout);
            }

            @Override
            public void onSuccess(String response) {
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                // The view fields can be null once the bindings are cleared, so the response is
                // dropped.
                if (refreshLayout == null || contentLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Drops stale results after the spinners are finished; for example, if load-more
                // asked for page 2 and a refresh then set page to 1, the page-2 response is
                // ignored.
                if (requestPage != page) {
                    return;
                }
                BaseBean responseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (responseBean.getCode() == 0) {
                    List<Membership> respList = JsonUtils.parseMemberList(responseBean.getData(),Membership.class);

                    // Page 1 replaces the list and later pages append to it; a full
                    // notifyDataSetChanged covers both cases.
                    if (page == 1) {
                        memberships.clear();
                    }
                    memberships.addAll(respList);
                    adapter.notifyDataSetChanged();
                }
                // Runs for any response code, so a non-zero code still updates the empty or
                // content state from the current list.
                ContentStateUtils.updateState(memberships, contentLayout);
            }
        });
    }

    // 接收主线程事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(FollowChangedEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so changing memberships and the
        // adapter here is done on the UI thread.
        LogUtils.log("UserListEvent callback:");
        String uid = event.getUid();
        int isFollow = event.getFollowStatus();

        for (Membership user : memberships) {
            // TextUtils.equals treats two null uids as equal and a null uid as different from any
            // non-null one.
            if (!TextUtils.equals(user.getUid(), uid)) {
                continue;
            }
            user.setFollow(isFollow);
            //更新UI
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Stops at the first match, so only the first entry with this uid is updated.
            break;
        }
    }
}
