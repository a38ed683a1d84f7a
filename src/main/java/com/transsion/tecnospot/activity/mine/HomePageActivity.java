/*
 * Shows a forum member's profile page: it fetches the member's profile over HTTP and then that
 * member's posts page by page. It also fills a horizontal badge strip and lets the viewer follow,
 * unfollow, message or open related lists. userId, isSelf, page, userInfo and the two backing
 * lists are shared by the callbacks and lifecycle methods. The order is fixed: initData (or
 * onNewIntent) picks the self or visitor layout and calls loadUserInfo, whose callbacks start
 * loadTopics for page 1, and loadTopics stamps each post with the avatar and name held in
 * userInfo. The loading dialog shown before a load is dismissed only by loadTopics callbacks.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.BadgeCenterActivity;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Topic;
import com.transsion.tecnospot.bean.mine.Medal;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import forum.client.core.adapter.MedalAdapter;
import app.core.forum.adapter.TopicListAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import framework.base.app.utils.ActivityInitializer;
import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.activity.PictureSlideActivity;
import net.quamebex.base.myview.MyScrollView;
import com.transsion.tecnospot.myview.MyRecycleView;

public class HomePageActivity extends TECNOBaseActivity{
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_home_bar)
    LinearLayout llHomeBar;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_identity)
    TextView tvUserIdentity;
    @BindView(R.id.tv_user_remark)
    TextView tvUserRemark;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_topics)
    TextView tvTopics;
    @BindView(R.id.tv_favorites)
    TextView tvFavorites;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rv_badge)
    MyRecycleView rvBadge;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ll_followers)
    LinearLayout llFollowers;
    /**
     * Bound to the ll_points view, which the click handler opens as this member's following list;
     * it is made INVISIBLE rather than GONE for visitors, so the header keeps its layout.
     */
    @BindView(R.id.ll_points)
    LinearLayout llFollowing;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.ll_favorites)
    LinearLayout llFavorites;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_send_pm)
    TextView tvSendPm;
    @BindView(R.id.ll_badge)
    LinearLayout llBadge;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_topics_name)
    TextView tvTopicsName;
    @BindView(R.id.tv_favorites_name)
    TextView tvFavoritesName;
    /**
     * Read from the "uid" extra in initData and replaced in onNewIntent; it is sent as the member
     * id in both profile and post requests.
     */
    private String userId;//用户Id
    /**
     * Starts as an empty UserInfo so click handlers and loadTopics can read it before the first
     * profile response arrives; it is replaced only when a profile reply has retcode 0.
     */
    private UserInfo userInfo;
    private TopicListAdapter topicAdapter;
    private List<Topic> topicList;
    /**
     * One-based page of the post list: reset to 1 by pull-to-refresh and onNewIntent, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    private List<Medal> medalList;
    private MedalAdapter medalAdapter;
    /**
     * Chooses what the two middle counters and their click targets mean: own posts and favorites
     * when true, following and fans of the viewed member when false.
     */
    private boolean isSelf;//查看的是否为自己的个人资料

    @Override
    protected void initData() {
        userInfo = new UserInfo();
        userId = getIntent().getStringExtra("uid");
        // The viewer counts as "self" only when logged in and the intent uid equals the stored
        // uid; in every other case the visitor layout below is applied.
        if(UserUtils.isLoggedIn(this) && userId.equals(UserUtils.getUid(this))){//如果是进入个人中心
            isSelf = true;
        }else{//查看他人
            isSelf = false;
            // The edit entry is removed with GONE, while the following and follower blocks stay
            // INVISIBLE so the header keeps its width.
            llEdit.setVisibility(View.GONE);
            llFollowing.setVisibility(View.INVISIBLE);
            llFollowers.setVisibility(View.INVISIBLE);
            // The two counters are relabeled here; onSuccess in loadUserInfo fills them with
            // follow and fan counts instead of post and favorite counts to match.
            tvTopicsName.setText(getResources().getString(R.string.mine_follwing));
            tvFavoritesName.setText(getResources().getString(R.string.mine_t_points));
            tvFollow.setVisibility(View.VISIBLE);
            tvSendPm.setVisibility(View.VISIBLE);
        }
        medalList = new ArrayList<>();
        medalAdapter = new MedalAdapter(this, R.layout.item_medal, medalList);
        // Badges scroll sideways inside the page. Nested scrolling is turned off on both lists so
        // the outer MyScrollView handles vertical scrolling.
        rvBadge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBadge.setAdapter(medalAdapter);
        rvBadge.setHasFixedSize(true);
        rvBadge.setNestedScrollingEnabled(false);

        topicList = new ArrayList<>();
        topicAdapter = new TopicListAdapter(this, R.layout.item_article3, topicList);
        rvTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTopic.setAdapter(topicAdapter);
        rvTopic.setHasFixedSize(true);
        rvTopic.setNestedScrollingEnabled(false);
        // The dialog stays up until a loadTopics callback hides it, which runs after the profile
        // reply or failure.
        showLoading(getResources().getString(R.string.loading));
        loadUserInfo();
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.setStatusBarDarkText(this, false);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initListener() {
        // Fades in the top bar as the page scrolls, so it goes from transparent over the banner to
        // opaque once the banner has scrolled away.
        scrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                llHomeBar.setBackgroundResource(R.color.colorPrimaryDark);
                if (llHomeBar.getVisibility()==View.GONE){
                    llHomeBar.setVisibility(View.VISIBLE);
                }
                //设置滚动范围在0-255
                int alpha = (int) (t * 255 / (getResources().getDimension(R.dimen.activity_banner_height)-getResources().getDimension(R.dimen.title_height)));
                if (alpha > 255) {
                    llHomeBar.getBackground().mutate().setAlpha(255);
                }else if(alpha<0){
                    llHomeBar.getBackground().mutate().setAlpha(0);
                } else {
                    llHomeBar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and reloads the profile, whose callback then reloads
                // the first page of posts.
                page = 1;
                loadUserInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; loadTopics lowers it again on failure so
                // the same page is retried next time.
                page++;
                loadTopics();
            }
        });
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(HomePageActivity.this,TopicDetailActivity.class);
                // Request code 1 is matched in onActivityResult, which removes the post if the
                // detail screen reports it gone.
                intent.putExtra("id", topicList.get(position).getTid());
                startActivityForResult(intent,1);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_edit, R.id.tv_follow, R.id.ll_followers, R.id.ll_points, R.id.ll_topic, R.id.ll_favorites, R.id.iv_user_header,
            R.id.tv_send_pm, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                HomePageActivity.this.finish();
                break;
            // The viewer is opened with a one-item list holding the avatar URL, starting at index
            // 0.
            case R.id.iv_user_header://查看用户头像原图
                Intent intent = new Intent(this,PictureSlideActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.add(userInfo.getAvatarstatus());
                intent.putStringArrayListExtra("image_path", list);
                intent.putExtra("isShowPoints", false);
                intent.putExtra("first_position", 0);
                startActivity(intent);
                break;
            case R.id.ll_edit:
                startActivity(new Intent(this, PersonalProfileActivity.class));
                break;
            case R.id.ll_topic:
                // For another member this counter shows their following count, so it opens the
                // user list with following=true to match the label.
                if(isSelf){
                    startActivity(new Intent(this, MyTopicActivity.class));
                }else{
                    intent = new Intent(this, UserListActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("following", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_points:
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("following", true);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
            // Without the "following" extra the user list opens in its other mode, used here for
            // followers.
            case R.id.ll_followers:
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
            // For another member this counter holds the fan count, so it opens the same user list
            // as the followers entry.
            case R.id.ll_favorites:
                if(isSelf){
                    startActivity(new Intent(this, MyFavoritesActivity.class));
                }else{
                    intent = new Intent(this, UserListActivity.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_more://我的勋章和等级规则
                // The self check is repeated here from the login state rather than read from
                // isSelf.
                if(UserUtils.isLoggedIn(this) && userId.equals(UserUtils.getUid(this))){//是自己，查看我的等级和奖励规则
                    intent = new Intent(this, BadgeAndRuleActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.membership_badge_rule));
                    startActivity(intent);
                }else{//查看他人的勋章
                    intent = new Intent(this, BadgeCenterActivity.class);
                    intent.putExtra("uid", userInfo.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.tv_follow:
                // A follow value of 1 means the viewer already follows this member, so true is
                // passed and toggleFollow sends an unfollow.
                if (1 == userInfo.getFollow()) {
                    toggleFollow(true);
                } else {
                    toggleFollow(false);
                }
                break;
            case R.id.tv_send_pm://给Ta发私信
                // The message screen opens only when UserUtils.checkLogin returns true. The viewed
                // member is set as the other party of the conversation.
                if(UserUtils.checkLogin(this,true)){
                    PrivateMessage privateMessage = new PrivateMessage();
                    privateMessage.setMsgfromid(userInfo.getUid());
                    privateMessage.setMsgfrom(userInfo.getUsername());
                    intent = new Intent(this, PrivateMessageActivity.class);
                    intent.putExtra("info", privateMessage);
                    startActivity(intent);
                }
                break;
        }
    }

    /***获取主页数据***/
    private void loadUserInfo(){
        // The viewer's uid is added as browseuid only when logged in; anonymous requests send only
        // the viewed member's uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getMemberInfo");
        params.put("uid", userId);
        if(UserUtils.isLoggedIn(this)){//如果登录过
            params.put("browseuid", UserUtils.getUid(this));
        }
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String errorMsg) {
                // The loading dialog is hidden only in loadTopics callbacks, so first-page topics
                // still load when the profile request fails; otherwise the dialog shown by initData
                // or onNewIntent would stay up.
                ToastUtils.showError(HomePageActivity.this, errorMsg);
                // Only the first page is reloaded from here; after a load-more the post list is
                // left as it is.
                if (page == 1) {
                    loadTopics();
                }
            }

            @Override
            public void onSuccess(String result) {
                // onDestroy nulls the adapters, so a reply that arrives after the screen is gone
                // is dropped here.
                if (medalAdapter == null) {
                    return;
                }
                BaseBean baseBean = JsonUtils.parseObject(result, BaseBean.class);
                // Posts are requested before retcode is checked, so an error reply still loads
                // page 1 and dismisses the dialog.
                if (page == 1) {
                    loadTopics();
                }
                if (baseBean.getRetcode() == 0) {
                    llUserName.setVisibility(View.VISIBLE);
                    tvUserIdentity.setVisibility(View.VISIBLE);
                    tvUserRemark.setVisibility(View.VISIBLE);

                    userInfo = JsonUtils.parseObject(baseBean.getData(), UserInfo.class);
                    // The same two text views show post and favorite counts for the viewer's own
                    // page, and following and fan counts for others, matching the labels set in
                    // initData.
                    if(isSelf){
                        tvTopics.setText(userInfo.getThreadNum());
                        tvFavorites.setText(userInfo.getFavoriteNum());
                    }else{//查看他人
                        tvTopics.setText(userInfo.getFollowNum());
                        tvFavorites.setText(userInfo.getFansNum());
                    }

                    // A follow value of 1 selects the grey "following" style; any other value
                    // selects the blue "follow" style, which is the same pair toggleFollow
                    // switches between.
                    if (1 == userInfo.getFollow()) {
                        tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                        tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                        tvFollow.setText(R.string.following);
                    } else {
                        tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                        tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                        tvFollow.setText(R.string.follow);
                    }
                    tvFollowing.setText(userInfo.getFollowNum());
                    tvFollowers.setText(userInfo.getFansNum());

                    tvUserName.setText(userInfo.getUsername());//昵称
                    tvUserIdentity.setText(userInfo.getIdentitytag());//管理标签
                    tvUserRemark.setText(userInfo.getSignature());//签名
                    // The banner image falls back to the bundled background both while loading and
                    // when the load fails.
                    Glide.with(HomePageActivity.this)
                            .load(userInfo.getBg_img())
                            .error(R.mipmap.bg_home_page)
                            .placeholder(R.mipmap.bg_home_page)
                            .into(ivUserImg);
                    Glide.with(HomePageActivity.this).load(userInfo.getAvatarstatus()).into(ivUserHeader); //头像
                    Glide.with(HomePageActivity.this).load(userInfo.getLevelIcon()).into(ivLevelIcon);

                    // The badge list is replaced, not appended, and the whole badge row is hidden
                    // when the member has none.
                    medalList.clear();
                    medalList.addAll(userInfo.getMedal());
                    medalAdapter.notifyDataSetChanged();
                    if (medalList.size() == 0) {
                        llBadge.setVisibility(View.GONE);
                    } else {
                        llBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showError(HomePageActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }

    /**
     * Requests the current page of posts written by userId, then appends or replaces the list and
     * updates the empty or error state of contentLayout.
     */
    public void loadTopics() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getMyThread");
        params.put("page", page + "");
        params.put("uid", userId);
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                // Page 1 is never lowered; any higher page is rolled back so the next load-more
                // asks for it again.
                if (page > 1) {
                    page--;
                }
                hideLoading();
                // Both finish calls run because either a refresh or a load-more may have started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ContentStateUtils.showError(null, contentLayout);
            }

            @Override
            public void onSuccess(String result) {
                if (topicAdapter == null) {
                    return;
                }
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.parseObject(result, BaseBean.class);
                // The list is cleared on page 1 before retcode is checked, so an error reply on
                // the first page leaves an empty list and contentLayout shows the empty state.
                if (page == 1) {
                    topicList.clear();
                }
                if (baseBean.getRetcode() == 0) {
                    List<Topic> data = JsonUtils.parseList(baseBean.getData(), Topic.class);
                    topicList.addAll(data);
                    // Every post in the list, not just the new page, takes the avatar and name
                    // from the current userInfo, so older pages pick up a changed profile too.
                    for (Topic topic : topicList) {
                        topic.setHeadimg(userInfo.getAvatarstatus());
                        topic.setUsername(userInfo.getUsername());
                    }
                }
                topicAdapter.notifyDataSetChanged();
                ContentStateUtils.updateState(topicList,contentLayout);
            }
        });
    }

    /***添加删除关注***/
    private void toggleFollow(final boolean isFollowed) {
        // isFollowed is the state before the tap: true sends "unfollow", false sends "follow".
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "followmember");
        // When checkLogin returns false, nothing is sent and no dialog is shown.
        if(UserUtils.checkLogin(this,true)){
            params.put("uid", UserUtils.getUid(this));
            params.put("followuid", userInfo.getUid());
            if (isFollowed) {
                params.put("type", "unfollow");
            } else {
                params.put("type", "follow");
            }
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    hideLoading();
                    ToastUtils.showError(HomePageActivity.this, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    hideLoading();
                    BaseBean baseBean = JsonUtils.parseObject(result, BaseBean.class);
                    if (baseBean.getRetcode() == 0) {
                        ToastUtils.showSuccess(HomePageActivity.this, baseBean.getRetmsg());
                        // The broadcast carries the member id and the new follow value (0 or 1)
                        // under a fixed action string, so receivers of that action can update
                        // their own rows.
                        Intent intent = new Intent();
                        intent.setAction("com.transsion.tecnospot.fragment.UserListFragment");
                        intent.putExtra("followerId", userInfo.getUid());//关注的用户id
                        if (isFollowed) {
                            // The local follow flag changes only on retcode 0, so the next tap on
                            // the button sends the opposite request.
                            userInfo.setFollow(0);
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                            tvFollow.setText(R.string.follow);
                            intent.putExtra("follow", 0);//未关注
                        } else {
                            userInfo.setFollow(1);
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                            tvFollow.setText(R.string.following);
                            intent.putExtra("follow", 1);//关注成功
                        }
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.showError(HomePageActivity.this, baseBean.getRetmsg());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are handled. The first post whose tid
        // matches the returned "tid" is removed, and the loop stops there.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String tid = data.getStringExtra("tid");
            for (int i = 0; i < topicList.size(); i++) {
                if (tid.equals(topicList.get(i).getTid())) {
                    topicList.remove(i);
                    topicAdapter.notifyDataSetChanged();
                    ContentStateUtils.updateState(topicList,contentLayout);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including the first start after initData.
        // Posts are reloaded from this call only while page is still 1.
        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void onDestroy() {
        // The adapters are nulled after the lists are released, and the request callbacks check
        // for null before touching any view.
        RecyclerViewUtils.release(rvTopic);
        RecyclerViewUtils.release(rvBadge);
        RecyclerViewUtils.clearLists(topicList, medalList);
        topicAdapter = null;
        medalAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The previous profile may have applied the visitor layout, so the self layout is restored
        // first and the visitor changes are reapplied below only if the new uid is someone else.
        llEdit.setVisibility(View.VISIBLE);
        llFollowing.setVisibility(View.VISIBLE);
        llFollowers.setVisibility(View.VISIBLE);
        tvTopicsName.setText(getResources().getString(R.string.mine_topics));
        tvFavoritesName.setText(getResources().getString(R.string.mine_favorites));
        tvFollow.setVisibility(View.GONE);
        tvSendPm.setVisibility(View.GONE);
        userId = intent.getStringExtra("uid");
        if(UserUtils.isLoggedIn(this) && userId.equals(UserUtils.getUid(this))){//如果是进入个人中心
            isSelf = true;
        }else{//查看他人
            isSelf = false;
            llEdit.setVisibility(View.GONE);
            llFollowing.setVisibility(View.INVISIBLE);
            llFollowers.setVisibility(View.INVISIBLE);
            tvTopicsName.setText(getResources().getString(R.string.mine_follwing));
            tvFavoritesName.setText(getResources().getString(R.string.mine_t_points));
            tvFollow.setVisibility(View.VISIBLE);
            tvSendPm.setVisibility(View.VISIBLE);
        }
        showLoading(getResources().getString(R.string.loading));
        // Resetting page to 1 makes loadUserInfo's callback reload the first page of posts for the
        // new member, which also dismisses the dialog shown just above.
        page = 1;
        loadUserInfo();
    }
}
