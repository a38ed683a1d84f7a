/*
 * Shows one forum plate: a header with banner, icon, counts, moderators and a follow button, above
 * a two-page pager of topic lists inside a collapsing app bar with pull-to-refresh. readPlateId
 * takes the plate id from the launching or new intent and calls loadPlateInfo. A successful
 * response from loadPlateInfo fills plateInfo, the header and the two PlateTopicFragment pages.
 * plateInfo stays null until that first success, and the refresh, click and exit handlers check it
 * before acting on the plate. Following and unfollowing go through toggleFollow, which updates
 * plateInfo and broadcasts the change, and finishWithResult hands the last follow state back to
 * the caller.
 */
package com.transsion.tecnospot.activity.plate;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.SelectCategoryActivity;
import com.transsion.tecnospot.activity.home.TopicActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.bean.plate.PlateInfo;
import com.transsion.tecnospot.fragment.PlateTopicFragment;
import com.transsion.tecnospot.message.activity.NewMyMessageActivity;
import com.transsion.tecnospot.myview.MyTabLayout;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.ApiConfig;
import listener.OnTabChangeListener;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import framework.base.app.utils.ActivityInitializer;
import json.JsonUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.activity.PictureSlideActivity;

public class PlateDetailActivity extends TECNOBaseActivity {

    @BindView(R.id.ll_home_bar)
    LinearLayout llHomeBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_icon)
    RoundCornerImageView ivIcon;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_topics)
    TextView tvTopics;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_moderator)
    TextView tvModerator;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Pages 0 and 1 of the pager; both are null before the first successful loadPlateInfo and are
     * created anew on every successful one.
     */
    PlateTopicFragment topicFragmentTrending;
    PlateTopicFragment topicFragmentLatest;
    /**
     * Parsed plate data; null means no load has succeeded yet, which makes onRefresh retry the
     * whole plate request instead of refreshing a page.
     */
    PlateInfo plateInfo;
    /**
     * Plate id sent to the server as fid and handed to both pages; only readPlateId sets it.
     */
    private String forumId;

    @BindView(R.id.iv_my_message)
    ImageView ivMyMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_detail;
    }

    /**
     * No title text; the plate name is shown in tvName once it has loaded.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.setStatusBarDarkText(this, false);
    }

    @Override
    protected void initListeners() {
        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until plateInfo exists there are no pages, so a pull-down retries the plate
                // request itself.
                if (null == plateInfo) {
                    loadPlateInfo();
                } else {
                    // Page 0 is the trending list and any other index is the latest list;
                    // pull-down passes true and load-more passes false to the same method.
                    if (viewpager.getCurrentItem() == 0) {
                        topicFragmentTrending.refreshCurrentList(true);
                    } else {
                        topicFragmentLatest.refreshCurrentList(true);
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before plateInfo exists, load-more does nothing here.
                if (null != plateInfo) {
                    if (viewpager.getCurrentItem() == 0) {
                        topicFragmentTrending.refreshCurrentList(false);
                    } else {
                        topicFragmentLatest.refreshCurrentList(false);
                    }
                }
            }
        });
        // The casts assume the app bar sits in a CoordinatorLayout whose params carry an
        // AppBarLayout.Behavior; without one, setDragCallback is called on null.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning true lets the user drag the app bar itself in every state.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed,
        // so the ratio goes from 0 to 1 and the bar fades in as the header collapses; for example,
        // a range of 400 and an offset of -200 give 0.5.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                llHomeBar.setBackgroundColor(withAlpha(getResources().getColor(R.color.colorPrimary)
                        , Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    /**
     * Only the alpha channel of color is read and scaled by ratio; the RGB part is fixed at 0,
     * 150, 255. For an opaque color and a ratio of 0.5, the alpha is (int)(255 * 0.5) = 127.
     */
    public int withAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = (int) (Color.alpha(color) * ratio);
        int r = 0;
        int g = 150;
        int b = 255;
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    @Override
    protected void initData() {
        // Starts the toolbar background fully transparent.
        toolbar.getBackground().setAlpha(0);
        readPlateId(getIntent());
    }

    @OnClick({R.id.iv_icon, R.id.ll_back, R.id.tv_follow, R.id.ll_add, R.id.rl_my_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // The on-screen back button returns the same result as the hardware back key.
            case R.id.ll_back:
                finishWithResult();
                break;
            // Opens the plate icon as a one-image slide show that starts at index 0 and shows no
            // page dots.
            case R.id.iv_icon:
                if (null != plateInfo) {
                    Intent intent = new Intent(this, PictureSlideActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(plateInfo.getIcon());
                    intent.putStringArrayListExtra("image_path", list);
                    intent.putExtra("isShowPoints", false);
                    intent.putExtra("first_position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tv_follow:
                // The flag passed is the current state: true means the plate is followed, so
                // toggleFollow removes the follow, and false adds one.
                if (null != plateInfo && 1 == plateInfo.getFollow()) {
                    toggleFollow(true);
                } else {
                    toggleFollow(false);
                }
                break;
            case R.id.ll_add:
                // Composing a topic needs a loaded plate and a logged-in user; the static fields
                // are set to this plate with an empty category before TopicActivity opens, and
                // they stay set after this activity is gone.
                if (null != plateInfo && UserUtils.checkLogin(this, true)) {
                    PlateActivity.selectedFid = plateInfo.getFid();
                    PlateActivity.selectedForumName = plateInfo.getName();
                    SelectCategoryActivity.selectedTypeId = "";
                    SelectCategoryActivity.selectedTypeName = "";
                    startActivity(new Intent(this, TopicActivity.class));
                }
                break;
            case R.id.rl_my_message:
                startActivity(new Intent(this, NewMyMessageActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finishWithResult sets the result before super handles the key; the check on ACTION_DOWN
        // limits it to one call per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readPlateId(intent);
    }

    /**
     * A non-empty "id" extra sets forumId. If the given intent has a data URI, its "id" query
     * parameter overrides the extra, even when that parameter is absent and comes back null.
     */
    private void readPlateId(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            forumId = intent.getStringExtra("id");
        }
        Uri uri = intent.getData();
        if (uri != null) {
            forumId = uri.getQueryParameter("id");
        }
        loadPlateInfo();
    }

    /**
     * Sends mod, op and fid, plus uid only for a logged-in user; the loading indicator stays up
     * until either callback hides it.
     */
    private void loadPlateInfo() {
        showLoading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "forumPlate");
        params.put("op", "getPlateInfo");
        params.put("fid", forumId);
        if (UserUtils.isLoggedIn(this)) {
            params.put("uid", UserUtils.getUid(this));
        }
        HttpClient client = new HttpClient();
        client.get(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseBean bean = JsonUtils.parse(response, BaseBean.class);
                // A retcode of 0 means success; any other code shows the server's retmsg.
                if (bean.getRetcode() == 0) {
                    // The follow and add controls become visible only after a successful load.
                    tvFollow.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.VISIBLE);
                    plateInfo = JsonUtils.toObject(bean.getData(), PlateInfo.class);
                    // An empty banner leaves ivBanner as it was, while the icon is always loaded.
                    if (!TextUtils.isEmpty(plateInfo.getBanner())) {
                        Glide.with(PlateDetailActivity.this).load(plateInfo.getBanner()).into(ivBanner);
                    }
                    Glide.with(PlateDetailActivity.this).load(plateInfo.getIcon()).into(ivIcon);
                    tvToday.setText(plateInfo.getTodayposts());
                    tvTopics.setText(plateInfo.getThreads());
                    // favtimes is numeric, so it is turned into a string first; setText with a
                    // bare int would read it as a string resource id.
                    tvFollowers.setText(plateInfo.getFavtimes() + "");
                    tvName.setText(plateInfo.getName());
                    tvModerator.setText(plateInfo.getModerators());
                    // The button reflects the current state: 1 styles it as following, and any
                    // other value styles it as follow.
                    if (1 == plateInfo.getFollow()) {
                        tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                        tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                        tvFollow.setText(R.string.following);
                    } else {
                        tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                        tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                        tvFollow.setText(R.string.follow);
                    }

                    // Each page gets its position and forumId as arguments; the list order below
                    // makes page 0 trending and page 1 latest, which matches the index check in
                    // onRefresh.
                    topicFragmentTrending = new PlateTopicFragment();
                    setupFragment(topicFragmentTrending, 0);

                    topicFragmentLatest = new PlateTopicFragment();
                    setupFragment(topicFragmentLatest, 1);

                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(topicFragmentTrending);
                    fragments.add(topicFragmentLatest);

                    List<String> titleList = new ArrayList<>();
                    titleList.add(getResources().getString(R.string.home_trending));
                    titleList.add(getResources().getString(R.string.home_latest));
                    // Tabs are added in the same order as the fragments, so each tab position
                    // equals its page index.
                    for (int i = 0; i < titleList.size(); i++) {
                        tabLayout.addTab(titleList.get(i).toString());
                    }
                    // The tab listener moves the pager and the page listener moves the tabs, so
                    // the two stay in step whichever one the user touches.
                    tabLayout.setOnTabChangeListener(new OnTabChangeListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewpager.setCurrentItem(tab.getPosition());
                        }
                    });
                    viewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
                    viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
                    // With only two pages, a limit of 2 keeps both alive while switching.
                    viewpager.setOffscreenPageLimit(2);
                    tabLayout.setupWithViewPager(viewpager);
                } else {
                    // Only the error paths end the refresh and load-more indicators here; the
                    // success branch leaves them as they are, and finishRefreshing is the public
                    // way to end them.
                    ToastUtils.showError(PlateDetailActivity.this, bean.getRetmsg());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String response) {
                hideLoading();
                // A failure shows the callback's text and ends both indicators so the user can
                // pull again.
                ToastUtils.showError(PlateDetailActivity.this, response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * forumId is read at call time, so each page carries the id of the load that created it.
     */
    private void setupFragment(PlateTopicFragment fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("fid", forumId);
        fragment.setArguments(bundle);
    }

    /**
     * When follow is true, the request sends opac=delete with the stored favid to remove the
     * favourite; when false, it sends no opac and adds one. A user who is not logged in only
     * reaches UserUtils.checkLogin.
     */
    private void toggleFollow(final boolean follow) {
        if (UserUtils.isLoggedIn(this)) {
            showLoading(getResources().getString(R.string.loading));
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "forumPlate");
            params.put("type", "forum");
            params.put("op", "favtimesPlate");
            params.put("id", plateInfo.getFid());
            params.put("uid", UserUtils.getUid(this));
            if (follow) {
                params.put("opac", "delete");
                params.put("favid", plateInfo.getFavid());
            }
            HttpClient client = new HttpClient();
            client.post(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    hideLoading();
                    BaseBean bean = JsonUtils.parse(response, BaseBean.class);
                    // Local state changes only after a retcode of 0; on an error code or a
                    // failure, plateInfo and the button stay unchanged.
                    if (bean.getRetcode() == 0) {
                        ToastUtils.showSuccess(PlateDetailActivity.this, bean.getRetmsg());
                        // The broadcast on this action carries the plate id, the new follow flag
                        // and, when following, the new favid.
                        Intent intent = new Intent();
                        intent.setAction("com.transsion.tecnospot.fragment.PlateFragment");
                        intent.putExtra("followerId", plateInfo.getFid());
                        if (follow) {
                            // The follower count is adjusted locally without refetching; for
                            // example, 10 becomes 9 on unfollow and 11 on follow.
                            plateInfo.setFavtimes(plateInfo.getFavtimes() - 1);
                            plateInfo.setFollow(0);
                            intent.putExtra("follow", 0);
                        } else {
                            plateInfo.setFavtimes(plateInfo.getFavtimes() + 1);
                            plateInfo.setFollow(1);
                            // The favid returned on follow is kept, so a later unfollow and
                            // finishWithResult can pass it on.
                            plateInfo.setFavid(JsonUtils.getString(bean.getData(), "favid"));
                            intent.putExtra("follow", 1);
                            intent.putExtra("favid", JsonUtils.getString(bean.getData(), "favid"));
                        }
                        tvFollowers.setText(plateInfo.getFavtimes() + "");
                        sendBroadcast(intent);

                        if (1 == plateInfo.getFollow()) {
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                            tvFollow.setText(R.string.following);
                        } else {
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                            tvFollow.setText(R.string.follow);
                        }
                    } else {
                        ToastUtils.showError(PlateDetailActivity.this, bean.getRetmsg());
                    }
                }

                @Override
                public void onFailure(String response) {
                    hideLoading();
                    ToastUtils.showError(PlateDetailActivity.this, response);
                }
            });
        } else {
            UserUtils.checkLogin(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the badge follows logins and logouts made in other screens
        // and the count is fetched again.
        if (UserUtils.isLoggedIn(this)) {
            rlMyMessage.setVisibility(View.VISIBLE); // 显示我的消息
            loadMessageCount();
        } else {
            rlMyMessage.setVisibility(View.GONE); // 隐藏我的消息
        }
    }

    /**
     * Reads newprompt from the member info of the stored user; a failure is ignored and leaves the
     * badge as it was.
     */
    private void loadMessageCount() {
        UserInfo userInfo = UserUtils.getUserInfo(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getMemberInfo");
        params.put("uid", userInfo.getUid());
        HttpClient client = new HttpClient();
        client.post(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean bean = JsonUtils.parse(response, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    UserInfo userInfo = JsonUtils.toObject(bean.getData(), UserInfo.class);
                    tvMessageCount.setText(userInfo.getNewprompt() + "");
                    // A value of 0 hides the badge but keeps its space; 99 or more adds a plus, so
                    // 120 shows "120+" and 99 shows "99+"; any other value shows as it is.
                    if (0 == userInfo.getNewprompt()) {
                        tvMessageCount.setVisibility(View.INVISIBLE);
                    } else if (99 <= userInfo.getNewprompt()) {
                        tvMessageCount.setText(userInfo.getNewprompt() + "+");
                        tvMessageCount.setVisibility(View.VISIBLE);
                    } else {
                        tvMessageCount.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String response) {
            }
        });
    }

    /** Ends the pull-to-refresh and the load-more that a topic page's load was started by. */
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Always returns RESULT_OK; the fid, favid and follow extras are added only once plateInfo has
     * loaded, so the caller may get an intent without them.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        if (null != plateInfo) {
            data.putExtra("fid", plateInfo.getFid());
            data.putExtra("favid", plateInfo.getFavid());
            data.putExtra("follow", plateInfo.getFollow());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
