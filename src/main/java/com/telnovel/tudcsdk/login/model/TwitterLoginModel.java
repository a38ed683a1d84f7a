/*
 * Signs a user in with Twitter and then with TUDC. TwitterAuthClient runs the Twitter
 * authorization, the session's auth token is split into token and secret, and these are sent
 * through LoginModel as a TUDC login. The listener hears of the Twitter auth first and then of the
 * TUDC login outcome. The hosting Activity must forward its activity result to onActivityResult,
 * or the authorize callback never runs.
 */
package com.telnovel.tudcsdk.login.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import logging.Logger;

public class TwitterLoginModel implements ITwitterLoginModel {
	private LoginModel mLoginModel;
	private TwitterAuthClient twitterAuthClient;
	private Tudc3rdInnerListener.TwitterLoginListner mTwitterLoginListner;
	
	public TwitterLoginModel(Context context,Tudc3rdInnerListener.TwitterLoginListner listner)
	{
		mTwitterLoginListner = listner;
		mLoginModel	=	new LoginModel();
		twitterAuthClient = new TwitterAuthClient();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// TwitterAuthClient delivers the authorize result to its callback from this forwarded
		// result.
		twitterAuthClient.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void twitterLoginForSdk(ITwitterLoginModel.TwitterAuthListner listner) {
	}

	@Override
	public void twitterLogin(Activity activity,final Tudc3rdInnerListener.TwitterLoginListner loginListner) {
		// The listener passed here replaces the one given to the constructor, and every callback
		// below reads the field.
		mTwitterLoginListner = loginListner;
		twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
			@Override
			public void failure(TwitterException e) {
				Logger.error("twitter authorize failure");
				// Twitter authorization failures are reported with code -1 and the exception
				// message.
				if (mTwitterLoginListner != null)
					mTwitterLoginListner.TwitterLoginFail(-1, e.getMessage());
				}

			@Override
			public void success(Result<TwitterSession> result) {
				Logger.info("twitter authorize success");
				String authToken = String.valueOf(result.data.getAuthToken());
				String userId    = result.data.getUserId() + "";
				Logger.info("userId:" + userId);

				if (authToken != null && userId != null) {
					String res = "res:" + userId + "token:" + authToken;
					// the auth token's string form carries both "token=" and ",secret=" parts
					String token = authToken.substring(authToken.indexOf("token=") + 6, authToken.indexOf(",secret="));
					// For a string form like "token=abc,secret=xyz", the token above is "abc",
					// taken after the 6-character "token=" up to ",secret=". The secret here is
					// "xyz", everything after the 8-character ",secret=".
					String secret = authToken.substring(authToken.indexOf(",secret=") + 8);

					// twitterAuthSuccess fires before the TUDC login starts, so a listener can
					// receive auth success followed by TwitterLoginFail.
					if (mTwitterLoginListner != null)
					mTwitterLoginListner.twitterAuthSuccess(secret,token,userId);

					TUDCLoginParam param = new TUDCLoginParam(8,null,
					token, secret, userId,
							Tudcsdk.getTwitterKey(),Tudcsdk.getTwitterSecret(),
							null);

					// The TUDC login runs as a NORMAL_LOGIN. Its error code and message, or its
					// puid, access token and third type, go straight to the Twitter listener.
					mLoginModel.login(param, LoginModel.NORMAL_LOGIN,null, new TudcInnerListener.TudcLoginListener() {
						@Override
						public void onTudcLoginError(int req_code, String msg) {
							Logger.error("twitter tudclogin error, result_code:" + req_code + ", msg:" + msg);
							if (mTwitterLoginListner != null)
							mTwitterLoginListner.TwitterLoginFail(req_code, msg);
						}

						@Override
						public void onTudcLoginSuccess(String puid, String access_token, String third_type) {
							Logger.info("twitter tudclogin success, name is " + access_token);
							if (mTwitterLoginListner != null)
							mTwitterLoginListner.TwitterLoginSuccess(puid, access_token, third_type);
						}
					});
				}
			}
		});
	}

}
