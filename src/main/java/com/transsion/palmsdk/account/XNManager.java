/*
 * Gives one access point for account operations by forwarding each call to a replaceable
 * AccountProvider. The shared instance is taken from PalmManagerHolder.manager. enableLiteMode()
 * fills in the storage fields and installs an XNAccountProvider built around this instance, and
 * setAccountProvider() can swap in another implementation. Until one of them runs, every call
 * falls back to a default: false, null or 0, a no-op, or a listener failure with code 40104.
 * PalmAccProvider reads status, token and profile through this class.
 */
package com.transsion.palmsdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;

import app.palm.http.SecureStorage;
import palm.callback.PalmManagerHolder;

import java.io.Serializable;

public class XNManager {

    private static final String PREFS_NAME = "AccountPrefs";
    private final String KEY_ACCOUNT = "account";
    private final String KEY_CONFIG = "config";
    private final String IS_LOGGED_IN = "is_logged_in";
    private final String KEY_REFRESH_TIME = "key_refresh_time";
    /**
     * Assigned by enableLiteMode() and null before it runs.
     */
    public SharedPreferences clientPrefs;
    public SecureStorage storeManager;
    /**
     * The delegate that every public method checks; while it is null, each call takes its
     * fallback.
     */
    private AccountProvider accountProvider;

    private XNManager() {

    }

    /**
     * Only chains to the private constructor and sets no field, so accountProvider stays null
     * until enableLiteMode() or setAccountProvider() runs.
     */
    public XNManager(XNAccountProvider provider) {
        this();
    }

    /**
     * Returns the instance held in PalmManagerHolder.manager; neither constructor is called here.
     */
    public static XNManager getInstance() {
        return PalmManagerHolder.manager;
    }

    /**
     * Each method here has a forwarding method in XNManager with the same arguments. Methods that
     * take a listener report their result through it, and the others return it directly.
     */
    public interface AccountProvider {
        public void silentLogin(Context activity, String version);

        public void silentLogout(Context context, boolean showMsg);

        public void openUserProfile(Activity activity);

        public void openPalmCenter(Context activity);

        public boolean isLogged(Context activity);

        public String getAccountInfo(Context activity, boolean refresh);

        public void getAccountInfo(Context activity, boolean refresh, PalmID.IPalmApiListener<PalmID.Profile> listener);

        public String getToken(Context activity);

        public void setToken(Context activity, String token, String refreshToken);

        public void applyKey(Context activity, String orderNo, int authType);

        public void getLoginRecord(Context activity, int page, PalmID.IPalmApiListener<String> listener);

        public long getTokenExpiredTs(Context activity);

        public void setAccountInfo(Context context, String balanceInfo);

        public void openChangePassword(Activity activity);

        public void openBindingPhone(Activity activity);

        public void openAccountLogoff(Activity activity);

        public void openBindEmail(Activity activity);

        public void openBindContact(Activity activity);

        public void showBindPhoneDialog(Activity activity);

        public void openBindThird(Activity activity);

        boolean refreshToken(Context activity, String oldToken, PalmID.IPalmApiListener<String> listener);
    }

    public void enableLiteMode(PalmAuthParam authParam) {
        // The brand display value is saved only when storage is available and the parameter is
        // non-null, so a missing value leaves any earlier one in place.
        storeManager = SecureStorage.getInstance(PalmID.getContext());
        if (storeManager != null) {
            if (authParam.getCustomBrandDisplay() != null) {
                storeManager.store.saveString("custom_brand_display", authParam.getCustomBrandDisplay());
            }
        }
        // The preferences are opened before the provider is built, so clientPrefs is already set
        // when the new XNAccountProvider receives this instance.
        clientPrefs = PalmID.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Replaces any provider installed earlier through setAccountProvider().
        this.accountProvider = new XNAccountProvider(this, authParam);
    }

    /**
     * Accepts null, which sends every method back to its fallback.
     */
    public void setAccountProvider(AccountProvider accountProvider) {
        this.accountProvider = accountProvider;
    }

    /**
     * 判断是否登录
     */
    public boolean isLogged(Context context) {
        // The forwarding methods below follow this pattern: delegate when a provider is present,
        // otherwise return a fixed default.
        if (accountProvider != null) {
            return accountProvider.isLogged(context);
        }
        return false;
    }



    /**
     * 静默登录
     */
    public void silentLogin(Context context, String token) {
        if (accountProvider != null) {
            accountProvider.silentLogin(context, token);
        }
    }

    /**
     * 静默退出登录
     */
    public void silentLogout(Context context, boolean isForce) {
        if (accountProvider != null) {
            accountProvider.silentLogout(context, isForce);
        }
    }

    /**
     * 进入用户个人中心页
     */
    public void openUserProfile(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openUserProfile(activity);
        }
    }

    /**
     * 打开palm中心
     */
    public void openPalmCenter(Context context) {
        if (accountProvider != null) {
            accountProvider.openPalmCenter(context);
        }
    }

    /**
     * 获取用户信息
     */
    public String getAccountInfo(Context context, boolean update) {
        if (accountProvider != null) {
            return accountProvider.getAccountInfo(context, update);
        }
        return null;
    }

    /**
     * With no provider, the listener receives failure 40104 instead of never being called; a null
     * listener is skipped.
     */
    public void getAccountInfo(Context context, boolean update,PalmID.IPalmApiListener<PalmID.Profile> listener) {
        if (accountProvider != null) {
            accountProvider.getAccountInfo(context, update, listener);
            return;
        }
        if (null != listener) {
            listener.onFailure(40104, "AccountProvider is null");
        }
    }

    /**
     * Behaves the same as getAccountInfo(context, false).
     */
    public String getAccountInfo(Context context) {
        if (accountProvider != null) {
            return accountProvider.getAccountInfo(context, false);
        }
        return null;
    }

    public String getToken(Context context) {
        if (accountProvider != null) {
            return accountProvider.getToken(context);
        }
        return null;
    }

    public void setToken(Context context, String token, String refreshToken) {
        if (accountProvider != null) {
            accountProvider.setToken(context, token, refreshToken);
        }
    }

    public long getTokenExpiredTs(Context context) {
        if (accountProvider != null) {
            return accountProvider.getTokenExpiredTs(context);
        }
        return 0;
    }

    public void setAccountInfo(Context context, String info) {
        if (accountProvider != null) {
            accountProvider.setAccountInfo(context, info);
        }
    }

    public void applyKey(Context context, String orderNo, int authType) {
        if (accountProvider != null) {
            accountProvider.applyKey(context, orderNo, authType);
        }
    }

    public void getLoginRecord(Context context, int page, PalmID.IPalmApiListener<String> listener) {
        if (accountProvider != null) {
            accountProvider.getLoginRecord(context, page, listener);
            return;
        }
        // Same fallback as the listener form of getAccountInfo: failure 40104, or nothing when the
        // listener is null.
        if (null != listener) {
            listener.onFailure(40104, "AccountProvider is null");
        }
    }

    public void openChangePassword(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openChangePassword(activity);
        }
    }

    public void openAccountLogoff(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openAccountLogoff(activity);
        }
    }

    public void openBindEmail(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openBindEmail(activity);
        }
    }

    public void openBindingPhone(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openBindingPhone(activity);
        }
    }

    public void openBindContact(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openBindContact(activity);
        }
    }

    public void showBindPhoneDialog(Activity activity) {
        if (accountProvider != null) {
            accountProvider.showBindPhoneDialog(activity);
        }
    }

    public void openBindThird(Activity activity) {
        if (accountProvider != null) {
            accountProvider.openBindThird(activity);
        }
    }

    /**
     * Unlike getLoginRecord(), a missing provider returns false without calling the listener, so
     * callers must check the return value.
     */
    public boolean refreshToken(Context context, String oldToken, PalmID.IPalmApiListener<String> listener) {
        if (accountProvider != null) {
            return accountProvider.refreshToken(context, oldToken, listener);
        }
        return false;
    }

    /**
     * Serializable holder for a token, its refresh token and an upload flag; nothing in this class
     * creates or reads it.
     */
    public static class Config implements Serializable {
        public String token;
        public boolean isKeyUploaded;
        public String refreshToken;
    }

}
