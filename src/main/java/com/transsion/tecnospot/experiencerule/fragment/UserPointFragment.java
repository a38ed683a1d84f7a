/*
 * Loads the experience rules from member/getExperienceRule and lists them with PointRuleAdapter in
 * a vertical RecyclerView. initData builds the empty list, adapter and layout manager and then
 * starts the request, which first shows the loading dialog when the host activity is alive. The
 * callback skips all work once the activity is gone; otherwise it dismisses the dialog, appends
 * the parsed ExperienceBean items on code 0 and updates the content state from the list on any
 * success response.
 */
package com.transsion.tecnospot.experiencerule.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.ExperienceBean;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;

import base.BaseFragment;

import adapter.PointRuleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

public class UserPointFragment extends BaseFragment {

  @BindView(R.id.rv_list)
  RecyclerView rvRule;
  @BindView(R.id.contentLayout)
  ContentLayout contentLayout;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_title)
  LinearLayout llTitle;

  public List points;
  public PointRuleAdapter pointAdapter;

  @Override public int getLayoutId() {
    // Reuses the level fragment's layout, so both fragments bind the same four ids.
    return R.layout.fragment_user_level;
  }

  @Override public void initData() {
    refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
    points = new ArrayList();
    pointAdapter = new PointRuleAdapter(getActivity(), R.layout.item_rule_list, points);
    rvRule.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    rvRule.setAdapter(pointAdapter);
    loadExperienceRule();
  }

  @Override public void initView() {
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
  }

  private void loadExperienceRule() {
    if (ActivityUtils.isAlive(getActivity())) {
      // Shown through the child fragment manager; each callback below dismisses it if the activity
      // is still alive.
      LoadingDialog.showIn(getActivity(), getChildFragmentManager());
    }
    HashMap<String, String> params = HttpClient.createParams("member", "getExperienceRule");
    String urlString = HttpClient.buildUrl("member", "getExperienceRule");
    new HttpClient().request(urlString, params, new HttpClient.HttpCallback() {
      @Override public void onFailure(String error) {
        if (ActivityUtils.isAlive(getActivity())) {
          LoadingDialog.dismiss(getActivity());
          ContentStateUtils.showError(points, contentLayout);
        }
      }

      @Override public void onSuccess(final String response) {
        if (ActivityUtils.isAlive(getActivity())) {
          LoadingDialog.dismiss(getActivity());
          BaseBean baseBean = JsonUtils.parseObject(response, BaseBean.class);
          if (baseBean.getCode() == 0) {
            List<ExperienceBean> experienceBeans =
                JsonUtils.parseList(baseBean.getData(), ExperienceBean.class);
            // The list is not cleared before adding, so a repeated load would list each rule
            // twice.
            points.addAll(experienceBeans);
            pointAdapter.notifyDataSetChanged();
          }
          // Also runs for non-zero codes, so the state matches the list even when nothing was
          // added.
          ContentStateUtils.updateState(points, contentLayout);
        }
      }
    });
  }
}
