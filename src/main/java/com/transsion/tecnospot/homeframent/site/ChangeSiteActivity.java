/*
 * Lets the user pick a site from a list fetched from the server and reports the choice back.
 * initData reads the cached current site, defaulting to "us", and builds the adapter over the
 * sites list. initView then requests the list, which loadSites splits into shop and non-shop
 * groups. A tapped item goes to applySite, which saves a changed site, passes it to the callback
 * obtained from resultHelper and finishes. The back handlers pass null instead. Each exit logs a
 * "site_click" tracking event with result "confirm" or "back".
 */
package com.transsion.tecnospot.homeframent.site;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import butterknife.BindView;

import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.ChangeSiteBean;
import com.transsion.tecnospot.model.ActivityResultHelper;
import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonUtils;
import util.StatusBarHelper;

import logging.Logger;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qj.SiteAdapter;

public class ChangeSiteActivity extends TECNOBaseActivity {

    /**
     * The static defaultCallback is already set when this instance field is initialised, because
     * static fields are initialised when the class loads, before any instance exists. onCreate
     * then gives the helper the launching intent through readIntent.
     */
    public ActivityResultHelper resultHelper = new ActivityResultHelper(defaultCallback);

    @BindView(R.id.rl_recyclerview)
    RecyclerView rl_recyclerview;

    public SiteAdapter adapter;
    /**
     * Site code of the current selection: the cached value or "us" at first, overwritten by
     * applySite, and reported by the back handlers in their tracking events.
     */
    public String site;

    public static ActivityResultHelper.ArticleDetailListener defaultCallback = new ActivityResultHelper.ArticleDetailListener();
    /**
     * Final so that the list given to the adapter in initData stays the same object; loadSites
     * clears and refills it, then notifies the adapter.
     */
    public final ArrayList<ChangeSiteBean> sites = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_site;
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.choose_country);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the back icon again after each configuration change.
        setBackIcon(com.transsion.tecnospot.R.mipmap.icon_back_common);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.Companion.applyInsetsPadding(findViewById(R.id.rl_top),false,true,false,false);
        StatusBarHelper.Companion.applyInsetsPadding(rl_recyclerview,true,false,true,true);
        // Hands resultHelper the launching intent; applySite and the back handlers later ask it
        // for the callback through getCallback.
        resultHelper.readIntent(getIntent());
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.Companion.setupStatusBar(this, getWindow().getDecorView().getRootView(),false);
    }

    @Override
    public void initData() {
        rl_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        site = CacheUtils.getInstance(this).getString("current_site_new");
        // An empty or missing cached value falls back to "us", so the adapter is always built with
        // a non-empty current site.
        if (TextUtils.isEmpty(site)) {
            site = "us";
        }
        adapter = new SiteAdapter(this, sites, site);
        adapter.setOnItemClickListener(new SiteAdapter.SiteClickListener() {
            @Override
            public void onItemClick(ChangeSiteBean item) {
                applySite(item);
            }
        });
        rl_recyclerview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        loadSites();
    }

    private void loadSites() {
        HashMap param = HttpClient.buildParams("member", "getSite");
        String url = HttpClient.buildUrl("member", "getSite");
        new HttpClient().post(url, param, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean data = JsonUtils.fromJson(result, BaseBean.class);
                // Only code 0 is handled; any other code, and onFailure, leave the list as it was.
                if (data.getCode() == 0) {
                    sites.clear();
                    ArrayList<ChangeSiteBean> shopSites = new ArrayList<>();
                    ArrayList<ChangeSiteBean> otherSites = new ArrayList<>();
                    String dataStr = data.getData();
                    try {
                        // Each element must carry every key read below, with the right type. A
                        // missing key or wrong type throws JSONException, which is caught after
                        // the loop. Because sites was already cleared, it stays empty and the
                        // adapter is not notified.
                        JSONArray jsonArray = new JSONArray(dataStr);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ChangeSiteBean siteBean = new ChangeSiteBean();
                            siteBean.id = object.getInt("id");
                            siteBean.countryCodeIso = object.getString("countryCodeIso");
                            siteBean.language = object.getString("language");
                            ArrayList<String> languages = new ArrayList<>();
                            JSONArray array = object.getJSONArray("languages");
                            for (int j = 0; j < array.length(); j++) {
                                languages.add((String) array.get(j));
                            }
                            siteBean.languages = languages;
                            siteBean.flag = object.getString("flag");
                            siteBean.benefitFlag = object.getBoolean("benefitFlag");
                            siteBean.mallFlag = object.getBoolean("mallFlag");
                            siteBean.setBanner(object.getString("banner"));
                            siteBean.setCountryCode(object.getString("countryCode"));
                            siteBean.setShop(object.getBoolean("shop"));
                            siteBean.setDescription(object.getString("description"));
                            siteBean.setCountry(object.getString("country"));
                            if (siteBean.isShop()) {
                                shopSites.add(siteBean);
                            } else {
                                otherSites.add(siteBean);
                            }
                        }
                        // shop sites come first; the first entry of each group shows a title
                        sites.addAll(shopSites);
                        sites.addAll(otherSites);
                        // Worked example: with 2 shop sites and 3 others, sites becomes [s1, s2,
                        // o1, o2, o3] and titles go on indexes 0 and 2. With no shop sites both
                        // checks hit index 0. With only shop sites the second check is skipped.
                        if (!sites.isEmpty()) {
                            sites.get(0).setShowTitle(true);
                        }
                        if (shopSites.size() < sites.size()) {
                            sites.get(shopSites.size()).setShowTitle(true);
                        }
                        // adapter is assigned only in initData, so this guard skips the refresh if
                        // the response arrives while adapter is still null.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * Builds a SiteItem from the tapped entry and compares it with the site held by SpecialModel.
     * Only when the two differ and the stored site is not invalid does it save the new site, set
     * "is_choose_site" and pass the item to the callback. The click is tracked and the activity
     * finished in every case, so tapping the current site just closes the screen.
     */
    public final void applySite(ChangeSiteBean item) {
        site = item.getCountryCode();
        SiteItem event = new SiteItem(item.id,
                item.getCountry(),
                item.getCountryCode(),
                item.countryCodeIso,
                item.language,
                item.languages,
                Integer.parseInt(item.flag),
                item.benefitFlag,
                item.mallFlag,
                null,
                item.getDescription(),
                item.getBanner(),
                item.isShop());
        SiteItem oldEvent = SpecialModel.Companion.getInstance().getSiteItem();
        if (!event.equals(oldEvent) && !oldEvent.isInvalid()) {
            SpecialUtil.Companion.saveSite(this, event, true);
            CacheUtils.getInstance(this).putBoolean("is_choose_site", true);
            Function1 callback = (Function1) resultHelper.getCallback();
            if (callback != null) {
                callback.invoke(event);
            }
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "site_click");
        hashMap.put("page", "home");
        // The timestamp goes in as a millisecond string, and site is the code of the tapped item
        // even when nothing was saved.
        hashMap.put("event_ts", System.currentTimeMillis() + "");
        hashMap.put("uid", UserUtils.getUserId(this));
        hashMap.put("site", item.getCountryCode());
        hashMap.put("result", "confirm");
        EventTracker.track("tspot_common_click", hashMap);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Function1 callback = (Function1) resultHelper.getCallback();
        if (callback != null) {
            // The callback receives null here, whereas applySite passes the new SiteItem.
            callback.invoke(null);
        }
        Logger.log("onBackPressed");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "site_click");
        hashMap.put("page", "home");
        hashMap.put("event_ts", System.currentTimeMillis() + "");
        hashMap.put("uid", UserUtils.getUserId(this));
        // Reports the site held when the screen closed, which is the cached code or "us".
        hashMap.put("site", site);
        hashMap.put("result", "back");
        EventTracker.track("tspot_common_click", hashMap);

    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        Logger.log("backClick");
        Function1 callback = (Function1) resultHelper.getCallback();
        if (callback != null) {
            callback.invoke(null);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "site_click");
        hashMap.put("page", "home");
        hashMap.put("event_ts", System.currentTimeMillis() + "");
        hashMap.put("uid", UserUtils.getUserId(this));
        hashMap.put("site", site);
        hashMap.put("result", "back");
        EventTracker.track("tspot_common_click", hashMap);
    }
}
