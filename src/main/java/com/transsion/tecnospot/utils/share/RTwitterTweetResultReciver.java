/*
 * Turns tweet-composer result broadcasts into Twitter callbacks on the ShareListener held by
 * ShareManager. After that it clears share state through ShareUtils.clear.
 */
package com.transsion.tecnospot.utils.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.transsion.tecnospot.utils.RSharePlatform$Platform;
import com.transsion.tecnospot.utils.ShareUtils;

/**
 * 发推结果回调，通知分享监听并清理分享状态
 */
public final class RTwitterTweetResultReciver extends BroadcastReceiver {

  private ShareListener shareListener;
  private Context appContext;

  /**
   * The listener and the app context are taken from ShareManager once, when the receiver is
   * constructed.
   */
  public RTwitterTweetResultReciver() {
    shareListener = ShareManager.getInstance().getShareListener();
    appContext = ShareManager.getInstance().getAppContext();
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    if (shareListener != null) {
      if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {//发推成功
        shareListener.onShareSuccess(RSharePlatform$Platform.Twitter);
      } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {//发推失败
        shareListener.onShareFailure(RSharePlatform$Platform.Twitter, "发推失败");
      } else {//Default
        // Any other action is reported as a plain onShare.
        shareListener.onShare(RSharePlatform$Platform.Twitter);
      }
    }
    // Runs even when there is no listener, so share state is cleared on every broadcast.
    ShareUtils.clear(appContext);
  }

}
