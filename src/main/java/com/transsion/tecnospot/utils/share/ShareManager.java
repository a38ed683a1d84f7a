package com.transsion.tecnospot.utils.share;

import android.content.Context;

/**
 * 分享状态：当前分享的监听和应用上下文
 */
public final class ShareManager {

  private static final ShareManager INSTANCE = new ShareManager();

  private ShareListener shareListener;
  private Context appContext;

  private ShareManager() {
  }

  public static ShareManager getInstance() {
    return INSTANCE;
  }

  public ShareListener getShareListener() {
    return shareListener;
  }

  public void setShareListener(ShareListener shareListener) {
    this.shareListener = shareListener;
  }

  public Context getAppContext() {
    return appContext;
  }

  public void setAppContext(Context context) {
    this.appContext = context == null ? null : context.getApplicationContext();
  }
}
