/*
 * Pages through the coupons the server returns for status "2". It uses the same request and paging
 * scheme as the main coupon list, but with fixed type and order values and no filter bar. Refresh
 * and load-more adjust the shared page counter and call loadCoupons, as initView does once at the
 * end. Each successful page replaces the list (page 1) or is appended, the empty/content state is
 * refreshed, and every coupon received is reported as an invalid-list exposure.
 */
package com.transsion.tecnospot.coupon;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.coupon.CouponBean;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.adapter.CouponAdapter;

import json.JsonUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InvalidCouponActivity extends TECNOBaseActivity {
    @BindView(R.id.rl_coupon)
    RecyclerView rl_coupon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;

    public CouponAdapter adapter;
    /**
     * The page for the next loadCoupons call. Refresh sets it to 1, load-more adds one, and a
     * failed request takes one away unless it is 1.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * The last "isMore" value from the server. Load-more fetches only when it equals 1.
     */
    public int isMore = 0;
    public ArrayList couponList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_invalid;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        couponList = new ArrayList();
        rl_coupon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The last argument is 1 here, where CouponListActivity passes 0 for the same adapter.
        adapter = new CouponAdapter(R.layout.item_coupon_list, couponList, 1);
        rl_coupon.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                loadCoupons();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With no more pages the indicators are still finished, so the load-more spinner
                // does not stay visible.
                if (isMore == 1) {
                    page = page + 1;
                    loadCoupons();
                } else {
                    layout.finishRefresh();
                    layout.finishLoadMore();
                }
            }
        });

       loadCoupons();
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.invalid_coupon);
    }

    /**
     * Same event shape as the valid list, but with its own action name. It sends one event per
     * coupon, and nothing for an empty page.
     */
    private void trackExposure(ArrayList couponList) {
        for (int i = 0; i < couponList.size(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "invalid_coupon_list_exposure");
            hashMap.put("event_ts", System.currentTimeMillis() + "");
            hashMap.put("uid", UserUtils.getUid(this));
            hashMap.put("coupon_info", JsonUtils.toJson(couponList.get(i)));
            EventTracker.track("tspot_common_exposure", hashMap);
        }
    }

    private void loadCoupons() {
        HashMap<String, String> map = HttpClient.buildParams("member", "pageCoupon");
        // Only the status differs from the main list's default request. Type "0" and order "1"
        // match that screen's initial filters.
        map.put("status", "2");
        map.put("type", "0");
        map.put("order", "1");
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        String url = HttpClient.buildUrl("member", "pageCoupon");
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Any code other than 0 leaves the list untouched and only finishes the indicators.
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        isMore = jsonObject.getInt("isMore");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<CouponBean> list = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), CouponBean.class);
                        // Replacing on page 1 keeps a refresh from duplicating rows. couponList
                        // holds all pages for the empty check, while the adapter gets only the new
                        // ones.
                        if (page == 1) {
                            couponList.clear();
                            couponList.addAll(list);
                            adapter.setData(list);
                        } else {
                            couponList.addAll(list);
                            adapter.addData(list);
                        }

                        // 无效的优惠券 上报
                        trackExposure(new ArrayList(list));

                        // The views may already be unbound when the response arrives, hence the
                        // null checks.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        if (contentLayout != null) {
                            ContentStateUtils.updateState(couponList, contentLayout);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String error) {
                // For example, a failed load-more for page 4 returns page to 3, so the retry asks
                // for 4 again.
                if (page > 1) {
                    page = page - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
