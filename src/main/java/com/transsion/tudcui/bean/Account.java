/*
 * Keeps the signed-in account's token, open id, profile JSON and account type in the app's default
 * preferences, behind one lazily created shared instance. Reads fall back to defaults when a key
 * is absent: -1 for the type, 0 for the open id, and an empty string for the token and the
 * profile. isLogin reports a login in either of two cases. One is an account type of 4, which
 * needs no token. The other is a stored non-empty token together with a positive open id, so save
 * must run first. logout signs out of the OS account helper for type 4 and then clears every
 * stored key.
 */
package com.transsion.tudcui.bean;

import android.text.TextUtils;

import json.JsonUtils;

import core.account.os.client.OsAccountHelper;

import sdk.common.core.AppContext;

import logging.Logger;

import storage.preference.app.DefaultPreferences;

/**
 * 账号信息管理类
 */

public class Account {
    private final static String TAG_TOKEN = "TOKEN";
    private final static String TAG_OPENID = "OPENID";
    private final static String TAG_PROFILE = "PROFILE";
    private final static String TAG_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * Created on the first getInstance call and reused afterwards; it holds no account data
     * itself, only the preferences handle.
     */
    private static volatile Account instance;
    private DefaultPreferences appPreferences;

    private Account() {
    }

    public static synchronized Account getInstance() {
        if (instance == null) {
            instance = new Account();
        }

        return instance;
    }

    /**
     * The preferences object is built on first use from AppContext, so AppContext must already
     * hold a context before any getter, save or clear runs.
     */
    private DefaultPreferences getDefaultSharePreferences() {
        if (appPreferences == null) {
            appPreferences = new DefaultPreferences(AppContext.getContext());
        }

        return appPreferences;
    }

    /**
     * Removes by literal key strings that equal the four TAG constants; renaming a constant
     * without changing these lines would leave the old value behind after logout.
     */
    public void clear() {
        DefaultPreferences p = getDefaultSharePreferences();
        p.remove("TOKEN");
        p.remove("OPENID");
        p.remove("PROFILE");
        p.remove("ACCOUNT_TYPE");
    }

    public int getAccountType() {
        return getDefaultSharePreferences().getInt(TAG_ACCOUNT_TYPE, -1);
    }

    public long getOpenId() {
        return getDefaultSharePreferences().getLong(TAG_OPENID, 0L);
    }

    /**
     * With no stored JSON, this returns a fresh Profile whose fields are null except sex, which is
     * "F". If parsing throws, the error is logged and that same empty Profile is returned.
     */
    public Profile getProfile() {
        Profile profile = new Profile();
        try {
            String json = getProfileJson();
            if (TextUtils.isEmpty(json)) {
                return profile;
            }
            profile = JsonUtils.fromJson(json, Profile.class);

        } catch (Exception ex) {
            Logger.v("TUDCInternal getProfile 获取用户信息失败，error：" + ex.getMessage());
        }
        return profile;
    }

    private String getProfileJson() {
        return getDefaultSharePreferences().getString(TAG_PROFILE, "");
    }

    public String getToken() {
        return getDefaultSharePreferences().getString(TAG_TOKEN, "");
    }

    /**
     * Example: type 4 with no token gives true. Otherwise, token "abc" with open id 0 gives false,
     * and the same token with open id 12 gives true.
     */
    public boolean isLogin() {
        if (isOSAccount()) {
            return true;
        }
        return !(getToken().length() <= 0 || getOpenId() <= 0);
    }

    public boolean isOSAccount() {
        return getAccountType() == 4;
    }

    public void logout() {
        Logger.log("TUDCInternal logout");
        // The external helper is only called for type 4 accounts; clear runs in every case, which
        // also resets the type to -1.
        if (isOSAccount()) {
            OsAccountHelper osAccountHelper = new OsAccountHelper(AppContext.getContext());
            osAccountHelper.logout();
        }
        clear();
    }

    /**
     * Stores only the credentials; the account type and profile are left as they were and must be
     * set separately.
     */
    public void save(String token, long openId) {
        getDefaultSharePreferences().put(TAG_TOKEN, token);
        getDefaultSharePreferences().put(TAG_OPENID, openId);
    }

    public void saveProfile(Profile profile) {
        // A null profile is ignored, so the previously stored JSON stays in place.
        if (profile == null) {
            return;
        }
        String json = JsonUtils.toJson(profile);
        getDefaultSharePreferences().put(TAG_PROFILE, json);
    }

    public void setAccountType(int accountType) {
        getDefaultSharePreferences().put(TAG_ACCOUNT_TYPE, accountType);
    }
}
