/*
 * Defines the account SDK's abstract API and the process-wide instance behind it. createInstance
 * builds or accepts one implementation once and keeps the application context; instance returns
 * it, or a fresh UninitializedPalmID before that. The callback-style authorize, refreshToken and
 * logout wrap the abstract listener methods and turn errors into Error objects. Three listener
 * lists hold registered observers without duplicates. parseIntent turns an authorization result
 * Intent's extras into a single success, cancel or failure call.
 */
package com.transsion.palmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.palmsdk.data.PalmAuthResult;
import com.transsion.palmsdk.data.PalmSdkAuthCodeInfo;
import com.transsion.palmsdk.data.PalmSdkLoginTokenInfo;

import app.palm.http.OnceAuthListener;
import app.core.CoreUtils;
import app.log.PalmUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PalmID SDK 核心抽象类
 * <p>
 * 提供账号授权、登录、用户信息获取、Token管理等核心功能。
 * </p>
 */
public abstract class PalmID {

  // ==================== 环境常量 ====================

  public static final int SERVER_DEV = 1;
  public static final int SERVER_TEST = 2;
  public static final int SERVER_PRE = 3;
  public static final int SERVER_ONLINE = 4;

  // ==================== 静态成员 ====================

  private static Context sAppContext;
  /**
   * volatile so the double-checked creation below publishes a fully built object to other threads.
   */
  private static volatile PalmID sInstance;

  // ==================== 实例字段 ====================

  public List<IPalmProfileListener> profileListeners = new CopyOnWriteArrayList<>();
  /**
   * Copy-on-write lists let listeners be added or removed while another thread walks them; the add
   * methods skip nulls and entries already present.
   */
  public List<IPalmLoggedListener> loggedListeners = new CopyOnWriteArrayList<>();
  public List<IPalmAppLoginListener> palmAppLoginListeners = new CopyOnWriteArrayList<>();

  // ==================== 抽象方法 ====================

  public abstract void authorize(Context context, IPalmAuthListener authListener);

  public abstract void authorize(Context context, boolean fullScreen, boolean forceAuth, IPalmAuthListener authListener);

  @Deprecated
  public abstract void authorize(PalmAuthParam palmAuthParam, IPalmAuthListener authListener);

  public abstract void logout(boolean isSocial, IPalmApiListener<Boolean> logoutListener);

  public abstract void logout(IPalmApiListener<Boolean> logoutListener);

  public abstract void openUserProfile(Activity context, String ticket);

  public abstract void openBindingPhone(Activity context, String ticket);

  public abstract void showBindPhoneDialog(Activity context);

  public abstract void openBindEmail(Activity context, String ticket);

  public abstract void openChangePassword(Activity context, String ticket);

  public abstract void openAccountLogoff(Activity context, String ticket);

  public abstract void openBindContact(Activity context, String ticket);

  public abstract void openBindThird(Activity context, String ticket);

  public abstract String getAccountId();

  public abstract String getToken();

  /**
   * 获取 Token 过期时间戳
   */
  public abstract long getTokenExpiredTs();

  public abstract boolean isLoggedIn();

  public abstract boolean isOSLoggedIn();

  public abstract Profile getProfile();

  public abstract void getProfileAsync(IPalmApiListener<Profile> listener);

  /**
   * 调用OpenAPI
   * @param listener 结果回调
   */
  public abstract void callOpenApi(String api, String method, Map<String, Object> params, IPalmApiListener<String> listener);

  public abstract void getLastVerifyTime(IPalmApiListener<Long> listener);

  public abstract void getLoginRecord(IPalmApiListener<LoginRecord> listener);

  public abstract void openPalmCenter(Context context, String ticket);

  /**
   * 刷新Token
   * @param listener 结果回调
   */
  public abstract void refreshToken(IPalmApiListener<String> listener);

  public abstract void loginByAuthCode(String authorizationCode, IPalmApiListener<PalmSdkLoginTokenInfo> listener);

  /**
   * 获取授权码
   * @param listener 结果回调
   */
  public abstract void requestAuthCode(String scope, IPalmApiListener<PalmSdkAuthCodeInfo> listener);

  @Deprecated
  public abstract void listenPalmAppStatus(IPalmStatusListener listener);

  // ==================== 应用的回调形式 ====================

  /** authorize(context, listener) on the SDK's context; a cancel is reported as a failure. */
  public void authorize(AuthorizeCallback callback) {
    // sAppContext is set only by createInstance, so this overload depends on that having run
    // first.
    authorize(sAppContext, new IPalmAuthListener() {
      @Override
      public void onSuccess(PalmAuthResult result) {
        callback.onSuccess(result);
      }

      @Override
      public void onFailure(int errorCode, String message) {
        callback.onFailed(new Error(errorCode + ", " + message));
      }

      @Override
      public void onCancel() {
        // A cancel has no code of its own and reaches the callback as an Error whose message is
        // "canceled".
        callback.onFailed(new Error("canceled"));
      }
    });
  }

  /**
   * refreshToken(listener); the new token is handed on with the account it belongs to. With no
   * account signed in ("not logged in", 40105, told while the call runs) it throws instead, so the
   * caller signs in anew.
   */
  public void refreshToken(RefreshCallback callback) {
    // [0] while the call runs, [1] the "not logged in" told meanwhile.
    final String[] call = {"running", null};
    // If the implementation fails synchronously with 40105, onFailure below runs before this call
    // returns, while call[0] is still "running".
    refreshToken(new IPalmApiListener<String>() {
      @Override
      public void onSuccess(String token) {
        callback.onSuccess(new PalmAuthResult(token, XNManager.getInstance().getAccountInfo(sAppContext)));
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        synchronized (call) {
          // Only a 40105 that arrives while the call is still running is held back; other codes,
          // and a 40105 that comes after the call returned, go to onFailed. Example: a synchronous
          // 40105 sets call[1] to "40105, " plus the message and skips onFailed.
          if (errorCode == 40105 && call[0] != null) {
            call[1] = errorCode + ", " + errorMessage;
            return;
          }
        }
        callback.onFailed(new Error(errorCode + ", " + errorMessage));
      }
    });
    // Clearing call[0] under the same lock means a later failure can no longer be held back and
    // goes to callback.onFailed; a held one is rethrown here and the callback is never told.
    synchronized (call) {
      call[0] = null;
      if (call[1] != null) {
        throw new IllegalStateException(call[1]);
      }
    }
  }

  public void logout(LogoutCallback callback) {
    logout(false, callback);
  }

  public void logout(boolean isSocial, LogoutCallback callback) {
    // Success ignores the Boolean value, so even false is reported as onLogout.
    logout(isSocial, new IPalmApiListener<Boolean>() {
      @Override
      public void onSuccess(Boolean data) {
        callback.onLogout();
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        callback.onLogoutFailed(new Error(errorCode + ", " + errorMessage));
      }
    });
  }

  // ==================== 添加/移除监听器 ====================

  public void addProfileListener(IPalmProfileListener profileListener) {
    // contains uses equals, so a listener equal to one already registered is not added twice.
    if (profileListener != null && !profileListeners.contains(profileListener)) {
      profileListeners.add(profileListener);
    }
  }

  public void addLoggedListener(IPalmLoggedListener loggedListener) {
    if (loggedListener != null && !loggedListeners.contains(loggedListener)) {
      loggedListeners.add(loggedListener);
    }
  }

  public void removeProfileListener(IPalmProfileListener profileListener) {
    if (profileListener != null) {
      profileListeners.remove(profileListener);
    }
  }

  public void removeLoggedListener(IPalmLoggedListener loggedListener) {
    if (loggedListener != null) {
      loggedListeners.remove(loggedListener);
    }
  }

  // ==================== 静态方法 ====================

  /**
   * 创建PalmID实例（单例）
   */
  public static PalmID createInstance(Context context, PalmAuthParam param) {
    // Both arguments are checked on every call, even when an instance already exists.
    if (context == null || param == null) {
      throw new IllegalArgumentException("invalid arguments");
    }
    // Only the first context is kept; later calls with another context leave sAppContext
    // unchanged.
    if (sAppContext == null) {
      sAppContext = context.getApplicationContext();
    }
    // Double-checked locking: the unlocked test skips the lock once built, the locked test stops
    // two threads both creating. A second call with a different param returns the first instance
    // unchanged.
    if (sInstance == null) {
      synchronized (PalmID.class) {
        if (sInstance == null) {
          sInstance = new PalmDefaultImpl(context, param);
        }
      }
    }
    return sInstance;
  }

  public static PalmID createInstance(Context context, PalmAuthParam param, PalmID palmID) {
    if (context == null || param == null) {
      throw new IllegalArgumentException("invalid arguments");
    }
    if (sAppContext == null) {
      sAppContext = context.getApplicationContext();
    }
    if (sInstance == null) {
      synchronized (PalmID.class) {
        if (sInstance == null) {
          // The supplied palmID is used only if no instance exists yet; otherwise it is dropped
          // and the existing one returned. A null palmID falls back to PalmDefaultImpl.
          sInstance = (palmID != null) ? palmID : new PalmDefaultImpl(context, param);
        }
      }
    }
    return sInstance;
  }

  /**
   * 获取PalmID实例，如果未初始化则返回空实现
   */
  public static PalmID instance(Context context) {
    // The context is only tested for null; each call here returns a new UninitializedPalmID rather
    // than a shared one.
    if (context == null) return new UninitializedPalmID();
    if (sInstance == null) {
      synchronized (PalmID.class) {
        // The locked recheck also returns the placeholder; it never creates an instance, which
        // only createInstance does.
        if (sInstance == null) return new UninitializedPalmID();
      }
    }
    return sInstance;
  }

  public static Context getContext() {
    return sAppContext;
  }

  public static boolean isPalmAppSupportSilentMode(Context context) {
    return CoreUtils.isPalmVersionSupported(context);
  }

  /**
   * 解析授权回调Intent
   */
  public static void parseIntent(Intent intent, IPalmAuthListener listener) {
    if (intent == null || listener == null) {
      PalmUtils.logError("Core", "解析授权结果失败：参数为空");
      return;
    }
    // Every outcome below goes to the wrapped listener, not the one passed in.
    IPalmAuthListener wrap = OnceAuthListener.wrap(listener);
    Bundle bundle = intent.getExtras();
    // An Intent with no extras is treated as an empty Bundle, which ends as onFailure(0, null)
    // below.
    if (bundle == null) {
      bundle = new Bundle();
    }
    // The presence of token_info alone means success; reading its content is left to
    // PalmAuthResult.
    if (bundle.containsKey("token_info")) {
      wrap.onSuccess(new PalmAuthResult(bundle));
    } else {
      // error_code defaults to 0 when absent, so an error without a code is reported as failure 0,
      // not as a cancel.
      int errorCode = bundle.getInt("error_code", 0);
      String errorMessage = bundle.getString("error_message");
      // 30000 表示用户取消授权
      if (errorCode == 30000) {
        wrap.onCancel();
      } else {
        wrap.onFailure(errorCode, errorMessage);
      }
    }
  }

  // ==================== 监听器接口 ====================

  public interface IPalmAppLoginListener {
    void onChanged(boolean state);
  }

  public interface IPalmLoggedListener {
    void onChanged(boolean isOSLoggedIn);
  }

  public interface IPalmProfileListener {
    void onChanged(Profile profile);
  }

  public void addPalmAppLoginListener(IPalmAppLoginListener palmAppLoginListener) {
    if (palmAppLoginListener != null && !palmAppLoginListeners.contains(palmAppLoginListener)) {
      palmAppLoginListeners.add(palmAppLoginListener);
    }
  }

  public void removePalmAppLoginListener(IPalmAppLoginListener palmAppLoginListener) {
    if (palmAppLoginListener != null) {
      palmAppLoginListeners.remove(palmAppLoginListener);
    }
  }

  /**
   * 统一API结果回调接口
   * @param <T> 成功时的数据类型
   */
  public interface IPalmApiListener<T> {
    /**
     * 成功回调
     * @param data 返回的数据
     */
    void onSuccess(T data);

    /**
     * 失败回调
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    void onFailure(int errorCode, String errorMessage);
  }

  /**
   * The listener type taken by the deprecated listenPalmAppStatus.
   */
  public interface IPalmStatusListener {
    void onSignIn(int state, String msg);

    void onSignOut(int state);
  }

  public interface IPalmAuthListener {
    void onSuccess(PalmAuthResult result);

    void onFailure(int errorCode, String message);

    void onCancel();
  }

  /**
   * 获取当前授权参数
   */
  public PalmAuthParam getAuthParam() {
    // Only a PalmDefaultImpl can answer; any other implementation, UninitializedPalmID included,
    // gets null.
    if (this instanceof PalmDefaultImpl) {
      return ((PalmDefaultImpl) this).getPalmAuthParam();
    }
    return null;
  }

  // ==================== 内部类 ====================

  public static class Profile implements Serializable {
    /**
     * Gson writes "username" and reads either "username" or "userName". nickname and uniqueId work
     * the same way, which lets the round trip in AccountProfileCallback accept either spelling.
     */
    @SerializedName(alternate = "userName", value = "username")
    public String username;
    public String avatarUrl;
    public String base64Avatar;
    public String email;
    public String phone;
    @SerializedName(alternate = "nickName", value = "nickname")
    public String nickname;
    @SerializedName(alternate = "unique_id", value = "uniqueId")
    public String uniqueId;
    /**
     * gender is a plain int and stays 0 when the JSON has no such field.
     */
    public int gender;
    public String birthday;
    public String signature;
    public String openId;
    public String fullName;
    public String countryIso;
    public String countryCode;
    public String countryName;
    public String country;
    public String state;
    public String city;
    public boolean existPassword;
  }

  /**
   * Carries the result handed to getLoginRecord's listener.
   */
  public static class LoginRecord implements Serializable {
    public long loginTime;
    public String loginType;
  }
}
