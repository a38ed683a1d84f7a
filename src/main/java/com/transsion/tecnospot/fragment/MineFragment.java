/*
 * Shows the signed-in member's profile summary on a tab and routes taps on its rows to other
 * screens. onResume and setUserVisibleHint choose between clearUserInfo, which resets the header
 * and counters to defaults, and loadUserInfo, which shows the cached username and then asks the
 * forum API for the member's current counts, points, signature, avatar and unread messages. A
 * successful reply is written back through UserUtils.saveUserInfo, so the cache and the labels
 * stay in step. View fields are filled and cleared by MineFragment_ViewBinding, so each callback
 * that can run outside the view's lifetime checks a bound field for null first.
 */
package com.transsion.tecnospot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.MembershipCenterActivity;
import com.transsion.tecnospot.activity.home.SignInActivity;
import com.transsion.tecnospot.activity.mine.AboutActivity;
import com.transsion.tecnospot.activity.mine.FeedbackActivity;
import com.transsion.tecnospot.activity.mine.HomePageActivity;
import com.transsion.tecnospot.activity.mine.LoginActivity;
import com.transsion.tecnospot.activity.mine.MyFavoritesActivity;
import com.transsion.tecnospot.activity.mine.MyMessageActivity;
import com.transsion.tecnospot.activity.mine.MyTopicActivity;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.activity.mine.SettingActivity;
import com.transsion.tecnospot.activity.mine.UserListActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;

import json.JsonUtils;

import java.util.HashMap;

import net.quamebex.base.fragment.BaseFragment;

/**
 * Relies on BaseFragment for getLayoutId, initView, initData, showLoading and dismissLoading; only
 * the overrides here decide what the tab shows.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_topics)
    TextView tvTopics;
    @BindView(R.id.tv_favorites)
    TextView tvFavorites;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_my_message)
    ImageView ivMyMessage;
    @BindView(R.id.iv_my_edit)
    ImageView ivMyEdit;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_my_message)
    RelativeLayout rlMyMessage;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ll_user_img)
    LinearLayout llUserImg;
    @BindView(R.id.tv_registration)
    TextView tvRegistration;
    /**
     * Starts true and turns false in initView, so a visibility callback that arrives before then
     * clears the header instead of sending a member request.
     */
    private boolean firstVisit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Only clears the flag; the header is filled later by onResume or setUserVisibleHint.
        firstVisit = false;
    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新签到
     */
    public void refreshRegistrationText(){
        // Reads SiteConfig.checkInText on each call, so call this again after that value
        // changes. An answer that comes before the tab's view is made waits for onResume.
        if (tvRegistration == null) {
            return;
        }
        tvRegistration.setText(SiteConfig.checkInText);
    }

    /**
     * MineFragment_ViewBinding attaches this method to all twelve ids listed here, so adding an id
     * means adding a case below and a listener there.
     */
    @OnClick({R.id.iv_my_edit, R.id.ll_user, R.id.rl_my_message, R.id.ll_topic, R.id.ll_favorites, R.id.ll_following,
            R.id.ll_followers, R.id.ll_membership, R.id.tv_about, R.id.tv_question_feedback, R.id.tv_setting,
            R.id.tv_registration})
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        EventReporter event ;
        // Rows that need an account either test UserUtils.isLoggedIn and do nothing when it is
        // false, or open only when UserUtils.checkLogin(getActivity(), true) returns true.
        switch (view.getId()) {
            case R.id.iv_my_edit:
                startActivity(new Intent(getActivity(), PersonalProfileActivity.class));
                break;
            case R.id.rl_my_message:
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_user:
                // Unlike the other rows, a signed-out tap here opens LoginActivity instead of
                // doing nothing.
                if (UserUtils.isLoggedIn(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), HomePageActivity.class);
                    intent1.putExtra("uid", UserUtils.getUid(getActivity()));
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_membership://会员
                if (UserUtils.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), MembershipCenterActivity.class));
                }

                break;
            case R.id.tv_about://关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_question_feedback://问题反馈
                if (UserUtils.checkLogin(getActivity(), true)){
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }

                break;
            case R.id.ll_topic://主题
                if (UserUtils.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyTopicActivity.class));
                    // The same bundle, holding the uid and the name that SiteConfig.siteNames maps
                    // to SiteConfig.currentSite, is attached to both a click event and a show
                    // event, each with its own name and numeric id.
                    bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    event = new EventReporter("mine_topic_click", 949260000042L);
                    event.putParams(bundle);
                    event.report();

                    event = new EventReporter("mine_topic_show", 949260000043L);
                    event.putParams(bundle);
                    event.report();
                }

                break;
            case R.id.ll_favorites:
                if (UserUtils.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyFavoritesActivity.class));

                    bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    event = new EventReporter("mine_favorites_click", 949260000044L);
                    event.putParams(bundle);
                    event.report();

                    event = new EventReporter("mine_favorites_show", 949260000045L);
                    event.putParams(bundle);
                    event.report();
                }

                break;
            case R.id.ll_following://关注
                if (UserUtils.isLoggedIn(getActivity())) {
                    intent = new Intent(getActivity(), UserListActivity.class);
                    intent.putExtra("uid", UserUtils.getUid(getActivity()));
                    // The "following" extra set to true is the only difference between this intent
                    // and the followers intent, which sends the uid alone to the same
                    // UserListActivity.
                    intent.putExtra("following", true);
                    startActivity(intent);

                    bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    event = new EventReporter("mine_following_click", 949260000046L);
                    event.putParams(bundle);
                    event.report();

                    event = new EventReporter("mine_following_show", 949260000047L);
                    event.putParams(bundle);
                    event.report();
                }

                break;
            case R.id.ll_followers://粉丝
                if (UserUtils.isLoggedIn(getActivity())) {
                    intent = new Intent(getActivity(), UserListActivity.class);
                    intent.putExtra("uid", UserUtils.getUid(getActivity()));
                    startActivity(intent);

                    bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    event = new EventReporter("mine_followers_click", 949260000048L);
                    event.putParams(bundle);
                    event.report();

                    event = new EventReporter("mine_followers_show", 949260000049L);
                    event.putParams(bundle);
                    event.report();
                }

                break;
            case R.id.tv_registration://签到
                if (UserUtils.checkLogin(getActivity(), true)){
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so signing in or out on another screen is
        // reflected here when the user comes back.
        if (UserUtils.isLoggedIn(getActivity()))
            loadUserInfo();
        else
            clearUserInfo();
        // Resets the check-in label from SiteConfig.checkInText only when the stored "language"
        // preference equals 1.
        if (PreferenceUtils.getInstance(getActivity()).getInt("language")==1){
            tvRegistration.setText(SiteConfig.checkInText);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tvAccount null check skips the update while the views are unbound; clearUserInfo and
        // loadUserInfo both write to the bound views without checking them.
        if (isVisibleToUser && tvAccount != null) {
            if (firstVisit || !UserUtils.isLoggedIn(getActivity()))
                clearUserInfo();
            else
                loadUserInfo();
        }
    }

    /**
     * Puts the header back to its signed-out state: message and edit icons hidden but still taking
     * space, the default account label, every counter at "0", the default background and the
     * default avatar.
     */
    private void clearUserInfo() {

        rlMyMessage.setVisibility(View.INVISIBLE);
        ivMyEdit.setVisibility(View.INVISIBLE);

        tvAccount.setText(getResources().getString(R.string.mine_account));
        tvRemark.setText("");

        tvTopics.setText("0");
        tvFavorites.setText("0");
        tvFollowing.setText("0");
        tvFollowers.setText("0");
        tvPoints.setText("");

        llUserImg.setBackgroundResource(R.mipmap.bg_user);
        Glide.with(getActivity()).load(R.mipmap.ic_user_default).into(ivUserHeader);
        Glide.with(getActivity()).load("").into(ivLevelIcon);
    }

    private void loadUserInfo() {
        // SiteConfig.needLoading is shared static state; resetting it here means only the first
        // load after it is set shows the loading dialog, while later loads update quietly.
        if (SiteConfig.needLoading) {
            showLoading(getResources().getString(R.string.loading));
            SiteConfig.needLoading = false;
        }
        rlMyMessage.setVisibility(View.VISIBLE);
        ivMyEdit.setVisibility(View.VISIBLE);


        // The cached account supplies the username shown straight away, plus the uid and token
        // reused when the reply is saved.
        final UserInfo user = UserUtils.getUserInfo(getActivity());
        tvAccount.setText(user.getUsername());
        // Sends mod=member, op=getMemberInfo and the cached uid to ApiConfig.baseUrl.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("op", "getMemberInfo");
        map.put("uid", user.getUid());

        new HttpClient().request(ApiConfig.baseUrl, map, new HttpClient.ResponseCallback() {
                    @Override
                    public void onFailure(String e) {
                        // A failed request only closes the dialog; the labels keep whatever they
                        // showed before.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        // The reply can arrive after the fragment has left its activity or after
                        // unbind has nulled the views, and the code below needs both.
                        if (getActivity() == null || tvTopics == null) {
                            return;
                        }

                        BaseBean baseBean = JsonUtils.fromJson(result,BaseBean.class);
                        // Only a retcode of 0 updates the cache and the labels; any other code
                        // leaves the cached username as the only change made by this load.
                        if(baseBean.getRetcode() == 0){
                            UserInfo userInfo = JsonUtils.toBean(baseBean.getData(), UserInfo.class);
                            // The saved record keeps the cached uid and token whatever the
                            // response holds in those fields.
                            userInfo.setUid(user.getUid());
                            userInfo.setToken(user.getToken());
                            UserUtils.saveUserInfo(getActivity(), userInfo, JsonUtils.toJson(userInfo), false);
                            tvTopics.setText(userInfo.getThreadNum());
                            tvFavorites.setText(userInfo.getFavoriteNum());
                            tvFollowing.setText(userInfo.getFollowNum());
                            tvFollowers.setText(userInfo.getFansNum());
                            tvPoints.setText(userInfo.gettPoints() + " " + getString(R.string.mine_points));
                            tvRemark.setText(userInfo.getSignature());
                            // Sets the plain count first; the branch below hides the badge or
                            // appends "+" to this text.
                            tvMessageCount.setText(""+userInfo.getNewprompt());

                            Glide.with(getActivity()).load(userInfo.getAvatarstatus()).placeholder(R.mipmap.ic_user_default).into(ivUserHeader);
                            Glide.with(getActivity()).load(userInfo.getLevelIcon()).into(ivLevelIcon);
                            // Worked cases: 0 hides the badge, 5 shows "5", and 120 is at least 99
                            // so it shows "120+", the full number followed by a plus sign rather
                            // than a capped value.
                            if (userInfo.getNewprompt()==0){
                                tvMessageCount.setVisibility(View.INVISIBLE);
                            }else {
                                if (99<=userInfo.getNewprompt()){
                                    tvMessageCount.setText(userInfo.getNewprompt()+"+");
                                    tvMessageCount.setVisibility(View.VISIBLE);
                                }else {
                                    tvMessageCount.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                }
        );
    }


}
