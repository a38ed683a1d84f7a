/*
 * Connects a Facebook sign-in to a TUDC account login. The constructor builds one FaceBookLogin
 * with the application context, the listener and this model, and immediately calls
 * logOutBeforeLogin on it. facebookLogin hands the activity to that FaceBookLogin. tudcLogin takes
 * an openId and token and reports them to the listener as a Facebook auth success. It then runs a
 * LoginModel login and forwards that login's success or error to the same listener field.
 */
package com.telnovel.tudcsdk.login.model;

import android.app.Activity;
import android.content.Context;

import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.login.thirdpart.FaceBookLogin;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import logging.Logger;

public class FaceBookModel implements IFaceBookModel{

	private final String TAG = FaceBookModel.class.getSimpleName();
	
	private FaceBookLogin faceBookLogin;
	private Tudc3rdInnerListener.FaceBookLoginListener mTudcInnerFaceBookLoginListener;
	private LoginModel loginModel;

	public FaceBookModel(Context context, Tudc3rdInnerListener.FaceBookLoginListener mTudcFaceBookLoginListener) {
		// The field is still null when the constructor runs, so this always builds a new
		// FaceBookLogin. Passing context.getApplicationContext() keeps it from holding the
		// Activity context it was given.
		faceBookLogin = faceBookLogin == null ? new FaceBookLogin(context.getApplicationContext(),mTudcFaceBookLoginListener, FaceBookModel.this):faceBookLogin;
		faceBookLogin.logOutBeforeLogin();
		this.mTudcInnerFaceBookLoginListener = mTudcFaceBookLoginListener;
		loginModel = new LoginModel();
	}

	@Override
	public void facebookLogin(Activity activity ,boolean isAutoLogin) {
		faceBookLogin.login(activity,isAutoLogin);
	}

	@Override
	public FaceBookLogin getFaceBookLoginInstance() {
		return faceBookLogin;
	}

	@Override
	public void setFaceBookLoginListener(Tudc3rdInnerListener.FaceBookLoginListener mFaceBookLoginListener) {
		// Only the listener that tudcLogin reports to changes here. The listener given to
		// FaceBookLogin in the constructor is not handed over again.
		mTudcInnerFaceBookLoginListener = mFaceBookLoginListener;
	}

	@Override
	public void tudcLogin(String openId, String token) {
		// The Facebook auth success is reported first, before the TUDC login starts. A later TUDC
		// error therefore reaches the listener after the success.
		mTudcInnerFaceBookLoginListener.facebookAuthSuccess(openId, token);
		TUDCLoginParam param = new TUDCLoginParam(7 ,null, token, null, openId, null);
		Logger.v("facebook 三方登录成功开始tudc登录");
		// The callbacks read mTudcInnerFaceBookLoginListener when they fire, not when the login
		// starts. A setFaceBookLoginListener call made in between redirects the result.
		loginModel.login(param, LoginModel.NORMAL_LOGIN, null, new TudcInnerListener.TudcLoginListener() {
			@Override
			public void onTudcLoginError(int errorCode, String error) {
				Logger.e("facebook tudc登录失败");
				mTudcInnerFaceBookLoginListener.facebookLoginTudcError(errorCode,error);
			}

			@Override
			public void onTudcLoginSuccess(String sessionId, String userInfo, String tudcId) {
				Logger.v("facebook tudc登录成功");
				mTudcInnerFaceBookLoginListener.facebookLoginTudcSuccess(sessionId,userInfo,tudcId);
			}
		});
	}

	@Override
	public void tudcLoginForSdk(String openId, String token) {

	}
}
