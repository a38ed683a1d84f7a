package com.transsion.tecnospot.minefragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.lib_domain.CacheUtils;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.ActivityListActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.activity.webview.WebViewStoryQueryActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.bean.mine.UserMiddleIconBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.LogUtils;
import com.core.app.adapter.MineMenuAdapter;
import com.core.app.ui.dialog.SignInDialog;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.core.app.utils.ConfigUtils;
import com.core.app.utils.LoginGuard;
import com.core.app.utils.TrackUtils;
import json.JsonUtils;

/**
 * Four-item menu grid for the mine page: warranty card, activity list, store query and check-in.
 * It rebuilds its items from cached or bundled configuration, and replays a tapped item after
 * login when the user was logged out at tap time.
 */
public class UserMiddleActivityView extends LinearLayout {
    public RecyclerView recyclerView;
    /**
     * Taken from the constructor's context and used to start screens, show the check-in dialog and
     * decide whether an update or a post-login action may still run.
     */
    public Activity activity;
    public MineMenuAdapter adapter;
    /**
     * Needed for check-in: it stays null until refreshMenu receives a user, and the dialog can
     * replace it.
     */
    public UserInfo userInfo;
    /**
     * The same list instance is handed to the adapter, so refreshMenu clears and refills it in
     * place instead of building a new list.
     */
    public final ArrayList<UserMiddleIconBean> menuItems = new ArrayList<>();
    /** True while an entry runs after login whose click was already reported on tap. */
    private boolean clickAlreadyReported;



    public UserMiddleActivityView(Context context) {
        this(context, null);
    }

    public UserMiddleActivityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast requires an Activity context; inflating this view with any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_activity_view, this, true);
        recyclerView = view.findViewById(R.id.menu_recyclerview);
        // Four columns hold the four fixed items in a single row.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(lm);
        adapter = new MineMenuAdapter(R.layout.mine_menu_item, menuItems);
        recyclerView.setAdapter(adapter);

        // A logged-in tap goes straight to handleMenuClick. A logged-out tap reports the click at
        // once by position, then registers a login callback that runs the same position later with
        // reporting suppressed, so each tap is counted only once.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (LoginGuard.checkLogin(activity, true)) {
                handleMenuClick(position);
            } else {
                // Positions follow the add order in initMenuIcons: 0 warranty, 1 activity, 2 store
                // query. Position 3, check-in, is not reported here.
                switch (position) {
                    case 0:
                        trackClick("support_click", "EWcard");
                        break;
                    case 1:
                        trackClick("support_click", "activity");
                        break;
                    case 2:
                        trackClick("support_click", "storyquery");
                        break;
                }
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        clickAlreadyReported = true;
                        // The finally block clears the flag even if the replayed action throws, so
                        // later normal clicks are still reported.
                        try {
                            handleMenuClick(position);
                        } finally {
                            clickAlreadyReported = false;
                        }
                    }
                });
            }
        });

        // Builds the default items with no user, so check-in does nothing until refreshMenu is
        // called with a UserInfo.
        refreshMenu(null);
    }

    /**
     * Resolves the cache key from site and language, then rebuilds the items. For example, site
     * "in" with language "en" reads key "APP_CONFIGURE_KEY_MINE_ICONinen".
     */
    public void refreshMenu(UserInfo userInfo){
        this.menuItems.clear();
        this.userInfo = userInfo;
        String currentSite = CacheUtils.getInstance(getContext()).getString("current_site_new");
        // An empty stored site falls back to "us" for the key only; openStoreQuery and
        // openServiceList read the stored value again themselves.
        if (TextUtils.isEmpty(currentSite)) currentSite = "us";
        String language = getResources().getConfiguration().locale.getLanguage();
        // For Spanish the full default locale string is used instead, so a device with a default
        // locale of es_MX gives "...uses_MX" rather than "...uses".
        if (TextUtils.equals(language, "es")) {
            language = Locale.getDefault().toString();
        }
        String localMin = CacheUtils.getInstance(getContext())
                .getString("APP_CONFIGURE_KEY_MINE_ICON" + currentSite + language);
        initMenuIcons(localMin, language);
    }

    /**
     * Dispatches by the item's string id rather than by position, so the action follows the item
     * itself. Only the tracking switch in the click listener depends on the order.
     */
    private void handleMenuClick(int position) {
        if (menuItems != null && menuItems.size() >= position) {
            switch (menuItems.get(position).getNameId()) {
                case R.string.my_activity:
                    // This login check repeats the one in the click listener. On a replay after
                    // login it should already pass, so the list opens directly.
                    if (LoginGuard.checkLogin(getContext(), true)) {
                        openActivityList();
                    } else {
                        MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (ActivityUtils.isAlive(activity))
                                    openActivityList();
                            }
                        });
                    }
                    break;
                case R.string.my_electronic_warranty_card:
                    openServiceList();
                    // Warranty is reported after opening the page. On a post-login replay this
                    // call is skipped because the tap already reported it.
                    trackClick("support_click", "EWcard");
                    break;
                case R.string.my_store_query:
                    openStoreQuery();
                    break;
                // Check-in records no click event on any path.
                case R.string.home_checkin_sign:
                    if (LoginGuard.checkLogin(getContext(), true)) {
                        checkIn();
                    } else {
                        MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (ActivityUtils.isAlive(activity)) {
                                    checkIn();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    private void openActivityList() {
        trackClick("support_click", "activity");
        Intent activityIntent = new Intent(activity, ActivityListActivity.class);
        activity.startActivity(activityIntent);
    }

    private void openStoreQuery() {
        trackClick("support_click", "storyquery");
        String storeQueryUrl;
        String speciesArea = CacheUtils.getInstance(getContext()).getString("current_site_new");
        // Only site "in" selects the India store page. Any other value, including an empty or
        // missing one, gets the global page.
        if (TextUtils.equals(speciesArea, "in")) {
            storeQueryUrl = "https://www.brand-in.example/stores/?isApp=1";
        } else {
            storeQueryUrl = "https://www.brand-global.example/stores/?isApp=1#/";
        }

        //跳转到门店查询
        Intent mServiceIntent = new Intent(activity, WebViewStoryQueryActivity.class);
        // WebViewStoryQueryActivity reads the page address from the "web_view_url" extra.
        mServiceIntent.putExtra("web_view_url", storeQueryUrl);
        activity.startActivity(mServiceIntent);
    }

    private void openServiceList() {
        Intent mServiceIntent = new Intent(activity, WebViewActivity.class);
        String country = CacheUtils.getInstance(getContext()).getString("current_site_new");
        // An empty site or "us" uses the global service list. "in" uses the India host. Any other
        // code, such as "fr", is placed in the path of the general host, giving
        // ".../fr/service/service-list.html".
        if (!TextUtils.isEmpty(country) && !country.equals("us")) {
            if (country.equals("in")) {
                mServiceIntent.putExtra("web_view_url", "https://in-community.example/" + country + "/service/service-list.html");
            } else {
                mServiceIntent.putExtra("web_view_url", "https://community.example/" + country + "/service/service-list.html");
            }
        } else {
            mServiceIntent.putExtra("web_view_url", "https://community.example/global/service/service-list.html");
        }
        activity.startActivity(mServiceIntent);
    }

    private void checkIn() {
        // Without a user passed to refreshMenu, a check-in tap silently does nothing.
        if (userInfo != null) {
            showUserPickerDialog();
        }
    }

    private void initMenuIcons(String localmin, String language) {
        LogUtils.log("====");
        // Every item gets its string id up front, so an item with no matching config entry still
        // appears and can be clicked, just without an icon URL or local name.
        UserMiddleIconBean bean0 = new UserMiddleIconBean();
        bean0.setNameId(R.string.my_electronic_warranty_card);
        UserMiddleIconBean bean1 = new UserMiddleIconBean();
        bean1.setNameId(R.string.my_activity);
        UserMiddleIconBean bean2 = new UserMiddleIconBean();
        bean2.setNameId(R.string.my_store_query);
        UserMiddleIconBean bean3 = new UserMiddleIconBean();
        bean3.setNameId(R.string.home_checkin_sign);
        // The cached list is tried first. If it parses to null or empty, the bundled configuration
        // for the language is used; if that also fails, the loop runs over an empty list.
        List<HomeConfigureBean> homeConfigureBeans = JsonUtils.parseList(localmin, HomeConfigureBean.class);
        // 缓存为空时使用本地默认配置
        if (homeConfigureBeans == null || homeConfigureBeans.size() == 0) {
            String json = ConfigUtils.readLocalConfig(getContext(), language);
            homeConfigureBeans = JsonUtils.parseList(json, HomeConfigureBean.class);
        }
        if (homeConfigureBeans == null) {
            homeConfigureBeans = new ArrayList<>();
        }
        for (HomeConfigureBean homeConfigureBean : homeConfigureBeans) {
            // Only entries with module location 5 belong to this menu. Unknown module names are
            // ignored, and when a name repeats, the later entry overwrites the earlier one's icon
            // and name.
            if (homeConfigureBean.getModuleLocation() == 5) {
                LogUtils.log("UserMiddleActivityView===initUI=" + homeConfigureBean.getModuleName() + "===" + homeConfigureBean.getIconChecked());
                switch (homeConfigureBean.getModuleName()) {
                    case "Sign":
                    case "Sign in":
                        bean3.setUrl(homeConfigureBean.getIconChecked());
                        bean3.setModuleLocalName(homeConfigureBean.getModuleLocalName());
                        break;
                    case "Warranty":
                        bean0.setUrl(homeConfigureBean.getIconChecked());
                        bean0.setModuleLocalName(homeConfigureBean.getModuleLocalName());
                        break;
                    case "Activity":
                        bean1.setUrl(homeConfigureBean.getIconChecked());
                        bean1.setModuleLocalName(homeConfigureBean.getModuleLocalName());
                        break;
                    case "Store Query":
                        bean2.setUrl(homeConfigureBean.getIconChecked());
                        bean2.setModuleLocalName(homeConfigureBean.getModuleLocalName());
                        break;
                }
            }
        }
        // This order fixes the grid positions that the click listener's tracking switch depends
        // on.
        menuItems.add(bean0);
        menuItems.add(bean1);
        menuItems.add(bean2);
        menuItems.add(bean3);
        // The adapter already exists whenever this runs from initView. The liveness check skips
        // redrawing once the activity is finishing.
        if (adapter != null && ActivityUtils.isAlive(activity))
            adapter.setNewData(menuItems);
    }

    private void showUserPickerDialog() {
        SignInDialog dialog = new SignInDialog(activity);
        // Keeps the dialog's selected user, so the next check-in opens with that user.
        dialog.setOnUserInfoChangedListener(new SignInDialog.OnUserInfoChangedListener() {
            @Override
            public void onUserInfoChanged(UserInfo selectedUser) {
                userInfo = selectedUser;
            }
        });

        dialog.setUserInfo(userInfo);
        dialog.show();
    }

    private void trackClick(String action, String elementName) {
        // Set only while onLoginSuccess replays a tap, when the listener already reported the
        // click before login.
        if (clickAlreadyReported) return;
        //上报点击事件
        HashMap<String, String> builder = new HashMap<>();
        builder.put("action", action);
        builder.put("page", "mine");
        builder.put("event_ts", String.valueOf(System.currentTimeMillis()));
        builder.put("elemnt_nm", elementName);
        // The user id is read at report time, so events sent after login carry the new id.
        builder.put("uid", LoginGuard.getUserId(activity));
        TrackUtils.report("tspot_common_click", builder);
    }

}
