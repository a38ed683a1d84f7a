/*
 * Stand-in for the account ID client of the maker's sign-in SDK (the SDK's service is not served,
 * and a sign-in service is not rebuilt). There is no account service on this machine: authorize()
 * and refreshToken() fail, nobody is logged in, and logout() has nothing to end. A test may hand in
 * its own PalmID through createInstance(context, param, palmID) before the app creates one.
 */
package com.transsion.palmsdk;

import android.content.Context;

public class PalmID {

  /** A result of the SDK's calls: onSuccess with the value, or onFailure with its code. */
  public interface ResultListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
  }

  /** The untyped form of ResultListener. */
  public interface IPalmApiListener {
    void onSuccess(Object result);

    void onFailure(int errorCode, String msg);
  }

  private static volatile PalmID sInstance;
  private static Context sAppContext;

  protected final PalmAuthParam param;

  protected PalmID(PalmAuthParam param) {
    this.param = param;
  }

  /** Creates the one instance; later calls return it and ignore their param. */
  public static PalmID createInstance(Context context, PalmAuthParam param) {
    return createInstance(context, param, null);
  }

  /** As createInstance(context, param), with palmID as the instance if none exists yet. */
  public static synchronized PalmID createInstance(Context context, PalmAuthParam param, PalmID palmID) {
    if (context == null || param == null) {
      throw new IllegalArgumentException("invalid arguments");
    }
    if (sAppContext == null) {
      sAppContext = context.getApplicationContext();
    }
    if (sInstance == null) {
      sInstance = palmID != null ? palmID : new PalmID(param);
    }
    return sInstance;
  }

  /** The instance; before createInstance, one that has no param and no login. */
  public static PalmID instance(Context context) {
    PalmID id = sInstance;
    return id != null ? id : new PalmID(null);
  }

  public static PalmID getInstance(Context context) {
    return instance(context);
  }

  public static Context getContext() {
    return sAppContext;
  }

  public PalmAuthParam getAuthParam() {
    return param;
  }

  public boolean isLoggedIn() {
    return false;
  }

  public boolean isLogin() {
    return isLoggedIn();
  }

  public void authorize(AuthorizeCallback callback) {
    callback.onFailed(new Error("No account service on this device"));
  }

  public void refreshToken(RefreshCallback callback) {
    callback.onFailed(new Error("Not logged in"));
  }

  public void logout(LogoutCallback callback) {
    logout(false, callback);
  }

  public void logout(boolean isSocial, LogoutCallback callback) {
    callback.onLogout();
  }
}
