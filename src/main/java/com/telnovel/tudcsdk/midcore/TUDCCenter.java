/*
 * Dispatches account, profile and media requests and routes their asynchronous answers back to
 * per-request listeners on the Android main thread. Each public request method bumps the shared
 * static handle counter, sends a request object tagged with that handle, and registers the
 * caller's listeners under it along with a delayed timeout message. The request side later calls
 * requestResult, which posts the answer to MainHandler. The handler looks up the listener by
 * handle, removes it, then invokes it, so whichever of the real result or the timeout arrives
 * first is delivered and the other is dropped. getInstance must run before any request or result,
 * since it creates the handler.
 */
package com.telnovel.tudcsdk.midcore;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.telnovel.tudcsdk.midcore.listener.TUDCHttpProgressListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.midcore.param.TUDCMediaInfo;
import com.telnovel.tudcsdk.midcore.param.TUDCRegisterParam;
import com.google.gson.Gson;
import com.transsion.tudc.core.request.data.send.Profile;

import tudcsdk.engine.core.api.request.account.PackageNameProvider;
import tudcsdk.engine.core.api.request.BannerAd;
import tudcsdk.engine.core.api.request.InterstitialAd;
import tudcsdk.engine.core.api.request.GetProfileRequest;
import tudcsdk.engine.core.api.request.MediaUploadRequest;
import tudcsdk.engine.core.api.request.CheckBindPhoneRequest;
import tudcsdk.engine.core.api.request.BindWithTokenRequest;
import tudcsdk.engine.core.api.request.BindWithEmailTokenRequest;
import tudcsdk.engine.core.api.request.BindPhoneRequest;
import tudcsdk.engine.core.api.request.BindWithTokenSecretRequest;
import tudcsdk.engine.core.api.request.EmailCodeRequest;
import tudcsdk.engine.core.api.request.VerifyEmailCodeRequest;
import tudcsdk.engine.core.api.request.SmsCodeRequest;
import tudcsdk.engine.core.api.request.FileCheckRequest;
import tudcsdk.engine.core.api.request.GetUserStRequest;
import tudcsdk.engine.core.api.request.GetStByTokenRequest;
import tudcsdk.engine.core.api.request.CaptchaLoginRequest;
import tudcsdk.engine.core.api.request.PasswordLoginRequest;
import tudcsdk.engine.core.api.request.TokenLoginRequest;
import tudcsdk.engine.core.api.request.EmailTokenLoginRequest;
import tudcsdk.engine.core.api.request.TokenSecretLoginRequest;
import tudcsdk.engine.core.api.request.PasswordModifyRequest;
import tudcsdk.engine.core.api.request.PasswordResetRequest;
import tudcsdk.engine.core.api.request.PasswordVerifyRequest;
import tudcsdk.engine.core.api.request.PhoneRegisterRequest;
import tudcsdk.engine.core.api.request.EditProfileRequest;

public class TUDCCenter {
	public static final String TAG = TUDCCenter.class.getSimpleName();

	/**
	 * Maps each pending handle to its listeners; entries are added by AfAddHttpListener and
	 * removed on the main thread just before a callback, so a registration's result listener runs
	 * at most once.
	 */
	private static SparseArray<HttpListenerInner> mHttpListener = new SparseArray<HttpListenerInner>();

	private static TUDCCenter mTUDCInstance = null;

	/**
	 * Created in getInstance on the main looper; every result and timeout message goes through it.
	 */
	private static MainHandler mMainHandler = null;

	/**
	 * Lock held by requestResult while it builds and posts a result message.
	 */
	private static final Object mObject = new Object();

	/**
	 * Message kinds: AF_MSG_RESULT carries a real answer, AF_MSG_RESULT_TIMEOUT the synthetic
	 * answer scheduled at registration.
	 */
	private static final int AF_MSG_RESULT = 0;
	private static final int AF_MSG_RESULT_TIMEOUT = 1;

	/**
	 * Delay before the timeout message fires: 16 * 1000 = 16000 ms, so 16 seconds after
	 * registration.
	 */
	private static final int AF_MSG_TIMEOUT_TIME = 16 * 1000;

	/**
	 * Last handle issued; it starts at 100, so the first request gets 101, the next 102, and so
	 * on. Every request method shares it, and since it is public, any code can read or change it.
	 */
	public static int handle = 100;

	private TUDCCenter(){}

	/**
	 * Runs on the main looper, so listener callbacks always execute on the main thread no matter
	 * which thread called requestResult.
	 */
	@SuppressLint("HandlerLeak")
	private static class MainHandler extends Handler {
		MainHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int flag = msg.what;

			HttpListenerInner listener = null;
			HttpResponseInner response = null;

			switch (flag) {
				// If the real result already came, the listener is gone and this returns silently;
				// otherwise the listener gets flag 0, code -1, http_code 0, an empty msg and an
				// empty-string result.
				case AF_MSG_RESULT_TIMEOUT: {
					response = (HttpResponseInner) msg.obj;
					listener = mHttpListener.get(response.httpHandle);

					if(listener == null){
						return ;
					}
					if(listener.mResultListener == null){
						AfRemoveHttpListener(response.httpHandle);
						return ;
					}

					// Removing before calling makes a later real result find no listener, and a
					// callback that throws still leaves no entry behind.
					AfRemoveHttpListener(response.httpHandle);
					try{
						listener.mResultListener.TUDCOnResult(response.httpHandle, response.flag, response.code,
								response.msg, response.http_code, response.result, listener.mUserData);
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				}
				// Real-result path; it returns early when the timeout already consumed the
				// listener.
				case AF_MSG_RESULT: {
					response = (HttpResponseInner) msg.obj;
					listener = mHttpListener.get(response.httpHandle);

					if (listener == null) {
						return;
					}

					if (msg.what == AF_MSG_RESULT) {
						if (listener.mResultListener == null) {
							AfRemoveHttpListener(response.httpHandle);
							return;
						}

						AfRemoveHttpListener(response.httpHandle);
						try{
							listener.mResultListener.TUDCOnResult(
							response.httpHandle, response.flag, response.code, response.msg,
							response.http_code, response.result, listener.mUserData);
						}catch(Exception e){
							e.printStackTrace();
						}
					} else {
						if(listener.mProgressListener == null){
							return ;
						}
						listener.mProgressListener.TUDCOnProgress(
							response.httpHandle, response.flag, response.progress, listener.mUserData);
					}
					break;
				}

				default: {
					break;
				}
			}
		}
	};

	/**
	 * Carrier for one result or timeout posted from any thread to MainHandler; both places that
	 * build it here set progress to -1.
	 */
	private static class HttpResponseInner {
		int httpHandle;
		int code;
		Object result;
		String msg;
		int progress;
		int http_code;
		int flag;

		HttpResponseInner(int httpHandle, int flag, int code, String msg, int http_code, Object result, int progress) {
			this.httpHandle = httpHandle;
			this.code = code;
			this.result = result;
			this.msg = msg;
			this.progress = progress;
			this.http_code = http_code;
			this.flag = flag;
		}
	}

	/**
	 * Listeners and opaque user data saved for one handle; mUserData is handed back unchanged to
	 * the callback.
	 */
	private static class HttpListenerInner {
		private TUDCHttpResultListener mResultListener;
		private TUDCHttpProgressListener mProgressListener;
		private Object mUserData;

		HttpListenerInner(TUDCHttpResultListener mResultListener, TUDCHttpProgressListener mProgressListener,
				Object mUserData) {
			this.mResultListener = mResultListener;
			this.mProgressListener = mProgressListener;
			this.mUserData = mUserData;
		}
	}

	/**
	 * Synchronized so only one instance and one handler are created; the handler is bound to the
	 * main looper regardless of the calling thread.
	 */
	public static synchronized TUDCCenter getInstance() {
		if (mTUDCInstance == null) {
			mTUDCInstance = new TUDCCenter();
			mMainHandler = new MainHandler(Looper.getMainLooper());
		}
		return mTUDCInstance;
	}

	/**
	 * Registers listeners for a handle and schedules its timeout. When handle is 0 or both
	 * listeners are null, nothing is registered or scheduled, so the handler later drops that
	 * request's result.
	 */
	private void AfAddHttpListener(int handle, TUDCHttpResultListener result_listener,
		TUDCHttpProgressListener progress_listener, Object user_data) {
		if (handle == 0 || (result_listener == null && progress_listener == null)) {
			return;
		}

		// A later put with the same handle replaces this entry.
		mHttpListener.put(handle, new HttpListenerInner(result_listener, progress_listener, user_data));

		// deliver a timeout result if no response arrives in time
		HttpResponseInner response = new HttpResponseInner(handle, 0, -1, "", 0, "", -1);
		// The timeout carries the same handle, so MainHandler can match it to this entry.
		Message msg = Message.obtain(mMainHandler, AF_MSG_RESULT_TIMEOUT, 0, 0, response);
		mMainHandler.sendMessageDelayed(msg, AF_MSG_TIMEOUT_TIME);
	}

	/**
	 * Static so the static handler can call it; handle 0 is ignored to match AfAddHttpListener.
	 */
	private static void AfRemoveHttpListener(int handle) {
		if (handle == 0) {
			return;
		}

		mHttpListener.remove(handle);
	}

	/**
	 * Receives answers to sent requests and can be called from any thread because it only posts a
	 * message. It needs getInstance to have run first so that mMainHandler exists.
	 */
	public static void requestResult(int handle, int flag, int code, String message, int http_code, Object result) {
		synchronized(mObject){
			// A pending timeout for this handle stays queued; it finds no listener once this
			// result has been handled.

			HttpResponseInner response = new HttpResponseInner(handle, flag, code, message, http_code, result, -1);
			Message msg = Message.obtain(mMainHandler, AF_MSG_RESULT, 0, 0, response);
			mMainHandler.sendMessage(msg);
		}
	}

	/**
	 * Delegates to PackageNameProvider.logout and always returns 0; no handle or listener is
	 * involved.
	 */
	public static int logout(){
		PackageNameProvider pnp = new PackageNameProvider();
		pnp.logout();
		return 0;
	}

		//public
	
	public int TUDCCheckExist(TUDCLoginParam param, Object user_data, TUDCHttpResultListener result_listener){
		// Incremented before sending so the request and the listener share the new value, e.g. 100
		// becomes 101 for both.
		handle++;

		// Types 1, 2 and 3 choose user name, email or phone as the account field. For any other
		// type nothing is sent, but the listener is still registered and so receives only the
		// timeout after 16 seconds.
		switch(param.type){
			case 1:
				new InterstitialAd(1, param.cc, param.user_name, param.password, handle).send();
				break;
				
			case 2:
				new InterstitialAd(2, param.cc, param.email, param.password, handle).send();
				break;
				
			case 3:
				new InterstitialAd(3, param.cc, param.phone, param.password, handle).send();
				break;
		}

		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}
	public int TUDCLogin(TUDCLoginParam param, Object user_data, TUDCHttpResultListener result_listener) {
		handle++;

		// Types 1 to 3 are password logins with user name, email or phone, 5 uses phone and
		// captcha, and 6 to 8 use open_id with token data. Type 4 or any unlisted type sends
		// nothing and ends in the timeout result.
		switch(param.type){
		case 1:
			new PasswordLoginRequest(1, param.cc, param.user_name, param.password, handle).send();
			break;

		case 2:
			new PasswordLoginRequest(2, param.cc, param.email, param.password, handle).send();
			break;

		case 3:
			new PasswordLoginRequest(3, param.cc, param.phone, param.password, handle).send();
			break;

        case 5:
            new CaptchaLoginRequest(param.cc, param.phone, param.captcha, handle).send();
			break;

		case 6:
			new EmailTokenLoginRequest(param.open_id, param.email, param.token, handle).send();
			break;

		case 7:
			new TokenLoginRequest(param.open_id, param.token, handle).send();
			break;

		case 8:
			new TokenSecretLoginRequest(param.open_id, param.token, param.token_secret, handle).send();
			break;
		}

		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}
	
	public int TUDCRegisterByPhone(TUDCRegisterParam param, Object user_data, TUDCHttpResultListener result_listener){
		handle++;
		
		new PhoneRegisterRequest(param.cc, param.phone, param.password, param.captcha, handle).send();
		
		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

	public int TUDCBind(TUDCLoginParam param, Object user_data, TUDCHttpResultListener result_listener){
		handle++;

		// Bind types run from 1001 to 1004; any other value sends nothing, and the registered
		// listener gets only the timeout.
		switch(param.type){
			case 1001:
				new BindPhoneRequest(param.cc, param.phone, param.captcha, handle).send();
				break;

			case 1002:
				new BindWithEmailTokenRequest(param.open_id, param.email, param.token, handle).send();
				break;

			case 1003:
				new BindWithTokenRequest(param.open_id, param.token, handle).send();
				break;

			case 1004:
				new BindWithTokenSecretRequest(param.open_id, param.token, param.token_secret, handle).send();
				break;
		}

		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

	/**
	 * Same as the static logout, so it also returns 0.
	 */
	public int TUDCLogout(){
		return logout();
	}

	public int TUDCGetEMailCode(String email, int type, Object user_data, TUDCHttpResultListener result_listener) {
		handle++;
		new EmailCodeRequest(type, email, handle).send();
		
		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

    public int TUDCGetSMSCode(String cc, String phone, int type, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new SmsCodeRequest(type, phone, cc, handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }
	
	public int TUDCCheckVerifyEmailCode(String email, String code, int type, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new VerifyEmailCodeRequest(email, code, type, handle).send();
		
		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

	public int TUDCCheckVerifyCode(String cc, String phone, String code, int type, Object user_data, TUDCHttpResultListener result_listener) {
		handle++;
		new BannerAd(cc, phone, code, type, handle).send();

		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}
	
	public int TUDCCheckIsBindPhone(Object user_data, TUDCHttpResultListener result_listener){
        // Pre-increment passes the new handle to the request, giving the same value the other
        // methods get by incrementing first.
        new CheckBindPhoneRequest(++handle).send();
		
		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}
	
	public int TUDCGetProfile(String openid, String token, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new GetProfileRequest(openid, token, handle).send();
		
		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

    public int TUDCGetUserSt (Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new GetUserStRequest(handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }

    public int TUDCGetStByToken (String tf, String val, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new GetStByTokenRequest (tf, val, handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }
	
	public int TUDCEditProfile(String openid, String profile, Object user_data, TUDCHttpResultListener result_listener) {
		try {
			handle++;
			// The profile JSON is parsed with Gson, and then its openid is overwritten from the
			// openid string parameter, e.g. "42" becomes 42L.
			Profile p = new Gson().fromJson(profile, Profile.class);
			p.setOpenid(Long.valueOf(openid));
			new EditProfileRequest(p, handle).send();
			
			AfAddHttpListener(handle, result_listener, null, user_data);
			return handle;
		} catch (Throwable e) {
			// A Gson parse failure or a non-numeric openid (NumberFormatException) is rethrown
			// unchanged; by then handle has been incremented but no listener is registered.
			throw sneakyThrow(e);
		}
	}
	public int TUDCMediaUpload(TUDCMediaInfo media_info, Object user_data,
			TUDCHttpResultListener result_listener, TUDCHttpProgressListener
			progress_listener) {
		handle++;
		// Uses upload rather than send, and this is the only method that registers a progress
		// listener.
		new MediaUploadRequest(media_info.path, handle).upload();
		
		AfAddHttpListener(handle, result_listener, progress_listener, user_data);
		return handle;
	}
	public int TUDCFileCheck(String md5, Object user_data,
			TUDCHttpResultListener result_listener) {
		handle++;
		new FileCheckRequest(md5, handle).send();

		AfAddHttpListener(handle, result_listener, null, user_data);
		return handle;
	}

    public int TUDCPasswordReset (String cc, String acc, String pwd, String code, int type, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        // The request takes type, account, country code, password and code, an order different
        // from this method's parameters.
        new PasswordResetRequest(type, acc, cc, pwd, code, handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }

    public int TUDCPasswordModify (String oldPwd, String newPwd, Object user_data, TUDCHttpResultListener result_listener) {
        handle++;
        new PasswordModifyRequest(oldPwd, newPwd, handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }

    public int TUDCPasswordVerify (String pwd, Object user_data, TUDCHttpResultListener result_listener){
        handle++;
        new PasswordVerifyRequest(pwd, handle).send();

        AfAddHttpListener(handle, result_listener, null, user_data);
        return handle;
    }

	// rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates as it is; the declared
		// RuntimeException return never happens and only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
