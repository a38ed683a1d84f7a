/*
 * Shows a toast for a tweet-composer broadcast: the upload-success action gives a success toast,
 * and every other action gives a failure toast.
 */
package com.transsion.tecnospot.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import common.ToastUtils;

/**
 * 接收Twitter发推结果并提示分享状态
 */
public class MyResultReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Any action other than upload success, including unrelated ones, takes the failure branch.
    if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
      ToastUtils.showToast(context, "分享成功");
      final Bundle bundle = intent.getExtras();
      final long tweetId = bundle.getLong("EXTRA_TWEET_ID");
    } else {
      ToastUtils.showToast(context, "分享失败");
      final Bundle bundle = intent.getExtras();
      final Intent retryIntent = bundle.getParcelable("EXTRA_RETRY_INTENT");
    }
  }
}
