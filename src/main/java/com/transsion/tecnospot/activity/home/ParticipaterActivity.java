/*
 * Shows a paged list of the members who applied to the activity of the thread in the "tid" intent
 * extra, and lets the user open a member's home page or follow and unfollow them. initData builds
 * the list and adapter and fetches page 1. initListener then hooks up pull-to-refresh, load-more
 * and row clicks, and it needs the adapter that initData already created. Both network paths write
 * into the shared memberships list, which the adapter renders directly. Both return early once
 * onDestroy has set the adapter to null.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.mine.HomePageActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Membership;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import adapters.MembershipAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;
import adapters.MembershipAdapter.OnFollowClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParticipaterActivity extends TECNOBaseActivity {

    @BindView(R.id.rv_membership)
    RecyclerView rvMembership;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;

    /**
     * Backing list handed to the adapter, so changes made here appear after notifyDataSetChanged;
     * row positions from click callbacks index straight into it.
     */
    List<Membership> memberships;
    MembershipAdapter membershipAdapter;
    /**
     * Next page to request, counted from 1; refresh resets it to 1 and load-more raises it before
     * the call is made.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership;
    }

    @Override
    protected void initData() {
        memberships = new ArrayList<>();
        membershipAdapter = new MembershipAdapter(this, R.layout.item_membership3, memberships);
        rvMembership.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMembership.setAdapter(membershipAdapter);
        // The loading dialog opened here is closed by either callback of loadParticipants.
        showLoading(getResources().getString(R.string.loading));
        loadParticipants();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onFailure steps it back so the
                // same page is asked for again.
                pageIndex++;
                loadParticipants();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadParticipants();
            }
        });

        membershipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(ParticipaterActivity.this, HomePageActivity.class);
                // The tapped row's uid is passed as "uid" to the home page screen.
                intent.putExtra("uid", memberships.get(position).getUid());
                startActivity(intent);
            }
        });

        membershipAdapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, boolean isFollow) {
               toggleFollow(position, isFollow);
            }
        });
    }

    /**
     * Sends a follow or unfollow request for the member at position; on success it updates that
     * row and broadcasts the new state. isFollow is the row's current state: true sends "unfollow"
     * and sets follow to 0, false sends "follow" and sets it to 1. Nothing is sent when
     * UserUtils.checkLogin returns false.
     */
    private void toggleFollow(final int position, boolean isFollow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "followmember");
        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(ParticipaterActivity.this));
            // When the screen was opened with the "following" extra, the target id comes from
            // getFollowuid, otherwise from getUid; the broadcast below makes the same choice.
            if (getIntent().getBooleanExtra("following", false)) {
                params.put("followuid", memberships.get(position).getFollowuid());
            } else {
                params.put("followuid", memberships.get(position).getUid());
            }
            if (isFollow) {
                params.put("type", "unfollow");
            } else {
                params.put("type", "follow");
            }
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                    ToastUtils.showFailure(ParticipaterActivity.this, msg);
                }

                @Override
                public void onSuccess(String data) {
                    dismissLoading();
                    // The adapter is null only after onDestroy, so a late reply is dropped instead
                    // of touching a cleared list.
                    if (membershipAdapter == null) {
                        return;
                    }
                    BaseBean baseBean = JsonUtils.parseObject(data, BaseBean.class);
                    if (baseBean.getRetcode() == 0) {
                        ToastUtils.showMessage(ParticipaterActivity.this, baseBean.getRetmsg());
                        // Tell user lists about the changed follow state
                        Intent intent = new Intent();
                        intent.setAction("com.transsion.tecnospot.fragment.UserListFragment");
                        if (getIntent().getBooleanExtra("following", false)) {
                            intent.putExtra("followerId", memberships.get(position).getFollowuid());
                        } else {
                            intent.putExtra("followerId", memberships.get(position).getUid());
                        }
                        if (isFollow) {
                            memberships.get(position).setFollow(0);
                            intent.putExtra("follow", 0);
                        } else {
                            memberships.get(position).setFollow(1);
                            intent.putExtra("follow", 1);
                        }
                        // The broadcast carries the member id as "followerId" and the state just
                        // written into the row as "follow", so receivers of this action see the
                        // same 0 or 1 as the redrawn list.
                        sendBroadcast(intent);
                        membershipAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showFailure(ParticipaterActivity.this, baseBean.getRetmsg());
                    }
                }
            });
        }
    }

    /**
     * Requests one page of applicants ("type" applyed) for the thread in the "tid" extra, using
     * the current pageIndex. Page 1 replaces the list and later pages append to it. For example,
     * after pages 1 and 2 have loaded, a refresh sets pageIndex to 1 and the reply clears both
     * pages before adding the new rows.
     */
    private void loadParticipants() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "activityapplymore");
        params.put("page", pageIndex + "");
        params.put("tid", getIntent().getStringExtra("tid"));
        params.put("type", "applyed");
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // Both finish calls are made because either a refresh or a load-more may be the
                // gesture in progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ContentStateUtils.showError(null, contentLayout);
                // Undoes the load-more increment so a retry fetches the failed page: a failed page
                // 3 leaves pageIndex at 2, and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                if (membershipAdapter == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.parseObject(data, BaseBean.class);
                // A non-zero retcode leaves the list as it was, but the content state is still
                // updated below.
                if (baseBean.getRetcode() == 0) {
                    List<Membership> applicateMember = JsonUtils.parseArray(baseBean.getData(), Membership.class);
                    if (pageIndex == 1) {
                        memberships.clear();
                    }
                    memberships.addAll(applicateMember);
                    membershipAdapter.notifyDataSetChanged();
                }
                // Runs on every successful reply whatever the retcode, so the content layout is
                // set from the list as it now stands.
                ContentStateUtils.updateState(memberships, contentLayout);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.topic_participates);
    }

    /**
     * Releases the RecyclerView and clears the list before the base class teardown; the null
     * adapter is what both response callbacks test.
     */
    @Override
    public void onDestroy() {
        RecyclerViewUtils.release(rvMembership);
        RecyclerViewUtils.clear(memberships);
        membershipAdapter = null;
        super.onDestroy();
    }
}
