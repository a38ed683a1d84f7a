/*
 * Holds one listener in a process-wide singleton. Setting a new one replaces the old, and null
 * clears it; it is null until set.
 */
package com.transsion.tecnospot.utils.share;

/**
 * 保存授权结果监听，供授权页面在授权结束后回调
 */
public final class AuthManager {

  private static final AuthManager INSTANCE = new AuthManager();

  private AuthListener listener;

  private AuthManager() {
  }

  public static AuthManager getInstance() {
    return INSTANCE;
  }

  public AuthListener getListener() {
    return listener;
  }

  public void setListener(AuthListener listener) {
    this.listener = listener;
  }
}
