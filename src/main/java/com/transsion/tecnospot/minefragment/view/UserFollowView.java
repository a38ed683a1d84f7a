/*
 * Shows the points, coupon, topic and favorites counters on the mine page, each with a title and
 * an icon, and sends taps to the matching screen. The constructor inflates the layout, binds every
 * view and then calls loadConfig. loadConfig builds a cache key from the site and the language and
 * passes the cached JSON to loadIcons, which sets the titles and icons from the config entries.
 * setUserInfo fills in the counters. onClick opens a screen at once when the user is logged in,
 * otherwise registers a login callback that opens it later, and records a click event.
 */
package com.transsion.tecnospot.minefragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.favorites.MyFavoritesActivity;
import com.transsion.tecnospot.activity.mine.UserListActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity;
import com.transsion.tecnospot.topicsearchresult.my.MyTopicActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.base.app.config.AppUrls;
import com.base.app.image.ImageLoader;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.base.app.util.AssetUtils;
import com.base.app.util.EventTracker;
import com.base.app.util.LoginGuard;
import logging.LogUtils;
import json.JsonUtils;
import lib.android.base.util.ScreenUtils;

public class UserFollowView extends LinearLayout implements View.OnClickListener {

    public LinearLayout  pointsLayout;
    public LinearLayout couponLayout;
    public LinearLayout topicLayout;
    public LinearLayout favoritesLayout;
    public TextView couponNumberView;
    public TextView pointsView;
    public TextView topicsView;
    public TextView favoritesView;
    /**
     * Set by setUserInfo from the user data and sent as the "uid" extra by openUserList; it stays
     * null until setUserInfo gets a non-null UserInfo.
     */
    public String uid;
    /**
     * The context cast in init; every navigation, login check and image load goes through it.
     */
    public Activity activity;
    public ImageView pointIcon;
    public ImageView couponIcon;
    public ImageView postIcon;
    public ImageView favoriteIcon;
    public TextView couponTitle;
    public TextView pointsTitle;
    public TextView topicsTitle;
    public TextView favoritesTitle;

    public UserFollowView(Context context) {
        this(context, null);
    }

    public UserFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sends a "tspot_common_click" event on the "mine" page. showCount carries the counter text
     * shown at tap time, for example "12" for favorites. The uid comes from LoginGuard rather than
     * the uid field, so it reflects the logged-in user even before setUserInfo runs.
     */
    private void trackClick(String action, String eleName, String showCount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("page", "mine");
        map.put("event_ts", String.valueOf(System.currentTimeMillis()));
        map.put("elemnt_nm", eleName);
        map.put("show_cnt", showCount);
        map.put("uid", LoginGuard.getUserId(activity));
        EventTracker.track("tspot_common_click", map);
    }

    private void init(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; both
        // constructors reach here.
        activity = (Activity) context;
        // Attaching to this view (true) makes the inflated root the view itself, so the lookups
        // below search this layout's children.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_follow_view, this,
                true);

        pointsLayout = view.findViewById(R.id.ll_points);
        pointsLayout.setOnClickListener(this);

        couponLayout = view.findViewById(R.id.ll_coupon);
        couponLayout.setOnClickListener(this);

        topicLayout = view.findViewById(R.id.ll_topic);
        topicLayout.setOnClickListener(this);

        favoritesLayout = view.findViewById(R.id.ll_favorites);
        favoritesLayout.setOnClickListener(this);

        couponNumberView = view.findViewById(R.id.tv_coupon_number);
        pointsView = view.findViewById(R.id.tv_points);
        topicsView = view.findViewById(R.id.tv_topics);
        favoritesView = view.findViewById(R.id.tv_favorites);

        couponTitle = view.findViewById(R.id.tv_coupon_number_);
        pointsTitle = view.findViewById(R.id.tv_points_);
        topicsTitle = view.findViewById(R.id.tv_topics_);
        favoritesTitle = view.findViewById(R.id.tv_favorites_);

        postIcon = view.findViewById(R.id.iv_post);
        favoriteIcon = view.findViewById(R.id.iv_favorite);
        pointIcon = view.findViewById(R.id.iv_point);
        couponIcon = view.findViewById(R.id.iv_coupon);
        // Must run after all title and icon views are bound, because loadIcons writes into them.
        loadConfig();

    }

    /**
     * A null UserInfo resets all four counters to "0" and leaves uid unchanged, so a later
     * openUserList still sends the previous uid.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            uid = userInfo.getUid();
            pointsView.setText(userInfo.gettPoints());
            couponNumberView.setText(userInfo.getCouponNum());
            topicsView.setText(userInfo.getThreadNum());
            favoritesView.setText(userInfo.getFavoriteNum());
        } else {
            pointsView.setText("0");
            couponNumberView.setText("0");
            topicsView.setText("0");
            favoritesView.setText("0");
        }

    }

    @Override
    public void onClick(View view) {
        // Each branch opens its screen directly when logged in. Otherwise it stores a login
        // callback on MyApp, and that callback opens the screen after a successful login, but only
        // if the activity is still alive.
        switch (view.getId()) {
            // Coupon clicks record no event here; openCoupon records its own "coupon_all_click"
            // event.
            case R.id.ll_coupon:
                if (LoginGuard.isLoggedIn(activity,true)) {
                    openCoupon();
                }else {
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                openCoupon();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_favorites:
                if (LoginGuard.isLoggedIn(activity,true)) {
                    openFavorites();
                }else {
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                openFavorites();
                            }
                        }
                    });
                }
                // Recorded whether or not the user is logged in, so a tap that leads to the login
                // flow is still counted.
                trackClick("mine_elemnt_click", "favorites", favoritesView.getText().toString());
                break;

            case R.id.ll_points:
                if (LoginGuard.isLoggedIn(activity,true)) {
                    // The points counter opens the task screen and is tracked under the element
                    // name "membership".
                    activity.startActivity(TaskActivity.Companion.createIntent(activity));
                }else {
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                activity.startActivity(TaskActivity.Companion.createIntent(activity));
                            }
                        }
                    });
                }
                trackClick("mine_elemnt_click", "membership", pointsView.getText().toString());
                break;

            case R.id.ll_topic:
                if (LoginGuard.isLoggedIn(activity,true)) {
                    openTopics();
                }else {
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                openTopics();
                            }
                        }
                    });
                }
                trackClick("mine_elemnt_click", "topics", topicsView.getText().toString());
                break;
        }
    }

    private void openUserList() {
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }
    private void openTopics() {
        activity.startActivity(new Intent(activity, MyTopicActivity.class));
    }


    private void openFavorites() {
        activity.startActivity(new Intent(activity, MyFavoritesActivity.class));
    }

    /**
     * Checks login again, this time with getContext, and either opens the coupon web page with
     * AppUrls.COUPON_URL under the "web_view_url" extra or registers a login callback that does
     * so. When reached from a login callback in onClick, the user is already logged in, so the
     * first branch runs.
     */
    private void openCoupon(){
        if (LoginGuard.isLoggedIn(getContext(),true)) {
            if (ActivityUtils.isAlive(activity)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_view_url", AppUrls.COUPON_URL);
                activity.startActivity(intent);
            }
        }else {
            MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (ActivityUtils.isAlive(activity)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("web_view_url", AppUrls.COUPON_URL);
                        activity.startActivity(intent);
                    }
                }
            });
        }
        // Recorded on every call, whichever branch ran above.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "coupon_all_click");
        map.put("page", "mine");
        map.put("event_ts", "" + System.currentTimeMillis());
        map.put("uid", LoginGuard.getUserId(getContext()));
        EventTracker.track("tspot_common_click", map);
    }

    /**
     * Turns the config JSON into HomeConfigureBean entries and applies those with module location
     * 4 to this view. The module name picks the slot: "t points", "Coupon", "Post" or "Facorites".
     * Each sets that slot's title to the local name and loads its icon from getIconChecked into
     * that slot's ImageView. Names that match no case are skipped.
     */
    private void loadIcons(@Nullable String resultString, @Nullable String language) {
        List<HomeConfigureBean> configureBeanList =
                JsonUtils.fromJsonList(resultString, HomeConfigureBean.class);// 转成集合
        // An empty list from the cache falls back to the bundled asset, read by passing the
        // language to AssetUtils.
        if (configureBeanList.size() == 0) {
            configureBeanList = JsonUtils.fromJsonList(AssetUtils.read(getContext(), language),
                    HomeConfigureBean.class);
        }
        for (HomeConfigureBean entity : configureBeanList) {
            LogUtils.debug("====bean===" + entity.getModuleLocalName());
            // Only location 4 belongs to this row; entries for other locations are skipped.
            if(entity.getModuleLocation() != 4){
                continue;
            }
            String moduleName = entity.getModuleName();
            // Switching on a String throws NullPointerException when the value is null, so every
            // location-4 entry needs a module name.
            switch (moduleName) {
                case "t points":
                    pointsTitle.setText(entity.getModuleLocalName());
                    // The bitmap is set by hand in onResourceReady rather than loaded straight
                    // into the view. Hardware bitmaps are turned off when ScreenUtils reports a
                    // screen size under 2.3 inches.
                    ImageLoader.with(activity).asBitmap()
                            .disallowHardware(ScreenUtils.getScreenInch(getContext()) < 2.3)
                            .load(entity.getIconChecked())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    pointIcon.setImageBitmap(resource);
                                }
                            });
                    break;
                case "Coupon":
                    couponTitle.setText(entity.getModuleLocalName());
                    ImageLoader.with(activity).asBitmap()
                            .disallowHardware(ScreenUtils.getScreenInch(getContext()) < 2.3)
                            .load(entity.getIconChecked())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    couponIcon.setImageBitmap(resource);
                                }
                            });
                    break;
                case "Post":
                    topicsTitle.setText(entity.getModuleLocalName());
                    ImageLoader.with(activity).asBitmap()
                            .disallowHardware(ScreenUtils.getScreenInch(getContext()) < 2.3)
                            .load(entity.getIconChecked())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    postIcon.setImageBitmap(resource);
                                }
                            });
                    break;
                case "Facorites":
                    favoritesTitle.setText(entity.getModuleLocalName());
                    ImageLoader.with(activity).asBitmap()
                            .disallowHardware(ScreenUtils.getScreenInch(getContext()) < 2.3)
                            .load(entity.getIconChecked())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    favoriteIcon.setImageBitmap(resource);
                                }
                            });
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The config is cached per site and language. With no stored site and language "en", the key
     * becomes "APP_CONFIGURE_KEY_MINE_ICON_FOLLOWusen".
     */
    private void loadConfig() {
        String site = CacheUtils.getInstance(activity).getString("current_site_new");
        if (TextUtils.isEmpty(site)) {
            // Falls back to "us" when no site has been stored or the stored value is empty.
            site = "us";
        }
        String lang = getResources().getConfiguration().locale.getLanguage();

        // For Spanish, the bare language code gives way to the full default locale string. A
        // default of "es_US" with site "us" gives the key suffix "uses_US". This value comes from
        // Locale.getDefault, which can differ from the resources locale.
        if (TextUtils.equals(lang, "es")) {
            lang = Locale.getDefault().toString();
        }

        String resultString = CacheUtils.getInstance(getContext())
                .getString("APP_CONFIGURE_KEY_MINE_ICON_FOLLOW" + site + lang);
        // The same language value also names the asset fallback inside loadIcons, so the cache key
        // and the fallback always use the same language string.
        loadIcons(resultString, lang);
    }
}
