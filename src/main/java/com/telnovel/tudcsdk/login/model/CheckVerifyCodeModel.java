/*
 * Checks an SMS or email verification code through the TUDCCenter and reports pass or fail to a
 * TudcCheckVerifyCodeListener. Each call stores its listener under a fresh UUID that goes out as
 * user data; TUDCOnResult finds the listener by that UUID, calls success for code 0 or error
 * otherwise, and removes the entry. The flag is not checked, so any result returning with a known
 * UUID is handled as a verify result. Calls are not serialised, so several checks can be pending
 * at once.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class CheckVerifyCodeModel implements ICheckVerifyCodeModel,
		TUDCHttpResultListener {

	private final String TAG = "CheckVerifyCodeModel";
	private TUDCCenter tudcCenter;
	private HashMap<String, Object> mListenerMap;

	/**
	 * Holds the listener of the latest call only; the failed-send check reads it right after it is
	 * set, while results go through the map.
	 */
	TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener;

	public CheckVerifyCodeModel() {
		tudcCenter = MidCoreWrapper.getTUDCInstance();
		mListenerMap = new HashMap<String, Object>();
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		Logger.info(TAG, "TUDCOnResult---httpHandle:" + httpHandle + "---flag:"
				+ flag + "-----code:" + code + "-------msg:" + msg
				+ "------http_code------result:" + result + "-------user_data:"
				+ user_data);

		// A non-String user_data leaves temp_uuid null, and the result is then ignored.
		String temp_uuid = null;
		if (user_data != null) {
			if (user_data instanceof String) {
				temp_uuid = (String) user_data;
			}

		}
		if (code == 0) {
			if (!TextUtils.isEmpty(temp_uuid)) {
				((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(temp_uuid))
						.onCheckVerifyCodeSuccess();
				mListenerMap.remove(temp_uuid);
			}

		} else {
			if (!TextUtils.isEmpty(temp_uuid)) {
				// tips starts as the server message and is replaced only for code 4098 when an
				// application context exists.
				String tips = msg;

				// code 4098 is reported with the default error text
				if (4098 == code) {
					if (Tudcsdk.getApplicationContext() != null) {
						tips = Tudcsdk.getApplicationContext().getResources()
								.getString(R.string.default_error);
					}
				}
				((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(temp_uuid))
						.onCheckVerifyCodeError(code, tips);
				// Removed after the callback, so each UUID is answered once.
				mListenerMap.remove(temp_uuid);
			}
		}

	}

	@Override
	public void checkVerifySmsCode(String cc, String phone, String verify_Sms_code,
			int type, Object extra,
			TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener) {

		String uuid = UUID.randomUUID().toString();
		this.mTudcCheckVerifyCodeListener = mTudcCheckVerifyCodeListener;

		mListenerMap.put(uuid, mTudcCheckVerifyCodeListener);

		// type is passed through unchanged; this class gives it no meaning of its own.
		int nRet = tudcCenter.TUDCCheckVerifyCode(cc, phone, verify_Sms_code, type,
				uuid, this);
		// A zero return reports 4100 with an empty message at once, without waiting for a result.
		if (nRet == 0 && this.mTudcCheckVerifyCodeListener != null) {
			this.mTudcCheckVerifyCodeListener.onCheckVerifyCodeError(
					4100, "");
		}
	}

	@Override
	public void checkVerifyEmailCode(String email, String verify_Email_code,
									 int type, Object extra, TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener) {

		String uuid = UUID.randomUUID().toString();
		this.mTudcCheckVerifyCodeListener = mTudcCheckVerifyCodeListener;

		mListenerMap.put(uuid, mTudcCheckVerifyCodeListener);

		// Same flow as the SMS check, with the email and its code sent instead of cc and phone.
		int nRet = tudcCenter.TUDCCheckVerifyEmailCode(email, verify_Email_code, type,
				uuid, this);
		if (nRet == 0 && this.mTudcCheckVerifyCodeListener != null) {
			this.mTudcCheckVerifyCodeListener.onCheckVerifyCodeError(
					4100, "");
		}
	}
}
