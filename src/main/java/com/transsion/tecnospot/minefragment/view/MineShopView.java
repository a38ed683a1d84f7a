/*
 * Shop block for the mine page, with three tappable entries (cart, point store and wishlist) and a
 * points label. loadShopEntrance fetches the entry list for the current site from
 * getDiversionConfig and shows the whole block only when the list is non-empty; loadPoints fills
 * the label from getTecnoPoints. A tap fetches a token from getTecnoToken, puts it into the tapped
 * entry's transfer URL, opens that in WebViewActivity and sends a click event. Taps are matched to
 * entries by list position, so the server's order decides which URL each entry opens.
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

import com.app.main.net.ApiRequest;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.app.main.util.LoadingUtils;
import com.app.main.util.LoginGuard;
import com.app.main.util.TrackUtils;
import logging.LogUtils;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.ShopEntranceBean;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineShopView extends LinearLayout implements View.OnClickListener {

    public RelativeLayout rootLayout;
    public RelativeLayout cartLayout, pointStoreLayout, wishlistLayout;//商城--购物车、积分商城、收藏列表
    public TextView pointsText;//积分
    /**
     * Null until the first successful entry load; index 0 serves the cart, 1 the point store and 2
     * the wishlist, and onClick checks the list size before each use.
     */
    public List<ShopEntranceBean> shopEntrances;
    public Activity activity;

    public MineShopView(Context context) {
        this(context, null);
    }

    public MineShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The view must be built with an Activity context; any other context makes this cast
        // throw.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.minefragment_shop_view, this, true);
        pointsText = view.findViewById(R.id.tv_points);
        rootLayout = view.findViewById(R.id.rl_root);

        cartLayout = view.findViewById(R.id.rl_shop_cart);
        cartLayout.setOnClickListener(this);
        pointStoreLayout = view.findViewById(R.id.rl_point_store);
        pointStoreLayout.setOnClickListener(this);
        wishlistLayout = view.findViewById(R.id.rl_wishlist);
        wishlistLayout.setOnClickListener(this);
    }


    /**
     * 获取商城入口/diversionConfig
     */
    public void loadShopEntrance(boolean isLoadSecondBanner, int position) {
        LogUtils.print("执行了getShopSupEcommerceEntrance");

        // The saved site falls back to us when it is empty or missing, and the cached access token
        // is sent as tudctoken.
        String site = CacheUtils.getInstance(getContext()).getString("current_site_new");

        //组装参数
        HashMap<String, String> params = ApiRequest.buildParams("member", "getDiversionConfig");
        params.put("site", TextUtils.isEmpty(site) ? "us" : site);
        params.put("location", "mine");
        params.put("tudctoken", CacheUtils.getInstance(getContext()).getString("access_token"));

        String url = ApiRequest.buildUrl("member", "getDiversionConfig");
        //发起请求
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // Responses that arrive after the activity is gone are dropped, so no view is
                // touched on a dead screen.
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        shopEntrances = JsonUtils.parseListOf(baseBean.getData(), ShopEntranceBean.class);
                        // A non-empty list shows the block and an empty one hides it; a non-zero
                        // code hides it too, and shopEntrances then keeps its earlier value.
                        if (shopEntrances.size() > 0) {
                            rootLayout.setVisibility(VISIBLE);
                        } else {
                            rootLayout.setVisibility(GONE);
                        }
                    } else {
                        rootLayout.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                //加载失败 隐藏商城模块
                rootLayout.setVisibility(GONE);
            }
        });
    }

    /**
     * Loads the shop entries with no second banner and position -1.
     */
    public void getShopSupEcommerceEntrance() {
        loadShopEntrance(false, -1);
    }

    /**
     * Reads the points field of the data object as a string and shows it unchanged; a failed
     * request, a non-zero code or a bad JSON body leaves the label as it was.
     */
    public void loadPoints() {
        //组装参数
        HashMap<String, String> params = ApiRequest.buildParams("member", "getTecnoPoints");
        String url = ApiRequest.buildUrl("member", "getTecnoPoints");
        //发起请求
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String points = jsonObject.getString("points");

                        pointsText.setText(points);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * 到商城的
     */
    private void goToShop(final int index) {

        // The loading indicator is shown only while the activity is alive, and it is hidden on
        // both success and failure, again only if the activity is still alive.
        if (ActivityUtils.isAlive(activity)) {
            LoadingUtils.showLoading(activity);
        }
        //组装参数
        HashMap<String, String> params = ApiRequest.buildParams("member", "getTecnoToken");
        String url = ApiRequest.buildUrl("member", "getTecnoToken");
        //发起请求
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.print("11111");

                if (ActivityUtils.isAlive(activity)) {
                    LoadingUtils.hideLoading();
                    BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        String data = baseBean.getData();
                        // index is 0, 1 or 2, and onClick has already checked it against the list
                        // size before the request started.
                        String transferUrl = shopEntrances.get(index).getTransferUrl();
                        LogUtils.print("=transferUrl==" + transferUrl);
                        LogUtils.print("=transferUrl==" + MessageFormat.format(transferUrl, data));
                        // MessageFormat puts the token data in place of {0} in the template, e.g.
                        // a template ending in token={0} with data abc ends in token=abc;
                        // MessageFormat also treats single quotes in the template as quoting.
                        openWebView(MessageFormat.format(transferUrl, data), index);
                        LogUtils.print("data:" + data);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (ActivityUtils.isAlive(activity)) {
                    LoadingUtils.hideLoading();
                }
            }
        });

    }

    private void openWebView(String url, int index) {
        LogUtils.print("goWebView:" + url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        activity.startActivity(intent);

        HashMap<String, String> map = new HashMap<>();
        // The action name follows the index: 0 gives shopping_cart_click, 1 gives
        // points_store_click, and any other value gives wishlist_click.
        map.put("action", index == 0 ? "shopping_cart_click" : index == 1 ? "points_store_click" : "wishlist_click");
        map.put("page", "mine");
        map.put("event_ts", "" + System.currentTimeMillis());
        map.put("uid", LoginGuard.getUid(getContext()));
        TrackUtils.track("tspot_common_click", map);
    }

    @Override
    public void onClick(View view) {
        // Each entry needs the list to reach its index; with a two-item list, for example, the
        // cart and point store work while a wishlist tap does nothing.
        switch (view.getId()) {
            case R.id.rl_shop_cart:
                LogUtils.print("==111=");
                if (shopEntrances != null && shopEntrances.size() > 0) {
                    LogUtils.print("==222=");
                    goToShop(0);
                }
                LogUtils.print("==3333=");
                break;
            case R.id.rl_point_store:
                if (shopEntrances != null && shopEntrances.size() > 1) {
                    goToShop(1);
                }
                break;
            case R.id.rl_wishlist:
                if (shopEntrances != null && shopEntrances.size() > 2) {
                    goToShop(2);
                }
                break;
        }
    }
}
