/*
 * Sends a profile update to the TUDCCenter, either from a TUDCUserProfiles object turned into JSON
 * or from a ready JSON string, and reports the outcome to an UpdateProfileListener. Unlike the
 * other models here, the listener goes into the map under its UUID only after TUDCEditProfile
 * returns non-zero, so a failed send leaves no entry. TUDCOnResult acts only on flag 36: code 0
 * with a non-null result calls success, any other code calls error, and the entry is removed after
 * the callback. Several updates may be pending at once.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class EditprofileModel implements IEditprofileModel,
		TUDCHttpResultListener {

	private final String TAG = EditprofileModel.class.getSimpleName();
	private TUDCCenter tudcCenter;
	/**
	 * Maps each UUID to its UpdateProfileListener, stored as Object and cast back in TUDCOnResult.
	 */
	private HashMap<String, Object> mListenerMap;

	public EditprofileModel() {
		tudcCenter = MidCoreWrapper.getTUDCInstance();
		mListenerMap = new HashMap<String, Object>();
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		Logger.debug(
				TAG,
				"ProfileModel: TUDCOnResult httpHandle =" + httpHandle
						+ " flag=" + flag + " code=" + code + " msg=" + msg
						+ " result:" + result + " user_data:" + user_data);
		// temp_uuid stays null unless user_data is a String, and a null UUID is only logged.
		String temp_uuid = null;
		if (user_data != null) {
			if (user_data instanceof String) {
				temp_uuid = (String) user_data;
			}
		}
		// 36 is the flag of the edit profile request
		if (flag == 36) {
			if (code == 0) {
				if (!TextUtils.isEmpty(temp_uuid)) {
					Logger.debug(TAG, "--------uuId--!-----null-------");
					// With a null result the success callback is not made and the entry stays in
					// the map.
					if ((String) result != null) {
						Logger.debug(TAG, "----------str====!=NULL-----------");
						// containsKey and the null check both guard the cast; without a listener
						// only a log line is written.
						if (mListenerMap.containsKey(temp_uuid)) {
							if (mListenerMap.get(temp_uuid) != null) {
								Logger.debug(TAG,
										"----------mListenerMap.get(uuId)====!=NULL-----------");
								((TudcInnerListener.UpdateProfileListener) mListenerMap
										.get(temp_uuid)).onUpdateProfileSuccess();
								Logger.debug(TAG,
										"----------mListenerMap.get(uuId)====over-----------");
								mListenerMap.remove(temp_uuid);
								Logger.debug(TAG,
										"----------mListenerMap.get(uuId)====remove-over-----------");
							} else {
								Logger.debug(TAG,
										"----------mListenerMap.get(uuId)======NULL-----------");
							}
						} else {
							Logger.debug(TAG,
									"----------mListenerMap----containsKey======NULL-----------");
						}

						// This goes to standard output in addition to the Logger lines above.
						System.out
								.println("ok gp: TUDCOnResult httpHandle ="
										+ httpHandle + " flag=" + flag
										+ " code=" + code);
					} else {
						Logger.debug(TAG, "----------str====NULL-----------");
					}

				} else {
					Logger.debug(TAG, "--------uuId-------null-------");
				}

			} else {

				if (!TextUtils.isEmpty(temp_uuid)) {
					// tips starts as the server message and is replaced only for code 4098 when an
					// application context exists.
					String tips = msg;

					// code 4098 is reported with the default error text
					if (4098 == code) {
						if (Tudcsdk.getApplicationContext() != null) {
							tips = Tudcsdk
									.getApplicationContext()
									.getResources()
									.getString(R.string.default_error);
						}
					}
					((TudcInnerListener.UpdateProfileListener) mListenerMap.get(temp_uuid))
							.onUpdateProfileError(code, tips);
					// Removed after the error callback, so each UUID is answered once.
					mListenerMap.remove(temp_uuid);
				}
			}
		}
	}

	@Override
	public void updateProfile(String packageName,
			TUDCUserProfiles tudcUserProfiles, String tudcUserSt, Object extra,
			TudcInnerListener.UpdateProfileListener mUpdateProfileListener) {

		String uuid = UUID.randomUUID().toString();

		// The profile object is turned into a JSON string with toJsonStr before sending, so
		// tudcUserProfiles must not be null.
		int nRet = tudcCenter.TUDCEditProfile(packageName,
				tudcUserProfiles.toJsonStr(), uuid, this);

		// A zero return reports 4100 with an empty message right away and never stores the
		// listener.
		if (nRet == 0) {
			if (mUpdateProfileListener != null) {
				mUpdateProfileListener.onUpdateProfileError(
						4100, "");
			}
		} else {

			// Stored only after a successful send, keyed by the UUID passed as user data.
			mListenerMap.put(uuid, mUpdateProfileListener);
		}

	}

	@Override
	public void updateProfile(String packageName, String jsonData,
			String tudcUserSt, Object extra,
			TudcInnerListener.UpdateProfileListener mUpdateProfileListener) {
		String uuid = UUID.randomUUID().toString();

		// Same flow as the other overload, with the caller's JSON string sent as given.
		int nRet = tudcCenter.TUDCEditProfile(packageName, jsonData, uuid, this);

		if (nRet == 0) {
			if (mUpdateProfileListener != null) {
				mUpdateProfileListener.onUpdateProfileError(
						4100, "");
			}
		} else {

			mListenerMap.put(uuid, mUpdateProfileListener);
		}

	}
}
