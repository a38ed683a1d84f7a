/*
 * Shows a two-pane forum plate browser. One request fetches every plate: items whose getFup is "0"
 * fill the left list, and each of those gets a child list of the items whose getFup equals its
 * getFid. Tapping a left entry copies its child list into the right pane. When logged in, a
 * synthetic "My following" entry goes first, holding every plate whose getFollow is 1; both in-app
 * follow toggles and broadcasts rebuild it through refreshFollowedList. Left taps and becoming
 * visible also report analytics events keyed on the selected position.
 */
package com.transsion.tecnospot.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.LoginActivity;
import com.transsion.tecnospot.activity.plate.PlateDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.plate.Forums;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import app.forum.base.adapter.ForumLeftAdapter;
import app.recycler.adapter.base.core.BaseRecyclerAdapter;
import module.core.forum.adapter.ForumsRightAdapter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;
import module.core.forum.listener.OnFollowListener;

import json.JsonUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.base.fragment.BaseFragment;

import util.StatusBarHelper;

public class PlateFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    private ForumLeftAdapter leftAdapter;
    private ForumsRightAdapter rightAdapter;
    /**
     * leftForums holds the left pane's entries, with the followed entry at index 0 when logged in.
     * rightForums is what the right pane shows, refilled from one entry's child list on a tap, a
     * load or a follow change. Both are only cleared and refilled, never reassigned, so the
     * adapters keep the lists they were built with.
     */
    private List<Forums> leftForums, rightForums;
    /**
     * Every plate from the last successful load, as one flat list; refreshFollowedList and
     * addMyFollowing scan it for getFollow == 1.
     */
    private List<Forums> allForums;
    /**
     * Registered in initView and unregistered in onDestroy; it stays null if the fragment is
     * destroyed before initView runs, which the null check in onDestroy allows for.
     */
    private BroadcaseToRefresh receiver;
    private IntentFilter filter;
    /**
     * Position of the left entry last tapped, reset to 0 on each load. refreshFollowedList reads
     * it to decide whether the followed list is on screen, and setUserVisibleHint reads it to pick
     * the show event.
     */
    private int selectedIndex = 0;
    /**
     * The entry made by addMyFollowing. It is compared by reference, not by index, because when
     * logged out index 0 is a real plate, and an object left over from an earlier logged-in load
     * must not match it.
     */
    private Forums myFollowing;

    /**
     * 刷新左侧"我的关注"列表
     */
    private void refreshFollowedList(){
        // The followed list is rebuilt from allForums rather than edited, so follows and unfollows
        // both land in one pass. It writes into index 0 only when that is the "My following" entry
        // added by addMyFollowing.
        List<Forums> mListRight = new ArrayList<>();
        for (int i = 0; i < allForums.size(); i++) {
            if(allForums.get(i).getFollow() == 1){
                mListRight.add(allForums.get(i));
            }
        }
        if (!leftForums.isEmpty() && leftForums.get(0) == myFollowing) {
            leftForums.get(0).setmListRight(mListRight);
            // The right pane is swapped only when the followed entry is the one on screen;
            // otherwise the new list waits in the entry until it is tapped.
            if (selectedIndex == 0) {
                rightForums.clear();
                rightForums.addAll(mListRight);
            }
        }
        // Both panes are redrawn even when index 0 is not the followed entry, since changed follow
        // flags can show in whatever list is on screen.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 添加/取消关注
     */
    private void toggleFollow(final int position, final boolean isUnFollow) {
        // Logged-out users are sent to login and nothing is requested, so the flag on screen stays
        // as it was.
        if (!UserUtils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // The dialog opened here is closed in both callbacks.
        showLoading(getResources().getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("mod", "forumPlate");
        map.put("type", "forum");
        map.put("op", "favtimesPlate");
        map.put("id", rightForums.get(position).getFid());
        map.put("uid", UserUtils.getUid(getActivity()));
        // An unfollow also sends opac=delete and the stored favid; a follow sends only the plate
        // id and uid, and its answer carries the new favid.
        if (isUnFollow) {
            map.put("opac", "delete");
            map.put("favid", rightForums.get(position).getFavid());
        }
        String url = ApiConfig.BASE_URL;
        new HttpClient().post(url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showError(getActivity(), error);
            }

            @Override
            public void onSuccess(String tag) {
                dismissLoading();
                BaseBean baseBean = JsonUtils.parseObject(tag, BaseBean.class);
                // A retcode of 0 means success. Any other code shows the server's retmsg and
                // leaves the follow flags untouched.
                if (baseBean.getRetcode() == 0) {
                    ToastUtils.showSuccess(getActivity(), baseBean.getRetmsg());
                    if (isUnFollow) {
                        rightForums.get(position).setFollow(0);
                    } else {
                        rightForums.get(position).setFollow(1);
                        // The favid from the answer is kept on the plate because a later unfollow
                        // must send it back.
                        rightForums.get(position).setFavid(JsonUtils.getString(baseBean.getData(), "favid"));
                    }
                    // Rebuilds the My following list from the follow flags in allForums and
                    // redraws both panes.
                    refreshFollowedList();
                } else {
                    ToastUtils.showError(getActivity(), baseBean.getRetmsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plate;
    }

    @Override
    protected void initView() {
        StatusBarHelper.applyInsetsPadding(viewStatusBar, false, true, false, false);
        tvTitle.setText(getResources().getString(R.string.tab_forums));
        //注册广播
        receiver = new BroadcaseToRefresh();
        filter = new IntentFilter();
        filter.addAction("com.transsion.tecnospot.fragment.PlateFragment");
        ContextCompat.registerReceiver(getActivity(), receiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // The lists must exist before the adapters are built and before loadPlates, because its
        // callbacks clear and refill them in place.
        leftForums = new ArrayList<>();
        rightForums = new ArrayList<>();
        allForums = new ArrayList<>();

        leftAdapter = new ForumLeftAdapter(getActivity(),
                R.layout.item_forums_left, leftForums);
        rvLeft.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        rvLeft.setAdapter(leftAdapter);

        rightAdapter = new ForumsRightAdapter(getActivity(),
                R.layout.item_forums_right, rightForums);
        rvRight.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        rvRight.setAdapter(rightAdapter);

        // This is the first load; onResume, pull-to-refresh and setUserVisibleHint can each load
        // again.
        loadPlates();
    }

    /**
     * Fetches the full plate list in one POST and rebuilds both panes from it. It is used for the
     * first load, for pull-to-refresh, when SiteConfig.needRefresh is set, and on becoming visible
     * with nothing loaded.
     */
    private void loadPlates() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "forumPlate");
        map.put("op", "getPlateList");
        map.put("fid", "2");
        if (UserUtils.isLogin(getActivity())) {
            map.put("uid", UserUtils.getUid(getActivity()));
        }
        String url = ApiConfig.BASE_URL;
        new HttpClient().post(url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String error) {
                // Both callbacks close the loading dialog and stop the pull-to-refresh indicator,
                // since either a first load or a pull may have started them.
                dismissLoading();
                refreshLayout.finishRefresh();
                // The lists stay as they were; only the content layout switches to its error
                // state.
                ContentStateUtils.showError(null, contentLayout);
            }

            @Override
            public void onSuccess(String tag) {
                dismissLoading();
                refreshLayout.finishRefresh();
                BaseBean baseBean = JsonUtils.parseObject(tag, BaseBean.class);
                // On a non-zero retcode the old lists stay, and only the content state below is
                // evaluated again.
                if (baseBean.getRetcode() == 0) {
                    List<Forums> forums = JsonUtils
                            .parseArray(baseBean.getData(), Forums.class);
                    // leftForums is emptied here, but rightForums is only replaced in the branches
                    // below. Selection starts again at the first entry.
                    leftForums.clear();
                    selectedIndex = 0;
                    allForums.clear();
                    allForums.addAll(forums);
                    // 提取左侧列表数据
                    for (Forums item : forums) {
                        // Example: A (fid 10, fup 0), B (fid 20, fup 0), C (fup 10), D (fup 20)
                        // and E (fup 10) give the left list [A, B]. The loop below then gives A
                        // the children [C, E] and B the children [D].
                        if (item.getFup().equals("0")) {
                            leftForums.add(item);
                        }
                    }
                    // Each left entry gets a fresh child list on every load by scanning all
                    // plates, so the work grows with the number of left entries times the number
                    // of plates.
                    for (int i = 0; i < leftForums.size(); i++) {
                        List<Forums> mListRight = new ArrayList<>();
                        for (int j = 0; j < forums.size(); j++) {
                            if (forums.get(j).getFup()
                                    .equals(leftForums.get(i).getFid())) {
                                mListRight.add(forums.get(j));
                            }
                        }
                        leftForums.get(i).setmListRight(mListRight);
                    }
                    // When logged in, addMyFollowing puts the followed entry first and selects it.
                    // When logged out, the first real plate is selected and its children are
                    // shown.
                    if(UserUtils.isLogin(getActivity())) {
                        addMyFollowing();
                    }else{
                        rightForums.clear();
                        // Covers an answer with no top-level plates, which leaves both panes
                        // empty.
                        if(leftForums.size() != 0) {
                            rightForums.addAll(leftForums.get(0).getmListRight());
                            leftForums.get(0).setSelected(true);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                    }
                }
                // Runs after every successful answer, whatever the retcode, so the content layout
                // follows what leftForums now holds.
                ContentStateUtils.updateState(leftForums, contentLayout);
            }
        });
    }

    /**
     * 添加我的关注板块
     */
    private void addMyFollowing(){
        // Only the name and child list of this entry are set. Nothing looks it up by id, because
        // BroadcaseToRefresh searches child lists only.
        Forums mineForums = new Forums();
        mineForums.setName(getResources().getString(R.string.mine_my_follwing));
        List<Forums> mListRight = new ArrayList<>();
        for (int i = 0; i < allForums.size(); i++) {
            if(allForums.get(i).getFollow() == 1){
                mListRight.add(allForums.get(i));
            }
        }
        mineForums.setmListRight(mListRight);
        myFollowing = mineForums;
        // Putting it at index 0 moves the real plates to positions 1 and up. This matches the
        // analytics branches, which treat position 0 as my_follow.
        leftForums.add(0, mineForums);
        rightForums.clear();
        if(leftForums.size() != 0) {
            rightForums.addAll(leftForums.get(0).getmListRight());
            leftForums.get(0).setSelected(true);
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view,
                                          int position) {
                // Stored so that a later follow change knows whether the followed list is the one
                // on screen.
                selectedIndex = position;
                // Every flag is cleared before the tapped one is set, so exactly one left entry
                // ends up marked selected.
                for (Forums forums : leftForums) {
                    forums.setSelected(false);
                }
                leftForums.get(position).setSelected(true);
                rightForums.clear();
                rightForums.addAll(leftForums.get(position)
                        .getmListRight());
                rightAdapter.setParentName(leftForums.get(position).getName());
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                rvRight.scrollTo(0, 0);
                // The analytics bundle carries the uid (an empty string when logged out) and the
                // name of the current site from SiteConfig.
                Bundle bundle = new Bundle();
                if (UserUtils.isLogin(getActivity())) {
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                } else {
                    bundle.putString("uid", "");
                }
                bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                // 事件统计
                if (0 == position) {
                    EventReporter analyticsEvent_my_follow_click = new EventReporter("my_follow_click", 949260000020L);
                    analyticsEvent_my_follow_click.putParams(bundle);
                    analyticsEvent_my_follow_click.report();
                    EventReporter analyticsEvent_my_follow_show = new EventReporter("my_follow_show", 949260000021L);
                    analyticsEvent_my_follow_show.putParams(bundle);
                    analyticsEvent_my_follow_show.report();
                } else if (1 == position) {
                    EventReporter analyticsEvent_devices_click = new EventReporter("devices_click", 949260000022L);
                    analyticsEvent_devices_click.putParams(bundle);
                    analyticsEvent_devices_click.report();
                    EventReporter analyticsEvent_devices_show = new EventReporter("devices_show", 949260000023L);
                    analyticsEvent_devices_show.putParams(bundle);
                    analyticsEvent_devices_show.report();
                } else if (2 == position) {
                    EventReporter analyticsEvent_events_click = new EventReporter("events_click", 949260000024L);
                    analyticsEvent_events_click.putParams(bundle);
                    analyticsEvent_events_click.report();
                    EventReporter analyticsEvent_events_show = new EventReporter("events_show", 949260000025L);
                    analyticsEvent_events_show.putParams(bundle);
                    analyticsEvent_events_show.report();
                } else if (3 == position) {
                    EventReporter analyticsEvent_hios_click = new EventReporter("hios_click", 949260000026L);
                    analyticsEvent_hios_click.putParams(bundle);
                    analyticsEvent_hios_click.report();
                    EventReporter analyticsEvent_hios_show = new EventReporter("hios_show", 949260000027L);
                    analyticsEvent_hios_show.putParams(bundle);
                    analyticsEvent_hios_show.report();
                } else if (4 == position) {
                    EventReporter analyticsEvent_entertainment_click = new EventReporter("entertainment_click", 949260000028L);
                    analyticsEvent_entertainment_click.putParams(bundle);
                    analyticsEvent_entertainment_click.report();
                    EventReporter analyticsEvent_entertainment_show = new EventReporter("entertainment_show", 949260000029L);
                    analyticsEvent_entertainment_show.putParams(bundle);
                    analyticsEvent_entertainment_show.report();
                } else if (5 == position) {
                    EventReporter analyticsEvent_join_us_click = new EventReporter("join_us_click", 949260000030L);
                    analyticsEvent_join_us_click.putParams(bundle);
                    analyticsEvent_join_us_click.report();
                    EventReporter analyticsEvent_join_us_show = new EventReporter("join_us_show", 949260000031L);
                    analyticsEvent_join_us_show.putParams(bundle);
                    analyticsEvent_join_us_show.report();
                } else if (6 == position) {
                    EventReporter analyticsEvent_management_click = new EventReporter("management_click", 949260000032L);
                    analyticsEvent_management_click.putParams(bundle);
                    analyticsEvent_management_click.report();
                    EventReporter analyticsEvent_management_show = new EventReporter("management_show", 949260000033L);
                    analyticsEvent_management_show.putParams(bundle);
                    analyticsEvent_management_show.report();
                } else if (7 == position) {
                    EventReporter analyticsEvent_health_click = new EventReporter("health_click", 949260000034L);
                    analyticsEvent_health_click.putParams(bundle);
                    analyticsEvent_health_click.report();
                    EventReporter analyticsEvent_health_show = new EventReporter("health_show", 949260000035L);
                    analyticsEvent_health_show.putParams(bundle);
                    analyticsEvent_health_show.report();
                } else {
                    EventReporter analyticsEvent_home_chal_click = new EventReporter("home_chal_click", 949260000036L);
                    analyticsEvent_home_chal_click.putParams(bundle);
                    analyticsEvent_home_chal_click.report();
                    EventReporter analyticsEvent_home_chal_show = new EventReporter("home_chal_show", 949260000037L);
                    analyticsEvent_home_chal_show.putParams(bundle);
                    analyticsEvent_home_chal_show.report();
                }
            }
        });
        // Opens the detail screen for the tapped right-pane plate, passing its getFid as the "id"
        // extra.
        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view,
                                          int position) {
                Intent intent = new Intent(getActivity(),
                        PlateDetailActivity.class);
                intent.putExtra("id", rightForums.get(position).getFid());
                startActivity(intent);
            }
        });
        // Follow buttons in the right-pane rows report here with the row position and whether the
        // action is an unfollow.
        rightAdapter.setOnFollowListener(new OnFollowListener() {
            @Override
            public void onFollow(final int position, final boolean isUnFollow) {
                toggleFollow(position, isUnFollow);
            }
        });
        // Pull-to-refresh reloads everything; loadPlates stops the indicator in both callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPlates();
            }
        });
    }

    /**
     * Applies a follow change made elsewhere in the app. The intent names a plate by followerId
     * and carries its new follow value and favid.
     */
    public class BroadcaseToRefresh extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收事件并更新列表
            String action_ = "com.transsion.tecnospot.fragment.PlateFragment";
            if (action_.equals(intent.getAction())) {
                String followerId = intent.getStringExtra("followerId");
                // A missing follow extra reads as 0, the not-followed value.
                int follow = intent.getIntExtra("follow", 0);
                String favid = intent.getStringExtra("favid");
                // Every left entry's child list is searched, including the followed one, and the
                // break only ends the inner loop. A plate listed under several entries is
                // therefore updated in each. A null followerId matches nothing, but the followed
                // list is still rebuilt below.
                for (int i = 0; i < leftForums.size(); i++) {
                    for (int j = 0; j < leftForums.get(i).getmListRight().size(); j++) {
                        if (leftForums.get(i).getmListRight().get(j)
                                .getFid().equals(followerId)) {
                            leftForums.get(i).getmListRight().get(j).setFollow(follow);
                            leftForums.get(i).getmListRight().get(j).setFavid(favid);
                            // 刷新右侧板块数据
                            rightAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // Rebuilds My following from allForums, so the plate appears in it or drops out of
                // it.
                refreshFollowedList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered on in initView.
        if(receiver != null) {
            getActivity().unregisterReceiver(receiver);//解注册
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before loading, so later resumes don't load again until
        // something sets it again.
        if (SiteConfig.needRefresh) {
            SiteConfig.needRefresh = false;
            loadPlates();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible matters; becoming hidden does nothing.
        if (isVisibleToUser) {
            // With nothing loaded yet, the loading dialog is shown, and loadPlates' callbacks
            // close it.
            if (leftForums.size() == 0) {
                showLoading(getResources().getString(R.string.loading));
                loadPlates();
            }
            // This is checked after the load call rather than as an else, so a show event goes out
            // whenever leftForums already holds entries at this point.
            if (leftForums.size() != 0) {
                Bundle bundle = new Bundle();
                if (UserUtils.isLogin(getActivity())) {
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                } else {
                    bundle.putString("uid", "");
                }
                bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                // 事件统计
                if (0 == selectedIndex) { //我的关注
                    EventReporter analyticsEvent_my_follow_show = new EventReporter("my_follow_show", 949260000021L);
                    analyticsEvent_my_follow_show.putParams(bundle);
                    analyticsEvent_my_follow_show.report();
                } else if (1 == selectedIndex) { //Devices
                    EventReporter analyticsEvent_devices_show = new EventReporter("devices_show", 949260000023L);
                    analyticsEvent_devices_show.putParams(bundle);
                    analyticsEvent_devices_show.report();
                } else if (2 == selectedIndex) { //活动
                    EventReporter analyticsEvent_events_show = new EventReporter("events_show", 949260000025L);
                    analyticsEvent_events_show.putParams(bundle);
                    analyticsEvent_events_show.report();
                } else if (3 == selectedIndex) { //HIOS
                    EventReporter analyticsEvent_hios_show = new EventReporter("hios_show", 949260000027L);
                    analyticsEvent_hios_show.putParams(bundle);
                    analyticsEvent_hios_show.report();
                } else if (4 == selectedIndex) { //娱乐互动
                    EventReporter analyticsEvent_entertainment_show = new EventReporter("entertainment_show", 949260000029L);
                    analyticsEvent_entertainment_show.putParams(bundle);
                    analyticsEvent_entertainment_show.report();
                } else if (5 == selectedIndex) { //加入我们
                    EventReporter analyticsEvent_join_us_show = new EventReporter("join_us_show", 949260000031L);
                    analyticsEvent_join_us_show.putParams(bundle);
                    analyticsEvent_join_us_show.report();
                } else if (6 == selectedIndex) { //管理
                    EventReporter analyticsEvent_management_show = new EventReporter("management_show", 949260000033L);
                    analyticsEvent_management_show.putParams(bundle);
                    analyticsEvent_management_show.report();
                } else if (7 == selectedIndex) { //HEALTH
                    EventReporter analyticsEvent_health_show = new EventReporter("health_show", 949260000035L);
                    analyticsEvent_health_show.putParams(bundle);
                    analyticsEvent_health_show.report();
                } else {
                    EventReporter analyticsEvent_home_chal_show = new EventReporter("home_chal_show", 949260000037L);
                    analyticsEvent_home_chal_show.putParams(bundle);
                    analyticsEvent_home_chal_show.report();
                }
            }
        }
    }
}
