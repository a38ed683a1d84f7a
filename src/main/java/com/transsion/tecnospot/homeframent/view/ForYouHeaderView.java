/*
 * Header view that shows a banner carousel and up to two shop entrances, tracked as an online
 * store and a points mall. Construction inflates the layout, binds the views and sends two
 * requests, one for banners and one for the entrance config. Each response handler returns early
 * if the activity is no longer alive. Tapping an entrance fetches a token, puts it into that
 * entry's transfer URL and opens the result in WebViewActivity. The opened flag, changed through
 * setOpened, picks the normal or folded entrance row and decides whether banners use the gallery
 * effect.
 */
package com.transsion.tecnospot.homeframent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.HomeBannerBean;
import com.transsion.tecnospot.bean.home.ShopEntranceBean;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.model.user.UserLoginModel;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import logging.Logger;

import network.HttpClient;

import adapter.HomeBannerAdapter;

public class ForYouHeaderView extends LinearLayout {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_e_commerce)
    TextView tv_e_commerce;
    @BindView(R.id.tv_points_mall)
    TextView tv_points_mall;
    @BindView(R.id.tv_e_commerce_fold)
    TextView tv_e_commerce_fold;
    @BindView(R.id.tv_points_mall_fold)
    TextView tv_points_mall_fold;
    @BindView(R.id.ll_ecom)
    LinearLayout ll_ecom;
    @BindView(R.id.ll_ecom_fold)
    LinearLayout ll_ecom_fold;
    @BindView(R.id.view_holder)
    View view_holder;
    /**
     * The constructors cast their context to Activity, so the view must be created with an
     * Activity context or the cast throws ClassCastException.
     */
    public Activity activity;
    /**
     * Read when the entrance response arrives and when banners are shown; set it through setOpened
     * so the rows already on screen switch too.
     */
    public boolean opened = false;
    /**
     * Null until the entrance request succeeds; index 0 fills the store row and index 1 the points
     * mall row.
     */
    public List<ShopEntranceBean> shopEntrances;
    /**
     * Set when the entrance request is sent and subtracted when it succeeds, so the exposure "dur"
     * is the round trip in milliseconds. For example, a request sent at 1000 and answered at 1350
     * reports "350".
     */
    public long exposureStartTime;

    public ForYouHeaderView(Context context) {
        this(context, null);
    }

    public ForYouHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        activity = (Activity) context;
        // Inflating with attachToRoot true adds the layout under this LinearLayout. Binding has to
        // come before the two requests because their callbacks use the bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fragment_main_foryou_header_view, this, true));
        Logger.log("=getActivityList==getBanner cccc");
        getActivityList();
        getShopSupEcommerceEntrance();
    }

    public void getActivityList() {
        Logger.log("=getActivityList==getBanner");
        HashMap hashMap = HttpClient.buildParams("forumPlate", "getBanner");
        String url = HttpClient.buildUrl("forumPlate", "getBanner");
        // The banner request also carries bannerGroup as the string "2".
        hashMap.put("bannerGroup", "2");
        new HttpClient().post(url, hashMap, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }

                BaseBean data = JsonUtils.fromJson(result, BaseBean.class);

                if (data.getCode() == 0) {
                    try {
                        List<HomeBannerBean> datas = JsonUtils.parseList(data.getData(), HomeBannerBean.class);
                        // A non-empty list shows the banner and hides view_holder, and an empty
                        // list does the reverse. A parse exception is caught and leaves both views
                        // as they were.
                        if (datas.size() > 0) {
                            showBanners(datas);
                            banner.setVisibility(VISIBLE);
                            view_holder.setVisibility(GONE);
                        } else {
                            banner.setVisibility(GONE);
                            view_holder.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    public void getShopSupEcommerceEntrance() {
        exposureStartTime = System.currentTimeMillis();
        String site = CacheUtils.getInstance(getContext()).getString("current_site_new");
        HashMap map = HttpClient.buildParams("member", "getDiversionConfig");
        // Falls back to "us" when no site is cached, as ChangeSiteActivity does.
        site = TextUtils.isEmpty(site) ? "us" : site;
        map.put("site", site);
        map.put("location", "home");
        TecnoIdLoginModel.LoggedInInfo userLoginInfo = UserLoginModel.Companion.getInstance().checkLogin();
        // Logged-out users send an empty token rather than leaving the key out.
        String tudctoken = userLoginInfo != null ? userLoginInfo.getTspotToken() : "";
        map.put("tudctoken", tudctoken);
        String url = HttpClient.buildUrl("member", "getDiversionConfig");
        new HttpClient().post(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                LoadingDialog.dismiss(activity);
                BaseBean data = JsonUtils.fromJson(result, BaseBean.class);

                if (data.getCode() == 0) {
                    shopEntrances = JsonUtils.parseArray(data.getData(), ShopEntranceBean.class);
                    // With entries present, the row shown depends on opened at the moment the
                    // response arrives. The first name always fills both store labels, and the
                    // mall labels are filled only when a second entry exists.
                    if (shopEntrances.size() > 0) {
                        if (opened) {
                            ll_ecom_fold.setVisibility(VISIBLE);
                            ll_ecom.setVisibility(GONE);
                        } else {
                            ll_ecom_fold.setVisibility(GONE);
                            ll_ecom.setVisibility(VISIBLE);
                        }
                        tv_e_commerce.setText(shopEntrances.get(0).getName());
                        tv_e_commerce_fold.setText(shopEntrances.get(0).getName());
                        if (shopEntrances.size() > 1) {
                            tv_points_mall.setText(shopEntrances.get(1).getName());
                            tv_points_mall_fold.setText(shopEntrances.get(1).getName());
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("action", "online_store_exposure");
                        hashMap.put("page", "home");
                        hashMap.put("event_ts", System.currentTimeMillis() + "");
                        hashMap.put("uid", UserUtils.getUserId(getContext()));
                        hashMap.put("dur", "" + (System.currentTimeMillis() - exposureStartTime));
                        EventTracker.track("tspot_common_exposure", hashMap);
                        // The same map is reused, so the points mall exposure carries the same
                        // timestamp, uid and dur as the store one. It is sent whenever at least
                        // one entry exists.
                        hashMap.put("action", "points_mall_exposure");
                        EventTracker.track("tspot_common_exposure", hashMap);
                    } else {
                        ll_ecom.setVisibility(GONE);
                        ll_ecom_fold.setVisibility(GONE);
                    }
                } else {
                    // A non-zero code hides both rows, as onFailure does.
                    ll_ecom.setVisibility(GONE);
                    ll_ecom_fold.setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(String err) {
                if (ActivityUtils.isAlive(activity)) {
                    LoadingDialog.dismiss(activity);
                }
                ll_ecom.setVisibility(GONE);
                ll_ecom_fold.setVisibility(GONE);
            }
        });
    }

    @OnClick({R.id.fl_e_commerce, R.id.fl_e_commerce_fold, R.id.fl_points_mall, R.id.fl_points_mall_fold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_e_commerce:
            case R.id.fl_e_commerce_fold:
                // Each button acts only when its entry exists: index 0 needs one entry and index 1
                // needs two. Taps made before the config loads therefore do nothing.
                if (shopEntrances != null && shopEntrances.size() > 0) {
                    requestTransferUrl(0);
                }
                break;
            case R.id.fl_points_mall:
            case R.id.fl_points_mall_fold:
                if (shopEntrances != null && shopEntrances.size() > 1) {
                    requestTransferUrl(1);
                }
                break;
        }

    }

    /**
     * Requests a token, puts it into the transfer URL of the entry at index and opens the result.
     * A non-zero code or a failure opens nothing.
     */
    public final void requestTransferUrl(final int index) {
        final HashMap map = HttpClient.buildParams("member", "getTecnoToken");
        String url = HttpClient.buildUrl("member", "getTecnoToken");
        new HttpClient().post(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                LoadingDialog.dismiss(activity);
                BaseBean data = JsonUtils.fromJson(result, BaseBean.class);

                if (data.getCode() == 0) {
                    String token = data.getData();
                    String transferUrl = shopEntrances.get(index).getTransferUrl();
                    // MessageFormat replaces a {0} placeholder in transferUrl with the token.
                    // Single quotes in the pattern act as quoting characters and are dropped.
                    String shopUrl = MessageFormat.format(transferUrl, token);
                    launchShopWebView(shopUrl, index);
                }
            }

            @Override
            public void onFailure(String err) {
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                LoadingDialog.dismiss(activity);
            }
        });
    }

    public final void launchShopWebView(String shopUrl, int index) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("web_view_url", shopUrl);
        activity.startActivity(intent);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Index 0 is tracked as a store click, and any other index as a points mall click.
        hashMap.put("action", index == 0 ? "online_store_click" : "points_mall_click");
        hashMap.put("page", "home");
        hashMap.put("event_ts", System.currentTimeMillis() + "");
        hashMap.put("uid", UserUtils.getUserId(getContext()));
        EventTracker.track("tspot_common_click", hashMap);
    }

    public final void showBanners(List<HomeBannerBean> bannerDatas) {
        banner.setAdapter(new HomeBannerAdapter(activity, bannerDatas));
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f));
        if (opened) {
            // The gallery effect is applied only here, so opening the header after banners are
            // shown does not add it.
            banner.setBannerGalleryEffect(120, 10);
        }
        // A single banner is kept still; two or more start autoplay.
        if (bannerDatas.size() == 1) {
            banner.stop();
        } else {
            banner.start();
        }

    }

    /**
     * Shows the folded row when opened and the normal row otherwise, in each case only if entries
     * have loaded. The other row is always hidden, so both stay hidden until the config arrives.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        if (opened) {
            if (shopEntrances != null && shopEntrances.size() > 0) {
                ll_ecom_fold.setVisibility(VISIBLE);
            } else {
                ll_ecom_fold.setVisibility(GONE);
            }
            ll_ecom.setVisibility(GONE);
        } else {
            ll_ecom_fold.setVisibility(GONE);
            if (shopEntrances != null && shopEntrances.size() > 0) {
                ll_ecom.setVisibility(VISIBLE);
            } else {
                ll_ecom.setVisibility(GONE);
            }
        }
    }

}
