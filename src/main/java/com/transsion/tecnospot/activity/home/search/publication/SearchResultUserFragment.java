/*
 * Shows paged user search results for a keyword in a refreshable list, and handles follow,
 * private-chat and profile actions on each row. Pull-to-refresh resets page to 1 and load-more
 * increments it; both call loadUsers, whose response replaces or extends users, the list the row
 * callbacks index into, and updates the result-count label. Follow and chat first check login; if
 * the user is not logged in, a callback stored on MyApp reruns the action for the same row
 * position after login. A search-result exposure event is tracked once per visible period,
 * coordinated between loadUsers and onVisibilityChanged through visibleToUser, exposurePending and
 * exposureDuration.
 */
package com.transsion.tecnospot.activity.home.search.publication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.ImPrivateChatBean;
import com.transsion.tecnospot.bean.membership.Membership;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import adapters.MembershipAdapter;

import event.PrivateChatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import util.StatusBarHelper;
import common.ToastUtils;

import logging.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

import sj.ExposureListener;

public class SearchResultUserFragment extends BaseFragment {

    public MembershipAdapter adapter;
    /**
     * Rows shown in the list; adapter positions from the item, follow and chat callbacks are used
     * directly as indices into this list.
     */
    public List<Membership> users = new ArrayList<>();
    /**
     * One-based page number sent to the server; moved back by one when a load of a later page
     * fails, so the next load-more asks for the same page again.
     */
    public int page = 1;
    public String keyword;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Last value passed to onVisibilityChanged; loadUsers reads it to decide whether to send the
     * exposure event itself.
     */
    public boolean visibleToUser;
    /**
     * True while the current visible period has not yet had its exposure event tracked.
     */
    public boolean exposurePending = true;
    /**
     * Milliseconds the last finished load took; zero means no load has finished since the fragment
     * was last hidden.
     */
    public long exposureDuration = 0;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.rv_list), false, false, false, true);
    }

    /**
     * Stores the keyword without loading; search also triggers a request.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;

    }
    @Override
    public void initData() {
        // A fresh list per initData call, handed to the adapter.
        users = new ArrayList<>();
        adapter = new MembershipAdapter(getActivity(),R.layout.item_membership4,users);
        // A row's start time is stamped once, when its visible flag first turns from false to
        // true; rows from loadUsers arrive already flagged.
        adapter.attachExposureListener(rvList, new ExposureListener() {
            @Override
            public void onExposureChanged(boolean visible, int position) {
                Logger.debug("=visible=="+visible+"position==="+position);
                if (visible) {
                    if (!users.get(position).isVisible()) {
                        users.get(position).setStartTime(System.currentTimeMillis());
                        users.get(position).setVisible(true);
                    }
                }

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Fires the onRefresh listener registered in initView, which loads page 1; initView
        // dereferences adapter, so this method must run before it.
        refreshLayout.autoRefresh();
    }


    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                page = 1;
                loadUsers();
            }

            @Override
            public void onLoadMore(RefreshLayout refresh) {
                page++;
                loadUsers();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
        adapter.setOnFollowClickListener((position,isFollow) -> {
            onFollowClick(position,isFollow);
        });
        adapter.setOnChatClickListener((position) -> {
            onChatClick(position);
        });
    }




    /**
     * The isFollow argument is not read; toggleFollow decides the direction from the row's own
     * follow state.
     */
    public final void onFollowClick(int position,boolean isFollow) {
        if (UserUtils.checkLogin(getActivity(), true)) {
            toggleFollow(position);
        } else {
            //登录后再关注
            MyApp.getInstance().setLoginCallback(new FollowAfterLogin(this, position));
        }


    }


    private void loadUsers() {
        // Captured before the request so both callbacks can measure how long the load took.
        final long startTime = System.currentTimeMillis();
        HashMap<String, String> params = HttpClient.buildParams("member", "getSearchUserResult");
        String url = HttpClient.buildUrl("member", "getSearchUserResult");
        Logger.debug("=getList=url=" + url);
        params.put("srchcont", keyword);
        params.put("page", String.valueOf(page));
        params.put("uid", UserUtils.getUid(getContext()));
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String string) {
                // Skips all UI work when the host activity is gone, since the response can arrive
                // after the fragment left the screen.
                if (ActivityUtils.isAlive(SearchResultUserFragment.this.getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    // Done with the current users list, so an error on a later page still leaves
                    // earlier rows in place.
                    ContentStateUtils.showError(users, contentLayout);
                    exposureDuration = System.currentTimeMillis() - startTime;
                    // Example: load-more moved page from 1 to 2 and failed; page goes back to 1 so
                    // the next load-more requests page 2 again.
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onSuccess(String string) {
                if (ActivityUtils.isAlive(SearchResultUserFragment.this.getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean baseBean = JsonUtils.fromJson(string, BaseBean.class);
                    // A code of 0 is treated as success; any other code keeps the current rows.
                    if (baseBean.getCode() == 0) {
                        List<Membership> list = JsonUtils.fromJsonList(baseBean.getData(), Membership.class);
                        // Every loaded row is marked visible with the response time as its start,
                        // before the exposure listener sees it.
                        for (Membership membership : list) {
                            membership.setVisible(true);
                            membership.setStartTime(System.currentTimeMillis());
                        }

                        // Page 1 replaces the shown data and clears users; later pages append, and
                        // in both cases users then receives the new rows.
                        if (page == 1) {
                            adapter.setNewInstance(list);
                            users.clear();
                        } else {
                            adapter.addData(list);
                        }
                        users.addAll(list);
                    } else if (page > 1) {
                        page--;
                    }

                    tvResultCount.setVisibility(View.VISIBLE);
                    ContentStateUtils.updateState(users, contentLayout);
                    StringBuffer sb = new StringBuffer();
                    // The total comes from the first row's count field, not from the list size;
                    // example: count 42 gives the founds text, then " 42 ", then the results text.
                    if (users.size() == 0) {
                        sb.append(getString(R.string.search_results_founds)).append(" 0 ").append(getString(R.string.search_results));
                    } else {
                        sb.append(getString(R.string.search_results_founds)).append(" ").append(users.get(0).getCount()).append(" ").append(getString(R.string.search_results));
                    }
                    tvResultCount.setText(sb.toString());


                    Logger.debug("=System.currentTimeMillis()-startTime==" + (System.currentTimeMillis() - startTime));

                    // Stored even when hidden, so onVisibilityChanged can send the event later
                    // using this duration.
                    exposureDuration = System.currentTimeMillis() - startTime;
                    // Sends the event now only if the list is already visible and nothing was
                    // tracked in this visible period; show_cnt is the number of rows loaded so
                    // far.
                    if (visibleToUser) {
                        if (exposurePending) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("action", "search_result_exposure");
                            map.put("page", "search");
                            map.put("event_ts", System.currentTimeMillis() + "");
                            map.put("dur", exposureDuration + "");
                            map.put("uid", UserUtils.getUid(getContext()));
                            map.put("show_cnt", users.size() + "");
                            map.put("sub_tab", "Users");
                            EventTracker.track("tspot_common_exposure", map);
                            exposurePending = false;
                        }
                    }


                }
            }

        });
    }

    public boolean refreshPending;

    public void cancelRefresh() {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (refreshPending) {
            cancelRefresh();
        }
    }

    /**
     * Reads the row's current state: a follow value other than 0 means the user is followed, so
     * the unfollow endpoint is called, otherwise the follow endpoint.
     */
    public final void toggleFollow(int position) {
        Membership membership = users.get(position);
        final boolean shouldUnFollow = membership.getFollow() != 0;
        // The same tracking map is completed with status 1 or 0 in whichever callback runs.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "user_list_follow_click");
        map.put("page", "search");
        map.put("action_type", shouldUnFollow ? "unfollow" : "follow");
        map.put("event_ts", System.currentTimeMillis() + "");
        map.put("uid", UserUtils.getUid(getContext()));
        HashMap<String, String> params = HttpClient.buildParams("member",
                shouldUnFollow ? "unfollowMember" : "followMember");
        String url = HttpClient.buildUrl("member", shouldUnFollow ? "unfollowMember" : "followMember");
        params.put("followUid", membership.getUid());
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String str) {
                if (ActivityUtils.isAlive(SearchResultUserFragment.this.getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    ToastUtils.showError(getActivity(), str);
                    map.put("status", "0");
                    EventTracker.track("tspot_common_click", map);
                }
            }

            @Override
            public void onSuccess(String str) {

                Logger.debug("");
                if (ActivityUtils.isAlive(SearchResultUserFragment.this.getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    BaseBean baseBean = JsonUtils.fromJson(str, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        // The local row is updated only after the server accepts, so the list
                        // never shows a state the server rejected.
                        users.get(position).setFollow(shouldUnFollow ? 0 : 1);
                        if (shouldUnFollow) {
                            if (!TextUtils.isEmpty(users.get(position).getFansNum())) {
                                // Example: fans "5" becomes "4"; fans "0" would give -1 and is
                                // kept at "0" instead; an empty value is left as it is.
                                if (Integer.parseInt(users.get(position).getFansNum()) - 1 >= 0) {
                                    Logger.debug("取消关注 111:"+users.get(position).getFansNum());
                                    users.get(position).setFansNum(String.valueOf(Integer.parseInt(users.get(position).getFansNum()) - 1));
                                } else {
                                    users.get(position).setFansNum("0");
                                }
                            }

                        }else{
                            // Example: fans "5" becomes "6"; an empty value becomes "1".
                            if (!TextUtils.isEmpty(users.get(position).getFansNum())) {
                                users.get(position).setFansNum(String.valueOf(Integer.parseInt(users.get(position).getFansNum()) + 1));
                            }else{
                                users.get(position).setFansNum("1");
                            }
                        }
                        // Redraws all rows so the changed follow button and fan count appear.
                        adapter.notifyDataSetChanged();
                        ToastUtils.showSuccess(getActivity(), baseBean.getMessage());
                        map.put("status", "1");
                        EventTracker.track("tspot_common_click", map);

                    } else {
                        map.put("status", "0");
                        EventTracker.track("tspot_common_click", map);
                        ToastUtils.showError(getActivity(), baseBean.getMessage());
                    }

                }
            }

        });
    }

    /**
     * Runs a follow deferred until after login, only if the fragment's activity is still alive at
     * that point.
     */
    private static class FollowAfterLogin implements MyApp.LoginCallback {
        private final SearchResultUserFragment fragment;
        private final int position;

        public FollowAfterLogin(SearchResultUserFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onLoginSuccess() {
            if (ActivityUtils.isAlive(fragment.getActivity())) {
                fragment.toggleFollow(position);
            }
        }
    }


    /**
     * Runs a deferred chat after login; the row is looked up in users at that moment, not when the
     * chat was clicked.
     */
    private static class ChatAfterLogin implements MyApp.LoginCallback {
        private final SearchResultUserFragment fragment;
        private final int position;

        public ChatAfterLogin(SearchResultUserFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onLoginSuccess() {
            if (ActivityUtils.isAlive(fragment.getActivity())) {
                fragment.openPrivateChat(fragment.users.get(position));
            }
        }
    }


    /**
     * Same login gate as onFollowClick, with a deferred chat instead of a deferred follow.
     */
    public final void onChatClick(int position) {
        if (UserUtils.checkLogin(getActivity(), true)) {
            openPrivateChat(users.get(position));
        } else {
            //登录后再私聊
            MyApp.getInstance().setLoginCallback(new ChatAfterLogin(this, position));
        }
    }

    public final void openPrivateChat(Membership membership) {
        // Does nothing when the row is the logged-in user, so no chat with oneself is started.
        if (!TextUtils.equals(UserUtils.getUid(getContext()), membership.getUid())) {
            ImPrivateChatBean conversationBean = new ImPrivateChatBean();
            conversationBean.setAvatarImg(membership.getAvatarImg());
            conversationBean.setImAccount(membership.getImAccount());
            conversationBean.setUsername(membership.getUsername());
            // The chat is opened by whichever EventBus subscriber handles PrivateChatEvent, not by
            // this fragment.
            EventBus.getDefault().post(new PrivateChatEvent(conversationBean));


        }

    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigation needs both an activity and a logged-in uid; the tracking event below is sent
        // in every case.
        if (getActivity() != null && UserUtils.getUid(getActivity()) != null) {
            // Tapping one's own row opens the own profile; any other row opens OtherActivity with
            // that row's uid.
            if (users.get(position).getUid().equals(UserUtils.getUid(getActivity()))) {
                SpecialUtil.Companion.openOwnProfile(getActivity());

            } else {
                Intent intent = new Intent(getActivity(), OtherActivity.class);
                intent.putExtra("uid", users.get(position).getUid());
                getActivity().startActivity(intent);
            }

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "user_list_click");
        map.put("page", "search");
        map.put("event_ts", System.currentTimeMillis() + "");
        map.put("user_list_uid", users.get(position).getUid());
        map.put("uid", UserUtils.getUid(getActivity()));
        EventTracker.track("tspot_common_browse", map);
    }

    /**
     * Starts a fresh first-page search for the new keyword, replacing the shown rows on success.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        loadUsers();
    }


    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        Logger.debug("=====aaa===="+isVisibleToUser);
        Logger.debug("=====bbb===="+exposurePending);
        Logger.debug("=====ccc===="+exposureDuration);
        this.visibleToUser = isVisibleToUser;
        // Example: a load finishes in 800 ms while hidden, so exposureDuration is 800; on the next
        // show with exposurePending true, the event is sent with dur 800 and pending turns false.
        if (isVisibleToUser && exposurePending && (exposureDuration > 0)) {
            Logger.debug("==2222===");
            exposurePending = false;
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "search_result_exposure");
            map.put("page", "search");
            map.put("event_ts", System.currentTimeMillis() + "");
            map.put("dur", exposureDuration + "");
            map.put("uid", UserUtils.getUid(getContext()));
            map.put("show_cnt", users.size() + "");
            map.put("sub_tab", "Users");
            EventTracker.track("tspot_common_exposure", map);
        } else {
            Logger.debug("==33333===");
            // Hiding, or showing before any load has finished, starts a new period: a later show
            // or the next finished load may track again.
            exposurePending = true;
            exposureDuration = 0;
        }

    }

    public void onTabClick() {
        Logger.debug("=onTabClick==");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("=onResume==");
        Logger.debug("==onResume==");
    }

}
