/*
 * Shows the signed-in member's avatar, level icon and current and next level labels above a pager
 * with a single tab holding UserLevelFragment. initData creates the list fields and fires the
 * member/getMemberInfo request. initView adds one tab title and its fragment to those lists, so it
 * relies on initData having run first. The response callback merges the stored uid and token into
 * the returned profile, saves it through UserUtils and then fills the header views.
 */
package com.transsion.tecnospot.experiencerule;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.androidkun.xtablayout.XTabLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.experiencerule.fragment.UserLevelFragment;
import com.transsion.tecnospot.utils.ImageLoadManager;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import logging.Logger;

import framework.base.app.adapter.HomePagerAdapter;

public class ExperienceRuleActivity extends TECNOBaseActivity {

  @BindView(R.id.tabs)
  XTabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewpager;
  @BindView(R.id.iv_user_header)
  CircleImageView ivUserHeader;
  @BindView(R.id.iv_level_icon)
  ImageView ivLevelIcon;
  @BindView(R.id.tv_experience)
  TextView tvExperience;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.tv_pre_level)
  TextView tvPreLevel;
  @BindView(R.id.tv_next_level)
  TextView tvNextLevel;

  /**
   * Titles and fragments are handed to HomePagerAdapter together and must stay in matching order,
   * one title per fragment.
   */
  public List tabTitles;
  public List reservedList;
  public List tabFragments;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields through ExperienceRuleActivity_ViewBinding; until this runs they
    // are null.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_experience_rule;
  }

  @Override
  public String getTitleResId() {
    return getResources().getString(R.string.my_membership);
  }

  @Override
  public void initData() {
    tabTitles = new ArrayList<>();
    reservedList = new ArrayList<>();
    tabFragments = new ArrayList<>();

    loadMemberInfo();
  }

  /**
   * Needs a stored user, since its uid is the only extra parameter added to the
   * member/getMemberInfo request.
   */
  private void loadMemberInfo() {
    UserInfo userInfo = UserUtils.getUserInfo(ExperienceRuleActivity.this);
    HashMap<String, String> params = HttpClient.createParams("member", "getMemberInfo");
    params.put("uid", userInfo.getUid());
    String urlString = HttpClient.buildUrl("member", "getMemberInfo");
    new HttpClient().request(urlString, params, new HttpClient.HttpCallback() {
      @Override public void onFailure(String error) {
        // On failure the dialog is dismissed and the header is left as the layout defines it.
        LoadingDialog.Companion.dismiss(ExperienceRuleActivity.this);
      }

      @Override public void onSuccess(final String response) {
        LoadingDialog.Companion.dismiss(ExperienceRuleActivity.this);
        BaseBean baseBean = JsonUtils.parseObject(response, BaseBean.class);
        // Only code 0 updates anything; other codes leave the header unchanged.
        if (baseBean.getCode() == 0) {
          UserInfo info = JsonUtils.convertObject(baseBean.getData(), UserInfo.class);
          // the member info response carries no credentials, keep the stored ones
          info.setUid(userInfo.getUid());
          info.setToken(userInfo.getToken());
          // Saving the merged object lets later UserUtils.getUserInfo calls see the new profile
          // with the original credentials.
          UserUtils.saveUserInfo(ExperienceRuleActivity.this, info, JsonUtils.toJson(info), false);
          ImageLoadManager.getInstance()
              .load(ExperienceRuleActivity.this, info.getAvatarImg(), ivUserHeader,
                  R.mipmap.ic_user_default, R.mipmap.ic_user_default);
          ImageLoadManager.getInstance()
              .load(ExperienceRuleActivity.this, info.getLevelIcon(), ivLevelIcon);
          String preLevel = info.getLevel();

          Logger.debug("==userInfo2==" + preLevel);
          tvPreLevel.setText("Lv." + preLevel);
          // The level arrives as a string: "3" shows Lv.3 and Lv.4, and a non-numeric value makes
          // parseInt throw NumberFormatException.
          tvNextLevel.setText("Lv." + (Integer.parseInt(preLevel) + 1));
          Logger.debug("userInfo2.getLevelicon==" + info.getLevelIcon());
        }
      }
    });
  }

  @Override public void initView() {
    tabTitles.add(getResources().getString(R.string.membership_exp_user_level));

    tabFragments.add(new UserLevelFragment());
    viewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles));

    tabLayout.setupWithViewPager(viewpager);
    // The "position" extra picks the starting tab, default 0; with one fragment, 0 is the only
    // page.
    viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
  }
}
