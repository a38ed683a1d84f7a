/*
 * Header view for the points screen: it inflates its layout into itself, binds the back arrow and
 * the points text, and at once requests member/getMemberAssets to show the points balance from the
 * returned TstoreCoinBean. The back arrow finishes the host activity, and the more row starts
 * TaskActivity through its companion createIntent. The construction context is cast to Activity,
 * so an Activity context is required.
 */
package com.transsion.tecnospot.store.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.TstoreCoinBean;
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity;

import java.util.HashMap;

import json.JsonUtils;

import logging.Logger;

import network.HttpClient;

public class TPointsHeaderView extends LinearLayout{

    public Activity activity;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_points)
    TextView tv_points;

    public TPointsHeaderView(Context context) {
        this(context, null);
    }

    public TPointsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_points_header_view, this, true);
        ButterKnife.bind(this, view);

        // Loading runs at construction, so each new instance sends one request; call loadPoints
        // again to refresh.
        loadPoints();
    }

    /**
     * On code 0 the points are written as text. A failure or any other code leaves the text as the
     * layout set it.
     */
    public void loadPoints() {
        HashMap<String, String> map = HttpClient.buildParams("member",
                "getMemberAssets");
        String url = HttpClient.buildUrl("member",
                "getMemberAssets");

        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                Logger.log("lotteriesAllowed onFailure:" + error);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    TstoreCoinBean tstoreCoinBean = JsonUtils.parseData(baseBean.getData(), TstoreCoinBean.class);
                    tv_points.setText(String.valueOf(tstoreCoinBean.getPoints()));
                }
            }
        });
    }

    /**
     * Any id other than these two does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_more })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.rl_more:
                activity.startActivity(TaskActivity.Companion.createIntent(getContext()));
                break;
        }

    }
}
