/*
 * Lists the user's coupons page by page, with pull-to-refresh, load-more and a filter bar that
 * changes the type and order values sent to the server. First display, refresh, load-more and a
 * filter change all end in loadCoupons. It posts the current page and filters, then replaces the
 * list (page 1) or appends to it, updates the empty/content state and reports one exposure event
 * per coupon received. The page counter and the isMore flag are shared between the refresh
 * listener and the network callback, so the counter is set before loadCoupons is called. Tapping
 * the invalid-coupon link opens InvalidCouponActivity.
 */
package com.transsion.tecnospot.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.coupon.CouponBean;
import com.transsion.tecnospot.coupon.view.CouponFilterView;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.adapter.CouponAdapter;

import json.JsonUtils;

import logging.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CouponListActivity extends TECNOBaseActivity {
    @BindView(R.id.rl_coupon)
    RecyclerView rl_coupon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.ll_coupon_filter_view)
    CouponFilterView ll_coupon_filter_view;

    /**
     * Sent as the "type" parameter. It stays "0" until the filter bar supplies another value.
     */
    public String typeFilter = "0";
    /**
     * Despite the name, this is sent to the server as the "order" parameter, not as "status".
     */
    public String statusFilter = "1";
    public CouponAdapter adapter;
    /**
     * The 1-based page of the next request. Refresh and filtering reset it to 1, load-more raises
     * it, and a failed request steps it back.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Copied from the "isMore" field of the last successful response. A value of 1 lets load-more
     * ask for the next page; any other value stops paging.
     */
    public int isMore = 0;
    /**
     * Holds every item shown so far and drives the empty/content state. The adapter receives only
     * each new page's items.
     */
    public ArrayList couponList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        couponList = new ArrayList();
        rl_coupon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // An empty value from the filter bar keeps the current filter but still reloads from page
        // 1.
        ll_coupon_filter_view.setItemClickListener((statusText, typeText) -> {
            applyFilter(statusText, typeText);
        });
        adapter = new CouponAdapter(R.layout.item_coupon_list, couponList, 0);
        rl_coupon.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                loadCoupons();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // While isMore is not 1 (for example 0 before the first response), load-more only
                // closes the indicators so the spinner does not stay open.
                if (isMore == 1) {
                    page = page + 1;
                    loadCoupons();
                } else {
                    layout.finishRefresh();
                    layout.finishLoadMore();
                }
            }
        });

        // The first load runs last, after the adapter and listener exist, because the callback
        // writes into both.
        loadCoupons();
    }

    @OnClick(R.id.tv_invalid_coupon)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invalid_coupon:
                startActivity(new Intent(this, InvalidCouponActivity.class));
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("action", "coupon_invalid_click");
                hashMap.put("event_ts", System.currentTimeMillis() + "");
                hashMap.put("uid", UserUtils.getUid(this));
                EventTracker.track("tspot_common_click", hashMap);
                break;
        }
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.coupon);
    }

    /**
     * Sends one event per coupon, each with its own timestamp and that coupon's JSON. An empty
     * page sends nothing.
     */
    public final void trackExposure(ArrayList couponList) {
        for (int i = 0; i < couponList.size(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "coupon_list_exposure");
            hashMap.put("event_ts", System.currentTimeMillis() + "");
            hashMap.put("uid", UserUtils.getUid(this));
            hashMap.put("coupon_info", JsonUtils.toJson(couponList.get(i)));
            EventTracker.track("tspot_common_exposure", hashMap);
        }
    }

    public final void applyFilter(String statusText, String typeText) {
        // Filtering restarts from the first page, so the old results are replaced rather than
        // appended to.
        this.page = 1;
        if (!TextUtils.isEmpty(statusText)) {
            this.statusFilter = (statusText);
        }
        if (!TextUtils.isEmpty(typeText)) {
            this.typeFilter = (typeText);
        }
        loadCoupons();
    }

    public final void loadCoupons() {
        HashMap<String, String> map = HttpClient.buildParams("member", "pageCoupon");
        // Status is fixed at "1" here, while InvalidCouponActivity sends "2" to the same endpoint.
        map.put("status", "1");
        map.put("type", typeFilter);
        map.put("order", statusFilter);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        String url = HttpClient.buildUrl("member", "pageCoupon");
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only code 0 is handled. Any other code leaves the list unchanged and only
                // finishes the refresh indicators.
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        isMore = jsonObject.getInt("isMore");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<CouponBean> list = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), CouponBean.class);
                        Logger.debug("=111=");
                        // Page 1 clears and refills the local list and the adapter; later pages
                        // append to both. This way a refresh never duplicates rows.
                        if (page == 1) {
                            couponList.clear();
                            couponList.addAll(list);
                            adapter.setData(list);
                        } else {
                            couponList.addAll(list);
                            adapter.addData(list);
                        }

                        // 有效的优惠券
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
                        // If the body lacks "isMore" or "list", the failing call ends the handler
                        // here. Nothing after it runs, so the list and the indicators are not
                        // updated.
                        e.printStackTrace();
                    }
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String error) {
                // Undoes the increment from onLoadMore. A failed request for page 3 leaves page at
                // 2, so the next load-more asks for 3 again. Page 1 is never lowered.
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
