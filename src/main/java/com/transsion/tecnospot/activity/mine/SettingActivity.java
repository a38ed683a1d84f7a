/*
 * Settings screen that shows the cache size, the app version and an update hint, controls that
 * depend on login, and an SMS notification switch. initData fills the views from CacheManager,
 * UserUtils, AppVersionUtil and the login model, and onClick routes taps by view id. A switch
 * change goes through onSmsSwitchChanged to SpecialUtil and back to handleSmsSwitchResult, which
 * shares a one-element flag with the listener so a revert after failure is not sent again. Logout
 * runs confirm dialog, onLogoutConfirmed, logout, then onLogoutResult. Cache clearing calls back
 * reloadCacheSize, which hands off to onCacheCleared on the UI thread.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.webview.RichTextActivity;
import com.transsion.tecnospot.model.ConfirmDialog;
import com.transsion.tecnospot.model.ExceptionWithErrCode;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.model.user.UserLoginModel;
import com.transsion.tecnospot.utils.AppVersionUtil;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;

import helper.CacheManager;
import util.StatusBarHelper;
import common.ToastUtils;

import logging.Logger;

import kotlin.Unit;

public class SettingActivity extends TECNOBaseActivity {

    /**
     * Extra set to true on the result intent when logout succeeds, so the caller can tell this
     * screen closed because of a logout.
     */
    public final static String KEY_LOGOUT_SUCCESS = "KEY_LOGOUT_SUCCESS";

    public CacheManager cacheManager;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Last size text read from CacheManager; written by initData and reloadCacheSize, shown by
     * onCacheCleared, with an empty value shown as "0.0KB".
     */
    public String cacheSize = "";

    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_version_name)
    TextView versionName;

    @BindView(R.id.account_setting)
    LinearLayout accountSetting;

    @BindView(R.id.iv_version_icon)
    ImageView iv_version_icon;
    @BindView(R.id.iv_user_agreement)
    ImageView iv_user_agreement;
    @BindView(R.id.iv_privacy_policy)
    ImageView iv_privacy_policy;
    @BindView(R.id.iv_account_setting)
    ImageView iv_account_setting;

    @BindView(R.id.sms_switcher)
    SwitchMaterial smsSwitch;

    @Override
    public void initView() {
    }

    @Override
    public String getTitleResId() {
        return getResources().getString(R.string.mine_set);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        cacheManager = CacheManager.getInstance();
        cacheSize = cacheManager.getCacheSize(this);
        if (TextUtils.isEmpty(cacheSize)) {
            tvCache.setText("0.0KB");
        } else {
            tvCache.setText(cacheSize);
        }
        // The log-out button starts visible and is hidden only when UserUtils reports no login;
        // account settings below use UserLoginModel instead.
        if (!UserUtils.isLoggedIn(this, false)) {
            tvLogOut.setVisibility(View.GONE);
        }
        // The update hint appears only when the installed code is strictly lower, e.g. 120 against
        // a latest of 125; equal or higher keeps it hidden.
        if (AppVersionUtil.getVersionCode() < UserUtils.getLatestVersion(this)) {
            tvVersion.setVisibility(View.VISIBLE);
        }
        versionName.setText("v" + AppVersionUtil.getVersionName());

        if (UserLoginModel.Companion.getInstance().checkLogin() == null) {
            accountSetting.setVisibility(View.GONE);
        } else {
            accountSetting.setVisibility(View.VISIBLE);
        }
        TecnoIdLoginModel.LoggedInInfo param = UserLoginModel.Companion.getInstance().checkLogin();
        boolean checked = false;
        // The switch is on only for a logged-in user whose activateSms is exactly 1, and it is
        // disabled entirely without login info.
        if (param !=null&&param.userInfo.getActivateSms() == 1) {
            checked = true;
        }
        smsSwitch.setChecked(checked);
        smsSwitch.setEnabled(param != null);
        // Set when the switch is reverted after a failed update, so the revert is not sent again
        final boolean[] ignore = {false};
        // The listener fires on every checked change, including ones made by code, which is why it
        // goes through the ignore flag.
        smsSwitch.setOnCheckedChangeListener((btn, isChecked) -> onSmsSwitchChanged(ignore, btn, isChecked));
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setupStatusBar(this, getWindow().getDecorView().getRootView(), false);
    }

    @OnClick({R.id.ll_user_agreement, R.id.ll_privacy_policy, R.id.ll_clean, R.id.ll_version,
            R.id.tv_log_out,R.id.account_setting})
    public void onClick(View v) {
        // account_setting checks the login again at tap time, so the row does nothing if the login
        // info is gone although the row is still shown.
        switch (v.getId()) {
            case R.id.account_setting:
                if (UserLoginModel.Companion.getInstance().checkLogin() != null) {
                    startActivity(new Intent(this, SafeCenterActivity.class));
                }
                break;
            case R.id.ll_user_agreement: {
                Intent intent = new Intent(this, RichTextActivity.class);
                intent.putExtra("isAgreement", true);
                startActivity(intent);
                break;
            }
            case R.id.ll_privacy_policy: {
                Intent intent = new Intent(this, RichTextActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
                break;
            }
            case R.id.ll_clean:
                // reloadCacheSize runs when clearing is done, re-reading the size rather than
                // assuming zero.
                CacheManager.getInstance().clearCache(this,  this::reloadCacheSize);
                break;
            case R.id.ll_version:
                // The same version comparison as initData, repeated at tap time; without a newer
                // version only a toast is shown.
                if (AppVersionUtil.getVersionCode() < UserUtils.getLatestVersion(this)) {
                    openMarketForUpdate();
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.already_the_latest_version));
                }
                break;
            case R.id.tv_log_out:
                // The dialog reports the user's choice to onLogoutConfirmed as a Boolean.
                ConfirmDialog.INSTANCE.show(getSupportFragmentManager(),
                        getString(R.string.tip),
                        getString(R.string.setting_out_content),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        this::onLogoutConfirmed);
                break;
            default:
                break;
        }
    }

    /**
     * The icons are set again with the same resource ids so they are resolved against the new
     * configuration's resources.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBackIcon(R.mipmap.icon_back_common);
        iv_version_icon.setImageResource(R.mipmap.item_life);
        iv_user_agreement.setImageResource(R.mipmap.item_life);
        iv_privacy_policy.setImageResource(R.mipmap.item_life);
        iv_account_setting.setImageResource(R.mipmap.item_life);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Padding from the window insets goes on the scroll view; findViewById returns null if the
        // layout is not in place by this point.
        StatusBarHelper.applyInsetsPadding(findViewById(R.id.scrollview), false, true, false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void onSmsSwitchChanged(boolean[] ignore, CompoundButton btn, boolean isChecked) {
        // The flag is consumed by exactly one change: it is reset and that change is not sent.
        if (ignore[0]) {
            ignore[0] = false;
            return;
        }
        // The callback's Throwable is treated as success when null and as failure otherwise.
        SpecialUtil.Companion.updateSmsNotify(isChecked, it -> handleSmsSwitchResult(isChecked, ignore, btn, it));
    }

    public final Unit handleSmsSwitchResult(boolean isChecked, boolean[] ignore, CompoundButton btn, Throwable it) {
        if (it == null) {
            // On success the stored login info is updated with the new SMS state; when there is no
            // stored info the transform returns null.
            TecnoIdLoginModel.Companion.getInstance().updateLoginInfo((it1) -> {
                TecnoIdLoginModel.LoggedInInfo newParam = it1;
                if (newParam == null) {
                    return null;
                }
                newParam.userInfo.setActivateSms(isChecked ? 1 : 0);
                return newParam;
            });
        } else {
            // The flag must be set before setChecked, because setChecked calls the listener right
            // away with the reverted value.
            ignore[0] = true;
            btn.setChecked(!isChecked);
        }
        String msg;
        if (it != null) {
            if (it instanceof ExceptionWithErrCode) {
                ExceptionWithErrCode e = (ExceptionWithErrCode) it;
                // getCode is a boxed value that may be null, so it is checked before comparing;
                // only 404 gives the area message, and other codes or other throwables give the
                // generic one.
                if (e.getCode() != null && e.getCode() == 404) {
                    msg = getString(R.string.tip_unavailable_in_your_area);
                } else {
                    msg = getString(R.string.unsuccessful_operation);
                }
            } else {
                msg = getString(R.string.unsuccessful_operation);
            }
        } else {
            msg = getString(R.string.success);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public final void openMarketForUpdate() {
        try {
            String uriStr = UserUtils.getUpdateUrl(this);
            // The intent is limited to the Play Store package; if no activity can handle it,
            // startActivity throws and the catch only prints the trace.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(uriStr))
                    .setPackage("com.android.vending")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onCacheCleared() {

        // The result can arrive after the screen started finishing, and then the views are left
        // untouched.
        if (isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(cacheSize)) {
            tvCache.setText("0.0KB");
        } else {
            tvCache.setText(cacheSize);
        }
        ToastUtils.show(this, getResources().getString(R.string.success));
    }

    public final void reloadCacheSize() {
        // The size is read on whatever thread clearCache calls back on, and the view update is
        // moved to the UI thread.
        cacheSize = CacheManager.getInstance().getCacheSize(this);
        runOnUiThread(this::onCacheCleared);
    }

    public final Unit onLogoutResult(Exception exception) {
        LoadingDialog.dismiss(this);
        // On success the activity's own launching intent, with KEY_LOGOUT_SUCCESS added, is
        // returned as RESULT_OK and the screen closes; on failure the screen stays open with an
        // error toast. The loading dialog is dismissed in both cases.
        if (exception == null) {
            Intent i = getIntent();
            i.putExtra(KEY_LOGOUT_SUCCESS, true);
            setResult(RESULT_OK, i);
            finish();
        } else {
            ToastUtils.showError(this, exception.getMessage());
        }
        return Unit.INSTANCE;
    }

    public final Unit onLogoutConfirmed(Boolean it) {
        // A null choice counts as cancel; only true starts the logout, with the loading dialog up
        // until onLogoutResult.
        if (it != null && it) {
            Logger.log("startTime:" + System.currentTimeMillis());
            LoadingDialog.show(this);
            UserLoginModel.Companion.getInstance().logout(this::onLogoutResult);
        }
        return Unit.INSTANCE;
    }
}
