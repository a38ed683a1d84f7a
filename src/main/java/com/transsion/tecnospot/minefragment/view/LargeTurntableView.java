/*
 * Custom LinearLayout that inflates the large turntable layout, fetches the lottery list from the
 * lottery getLotteries endpoint as soon as it is built, and keeps the parsed records. A tap on the
 * right image opens the second record's URL in WebViewActivity and sends a click event. A failed
 * request hides the root layout. The view must be created with an Activity context, because it
 * starts activities from it.
 */
package com.transsion.tecnospot.minefragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.net.ApiRequest;
import com.app.main.util.LoginGuard;
import com.app.main.util.TrackUtils;
import logging.LogUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LargeTurntableView extends LinearLayout implements View.OnClickListener {
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView titleText;
    public LinearLayout rootLayout;
    public Activity activity;
    /**
     * Starts empty and is replaced as a whole by each successful load; until then, or if parsing
     * fails, taps on the right image do nothing.
     */
    public List<MineFragmentActivityBean> records = new ArrayList<>();

    public LargeTurntableView(Context context) {
        this(context, null);
    }

    public LargeTurntableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Any context that is not an Activity makes this cast throw ClassCastException during
        // construction.
        activity = (Activity) context;

        View view = LayoutInflater.from(context).inflate(R.layout.minefragment_large_turntable_view, this, true);
        rootLayout = view.findViewById(R.id.ll_root);
        rightImage = view.findViewById(R.id.iv_right);
        rightImage.setOnClickListener(this);

        // The request starts during construction, so every new instance issues its own call;
        // calling loadLotteries again refetches and replaces records.
        loadLotteries();
    }


    /**
     * 获取抽奖活动列表配置
     */
    public void loadLotteries() {
        //组装参数
        HashMap<String, String> params = ApiRequest.buildParams("lottery", "getLotteries");
        String url = ApiRequest.buildUrl("lottery", "getLotteries");
        //发起请求
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.print("getLotteries onSuccess:" + response);
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only code 0 is parsed, and data is expected to be a JSON object holding a
                // records array; any other code leaves records and visibility unchanged.
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        records = JsonUtils.parseList(jsonObject.getJSONArray("records").toString(), MineFragmentActivityBean.class);
                    } catch (JSONException e) {
                        // A malformed data string keeps the old records, and the view stays
                        // visible.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtils.print("getLotteries onFailure:" + errorMsg);
                //加载失败 隐藏整个视图
                rootLayout.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_right) {
            // Only the record at index 1 drives this image, so a tap is ignored when there are
            // fewer than two records or that record's URL is empty; a one-item list, for example,
            // does nothing.
            if (records != null && records.size() > 1 && !TextUtils.isEmpty(records.get(1).getUrl())) {
                openWebView(records.get(1).getUrl());
                trackClick(records.get(1).getUrl());
            }
        }
    }

    private void openWebView(String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("shouldFinish", true);
        activity.startActivity(intent);
    }

    /**
     * Same event shape as the prize card: tspot_common_click with action rotary_draw_click, page
     * mine, the time, the user id from LoginGuard, and the URL.
     */
    private void trackClick(String rotaryInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "rotary_draw_click");
        map.put("page", "mine");
        map.put("event_ts", "" + System.currentTimeMillis());
        map.put("uid", LoginGuard.getUid(getContext()));
        map.put("rotary_info", rotaryInfo);
        TrackUtils.track("tspot_common_click", map);
    }
}
