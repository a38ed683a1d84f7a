/*
 * Lets the user pick one thread category for the forum plate chosen earlier, then opens the vote
 * or topic editor. loadCategories fetches the categories for PlateActivity.selectedFid into a list
 * that the adapter renders. A tap marks one row as selected and copies its id and name into static
 * fields. The submit button refuses to continue until an id is set, then starts the next screen
 * and finishes both PlateActivity and this screen.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Category;
import com.transsion.tecnospot.myview.AutoLineFeedLayoutManager;

import app.module.core.adapter.CategoryAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import json.JsonUtils;
import common.AppManager;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCategoryActivity extends TECNOBaseActivity {
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;

    CategoryAdapter categoryAdapter;
    private List<Category> categories;
    /**
     * Static, so the last choice outlives this activity instance and can be read elsewhere by
     * class name.
     */
    public static String selectedTypeName = "";
    public static String selectedTypeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_category;
    }

    @Override
    protected void initData() {
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(this, R.layout.item_category, categories);

        loadCategories();
    }

    @Override
    protected void initListener() {
        // The adapter is attached here rather than in initData; its rows are filled in when
        // loadCategories gets its reply.
        rvTag.setLayoutManager(new AutoLineFeedLayoutManager());
        rvTag.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is exclusive: every row is cleared before the tapped one is marked,
                // then the whole list is redrawn.
                for (Category each : categories) {
                    each.setSelected(false);
                }
                categories.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                selectedTypeId = categories.get(position).getTypeid();
                selectedTypeName = categories.get(position).getName();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tag_title);
    }

    /**
     * Appends the categories of the plate whose fid is in PlateActivity.selectedFid. It adds to
     * the list without clearing it first, and initData calls it once.
     */
    public void loadCategories() {
        showLoading(getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "forumPlate");
        params.put("op", "getForumThreadType");
        params.put("fid", PlateActivity.selectedFid);
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showFailure(SelectCategoryActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // onDestroy sets the adapter to null, so a reply that arrives after the screen is
                // gone stops here.
                if (categoryAdapter == null) {
                    return;
                }
                BaseBean baseBean = JsonUtils.parseObject(data, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    categories.addAll(JsonUtils.parseArray(baseBean.getData(), Category.class));
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    // Retcode 40001 shows the app's own no_data string; any other error shows the
                    // server's retmsg.
                    if (40001 == baseBean.getRetcode()) {
                        ToastUtils.showMessage(SelectCategoryActivity.this, getResources().getString(R.string.no_data));
                    } else {
                        ToastUtils.showMessage(SelectCategoryActivity.this, baseBean.getRetmsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // An empty id means no category has been chosen, so the user gets a prompt and
                // stays on this screen.
                if (TextUtils.isEmpty(selectedTypeId)) {
                    ToastUtils.showFailure(this, getResources().getString(R.string.tag_toast));
                    return;
                }
                // The "vote" extra decides which editor opens; without it, TopicActivity opens.
                if (getIntent().getBooleanExtra("vote", false)) {
                    startActivity(new Intent(this, VoteActivity.class));
                } else {
                    startActivity(new Intent(this, TopicActivity.class));
                }
                AppManager.finishActivity(PlateActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter and empties the list before super.onDestroy; the null adapter is
        // what onSuccess checks.
        rvTag.setAdapter(null);
        categories.clear();
        categoryAdapter = null;
        super.onDestroy();
    }
}
