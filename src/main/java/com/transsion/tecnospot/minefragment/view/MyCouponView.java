/*
 * Shows one coupon card and an all-coupons link on the mine page. loadCoupon asks for a single
 * coupon and fills the card from the first one returned. It hides the card when the list is empty
 * or its JSON cannot be read, and hideCoupon hides the card directly. A click on the link opens
 * the coupon list, waiting for login first if the user is signed out. A click on the card opens
 * the details of the last loaded coupon. Both clicks report a tspot_common_click event, and the
 * coupon field carries the load result over to the card click and its event.
 */
package com.transsion.tecnospot.minefragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.coupon.CouponBean;
import com.transsion.tecnospot.coupon.CouponDetailsActivity;
import com.transsion.tecnospot.coupon.CouponListActivity;

import java.util.HashMap;
import java.util.List;

import lib.json.core.JsonConverter;
import lib.base.app.util.LoginGuard;
import com.transsion.tecnospot.utils.ActivityUtils;
import lib.base.app.util.EventReporter;
import lib.base.app.net.ApiRequest;
import logging.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;

public class MyCouponView extends LinearLayout implements View.OnClickListener {
    public RelativeLayout couponLayout;
    public LinearLayout allLayout;
    public TextView nameText;
    public TextView dateText;
    public TextView codeText;
    public LinearLayout rootLayout;
    /**
     * Set only when loadCoupon gets at least one coupon. It stays null until then and keeps its
     * old value when a later load returns none or fails.
     */
    public CouponBean coupon;
    public Activity activity;

    public MyCouponView(Context context) {
        this(context, null);
    }

    public MyCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException if the view is created with a context that is not an
        // Activity.
        activity = (Activity) context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View createView = layoutInflater.inflate(R.layout.minefragment_coupon_view, this, true);
        couponLayout = createView.findViewById(R.id.rl_coupon);
        // This view listens to both the card and the all link, and onClick tells them apart by
        // view id.
        couponLayout.setOnClickListener(this);
        allLayout = createView.findViewById(R.id.ll_all);
        allLayout.setOnClickListener(this);
        rootLayout = createView.findViewById(R.id.ll_root);
        nameText = createView.findViewById(R.id.tv_coupon_name);
        dateText = createView.findViewById(R.id.tv_date);
        codeText = createView.findViewById(R.id.tv_code);
    }

    /**
     * Hides only the card and leaves the all link visible. A later loadCoupon that finds a coupon
     * makes the card visible again.
     */
    public void hideCoupon() {
        couponLayout.setVisibility(View.GONE);
    }

    public void loadCoupon() {
        HashMap<String, String> params = ApiRequest.buildParams("member", "pageCoupon");
        String url = ApiRequest.buildUrl("member", "pageCoupon");
        // These fixed filter values go out with page 1 and pageSize 1, so the request asks for
        // just one coupon to fill the card.
        params.put("status", "1");
        params.put("type", "0");
        params.put("order", "1");
        params.put("page", String.valueOf(1));
        params.put("pageSize", "1");
        ApiRequest request = new ApiRequest();
        request.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // A non-zero code changes nothing, and the card keeps its earlier visibility and
                // content.
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    List<CouponBean> dataList = null;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The data string must be an object whose list array holds the coupons.
                        // Malformed data or a missing list key throws JSONException, and the card
                        // is then hidden below.
                        JSONArray list = jsonObject.getJSONArray("list");
                        dataList = JsonConverter.parseArray(list.toString(), CouponBean.class);
                        LogUtils.log("dataList:" + dataList.size());
                        if (dataList.size() > 0) {
                            LogUtils.log("dataList 111:");
                            couponLayout.setVisibility(View.VISIBLE);
                            coupon = dataList.get(0);
                            LogUtils.log("dataList 222:");
                            nameText.setText(coupon.getName());
                            StringBuffer stringBuffer = new StringBuffer();
                            // The from～to range is always built but shown only when toDate is
                            // non-empty. With a null or empty toDate the card shows the
                            // valid-forever text, not a half-open range.
                            stringBuffer.append(coupon.getFromDate()).append("～").append(coupon.getToDate());
                            if (!TextUtils.isEmpty(coupon.getToDate())) {
                                dateText.setText(stringBuffer.toString());
                            } else {
                                dateText.setText(getContext().getString(R.string.coupon_valid_forever));
                            }
                            LogUtils.log("dataList 3333:");
                            codeText.setText(coupon.getCode());
                            // buy_x_get_y gets the first background, while by_percent and every
                            // other action, including null, get the second.
                            if (TextUtils.equals(coupon.getSimpleAction(), "buy_x_get_y")) {
                                couponLayout.setBackgroundResource(R.mipmap.icon_coupon_bg_01);
                            } else if (TextUtils.equals(coupon.getSimpleAction(), "by_percent")) {
                                couponLayout.setBackgroundResource(R.mipmap.icon_coupon_bg_02);
                            } else {
                                couponLayout.setBackgroundResource(R.mipmap.icon_coupon_bg_02);
                            }
                        } else {
                            // An empty list hides the card, but the coupon field still holds any
                            // coupon from an earlier load.
                            couponLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException jsonException) {
                        couponLayout.setVisibility(View.GONE);
                        jsonException.printStackTrace();
                        LogUtils.log("dataList:" + jsonException.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Do nothing
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_all) {
            // When signed out, the list opens only after a later login reported through the app's
            // login callback, and only if the activity is still alive at that moment.
            if (!LoginGuard.isLogin(getContext(), true)) {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (ActivityUtils.isAlive(activity)) {
                            LogUtils.log("===登陆回来 dddd=");
                            Intent intent = new Intent(activity, CouponListActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                });
            } else {
                if (ActivityUtils.isAlive(activity)) {
                    Intent intent = new Intent(activity, CouponListActivity.class);
                    activity.startActivity(intent);
                }
            }
            // 埋点
            HashMap<String, String> map = new HashMap<>();
            // The event is reported on every click of the all link, whether or not the user was
            // signed in and whether or not the list screen opened.
            map.put("action", "coupon_all_click");
            map.put("page", "mine");
            map.put("event_ts", System.currentTimeMillis() + "");
            // uid is read at click time, so it reflects the login state at the moment of the
            // click.
            map.put("uid", LoginGuard.getUid(getContext()));
            EventReporter.report("tspot_common_click", map);

        } else if (id == R.id.rl_coupon) {
            // Opening the details needs no login. The loaded coupon is passed as the data extra,
            // with frompage set to mine. loadCoupon sets coupon at the same moment it makes the
            // card visible.
            Intent intent = new Intent(activity, CouponDetailsActivity.class);
            intent.putExtra("data", coupon);
            intent.putExtra("frompage", "mine");
            activity.startActivity(intent);
            // 埋点
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "coupon_coupon_click");
            map.put("page", "mine");
            map.put("event_ts", System.currentTimeMillis() + "");
            map.put("uid", LoginGuard.getUid(getContext()));
            // coupon_info carries the whole coupon serialised as JSON, so the event payload grows
            // with the coupon's fields.
            map.put("coupon_info", JsonUtils.toJson(coupon));
            EventReporter.report("tspot_common_click", map);
        }
    }
}
