/*
 * Shows either the credit rules or the user's badges in a single RecyclerView, depending on the
 * boolean extra "rule". initData creates only the list and adapter for the chosen mode, then
 * requests one page from the server. On success, the parsed items are appended and the adapter is
 * notified, and ContentStateUtils sets the layout state from the list. On failure, an error state
 * is shown. onDestroy releases the view, clears the lists and nulls both adapters, and the success
 * callbacks check the adapter so late responses are skipped.
 */
package com.transsion.tecnospot.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Badge;
import com.transsion.tecnospot.bean.membership.Rule;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import lib.app.core.adapter.BadgeAdapter;
import lib.app.core.adapter.RuleAdapter;

import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BadgeAndRuleActivity extends TECNOBaseActivity {
  @BindView(R.id.rv_badge)
  RecyclerView rvBadge;
  @BindView(R.id.contentLayout)
  ContentLayout contentLayout;
  /**
   * Only one list and adapter pair is created, chosen by the mode, so the other pair stays null.
   */
  private RuleAdapter ruleAdapter;
  private List<Rule> ruleList;
  private BadgeAdapter badgeAdapter;
  private List<Badge> badgeList;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_badge_center;
  }


  @Override
  protected void initData() {
    if(getIntent().getBooleanExtra("rule",false)){
      ruleList=new ArrayList<>();
      ruleAdapter=new RuleAdapter(this,R.layout.item_rule,ruleList);
      rvBadge.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
      rvBadge.setAdapter(ruleAdapter);
      loadRules();
    } else {
      badgeList=new ArrayList<>();
      badgeAdapter=new BadgeAdapter(this,R.layout.item_badge,badgeList);
      rvBadge.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
      rvBadge.setAdapter(badgeAdapter);
      loadBadges();
    }
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected String getTitleText() {
    // The title comes from the caller's "title" extra.
    return getIntent().getStringExtra("title");
  }

  private void loadBadges(){
    showLoading(getResources().getString(R.string.loading));
    HashMap<String,String> params=new HashMap<>();
    params.put("mod", "member");
    params.put("op", "getMedalList");
    params.put("uid", UserUtils.getUid(this));
    // The page is fixed to "1", so only the first page of badges is requested.
    params.put("page", "1");
    new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {

      @Override
      public void onFailure(String msg) {
        dismissLoading();
        ContentStateUtils.showError(null, contentLayout);
      }

      @Override
      public void onSuccess(String response) {
        // A null adapter means onDestroy has already run. The callback then returns before
        // touching the views.
        if(badgeAdapter==null) return;
        dismissLoading();
        BaseBean bean=JsonUtils.fromJson(response,BaseBean.class);

        // A nonzero retcode adds no items, but updateState still runs on the current list, which
        // is empty on the first load.
        if(bean.getRetcode()==0){
          List<Badge> list= JsonUtils.parseList(bean.getData(),Badge.class);
        badgeList.addAll(list);
        badgeAdapter.notifyDataSetChanged();
        }
        ContentStateUtils.updateState(badgeList,contentLayout);
      }
    });
  }
  private void loadRules(){
    showLoading(getResources().getString(R.string.loading));
    HashMap<String,String> params=new HashMap<>();
    params.put("mod", "system");
    params.put("op", "getCreditRule");//获取规则
    // The rule request is sent with type "tpoint" and has no page or uid parameter.
    params.put("type","tpoint");
    new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {

      @Override
      public void onFailure(String msg) {
        dismissLoading();
        ContentStateUtils.showError(null, contentLayout);
      }

      @Override
      public void onSuccess(String response) {
        // Same check as for badges: the response is dropped once onDestroy has nulled the adapter.
        if(ruleAdapter==null) return;
        dismissLoading();
        BaseBean bean=JsonUtils.fromJson(response,BaseBean.class);

        if(bean.getRetcode()==0){
          List<Rule> list= JsonUtils.parseList(bean.getData(),Rule.class);
          ruleList.addAll(list);
          ruleAdapter.notifyDataSetChanged();
        }
        ContentStateUtils.updateState(ruleList,contentLayout);
      }
    });
  }

  @Override
  public void onDestroy() {
    // Cleanup runs before super.onDestroy. The adapters are nulled afterward so pending success
    // callbacks stop early.
    RecyclerViewUtils.release(rvBadge);
    // Both lists are passed in, although in either mode one of them was never created.
    RecyclerViewUtils.clearLists(badgeList,ruleList);
    ruleAdapter=null;
    badgeAdapter=null;
    super.onDestroy();
  }
}
