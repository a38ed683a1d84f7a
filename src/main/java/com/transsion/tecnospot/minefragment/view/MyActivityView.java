/*
 * Shows the user's activity threads as a fixed, non-scrolling vertical list on the mine page.
 * Construction inflates the layout and attaches an adapter over dataList. It then posts one JSON
 * request for page 1, and the success callback refills dataList and tells the adapter to redraw.
 * The view has to be created with an Activity context, because that context is cast and later
 * checked for liveness before any update.
 */
package com.transsion.tecnospot.minefragment.view;

import com.transsion.tecnospot.model.SpecialModel;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.json.core.JsonConverter;
import lib.base.app.ui.adapter.MyActivityAdapter;
import lib.base.app.net.ApiRequest;
import com.transsion.tecnospot.utils.ActivityUtils;
import logging.LogUtils;

import json.JsonUtils;

public class MyActivityView extends LinearLayout {

    public RecyclerView recyclerView;
    public Activity activity;
    public MyActivityAdapter adapter;
    /**
     * Final and handed to the adapter at construction. Each load refills this same list in place
     * instead of assigning a new one, then notifies the adapter.
     */
    public final List<NormalCommonBean> dataList = new ArrayList<>();


    public MyActivityView(Context context) {
        this(context, null);
    }

    public MyActivityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity, such as the application context.
        activity = (Activity) context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View createView = layoutInflater.inflate(R.layout.minefragment_myactivity_view, this, true);
        recyclerView = createView.findViewById(R.id.rl_recycler);
        // Vertical scrolling is switched off so the list never scrolls by itself, and scrolling is
        // left to the views around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyActivityAdapter(activity, dataList);
        recyclerView.setAdapter(adapter);
        // Loading starts from the constructor, so every new instance sends its own request as soon
        // as it is built.
        loadActivityList();
    }

    private void loadActivityList() {

        HashMap<String, String> params = ApiRequest.buildParams("forumPlate", "getActivityThread");
        String url = ApiRequest.buildUrl("forumPlate", "getActivityThread");
        // The mac field is added only when the app instance exists and the stored value is
        // non-empty; otherwise the request goes out without it.
        if (MyApp.getInstance() != null && !TextUtils.isEmpty(SpecialModel.Companion.getInstance().getMac())) {
            params.put("mac", SpecialModel.Companion.getInstance().getMac());
        }
        params.put("page", "1");
        params.put("equipmentmodel", Build.MODEL);
        JSONObject jsonObject = new JSONObject();
        // Every parameter, including those made by buildParams, is copied into a JSON object,
        // because postJson is given one JSON string as the body.
        for (Map.Entry<String, String> stringEntry : params.entrySet()) {
            jsonObject.put(stringEntry.getKey(), stringEntry.getValue());
            System.out.println("键 key ：" + stringEntry.getKey() + " 值value ：" + stringEntry.getValue());
        }
        LogUtils.log("===请求json 参数=" + jsonObject + "===url:" + url);
        ApiRequest request = new ApiRequest();
        request.postJson(url, JsonConverter.toJSONString(jsonObject), new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.log("=我的页面活动=" + json);
                // Results are dropped when the activity is gone or when the code is non-zero, and
                // the rows shown before stay.
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<NormalCommonBean> list = JsonConverter.parseArray(baseBean.getData(), NormalCommonBean.class);
                        // Clearing and then adding keeps the same list object. An empty data array
                        // leaves the list empty, and the view then shows no rows.
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            // Failures leave dataList as it is, so the earlier rows remain on screen.
            @Override
            public void onFailure(String error) {
                // Do nothing

            }
        });
    }
}
