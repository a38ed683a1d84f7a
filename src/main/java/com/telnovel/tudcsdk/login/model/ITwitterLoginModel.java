/*
 * Declares the Twitter login model: an SDK-level authorization that reports a TwitterSession
 * result or an error string, a full login that reports through a TwitterLoginListner, and an
 * onActivityResult hook for the activity result.
 */
package com.telnovel.tudcsdk.login.model;

import android.app.Activity;
import android.content.Intent;

import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public interface ITwitterLoginModel
{
    void twitterLoginForSdk(ITwitterLoginModel.TwitterAuthListner twitterAuthListner);

    /**
     * Authorization callback: success carries the Twitter session result and failure carries an
     * error message.
     */
    interface TwitterAuthListner
    {
        void AuthListnerSuccess(Result<TwitterSession> result);

        void AuthListnerError(String error);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void twitterLogin(Activity activity, Tudc3rdInnerListener.TwitterLoginListner mTwitterLoginListner);
}
