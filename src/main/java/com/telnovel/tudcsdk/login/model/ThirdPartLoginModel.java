/*
 * Sends third-party account requests through the TUDC center and turns the asynchronous HTTP
 * results into listener callbacks. TUDCBind, TUDCCheckIsBindPhone and TUDCGetStByToken each make a
 * random UUID request id and pass it to the center with this object as the result listener. When
 * the center accepts the call, the caller's listener is stored in a per-kind map under that id.
 * TUDCOnResult reads a String user_data as that id, picks the map by the result flag, calls the
 * success or error method and removes the entry. A return of 0 from the center is reported at once
 * as error 4100, and nothing is stored.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartLoginModel implements IThirdPartLoginModel, TUDCHttpResultListener
{
	private final String TAG = ThirdPartLoginModel.class.getSimpleName();
	private TUDCCenter            tudcCenter;
	/**
	 * These single-listener fields are overwritten by every request and by each lookup in
	 * TUDCOnResult. Results are routed only through the maps below, so concurrent requests do not
	 * share a listener.
	 */
	TudcInnerListener.ThirdPartyAuthTudcListener            thirdPartyAuthTudcListener;
	TudcInnerListener.ThirdPartyRelatedTudcListener         thirdPartyRelatedTudcListener;
	TudcInnerListener.ThirdPartyRelatedPhoneNumberListener  thirdPartyRelatedPhoneNumberListener;
	TudcInnerListener.ThirdpartyGetStByTokenTudcListener    thirdpartyGetStByTokenTudcListener;
	/**
	 * Each map links a request id to its waiting listener, one map per request kind.
	 */
	private HashMap<String, TudcInnerListener.ThirdPartyRelatedPhoneNumberListener>  mThirdPartyRelatedPhoneNumberListenerMap = new HashMap<String, TudcInnerListener.ThirdPartyRelatedPhoneNumberListener>();
	private HashMap<String, TudcInnerListener.ThirdPartyRelatedTudcListener>         mThirdPartyRelatedTudcListenerMap        = new HashMap<String, TudcInnerListener.ThirdPartyRelatedTudcListener>();
	private HashMap<String, TudcInnerListener.ThirdPartyAuthTudcListener>            mThirdPartyAuthTudcListenerMap           = new HashMap<String, TudcInnerListener.ThirdPartyAuthTudcListener>();
	private HashMap<String, TudcInnerListener.ThirdpartyGetStByTokenTudcListener>    mThirdpartyGetStByTokenTudcListenerMap   = new HashMap<String, TudcInnerListener.ThirdpartyGetStByTokenTudcListener>();

	public ThirdPartLoginModel()
	{
		// The center is fetched once here and used by every request method.
		tudcCenter = MidCoreWrapper.getTUDCInstance();
	}

	@Override
	public void TUDCAuthByPhone(String phone, String countryCode,  String code, Object extra,  TudcInnerListener.ThirdPartyAuthTudcListener thirdPartyAuthTudcListener)
	{
		String requestId=UUID.randomUUID().toString();
		this.thirdPartyAuthTudcListener=thirdPartyAuthTudcListener;
		mThirdPartyAuthTudcListenerMap.put(requestId, thirdPartyAuthTudcListener);

	}

	@Override
	public void TUDCBind(TUDCLoginParam param, Object extra,  TudcInnerListener.ThirdPartyRelatedTudcListener thirdPartyRelatedTudcListener)
	{
		String requestId=UUID.randomUUID().toString();
		this.thirdPartyRelatedTudcListener=thirdPartyRelatedTudcListener;

		// A return of 0 is handled as a rejected call: the listener gets 4100 with an empty
		// message and is not stored, so no later result reaches it. Any other value stores it
		// under requestId for TUDCOnResult.
		int ret = tudcCenter.TUDCBind(param,requestId, this);
		if(ret==0)
		{
			if(thirdPartyRelatedTudcListener!=null)
			thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcdError(4100, "");
		}else
			mThirdPartyRelatedTudcListenerMap.put(requestId, this.thirdPartyRelatedTudcListener);

	}

	@Override
	public void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener thirdPartyRelatedPhoneNumberListener)
	{
		String requestId=UUID.randomUUID().toString();
		this.thirdPartyRelatedPhoneNumberListener=thirdPartyRelatedPhoneNumberListener;

		// Uses the same return handling as TUDCBind: 0 reports 4100 at once, and anything else
		// maps the listener for a flag-16 result.
		int ret =tudcCenter.TUDCCheckIsBindPhone(requestId, this);
		if(ret==0)
		{
			if(thirdPartyRelatedPhoneNumberListener!=null)
			thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberError(4100, "");
		}else
			mThirdPartyRelatedPhoneNumberListenerMap.put(requestId, this.thirdPartyRelatedPhoneNumberListener);
	}

	@Override
	public void TUDCGetStByToken(String token, Object extra, TudcInnerListener.ThirdpartyGetStByTokenTudcListener thirdpartyGetStByTokenTudcListener)
	{
		String requestId=UUID.randomUUID().toString();
		this.thirdpartyGetStByTokenTudcListener=thirdpartyGetStByTokenTudcListener;

		// Passes the fixed string "hiaccount" with the token. The result is handled under flag 14.
		int ret = tudcCenter.TUDCGetStByToken("hiaccount", token, requestId, this);
		if(ret==0)
		{
			if(thirdpartyGetStByTokenTudcListener!=null)
			thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenError(4100, "");
		}else
			mThirdpartyGetStByTokenTudcListenerMap.put(requestId, this.thirdpartyGetStByTokenTudcListener);

	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int result_code, String message, int len, Object result, Object user_data)
	{
		Logger.debug(TAG,"TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + result_code + " msg=" + message+ " user_data:" + user_data);
		// A user_data of any other type leaves requestId null, and every branch below then skips
		// because each needs a non-empty id.
		String requestId		 = null;
		if(user_data != null && user_data instanceof String)
		{
			requestId=(String) user_data;
		}


		if(result_code == 0)
		{
			switch (flag)
			{
				// The result is parsed as JSON from result.toString(). If parsing or reading "st"
				// throws JSONException, st stays "" and success is still reported with the empty
				// string. The entry is removed whether or not a listener was found.
				case 14:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdpartyGetStByTokenTudcListener = mThirdpartyGetStByTokenTudcListenerMap.get(requestId);
						if (thirdpartyGetStByTokenTudcListener != null)
						{
							String st = "";
							try
							{
								JSONObject jsonObject = new JSONObject(result.toString());
								st = jsonObject.getString("st");

							} catch (JSONException e)
							{
								e.printStackTrace();
							}
							thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenSuccess(st);
						}
						mThirdpartyGetStByTokenTudcListenerMap.remove(requestId);
					}

					break;
				case 16:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdPartyRelatedPhoneNumberListener = mThirdPartyRelatedPhoneNumberListenerMap.get(requestId);
						if (thirdPartyRelatedPhoneNumberListener != null)
						{
							// isBindPhone starts at -1, so a JSONException before it is read
							// leaves isBind false. Only the value 1 maps to true:
							// {"isBindPhone":"1",...} gives isBind true. Fields read before a
							// failure keep their values, and later ones stay empty.
							int isBindPhone = -1;
							String phone = "";
							String cc = "";
							try
							{
								JSONObject jsonObject = new JSONObject(result.toString());
								isBindPhone = Integer.parseInt(jsonObject.getString("isBindPhone"));
								Integer.parseInt(jsonObject.getString("isBindEmail"));
								phone = jsonObject.getString("phone");
								cc = jsonObject.getString("cc");
							} catch (JSONException e)
							{
								e.printStackTrace();
							}
							boolean isBind = false;

							if (isBindPhone == 1)
								isBind = true;
							thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberCompleled(isBind, phone, cc);
						}
						mThirdPartyRelatedPhoneNumberListenerMap.remove(requestId);
					}
					break;
				// All four flags share the related map and report plain success with no payload.
				case 17:
				case 19:
				case 20:
				case 21:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdPartyRelatedTudcListener = mThirdPartyRelatedTudcListenerMap.get(requestId);
						if (thirdPartyRelatedTudcListener != null)
							thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcCompleled(true);
						mThirdPartyRelatedTudcListenerMap.remove(requestId);
					}
					break;

			}
		}else{
			// Code 4098 has its message replaced by the app's localized networkError string, but
			// only when the SDK holds an application context. Otherwise the original message is
			// passed on.
			if (4098 == result_code)
			{
				if (Tudcsdk.getApplicationContext() != null)
				{
					message = Tudcsdk.getApplicationContext().getResources().getString(R.string.networkError);
				}
			}
			// Error routing mirrors the success switch, passing result_code and message to each
			// listener's error method and then removing the entry.
			switch (flag)
			{
				case 14:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdpartyGetStByTokenTudcListener = mThirdpartyGetStByTokenTudcListenerMap.get(requestId);
						if (thirdpartyGetStByTokenTudcListener != null)
							thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenError(result_code, message);
						mThirdpartyGetStByTokenTudcListenerMap.remove(requestId);
					}
					break;
				case 17:
				case 19:
				case 20:
				case 21:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdPartyRelatedTudcListener = mThirdPartyRelatedTudcListenerMap.get(requestId);
						if (thirdPartyRelatedTudcListener != null)
							thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcdError(result_code, message);
						mThirdPartyRelatedTudcListenerMap.remove(requestId);
					}
					break;
				case 16:
					if (!TextUtils.isEmpty(requestId))
					{
						thirdPartyRelatedPhoneNumberListener = mThirdPartyRelatedPhoneNumberListenerMap.get(requestId);
						if (thirdPartyRelatedPhoneNumberListener != null)
							thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberError(result_code, message);
						mThirdPartyRelatedPhoneNumberListenerMap.remove(requestId);
					}
					break;
			}
		}
	}

}
