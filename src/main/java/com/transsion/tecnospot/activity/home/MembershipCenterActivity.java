/*
 * Member-center screen. It fetches the membership record for UserUtils.getUid once, then fills the
 * avatar, name, level, experience, points and progress bar, plus up to three medal images.
 * initData sets up the horizontal medal list and starts the request, and the callback fills the
 * views and appends medals to the list the adapter shares. Taps on the header, help icon, rule
 * rows, sign-in row and level row open the matching screens. onResume swaps the check-in label
 * when the stored language setting is 1.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.mine.BadgeAndRuleActivity;
import com.transsion.tecnospot.activity.mine.HomePageActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.MembershipInfo;
import com.transsion.tecnospot.bean.mine.Medal;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;

import forum.client.core.adapter.MedalAdapter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;

import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.myview.MyRecycleView;

public class MembershipCenterActivity extends TECNOBaseActivity {
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rv_badge)
    MyRecycleView rvBadge;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    /**
     * Replaced by the parsed server record on success; until then it holds the empty instance
     * created in initData.
     */
    MembershipInfo membershipInfo;
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    /**
     * Nulled in onDestroy; the network callback returns early when it is null, so it never touches
     * a destroyed screen.
     */
    private MedalAdapter badgeAdapter;
    /**
     * Backing list shared with the medal adapter, so it is filled in place.
     */
    private List<Medal> medals;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_center;
    }

    @Override
    protected void initData() {
        membershipInfo = new MembershipInfo();
        medals = new ArrayList<>();
        badgeAdapter = new MedalAdapter(this, R.layout.item_medal, medals);
        // Sets up a horizontal, fixed-size list with nested scrolling off, right after the adapter
        // it needs has been created.
        rvBadge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBadge.setAdapter(badgeAdapter);
        rvBadge.setHasFixedSize(true);
        rvBadge.setNestedScrollingEnabled(false);
        loadMembershipInfo();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.membership_title);
    }

    @OnClick({R.id.iv_qa, R.id.iv_user_header, R.id.ll_points_rule, R.id.ll_badge_rule, R.id.ll_sign_in, R.id.ll_user_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qa://问题
                // The help icon opens the rule screen without a position extra, unlike the level
                // row below, which passes position 1.
                startActivity(new Intent(this, ExperienceRuleActivity.class));
                break;
            case R.id.iv_user_header://头像
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("uid", UserUtils.getUid(this));
                startActivity(intent);
                break;
            case R.id.ll_points_rule:
                Intent pointsRule = new Intent(this, BadgeAndRuleActivity.class);
                // The points rule and badge rule open the same screen; only this one sets rule to
                // true, and each passes its own title.
                pointsRule.putExtra("rule", true);
                pointsRule.putExtra("title", getResources().getString(R.string.membership_points_rule));
                startActivity(pointsRule);
                break;
            case R.id.ll_badge_rule:
                Intent badgeRule = new Intent(this, BadgeAndRuleActivity.class);
                badgeRule.putExtra("title", getResources().getString(R.string.membership_badge_rule));
                startActivity(badgeRule);
                break;
            case R.id.ll_sign_in:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.ll_user_level:
                Intent connectRule = new Intent(this, ExperienceRuleActivity.class);
                connectRule.putExtra("position", 1);
                startActivity(connectRule);
                break;
        }
    }

    //加载用户会员信息
    private void loadMembershipInfo() {
        // Asks for the membership record of the current uid. On a zero retcode the views are
        // filled; otherwise the server's retmsg is shown as a toast, and a failed request shows
        // the error text.
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "member");
        param.put("op", "getMemberShip");
        param.put("uid", UserUtils.getUid(this));
        HttpClient httpClient = new HttpClient();
        httpClient.request(ApiConfig.API_URL, param, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (badgeAdapter == null) {
                    return;
                }
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    membershipInfo = JsonUtils.toObject(baseBean.getData(), MembershipInfo.class);
                    Glide.with(MembershipCenterActivity.this).load(membershipInfo.getAvatarstatus()).into(ivUserHeader);
                    Glide.with(MembershipCenterActivity.this).load(membershipInfo.getLevelicon()).into(ivLevelIcon);
                    tvUserName.setText(membershipInfo.getUsername());
                    tvAlias.setText(membershipInfo.getLevel_alias());
                    tvExperience.setText(getResources().getString(R.string.membership_experience) + membershipInfo.getExperience() + "/" + membershipInfo.getNextexperience());
                    tvPoints.setText(membershipInfo.getTpoints());
                    tvLevel.setText(membershipInfo.getLevel_alias());
                    // Progress is experience as a percentage of nextexperience, rounded with
                    // Math.rint, which rounds halves to even. So 45 of 200 gives 4500/200 = 22.5,
                    // shown as 22, and 47 of 200 gives 23.5, shown as 24.
                    progressBar.setProgress((int) (Math.rint((float) (membershipInfo.getExperience() * 100) / membershipInfo.getNextexperience())));
                    // At most three medals are added, because the loop stops once the list holds
                    // three; five medals from the server, for example, add only the first three.
                    for (String madel : membershipInfo.getMadels()) {
                        Medal medal = new Medal();
                        medal.setImage(madel.toString());
                        medals.add(medal);
                        if (medals.size() == 3) {
                            break;
                        }
                    }
                    badgeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMessage(MembershipCenterActivity.this, baseBean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showFailure(MembershipCenterActivity.this, error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling the adapter here makes a late membership response return early.
        RecyclerViewUtils.release(rvBadge);
        RecyclerViewUtils.clear(medals);
        badgeAdapter = null;
        super.onDestroy();
    }

    //刷新当前页面语言
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation; when the stored value is not 1, the label
        // is left as it is.
        if (PreferenceUtils.getInstance(this).getInt("language") == 1) {
            tvCheckIn.setText(SiteConfig.checkInText);
        }
    }
}
