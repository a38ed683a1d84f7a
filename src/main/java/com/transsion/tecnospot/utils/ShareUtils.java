package com.transsion.tecnospot.utils;

import android.content.Context;

import com.transsion.tecnospot.utils.share.ShareManager;

/**
 * 分享状态工具
 */
public final class ShareUtils {

  private ShareUtils() {
  }

  /**
   * Ends the current share: its listener is dropped so that a later result reports to no one.
   */
  public static void clear(Context context) {
    ShareManager.getInstance().setShareListener(null);
  }
}
