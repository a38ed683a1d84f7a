/*
 * Asks the TUDCCenter whether an email or phone account already exists and reports the answer to
 * the caller's listener. Both checks share one request slot: mHttpHandle must be 0 to send, and it
 * is cleared at the start of every TUDCOnResult, whatever the result. The listener map holds
 * either listener type under a random UUID sent as user data, and TUDCOnResult picks the callback
 * with instanceof. With flag 11, code 0 means the account exists, code 110002 means it does not,
 * and any other code is an error; for other flags a failure reaches only a phone listener.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class CheckAccountIsExistModel implements ICheckAccountIsExistModel,
		TUDCHttpResultListener {
	private final String TAG = CheckAccountIsExistModel.class.getSimpleName();

	private Boolean mIsCustom;
	private TUDCCenter tudcCenter;
	/**
	 * Values are TudcCheckEmailIsRegistedListener or TudcCheckPhoneNumberIsRegistedListener
	 * objects, which is why the map is typed Object.
	 */
	private HashMap<String, Object> mCheckAccountExistHashMap = new HashMap<String, Object>();
	/**
	 * Handle of the pending check, or 0 when none; both check methods send only while it is 0.
	 */
	private int mHttpHandle;

	public CheckAccountIsExistModel() {
		tudcCenter = MidCoreWrapper.getTUDCInstance();
		mHttpHandle = 0;
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		Logger.debug(
				TAG,
				"--httpHandle--" + httpHandle + "--flag--" + flag + "--code--"
						+ code + "--http_code--" + http_code + "--result--"
						+ (result == null ? " " : result.toString())
						+ "--user_data--"
						+ (user_data == null ? " " : user_data.toString()));

		// Cleared before anything else, so any result, even one with no UUID or another flag,
		// frees the slot for the next check.
		mHttpHandle = 0;
		String temp_uuid = null;
		if (user_data != null) {
			if (user_data instanceof String) {
				temp_uuid = (String) user_data;
			}

		}
		if (code == 0) {

			// 11 is the flag of the check exist request
			if (11 == flag) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					Object listener = mCheckAccountExistHashMap.get(temp_uuid);
					if (null!=listener) {
						// The two instanceof tests are separate ifs, so a listener implementing
						// both interfaces gets both callbacks.
						if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
							((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener)
									.onTudcCheckEmailIsRegistedCompleled(true);
						}
						if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
							((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener)
									.onTudcCheckPhoneNumberIsRegistedCompleled(true);
						}
						// Removed only when a listener was found; with no entry there is nothing
						// to remove.
						mCheckAccountExistHashMap.remove(temp_uuid);
					}
				}
			}

		} else {

			if (11 == flag) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					Object listener = mCheckAccountExistHashMap
							.get(temp_uuid);
					if (null!=listener) {
						if (110002 == code) {// 账号不存在
							// A not-found code is treated as an answer, not an error, so the
							// listener gets false instead of an error callback.
							if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
								((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener)
										.onTudcCheckEmailIsRegistedCompleled(false);
							}
							if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
								((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener)
										.onTudcCheckPhoneNumberIsRegistedCompleled(false);
							}
						} else {
							// Any other non-zero code is passed to the listener's error callback
							// with the server message.
							if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
								((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener)
										.onTudcCheckEmailIsRegistedError(code,
												msg);
							}
							if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
								((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener)
										.onTudcCheckPhoneNumberIsRegistedError(
												code, msg);
							}
						}
					} else {
						if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
							((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener)
									.onTudcCheckEmailIsRegistedError(code,
											msg);
						}
						if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
							((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener)
									.onTudcCheckPhoneNumberIsRegistedError(
											code, msg);
						}

					}
					// In the flag 11 failure path the entry is removed in every case once a UUID
					// is present.
					mCheckAccountExistHashMap.remove(temp_uuid);
				}

			} else {
				// For failures with any other flag only a phone listener is told; an email
				// listener's entry is removed without a callback.
				if (!TextUtils.isEmpty(temp_uuid)) {
					Object listener = mCheckAccountExistHashMap
							.get(temp_uuid);
					if (null!=listener) {
						if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
							((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) mCheckAccountExistHashMap
									.get(temp_uuid))
									.onTudcCheckPhoneNumberIsRegistedError(
											code, msg);
						}
					}

					mCheckAccountExistHashMap.remove(temp_uuid);
				}
			}
		}

	}

	@Override
	public void tudcCheckEmailIsRegisted(String email, Object extra,
			TudcInnerListener.TudcCheckEmailIsRegistedListener mOnTudcCheckEmailIsRegistedlistener) {

		// While a check is pending, a new call is dropped and its listener is never called.
		if (mHttpHandle == 0) {
			String uuid = UUID.randomUUID().toString();
			mCheckAccountExistHashMap.put(uuid,
					mOnTudcCheckEmailIsRegistedlistener);

			TUDCLoginParam param = new TUDCLoginParam();
			param.email = email;
			// type 2 goes with the email field here, type 3 with the phone fields in the phone
			// check.
			param.type = 2;

			mHttpHandle = tudcCenter.TUDCCheckExist(param, uuid, this);
			// On a failed send the entry is dropped and 4100 with an empty message is reported;
			// mHttpHandle stays 0, so the next check can send.
			if (mHttpHandle == 0) {
				mCheckAccountExistHashMap.remove(uuid);
			}
			if (mHttpHandle == 0
					&& mOnTudcCheckEmailIsRegistedlistener != null) {
				mOnTudcCheckEmailIsRegistedlistener
						.onTudcCheckEmailIsRegistedError(
								4100, "");
			}
		}
	}

	@Override
	public void tudcCheckPhoneNumberIsRegisted(String phoneNumber, String cc,
			Object extra,
			TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener mOnCheckPhoneNumberIsRegistedLIstener) {

		if (mHttpHandle == 0) {
			String uuid = UUID.randomUUID().toString();
			mCheckAccountExistHashMap.put(uuid,
					mOnCheckPhoneNumberIsRegistedLIstener);

			TUDCLoginParam param = new TUDCLoginParam();
			param.cc = cc;
			param.phone = phoneNumber;
			// cc and phoneNumber go into separate fields of the param rather than one joined
			// number.
			param.type = 3;

			mHttpHandle = tudcCenter.TUDCCheckExist(param, uuid, this);
			// A zero handle reports 4100 with an empty message and leaves the slot free for
			// another check.
			if (mHttpHandle == 0
					&& mOnCheckPhoneNumberIsRegistedLIstener != null) {
				mOnCheckPhoneNumberIsRegistedLIstener
						.onTudcCheckPhoneNumberIsRegistedError(
								4100, "");
			}
		}

	}
}
