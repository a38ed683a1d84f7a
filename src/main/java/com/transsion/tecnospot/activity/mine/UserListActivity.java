/*
 * Shows a paged list of the members a given uid follows, or of that uid's fans, chosen by the
 * "following" intent extra, and keeps each row's follow state and fan count current. initData
 * reads the extras, registers with EventBus and calls setupList, which builds the adapter over
 * membershipList and fetches page 1 through loadMemberships. initView needs that adapter and wires
 * pull-to-refresh, load-more, item clicks and the row button. The button either opens a private
 * message or toggles a follow with the server, then posts a FollowChangedEvent. onEventMain turns
 * every such event, including ones this screen posts, into a "uid:status:count" message that
 * UserListHandler passes to applyFollowUpdate.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Membership;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.myview.ContentLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;
import adapters.MembershipAdapter;
import shared.core.main.event.FollowChangedEvent;
import network.HttpClient;
import logging.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import json.JsonUtils;
import common.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 粉丝 和关注列表
 */
public class UserListActivity extends TECNOBaseActivity {

    /**
     * True shows the members userId follows, false shows that user's fans; it also picks the
     * request action, the title and what the row button does.
     */
    public boolean following;//true 我关注的人
    @BindView(R.id.rv_membership)
    public RecyclerView rvMembership;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;
    /**
     * Backing list for the adapter; after a load-more it is replaced by the adapter's own data
     * list, so read the field fresh rather than keeping an old reference.
     */
    public ArrayList<Membership> membershipList;
    public MembershipAdapter adapter;
    public String userId;  // 粉丝列表的UID

    /**
     * 1-based page to request next; load-more increments it before the request, and failures roll
     * it back so a retry asks for the same page.
     */
    public int page = 1;
    /**
     * Created in initData and set to null in onDestroy, so onEventMain stops queuing messages once
     * the screen is gone.
     */
    public UserListHandler handler;

    /**
     * Holds the activity only weakly so queued messages do not keep a destroyed screen alive; a
     * message arriving after the activity is collected is dropped.
     */
    public static class UserListHandler extends Handler {

        public final WeakReference<UserListActivity> activityWeakReference;

        public UserListHandler(UserListActivity activity) {
            activityWeakReference = new WeakReference<UserListActivity>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            UserListActivity activity = null;
            if (activityWeakReference.get() != null) {
                activity = activityWeakReference.get();
                switch (msg.what) {
                    case 0 : {
                        // 消息格式: uid:关注状态:粉丝数
                        String string = (String) msg.obj;
                        if (!TextUtils.isEmpty(string)) {
                            // Example: "42:1:-1" splits into uid "42", status 1 and fan count -1,
                            // and a count of -1 tells applyFollowUpdate to adjust the count
                            // itself.
                            String[] split = string.split("\\:");
                            String followerId = split[0];
                            String followStatus = split[1];
                            String fan_counts = split[2];
                            int follow = TextUtils.isEmpty(followStatus) ? 0 : Integer.parseInt(followStatus);
                            long fans = TextUtils.isEmpty(fan_counts) ? 0 : Long.parseLong(fan_counts);
                            activity.applyFollowUpdate(followerId, follow, fans);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Updates only the first row whose uid matches followerId, then returns. With a known count
     * (anything but -1), status and count are both overwritten. With -1 the count moves by one
     * only when the status really changes, e.g. follow going 0 to 1 on "10" gives "11", while a
     * repeat of the same status leaves the row alone.
     */
    private void applyFollowUpdate(String followerId, int follow, long fans) {
        LogUtils.debug("UserListEvent doUserListEvent:" + fans);
        LogUtils.debug("UserListEvent doUserListEvent followerId :" + followerId);
        for (Membership membership : membershipList) {
            String uid = membership.getUid();
            if (TextUtils.equals(followerId, uid)) {
                LogUtils.debug("UserListEvent doUserListEvent 444:");
                long currentFans = 0;
                if (fans != -1) {
                    membership.setFollow(follow);
                    LogUtils.debug("UserListEvent doUserListEvent 5555:");
                    membership.setFansNum(String.valueOf(fans));
                } else {
                    // 粉丝数未知时按关注状态的变化增减
                    LogUtils.debug("UserListEvent doUserListEvent 666:");
                    if (membership.getFollow() != follow) {
                        membership.setFollow(follow);
                        if (follow == 1) {
                            LogUtils.debug("UserListEvent doUserListEvent 7777");
                            currentFans = Long.parseLong(membership.getFansNum());
                            currentFans++;
                            membership.setFansNum(String.valueOf(currentFans));
                        } else {
                            LogUtils.debug("UserListEvent doUserListEvent 8888:");
                            currentFans = Long.parseLong(membership.getFansNum());
                            currentFans --;
                            membership.setFansNum(String.valueOf(currentFans));
                        }
                    }
                }
                // Whole-list refresh; change animations are disabled in setupList, so rows update
                // without a cross-fade.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * 加载关注或粉丝列表
     */
    private void loadMemberships() {
        // Both lists come from the same endpoint group and only the action differs, e.g.
        // following=true requests getMyFollow for the uid in userId.
        HashMap<String, String> map = HttpClient.buildParams("member", following ? "getMyFollow" : "getMyFans");
        String url = HttpClient.buildUrl("member", following ? "getMyFollow" : "getMyFans");
        map.put("uid", userId);
        map.put("page", page + "");
        LogUtils.debug("显示loading");
        LogUtils.debug("==时间 333 接口请求开始=" + System.currentTimeMillis());
        new HttpClient().post(url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                LogUtils.info("getMembership 接口请求结束:" + msg);
                hideLoading();
                // Undo the increment from onLoadMore so the next load-more retries the failed
                // page; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because one request serves both pull-to-refresh and
                // load-more; the view is null once the bindings are cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (contentLayout != null)
                    ContentStateUtils.showError(membershipList, contentLayout);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.debug("==时间 4444=" + System.currentTimeMillis());
                LogUtils.info("getMembership:" + result);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                // Code 0 means success; any other code on a later page rolls page back just as a
                // network failure does.
                if (baseBean.getCode() == 0) {
                    List<Membership> list = JsonUtils.fromJsonList(baseBean.getData(),
                            Membership.class);
                    LogUtils.debug("===list=" + list.size());
                    // Page 1 replaces the whole list (first load, refresh or a new intent); later
                    // pages are appended after the current last row.
                    if (page == 1) {
                        membershipList.clear();
                        membershipList.addAll(list);
                        adapter.setList(membershipList);
                    } else {  // 加载更多
                        int lastSize = membershipList.size();
                        LogUtils.debug("===list 111=" + adapter.getData().size());
                        adapter.addData(lastSize, list);
                        LogUtils.debug("===list 111=" + adapter.getData().size());
                        // Re-point the field at the adapter's list so clicks, follow toggles and
                        // applyFollowUpdate read the same rows the adapter displays.
                        membershipList = (ArrayList<Membership>) adapter.getData();
                    }

                } else if (page > 1) {
                    page--;
                }
                LogUtils.debug("==时间 5555=" + System.currentTimeMillis());
                hideLoading();
                // Runs for success and for non-zero codes alike, so the empty or content state
                // always reflects the list after this response.
                ContentStateUtils.updateState(membershipList, contentLayout);
            }
        });
    }

    /**
     * Builds a fresh list and adapter on every call, so onNewIntent starts from a clean screen;
     * following must already be set because it fixes the adapter's button mode. Ends by showing
     * the loading view and fetching the current page.
     */
    private void setupList() {
        //粉丝，关注 都是加载会员的他们都在一个接口里
        membershipList = new ArrayList<>();
        adapter = new MembershipAdapter(this, R.layout.item_membership2, membershipList);
        adapter.setFollowing(following);
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) rvMembership.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMembership.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMembership.setAdapter(adapter);
        showLoading(this);
        loadMemberships();
    }

    @Override
    public void initData() {
        LogUtils.debug("==时间 000=" + System.currentTimeMillis());
        // Registered here and unregistered in onDestroy, so follow changes posted by any screen
        // reach onEventMain while this one exists.
        EventBus.getDefault().register(this);
        handler = new UserListHandler(this);
        // A missing extra defaults to the fans list.
        following = getIntent().getBooleanExtra("following", false);  // true 我关注的列表
        userId = getIntent().getStringExtra("uid");
        if (following) {
            setTitleRes(getResources().getString(R.string.mine_follwing));
        } else {
            setTitleRes(getResources().getString(R.string.mine_t_points));
        }
        setupList();
    }

    @Override
    public void initView() {
        // Refresh restarts at page 1; load-more advances page before requesting, and
        // loadMemberships undoes that advance on failure.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadMemberships();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadMemberships();
            }
        });
        adapter.setOnItemClickListener((t, view, position) -> {
            // The bounds check ignores a click on a position the list no longer holds.
            if (membershipList != null && membershipList.size() > position) {
                Intent intent = new Intent(this, OtherActivity.class);
                intent.putExtra("uid", membershipList.get(position).getUid());
                startActivity(intent);
            }
        });
        // In the following list the button opens a private message; in the fans list it toggles
        // follow, where follow true means the row is already followed and the tap unfollows.
        adapter.setOnFollowClickListener((position, follow) -> {
            // When not logged in, the action is stored as a login callback and replayed later,
            // after login is checked again, instead of running now.
            if (!UserUtils.isLoggedIn(this, true)) {
                // 登录后再执行点击操作
                MyApp.getInstance().setLoginCallback(() -> {
                    if (UserUtils.isLogin(this)) {
                        if (following) {
                            openPrivateMessage(position);
                        } else {
                            toggleFollow(position, follow);
                        }
                    }
                });
                return;
            }
            if (UserUtils.isLogin(this)) {
                if (following) {
                    openPrivateMessage(position);
                } else {
                    toggleFollow(position, follow);
                }
            }
        });
    }

    /**
     * isDoUnFollow true sends unfollowMember and false sends followMember, with the row's uid as
     * followUid. On success the row's follow and mutual flags change and its fan count moves by
     * one, e.g. "5" gives 4 on unfollow or 6 on follow, and an empty count gives 0 or 1. The new
     * count goes out in a FollowChangedEvent.
     */
    private void toggleFollow(int position, boolean isDoUnFollow) {
        LogUtils.debug("==点击 doFollow=");
        // A stale position beyond the list is ignored.
        if (membershipList.size() > position) {
            final Membership membership = membershipList.get(position);
            HashMap<String, String> map = HttpClient.buildParams("member", isDoUnFollow ? "unfollowMember" : "followMember");
            String url = HttpClient.buildUrl("member", isDoUnFollow ? "unfollowMember" : "followMember");
            map.put("followUid", membership.getUid());
            showLoading(this);
            new HttpClient().post(url, map, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    ToastUtils.showFailure(UserListActivity.this, msg);
                }

                @Override
                public void onSuccess(String result) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(result, BaseBean.class);
                    if (bean.getCode() == 0) {
                        ToastUtils.showSuccess(UserListActivity.this, bean.getMessage());
                        String userUid;
                        int followStatus = 0;
                        long follow_counts = 0;

                        // The event is keyed by followuid in the following list and by uid in the
                        // fans list.
                        if (following) {
                            userUid = membership.getFollowuid();
                        } else {
                            userUid = membership.getUid();
                        }
                        if (isDoUnFollow) {
                            //点击的是取消关注
                            membership.setFollow(0);
                            followStatus = 0;
                            membership.setMutual(0);
                            follow_counts = TextUtils.isEmpty(membership.getFansNum()) ? 0 : Long.parseLong(membership.getFansNum()) - 1;
                        } else {
                            //点击的是关注
                            membership.setFollow(1);
                            followStatus = 1;
                            membership.setMutual(1);
                            follow_counts = TextUtils.isEmpty(membership.getFansNum()) ? 0 + 1 : Long.parseLong(membership.getFansNum()) + 1;
                        }
                        // Other subscribers receive this event, and so does this screen; because
                        // the exact count is sent, applyFollowUpdate simply overwrites status and
                        // count.
                        EventBus.getDefault().post(new FollowChangedEvent(userUid, followStatus, follow_counts));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showFailure(UserListActivity.this, bean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Passes the row's user to the message screen both inside a PrivateMessage and as separate
     * uid, iconUrl and name extras.
     */
    private void openPrivateMessage(int pos) {
        if (membershipList != null && membershipList.size() > pos) {
            Membership membership = membershipList.get(pos);
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setMsgfromid(membership.getFollowuid());
            privateMessage.setMsgfromid(membership.getUid());
            privateMessage.setMsgfrom(membership.getFusername());
            Intent intent = new Intent(this, NewPrivateMessageActivity.class);
            intent.putExtra("info", privateMessage);
            intent.putExtra("uid", membership.getUid());
            intent.putExtra("iconUrl", membership.getAvatarImg());
            intent.putExtra("name", membership.getUsername());
            LogUtils.debug("==uid=" + membership.getFollowuid());
            startActivity(intent);
        }
    }

    /**
     * Matches the title set in initData and onNewIntent from following.
     */
    @Override
    public String getTitleText() {
        String title;
        if (following) {
            title = getResources().getString(R.string.mine_follwing);
        } else {
            title = getResources().getString(R.string.mine_t_points);
        }
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership;
    }

    /**
     * Arrives on the main thread and is re-queued through the handler instead of applied directly;
     * events after onDestroy are dropped because handler is null by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(final FollowChangedEvent event) {
        LogUtils.debug("UserListEvent callback:");
        if (handler != null) {
            String id = event.getUid();
            int status = event.getFollowStatus();
            long follow_counts = event.getFansCount();
            Message message = Message.obtain();
            message.what = 0;
            // Encodes the event for UserListHandler as "uid:status:count", e.g. "42:1:17".
            message.obj = id + ":" + status + ":" + follow_counts;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending follow updates so none reach applyFollowUpdate after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug("==UserListActivity=+onNewIntent 11:" + userId);
        following = intent.getBooleanExtra("following", false);  // true 我关注的列表
        userId = intent.getStringExtra("uid");
        if (following) {
            setTitleRes(getResources().getString(R.string.mine_follwing));
        } else {
            setTitleRes(getResources().getString(R.string.mine_t_points));
        }
        page = 1;
        setupList();
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("==UserListActivity=+onCreate");
    }

}
