/*
 * Provides the shared base for screens without a system title bar: it wires optional back, close,
 * title and right-side views from the layout, hides the soft keyboard when a touch lands outside
 * the focused text field, and manages one lazily created loading popup per activity. When the
 * concrete class is the main activity, it registers a connectivity receiver in onCreate and
 * unregisters it in onDestroy under the same check, so the two calls stay paired. initSiteConfig
 * picks the API base URL from a host lookup and a cached site flag, and writes it into static
 * ApiConfig fields that other code reads. Subclasses supply the title text and may override
 * onBackClick and onMainEventReceived.
 */
package com.transsion.tecnospot.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.transsion.lib_base.view.BaseNoTitleActivity;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.receive.NetworkChangedReceiver;

import java.util.Locale;

import gslb.GslbHelper;
import module.core.forum.config.ApiConfig;
import event.MainEvent;
import core.app.main.lifecycle.PageReleaseHelper;
import logging.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.lib.base.util.ActivityPauseHelper;

/**
 * 基类activity
 */
public abstract class TECNONewBaseNoTitleActivity extends BaseNoTitleActivity {
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightIconView;
    public NetworkChangedReceiver networkReceiver;
    /**
     * Wall-clock milliseconds captured in onCreate; endTime is captured in onDestroy, so their
     * difference is how long the page lived.
     */
    public long startTime;
    public long endTime;
    public final String TAG = "TECNOBaseActivity";
    /**
     * Created on the first showLoading and reused afterwards; it stays null until then.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Supplies the text that initTitleBar passes to getString for tv_title; it is read only when
     * the layout contains that view.
     */
    public abstract String getTitleResId();

    /**
     * 生命周期打点
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startTime = System.currentTimeMillis();
        LogUtils.d("=TECNOBaseActivity=="+getLocalClassName());

        // getLocalClassName is relative to the application package, so this matches only the main
        // screen and other subclasses never register the receiver.
        if (TextUtils.equals(getLocalClassName(),"activity.MainActivity")) {
            LogUtils.d("开始时间：" + System.currentTimeMillis());

            if (networkReceiver == null)
                networkReceiver = new NetworkChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);

            LogUtils.d("结束时间：" + System.currentTimeMillis());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        endTime = System.currentTimeMillis();
        // Dismisses any visible loading popup before the window goes away; this does nothing when
        // no popup was ever created.
        dismissLoading();
        PageReleaseHelper.release();
        // Uses the same class-name check as onCreate, so only the activity that registered the
        // receiver unregisters it.
        if (TextUtils.equals(getLocalClassName(),"activity.MainActivity")) {
            if (networkReceiver != null)
                unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityPauseHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initTitleBar() {
        // Each title-bar view is optional: a layout without the id yields null, and both this
        // setup and the later set and hide helpers skip it silently.
        backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass hook runs before finish, so overrides can still act while the
                    // activity is alive.
                    TECNONewBaseNoTitleActivity.this.onBackClick();
                    finish();
                }
            });
        }

        closeButton = findViewById(R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> finish());
        }

        titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(getString(getTitleResId()));
        }

        // 初始化 Right Text
        rightTextView = findViewById(R.id.tv_right);
        // Right-side views start hidden and appear only through setRightText or setRightIcon.
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }

        // 初始化 Right Icon
        rightIconView = findViewById(R.id.iv_right);
        if (rightIconView != null) {
            rightIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 返回事件
     */
    public void onBackClick() {

    }

    /**
     * 隐藏键盘
     *
     * @param windowToken WindowToken
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void hideSoftKeyboard(IBinder windowToken) {
        // A null token is ignored; HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (windowToken != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否点击在输入框以外
     */
    private boolean isTouchOutsideEditText(View editText, MotionEvent event) {
        // Null focus or a focused view that is not an EditText falls through to false, which also
        // stops dispatchTouchEvent from calling getWindowToken on null.
        if (editText instanceof EditText) {
            int[] location = {0, 0};
            editText.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + editText.getHeight(),
                    right = left + editText.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside; for example,
            // left 100 and width 200 give right 300, and x of 100 or 300 hides the keyboard while
            // 150 does not.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 点击输入框以外的区域隐藏软键盘
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first down of a gesture is checked, and the event is always passed on to super,
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View editText = getCurrentFocus();
            if (isTouchOutsideEditText(editText, ev)) {
                hideSoftKeyboard(editText.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initSiteConfig() {
        LogUtils.d("==time 111=" + System.currentTimeMillis());
        // Resolves the API host through the GSLB helper; a result starting with ind marks the
        // India site in the cache under current_site_new.
        String hostName = GslbHelper.resolveHost("api.service.example", true);
        LogUtils.d("==time 222=" + System.currentTimeMillis());
        LogUtils.d("=GslbSdk==" + hostName);
        if (!TextUtils.isEmpty(hostName) && hostName.startsWith("ind")) {
            CacheUtils.getInstance(this).putString("current_site_new", "in");
        }

        // The cached flag decides the site, not the fresh lookup, so an empty lookup reuses the
        // earlier choice; nothing here clears the flag, so a cached in keeps the India URLs.
        boolean isIndiaSite = TextUtils.equals(CacheUtils.getInstance(this).getString("current_site_new"), "in");
        LogUtils.d("=isIndia=" + isIndiaSite);
        // These ApiConfig fields are static and shared across the process, so requests built after
        // this call use the chosen site.
        if (isIndiaSite) {
            ApiConfig.baseUrl = "https://ind-api.service.example";
            ApiConfig.currentSiteValue = ApiConfig.indiaSiteValue;
        } else {
            ApiConfig.baseUrl = "https://api.service.example";
            ApiConfig.currentSiteValue = ApiConfig.globalSiteValue;
        }
        ApiConfig.couponLandingUrl = "https://h5.service.example/coupon/landing";
        ApiConfig.configCode = 1741000042;
    }

    public void showLoading(Context context) {
        showLoadingDialog(context);
    }

    public void dismissLoading() {
        dismissLoadingPopup();
    }

    /**
     * EventBus delivers each posted MainEvent here on the main thread while this instance is
     * registered; the event is only logged, then the no-argument hook runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainEvent event) {
        LogUtils.d("onEventMain:" + event.getClass().getName());
        onMainEventReceived();
    }

    /**
     * 子类实现具体业务
     */
    public void onMainEventReceived() {
        // 可以留空，由子类覆写
    }

    /**
     * Show Loading Popup
     */
    private void showLoadingDialog(Context context) {
        // Showing is skipped for a finishing or destroyed activity; a context that is not an
        // Activity bypasses this check.
        if (context instanceof Activity){
            Activity activity= (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        }
        // The first call builds and shows the popup, which outside taps cannot dismiss, and posts
        // a 10-second fallback dismissal; later calls reuse the same popup.
        if (loadingPopup==null){
            LogUtils.d("showLoadingDialog 222");
            loadingPopup =(LoadingPopupView) new XPopup.Builder(context).dismissOnTouchOutside(false)
                    .hasShadowBg(true).isRequestFocus(true).asLoading(context.getString(R.string.loading)).show();
            // 兜底：10 秒后自动关闭 loading
            loadingPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.dismiss();
                }
            }, 10000);
        }
        else{
            // Re-showing does not post another 10-second timer; only the first creation scheduled
            // one.
            if (!loadingPopup.isShow()){
                loadingPopup.show();
            }
        }

    }

    /**
     * Dismiss Loading Popup
     */
    private void dismissLoadingPopup() {
        if (loadingPopup!=null){
            loadingPopup.dismiss();
        }
    }

    /**
     * Returns the given activity's popup, which is null until that activity has shown loading
     * once.
     */
    public static LoadingPopupView getLoadingPopup(TECNONewBaseNoTitleActivity activity) {
        return activity.loadingPopup;
    }

    /**
     * Hide Right Icon
     */
    public void hideRightIcon() {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.GONE);
        }
    }
    /**
     * Hide Right Text
     */
    public void hideRightText() {
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }
    }



    /**
     * Set Right Icon
     * @param resId Resource ID
     */
    public ImageView setRightIcon(int resId) {
        // Makes the icon visible and returns the view so callers can attach a listener; it returns
        // null when the layout has no iv_right.
        if (rightIconView != null) {
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(resId);
        }
        return rightIconView;
    }

    /**
     * Same pattern for text: set, show and return the view, or null when tv_right is absent.
     */
    public TextView setRightText(String text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }
        return rightTextView;
    }

    /**
     * Set Click Listener for Back button
     * @param listener Listener
     */
    public void setBackClickListener(View.OnClickListener listener) {
        // Replaces the default listener from initTitleBar, so onBackClick and the automatic finish
        // no longer run unless the new listener does them.
        if (backButton!=null){
            backButton.setOnClickListener(listener);
        }
    }
    /**
     * Likewise replaces the default finish-on-click of the close button.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (closeButton!=null){
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * Set Title
     * @param title Title
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(getString(title));
        }
    }

    /**
     * Joins country then language with no separator, so a locale with language en and country US
     * gives USen; a null locale gives an empty string, and a locale without a country gives just
     * the language.
     */
    public static String localeCode(Locale locale) {
        if (locale == null) {
            return "";
        }
        return locale.getCountry() + locale.getLanguage();
    }
}
