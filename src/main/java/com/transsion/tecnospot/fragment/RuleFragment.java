package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Rule;
import com.transsion.tecnospot.bean.membership.UserLevel;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;

import app.core.forum.adapter.RuleAdapter;
import app.core.forum.adapter.UserLevelAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.fragment.BaseFragment;

/**
 * Shows either credit rules (argument type "experience") or the user level table (any other type)
 * in the same list view.
 */
public class RuleFragment extends BaseFragment {

    @BindView(R.id.rv_list)

    RecyclerView rvRule;
    @BindView(R.id.contentLayout)

    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)

    LinearLayout llTitle;
    private List<Rule> rules;
    private RuleAdapter ruleAdapter;
    private List<UserLevel> levels;
    private UserLevelAdapter levelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected void initData() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The type selects the list and adapter, and only one of rules and levels is created.
        // loadRules takes the same branch on the same argument.
        if (getArguments().getString("type").equals("experience")) {
            rules = new ArrayList<Rule>();
            ruleAdapter = new RuleAdapter(getActivity(), R.layout.item_rule, rules);
            LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvRule.setLayoutManager(manager1);
            rvRule.setAdapter(ruleAdapter);
        } else {
            // The header row is shown only for the level table.
            llTitle.setVisibility(View.VISIBLE);
            levels = new ArrayList<UserLevel>();
            levelAdapter = new UserLevelAdapter(getActivity(), R.layout.item_user_level, levels);
            LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvRule.setLayoutManager(manager1);
            rvRule.setAdapter(levelAdapter);
        }
        loadRules();

    }

    @Override
    protected void initViews() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void loadRules() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "system");
        map.put("op", "getCreditRule");
        // The same "type" argument goes to the server, so it selects both the request and how the
        // reply is parsed.
        map.put("type", getArguments().getString("type"));
        HttpClient client = new HttpClient();
        client.post(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                ContentStateUtils.showError(null, contentLayout);
            }

            @Override
            public void onSuccess(String data) {
                // The loading indicator is hidden on both outcomes, before anything is parsed.
                dismissLoading();
                BaseBean bean = JsonUtils.fromJson(data, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    if (getArguments().getString("type").equals("experience")) {
                        List<Rule> list = JsonUtils.parseList(bean.getData(), Rule.class);
                        // Items are appended without clearing, so each load adds to the existing
                        // entries.
                        rules.addAll(list);
                        ruleAdapter.notifyDataSetChanged();
                    } else {
                        List<UserLevel> list = JsonUtils.parseList(bean.getData(), UserLevel.class);
                        levels.addAll(list);
                        levelAdapter.notifyDataSetChanged();
                    }
                }
                ContentStateUtils.updateState(rules != null ? rules : levels, contentLayout);
            }
        });
    }

}
