/*
 * Stand-in for the Twitter Kit sign-in service (not served by the registry; a sign-in service is
 * not rebuilt). authorize() asks the Twitter app for an authorization with startActivityForResult;
 * onActivityResult() turns the answer into a TwitterSession, or into a failure when the user
 * cancelled or the answer lacks the token. Without the Twitter app, authorize() fails at once.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public static final int REQUEST_CODE = 0x7A11;
    public static final String ACTION_AUTHORIZE = "com.twitter.android.action.AUTHORIZE";
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";
    public static final String EXTRA_USER_ID = "user_id";

    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).setPackage("com.twitter.android"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            pending = null;
            callback.failure(new TwitterException("Twitter app is not installed"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback<TwitterSession> callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        String secret = data == null ? null : data.getStringExtra(EXTRA_TOKEN_SECRET);
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(token) || TextUtils.isEmpty(secret)) {
            callback.failure(new TwitterException("Authorize failed."));
            return;
        }
        callback.success(new Result<>(new TwitterSession(token, secret, data.getLongExtra(EXTRA_USER_ID, 0L))));
    }
}
