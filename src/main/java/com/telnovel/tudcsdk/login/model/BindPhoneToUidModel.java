/*
 * Sends a phone-bind request through the TUDCCenter and routes its asynchronous result back to the
 * caller's listener. Each call tags its request with a fresh random UUID, stores the listener
 * under it and passes the UUID as user data, so TUDCOnResult can find the listener again from
 * user_data. On success with flag 17 it asks UserSt for the user's st and reports the package
 * name, uid and st from that lookup. On failure it reports the code and message. Nothing here
 * blocks a second call, so several binds can be pending at once.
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

public class BindPhoneToUidModel implements IBindPhoneToUidModel,
		TUDCHttpResultListener {
	private final String TAG = BindPhoneToUidModel.class.getSimpleName();

	private TUDCCenter tudcCenter;

	/**
	 * Pending listeners keyed by the UUID sent as user data; an entry lives from
	 * TUDCBindPhoneToUid until its result is delivered or the send returns 0.
	 */
	private HashMap<String, TudcInnerListener.OnThirdAccountBindToPhoneListener> mThirdAccountBindToPhoneListenerHashMap = new HashMap<String, TudcInnerListener.OnThirdAccountBindToPhoneListener>();
	/**
	 * Holds the listener looked up for the latest failed result; it is one field reused across all
	 * requests, not one per request.
	 */
	TudcInnerListener.OnThirdAccountBindToPhoneListener mThirdAccountBindToPhoneListener;
	ThirdPartLoginModel thirdPartLoginModel;

	public BindPhoneToUidModel() {
		tudcCenter = MidCoreWrapper.getTUDCInstance();
		thirdPartLoginModel = new ThirdPartLoginModel();

	}

	@Override
	public void TUDCBindPhoneToUid(TUDCLoginParam param, Object extra,
			TudcInnerListener.OnThirdAccountBindToPhoneListener mOnGpBindToPhonelistener) {
		// The listener is stored before the send so the entry exists however soon TUDCOnResult
		// runs.
		String uuid = UUID.randomUUID().toString();
		mThirdAccountBindToPhoneListenerHashMap.put(uuid,
				mOnGpBindToPhonelistener);

		int nRet = tudcCenter.TUDCBind(param, uuid, this);

		// a zero handle means the request was not sent
		if (nRet == 0) {
			// The entry is dropped so the map does not keep a listener for a request that was
			// never sent, and 4100 with an empty message is reported directly.
			mThirdAccountBindToPhoneListenerHashMap.remove(uuid);
			if (null != mOnGpBindToPhonelistener) {
				mOnGpBindToPhonelistener.onThirdAccountBindToPhoneError(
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
		// user_data is the UUID given to TUDCBind; anything that is not a String leaves temp_uuid
		// null, and the result is then ignored.
		String temp_uuid = null;
		if (user_data != null) {
			if (user_data instanceof String) {
				temp_uuid = (String) user_data;
			} else {
				temp_uuid = null;
			}

		}

		if (code == 0) {
			// 17 is the flag of the bind request
			if (flag == 17) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					final String temp_uuid_2 = temp_uuid;
					// result is not read here; success reaches the caller only after UserSt
					// answers. The final copy of the UUID is needed because temp_uuid is
					// reassigned and cannot be captured by the anonymous listener.
					new UserSt().getUserSt(null,
							new TudcInnerListener.TudcGetUserStListener() {

								@Override
								public void onTudcGetUserStSuccess(
										String packageName, String uid,
										String tudcSt) {
									// The entry is removed only after the listener runs, in both
									// callbacks, so it stays in the map for the whole st lookup.
									mThirdAccountBindToPhoneListenerHashMap.get(
											temp_uuid_2)
											.onThirdAccountBindToPhoneSuccess(
													packageName, uid, tudcSt);
									mThirdAccountBindToPhoneListenerHashMap
											.remove(temp_uuid_2);
								}

								@Override
								public void onTudcGetUserStError(int errorID,
										String errorDesc) {
									mThirdAccountBindToPhoneListenerHashMap.get(
											temp_uuid_2)
											.onThirdAccountBindToPhoneError(
													errorID, errorDesc);
									mThirdAccountBindToPhoneListenerHashMap
											.remove(temp_uuid_2);
								}

							});
				}
			}
		} else {
			if (flag == 17) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					mThirdAccountBindToPhoneListener = mThirdAccountBindToPhoneListenerHashMap
							.get(temp_uuid);
					// code 4098 is reported with the default error text
					if (code == 4098) {
						// Without an application context the server message is passed on
						// unchanged.
						if (Tudcsdk.getApplicationContext() != null) {
							msg = Tudcsdk
									.getApplicationContext()
									.getResources()
									.getString(R.string.default_error);
						}
					}

					if (null != mThirdAccountBindToPhoneListener) {
						mThirdAccountBindToPhoneListener.onThirdAccountBindToPhoneError(code, msg);
					}
					// Removed even when no listener was found, so each UUID is used once.
					mThirdAccountBindToPhoneListenerHashMap.remove(temp_uuid);
				}
			}
		}
	}

}
