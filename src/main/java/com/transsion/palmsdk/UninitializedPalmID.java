/*
 * Stands in for the SDK before createInstance has run; PalmID.instance returns it while no
 * instance exists. Every abstract method is overridden to log one error through warnNotInitialized
 * and return a neutral value. Listeners passed in are never called, so a caller waiting on a
 * callback gets no answer. The inherited callback-style and listener-registration methods still
 * run their PalmID code, which ends in these stubs wherever it calls an abstract method.
 */
package com.transsion.palmsdk;

import android.app.Activity;
import android.content.Context;

import app.log.PalmUtils;

import java.util.Map;

/**
 * PalmID 未初始化状态的空实现。
 * 当用户未调用 PalmID.create() 或 PalmID.Builder 就使用 SDK 时，
 * 所有方法调用都会被拦截并输出错误日志。
 */
public final class UninitializedPalmID extends PalmID {

  /**
   * Logs under the "Core" tag; besides returning, it is the only thing each override here does.
   */
  public static void warnNotInitialized() {
    PalmUtils.logError("Core", "SDK未初始化，请先调用 PalmID.create() 或 PalmID.Builder");
  }

  @Override
  public final void authorize(Context context, IPalmAuthListener authListener) {
    warnNotInitialized();
  }

  @Override
  public final void callOpenApi(String path, String method, Map params, IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final String getAccountId() {
    warnNotInitialized();
    // getAccountId returns an empty string while getToken and getProfile return null, so callers
    // must test both forms.
    return "";
  }

  @Override
  public final void getLastVerifyTime(IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final void getLoginRecord(IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final Profile getProfile() {
    warnNotInitialized();
    return null;
  }

  @Override
  public final void getProfileAsync(IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final String getToken() {
    warnNotInitialized();
    return null;
  }

  @Override
  public final long getTokenExpiredTs() {
    warnNotInitialized();
    // Returns 0 for the expiry timestamp, matching isLoggedIn returning false.
    return 0L;
  }

  @Override
  public final boolean isLoggedIn() {
    warnNotInitialized();
    return false;
  }

  @Override
  public final boolean isOSLoggedIn() {
    warnNotInitialized();
    return false;
  }

  @Override
  public final void listenPalmAppStatus(IPalmStatusListener listener) {
    warnNotInitialized();
  }

  @Override
  public final void loginByAuthCode(String authCode, IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final void logout(IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final void openAccountLogoff(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openBindContact(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openBindEmail(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openBindThird(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openBindingPhone(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openChangePassword(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openPalmCenter(Context context, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void openUserProfile(Activity activity, String ticket) {
    warnNotInitialized();
  }

  @Override
  public final void refreshToken(IPalmApiListener listener) {
    // The listener is never invoked, so the RefreshCallback wrapper in PalmID neither succeeds,
    // fails nor throws on this object.
    warnNotInitialized();
  }

  @Override
  public final void requestAuthCode(String scope, IPalmApiListener listener) {
    warnNotInitialized();
  }

  @Override
  public final void showBindPhoneDialog(Activity context) {
    warnNotInitialized();
  }

  @Override
  public final void authorize(Context context, boolean fullScreen, boolean forceAuth, IPalmAuthListener authListener) {
    warnNotInitialized();
  }

  @Override
  public final void logout(boolean isSocial, IPalmApiListener logoutListener) {
    // Both logout overloads only log, so a LogoutCallback gets neither onLogout nor
    // onLogoutFailed.
    warnNotInitialized();
  }

  @Override
  public final void authorize(PalmAuthParam palmAuthParam, IPalmAuthListener authListener) {
    warnNotInitialized();
  }
}
