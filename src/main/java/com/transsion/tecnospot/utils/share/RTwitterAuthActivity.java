/*
 * Starts Twitter authorization as soon as it is created, using the listener held by AuthManager.
 * Activity results are forwarded to TwitterAuthClient so that it can complete the flow. The
 * outcome goes to the listener, and then the activity finishes itself.
 */
package com.transsion.tecnospot.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Twitter授权页面，授权结束后回调监听并关闭本页面
 */
public final class RTwitterAuthActivity extends Activity {

  private AuthListener listener;
  private TwitterAuthClient authClient;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // TwitterAuthClient finishes authorization from this result; without forwarding, neither
    // callback would fire.
    authClient.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once at creation and may be null, in which case the outcome is only ended with finish.
    listener = AuthManager.getInstance().getListener();
    authClient = new TwitterAuthClient();
    authClient.authorize(this, new Callback<TwitterSession>() {
      @Override
      public void failure(TwitterException e) {
        if (listener != null) {
          // Only the exception's string form is passed on.
          listener.onFail(e.toString());
        }
        RTwitterAuthActivity.this.finish();
      }

      @Override
      public void success(Result<TwitterSession> twitterSessionResult) {
        if (listener != null) {
          listener.onComplete();
        }
        RTwitterAuthActivity.this.finish();
      }
    });
  }
}
