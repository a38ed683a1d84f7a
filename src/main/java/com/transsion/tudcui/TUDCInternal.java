/*
 * Static entry point for the account UI. It starts the login, register, profile and password
 * screens, and it keeps one Listeners registry that every result is sent through. Session state
 * comes from the Account singleton. When an account is an OS account, profile reads and writes go
 * to OsAccountClient; otherwise they go to TUDCSdkInnerManager, and the results return through its
 * callbacks. init passes its context to AppContext.init and sets up the SDK. Every other method
 * takes its context from AppContext.getContext(), so init is expected to run first.
 */
package com.transsion.tudcui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;
import json.JsonUtils;
import com.transsion.tudcui.activity.login.Login3rdActivity;
import com.transsion.tudcui.activity.login.LoginActivity;
import com.transsion.tudcui.activity.profile.ProfileActivity;
import com.transsion.tudcui.activity.profile.RetrivePasswordActivity;
import com.transsion.tudcui.activity.register.RegisterActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.bean.ChangeProfile;
import com.transsion.tudcui.bean.Profile;
import com.transsion.tudcui.listeners.Listeners;
import com.transsion.tudcui.listeners.LoginListener;
import com.transsion.tudcui.listeners.LogoutListener;
import com.transsion.tudcui.listeners.ProfileSyncListener;
import com.transsion.tudcui.listeners.ProfileUpdateListener;

import lib.account.os.profile.OsAccountClient;
import lib.account.os.profile.OsProfile;
import sdk.common.core.AppContext;
import logging.Logger;

public class TUDCInternal {

    /**
     * One registry for the whole process. Listeners added through any register method or
     * updateProfile stay here until unregistered, and every success or failure below is sent
     * through it.
     */
    private static Listeners listeners = new Listeners();


    public static Listeners getListeners() {
        return listeners;
    }

    private TUDCInternal() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity.
     */
    public static void enterProfile() {
        Intent intent = new Intent(AppContext.getContext(), ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void retrivePassword() {
        Logger.debug("TUDCInternal retrivePassword");
        Intent intent = new Intent(AppContext.getContext(), RetrivePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void init(Context context, String xaid) {
        Logger.debug("TUDCInternal init");
        AppContext.init(context);
        Logger.Config config = new Logger.Config();
        config.setLogToFile(false);
        config.setLogToConsole(true);
        config.setTag("TUDC_LIB");
        Tudcsdk.setDebugModel(true);
        Tudcsdk.setToShareTgtByAuthorize(true);
        // Channel id is brand, model and package joined by underscores, with the xaid appended
        // when non-null. For example, brand "brandX", model "M1", package "com.app" and xaid "42"
        // give "brandX_M1_com.app_42".
        String channelId = Build.BRAND + "_" + Build.MODEL + "_" + context.getPackageName();
        if (xaid != null) {
            channelId += "_" + xaid;
        }
        Tudcsdk.setChannelId(channelId);
        Tudcsdk.sdkInitialize(AppContext.getContext(), new Tudcsdk.InitializeCallback() {
            @Override
            public void onInitialized() {
            }

            @Override
            public void onPermissionError(String[] noPermissions) {
            }
        });
    }

    public static void unInit() {
    }

    /**
     * If a session already exists, registered login listeners are told at once, synchronously,
     * with the stored openId and token. Otherwise the third-party or normal login screen is
     * opened, and the result arrives later through the registry.
     */
    public static void login(boolean isThird3) {
        Logger.verbose("TUDCInternal login isThird:" + isThird3);
        // The choice is saved in the shared "TUDC" preferences under "IS_THIRD" before any screen
        // opens. apply() writes asynchronously, and MODE_MULTI_PROCESS lets other processes
        // re-read the file.
        AppContext.getContext().getSharedPreferences("TUDC", Context.MODE_MULTI_PROCESS).edit().putBoolean("IS_THIRD", isThird3).apply();
        Account account = Account.getInstance();
        if (account.isLogin()) {
            Logger.verbose("TUDCInternal login 已经登陆");
            loginSuccess(account.getOpenId(), account.getToken());
        } else {
            Logger.verbose("TUDCInternal login 没有登陆跳转到登陆页面");
            Intent intent = new Intent(AppContext.getContext(), isThird3 ? Login3rdActivity.class : LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }


    /**
     * The local account is logged out first, whatever the server answers. Only on SDK success is
     * the account cleared and logoutSuccess sent; on failure listeners get the SDK error code and
     * message.
     */
    public static void logout() {
        Account account = Account.getInstance();
        account.logout();
        TUDCSdkInnerManager.getManager().logOut(new TudcInnerListener.OnLogoutTudcListener() {
            @Override
            public void onLogoutSuccess() {
                Account.getInstance().clear();
                listeners.logoutSuccess();
            }

            @Override
            public void onLogoutFail(int errorCode, String msg) {
                listeners.logoutFail(errorCode, msg);
            }
        });

    }

    /**
     * The listener is added before the register screen opens so it can receive the login result;
     * it is not removed afterwards.
     */
    public static void register(LoginListener loginListener) {
        Logger.debug("TUDCInternal register");
        listeners.addLoginListener(loginListener);
        Intent intent = new Intent(AppContext.getContext(), RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }


    /**
     * Each listener type has its own add and remove overload; removing one that was never added is
     * left to Listeners.
     */
    public static void registerListener(LoginListener loginListener) {
        listeners.addLoginListener(loginListener);
    }

    public static void unregisterListener(LoginListener loginListener) {
        listeners.removeLoginListener(loginListener);
    }


    public static void registerListener(LogoutListener logoutListener) {
        listeners.addLogoutListener(logoutListener);
    }

    public static void unregisterListener(LogoutListener logoutListener) {
        listeners.removeLogoutListener(logoutListener);
    }


    public static void registerListener(ProfileSyncListener profileSyncListener) {
        listeners.addProfileSyncListener(profileSyncListener);
    }

    public static void unregisterListener(ProfileSyncListener profileSyncListener) {
        listeners.removeProfileSyncListener(profileSyncListener);
    }


    /**
     * Sends the result to all registered login listeners; login calls it directly when a session
     * already exists.
     */
    public static void loginSuccess(long openId, String token) {
        listeners.loginSuccess(openId, token);
    }

    /**
     * Does nothing, and notifies no one, when no session exists. Otherwise it fills a new Profile,
     * saves it to the account and reports success or failure through the registry.
     */
    public static void syncProfile() {
        Logger.debug("TUDCInternal syncProfile");
        Account account = Account.getInstance();
        Profile profile = new Profile();
        if (account.isLogin()) {
            if (account.isOSAccount()) {
                OsAccountClient client = new OsAccountClient(AppContext.getContext());
                OsProfile profile2 = client.getProfile();
                if (profile2 != null) {
                    profile.setAvatar(profile2.getAvatar());
                    profile.setBirthdate(profile2.getBirthdate());
                    profile.setCountry(profile2.getCountry());
                    // OS sex code 1 maps to "F" and every other code to "M".
                    profile.setSex(profile2.getSex() == 1 ? "F" : "M");
                    profile.setNickname(profile2.getNickname());
                    profile.setCc(profile2.getCc());
                    profile.setState(profile2.getState());
                    profile.setOpenid(profile2.getOpenid());
                    account.saveProfile(profile);
                    listeners.profileSyncSuccess();
                } else {
                    // A null OS profile is reported as failure with code -1 and then leads to a
                    // full logout.
                    listeners.profileSyncFail(-1, "fail");
                    logout();
                }
            } else {
                // The numeric openId is sent to the SDK as its decimal string, for example 1234
                // becomes "1234".
                String openId = Account.getInstance().getOpenId() + "";
                TUDCSdkInnerManager.getManager().getProfile(openId, new TudcInnerListener.GetProfileListener() {
                    @Override
                    public void onGetProfileSuccess(TUDCUserProfiles tudcUserProfiles) {
                        Logger.debug("TUDCInternal onGetProfileSuccess");
                        profile.setNickname(tudcUserProfiles.name);
                        profile.setSex(tudcUserProfiles.sex);
                        profile.setAvatar(tudcUserProfiles.avatar);
                        profile.setBirthdate(tudcUserProfiles.birthdate);
                        profile.setCountry(tudcUserProfiles.country);
                        profile.setState(tudcUserProfiles.state);
                        profile.setCity(tudcUserProfiles.city);
                        profile.setPhone(tudcUserProfiles.phone);
                        profile.setCc(tudcUserProfiles.cc);
                        // Nickname is set twice, so the stored value is tudcUserProfiles.nickname,
                        // which replaces the name set first.
                        profile.setNickname(tudcUserProfiles.nickname);
                        account.saveProfile(profile);
                        listeners.profileSyncSuccess();
                    }

                    @Override
                    public void onGetProfileError(int StatusCode, String msg) {
                        Logger.debug("TUDCInternal onGetProfileError");
                        listeners.profileSyncFail(StatusCode, msg);
                    }
                });
            }
        }
    }

    /**
     * These getters read the Account singleton directly, with no network call.
     */
    public static boolean isLogin() {
        return Account.getInstance().isLogin();
    }

    public static boolean isOSAccount() {
        return Account.getInstance().isOSAccount();
    }

    public static Profile getProfile() {
        return Account.getInstance().getProfile();
    }

    public static String getToken() {
        return Account.getInstance().getToken();
    }

    public static long getOpenId() {
        return Account.getInstance().getOpenId();
    }

    /**
     * The listener is added to the shared registry on each call and stays there, so repeated
     * updates add more update listeners. The branch taken depends on whether the account is an OS
     * account.
     */
    public static void updateProfile(Profile profile, ProfileUpdateListener profileUpdateListener) {
        Logger.debug("TUDCInternal updateProfile");
        listeners.addProfileUpdateListener(profileUpdateListener);
        Account account = Account.getInstance();
        if (account.isOSAccount()) {
            OsAccountClient client = new OsAccountClient(AppContext.getContext());
            OsProfile profile2 = new OsProfile();
            profile2.setAvatar(profile.getAvatar());
            profile2.setBirthdate(profile.getBirthdate());
            profile2.setCountry(profile.getCountry());
            // "F" maps to 1 and anything else to 0, the reverse of the mapping in syncProfile; a
            // null sex throws NullPointerException here.
            profile2.setSex(profile.getSex().equals("F") ? 1 : 0);
            profile2.setNickname(profile.getNickname());
            profile2.setCc(profile.getCc());
            profile2.setState(profile.getState());
            client.updateProfile(profile2);
            // Success is reported as soon as client.updateProfile returns; no result from it is
            // checked.
            listeners.profileUpdateSuccess();
        } else {
            // The current openId is written into the caller's Profile before it is copied into
            // ChangeProfile and serialized to JSON for the SDK, so the caller's object is changed
            // too.
            profile.setOpenid(account.getOpenId());
            ChangeProfile changeProfile = new ChangeProfile();
            changeProfile.clone(profile);
            String openId = account.getOpenId() + "";
            TUDCSdkInnerManager.getManager().updateProfile(openId, JsonUtils.toJson(changeProfile), new TudcInnerListener.UpdateProfileListener() {
                @Override
                public void onUpdateProfileSuccess() {
                    Logger.debug("TUDCInternal onUpdateProfileSuccess");
                    listeners.profileUpdateSuccess();
                }

                @Override
                public void onUpdateProfileError(int i, String msg) {
                    Logger.debug("TUDCInternal onUpdateProfileError " + i);
                    listeners.profileUpdateFail(i, msg);
                }
            });
        }
    }
}
