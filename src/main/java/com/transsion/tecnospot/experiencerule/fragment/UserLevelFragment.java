/*
 * Loads the membership level rules from member/getLevelRule and lists them in a vertical
 * RecyclerView. initData sets up the list, its adapter and layout manager before starting the
 * request, and initView turns off pull-to-refresh and load-more. The callback does nothing once
 * the host activity is no longer alive; otherwise it dismisses the loading dialog, appends the
 * parsed UserLevel items on code 0 and lets ContentStateUtils pick the displayed state from the
 * list.
 */
package com.transsion.tecnospot.experiencerule.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.UserLevel;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;

import base.BaseFragment;

import app.core.forum.adapter.UserLevelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

public class UserLevelFragment extends BaseFragment {

  @BindView(R.id.rv_list)
  RecyclerView rvRule;
  @BindView(R.id.contentLayout)
  ContentLayout contentLayout;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_title)
  LinearLayout llTitle;

  /**
   * Given to the adapter at construction; the callback adds to this same list and then notifies
   * the adapter instead of replacing it.
   */
  public List levels;
  public UserLevelAdapter levelAdapter;


  @Override public int getLayoutId() {
    return R.layout.fragment_user_level;
  }

  @Override public void initData() {
    refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
    // The title row is made visible here; UserPointFragment, which shares the layout, does not
    // change it.
    llTitle.setVisibility(View.VISIBLE);
    levels = new ArrayList();
    levelAdapter = new UserLevelAdapter(getActivity(), R.layout.item_user_level, levels);
    rvRule.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    rvRule.setAdapter(levelAdapter);
    loadLevelRule();
  }

  @Override public void initView() {
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
  }

  public final void loadLevelRule() {
    HashMap<String, String> params = HttpClient.createParams("member", "getLevelRule");
    String urlString = HttpClient.buildUrl("member", "getLevelRule");
    new HttpClient().request(urlString, params, new HttpClient.HttpCallback() {
      @Override public void onFailure(String error) {
        if (ActivityUtils.isAlive(getActivity())) {
          LoadingDialog.dismiss(getActivity());
          ContentStateUtils.showError(levels, contentLayout);
        }
      }

      @Override public void onSuccess(final String response) {
        if (ActivityUtils.isAlive(getActivity())) {
          LoadingDialog.dismiss(getActivity());
          BaseBean baseBean = JsonUtils.parseObject(response, BaseBean.class);
          if (baseBean.getCode() == 0) {
            List<UserLevel> levelBeans = JsonUtils.parseList(baseBean.getData(), UserLevel.class);
            // Nothing clears levels first, so calling loadLevelRule again would append a second
            // copy of the rules.
            levels.addAll(levelBeans);
            levelAdapter.notifyDataSetChanged();
          }
          // Runs for non-zero codes too, so the state reflects whatever the list holds.
          ContentStateUtils.updateState(levels, contentLayout);
        }
      }
    });
  }
}
