/*
 * Shows the medals of the user whose uid arrives as an intent extra, in a three-column grid, and
 * toasts a medal's description when it is tapped. initData creates the shared medals list and the
 * adapter, then starts one request to the forum API. On success, that request parses the data and
 * appends it to the same list. initListener attaches to the adapter, so it depends on initData
 * having run first.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.Modellist;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;

import app.core.module.adapter.MedalAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import json.JsonUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BadgeCenterActivity extends TECNOBaseActivity {
    private MedalAdapter adapter;
    /**
     * The same list instance is passed to the adapter. Adding to it and then calling
     * notifyDataSetChanged is how new data reaches the grid.
     */
    private List<Modellist> medals;
    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_badge_center;
    }

    @Override
    protected void initData() {
        medals = new ArrayList<>();
        adapter = new MedalAdapter(this, R.layout.item_my_badge_list, medals);
        // With false, the item animation plays every time an item appears, not only the first
        // time.
        adapter.setAnimationFirstOnly(false);
        rvBadge.setLayoutManager(new GridLayoutManager(this, 3));
        rvBadge.setAdapter(adapter);
        loadMedals();
    }

    private void loadMedals() {
        showLoading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getUserMedalList");
        params.put("uid", getIntent().getStringExtra("uid"));
        new HttpClient().request(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String e) {
                hideLoading();
                // A failed request leaves the list empty and switches the content layout to its
                // error state.
                ContentStateUtils.showError(null, contentLayout);
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                // Only retcode 0 adds medals. Any other code leaves the list unchanged but still
                // reaches updateState below.
                if (baseBean.getRetcode() == 0) {
                    List<Modellist> modellistList = JsonUtils.parseList(baseBean.getData(), Modellist.class);
                    medals.addAll(modellistList);
                    adapter.notifyDataSetChanged();
                }
                // Runs on every successful response, so the layout state reflects the list whether
                // medals were added or not.
                ContentStateUtils.updateState(medals, contentLayout);
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes medals directly, which is valid because the adapter displays
                // that same list.
                ToastUtils.show(BadgeCenterActivity.this, medals.get(position).getDescription());
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.badge_title);
    }
}
