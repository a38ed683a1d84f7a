/*
 * Sends a phone bind or change request through the TUDCCenter, one at a time, and hands the result
 * to the caller's ChangeOrBindPhoneListener. mHttpHandle works as a busy flag: non-zero while a
 * request is out, set back to zero when TUDCBind returns 0 or when a flag 17 result carrying a
 * UUID arrives. A call made while busy does nothing and never calls its listener. Listeners are
 * kept in a map under a random UUID that travels as user data and comes back in TUDCOnResult.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class ChangePhoneModel implements IChangePhoneModel,
		TUDCHttpResultListener {
	private final String TAG = ChangePhoneModel.class.getSimpleName();

	private TUDCCenter tudcCenter;
	/**
	 * Handle of the request in flight, or 0 when idle; TUDCBindPhoneToUid only sends while it is
	 * 0.
	 */
	private int mHttpHandle;
	private HashMap<String, TudcInnerListener.ChangeOrBindPhoneListener> mapChangeBinderListener = new HashMap<String, TudcInnerListener.ChangeOrBindPhoneListener>();

	/**
	 * Last listener looked up in TUDCOnResult, one field reused across results.
	 */
	TudcInnerListener.ChangeOrBindPhoneListener mChangeOrBindPhoneListener;

	public ChangePhoneModel() {
		tudcCenter = MidCoreWrapper.getTUDCInstance();
		mHttpHandle = 0;
	}

	@Override
	public void TUDCBindPhoneToUid(TUDCLoginParam param, Object extra,
			TudcInnerListener.ChangeOrBindPhoneListener mChangeBinderPhoneListener) {
		// only one request at a time
		if (mHttpHandle == 0) {

			String uuid = UUID.randomUUID().toString();
			mapChangeBinderListener.put(uuid, mChangeBinderPhoneListener);

			mHttpHandle = tudcCenter.TUDCBind(param, uuid, this);

			// remove returns the stored listener, so the error goes out only if the entry was
			// there; a null listener was stored as null, remove returns null and the call is
			// skipped.
			if (mHttpHandle == 0
					&& mapChangeBinderListener.remove(uuid) != null) {
				mChangeBinderPhoneListener.onChangeOrBindPhoneError(
						4100, "");
			}

		}

	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
							 int http_code, final Object result, Object user_data) {
		Logger.debug(
				TAG,
				"TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag
						+ " code=" + code + " msg=" + msg + " result:" + result
						+ " user_data:" + user_data);

		String temp_uuid = null;
		if (user_data != null) {
			if (user_data instanceof String) {
				temp_uuid = (String) user_data;
			} else {
				temp_uuid = null;
			}

		}

		if (code == 0) {
			// 17 is the flag of the bind phone request
			if (flag == 17) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					// A missing or null entry skips the callback, but the entry is still removed
					// and the handle cleared.
					mChangeOrBindPhoneListener = mapChangeBinderListener
							.get(temp_uuid);
					if (mChangeOrBindPhoneListener != null) {
						mChangeOrBindPhoneListener
								.onChangeOrBindPhoneSuccess();
					}
					mapChangeBinderListener.remove(temp_uuid);
					// Clearing the handle opens the model for the next request. This only happens
					// for flag 17 with a String UUID, so any other result leaves the model busy.
					mHttpHandle = 0;
				}
			}
		} else {

			if (flag == 17) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					mChangeOrBindPhoneListener = mapChangeBinderListener
							.get(temp_uuid);

					// code 4098 is reported with the default error text
					if (4098 == code) {
						if (Tudcsdk.getApplicationContext() != null) {
							msg = Tudcsdk
									.getApplicationContext()
									.getResources()
									.getString(R.string.default_error);
						}
					}

					if (null != mChangeOrBindPhoneListener) {
						mChangeOrBindPhoneListener.onChangeOrBindPhoneError(
								code, msg);
					}

					mapChangeBinderListener.remove(temp_uuid);
					mHttpHandle = 0;
				}
			}
		}
	}

}
