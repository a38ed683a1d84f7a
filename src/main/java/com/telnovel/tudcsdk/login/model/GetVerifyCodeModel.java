/*
 * Requests an SMS verification code through the shared TUDC center and sends the asynchronous
 * result to the listener that asked for it. Each call makes a random UUID and passes it to the
 * request as user data. It also stores the listener under that UUID, so TUDCOnResult can find the
 * listener again. Result flag 29 is answered through the SMS listener, and the other flags through
 * the email-code listener. mHttpHandle stays non-zero while a request is pending, and a new SMS
 * request is sent only when it is zero.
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

public class GetVerifyCodeModel implements IGetVerifyCodeModel, TUDCHttpResultListener
{
    private final String TAG = GetVerifyCodeModel.class.getSimpleName();

    /**
     * Holds the handle returned by TUDCGetSMSCode; zero means no request is pending. It is set by
     * getSmsCode and cleared at the start of every TUDCOnResult.
     */
    private int mHttpHandle = 0;
    TudcInnerListener.GetTudcEmaiCodeListener mGetTudcEmaiCodeListener;
    TudcInnerListener.GetTudcSMSCodeListener mGetTudcSMSCodeListener;
    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
    /**
     * Maps each request UUID to its listener; an entry is removed once its result has been
     * delivered.
     */
    private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int http_code, Object result, Object user_data)
    {
        // Cleared before anything else, so the next getSmsCode call can send again whatever the
        // outcome.
        mHttpHandle = 0;
        Logger.print(TAG, "TUDCOnResult---httpHandle:" + httpHandle + "---flag:" + flag + "-----code:" + code +
                "-------msg:" + msg + "------http_code------result:" + result + "-------user_data:" + user_data);
        String uuid = null;
        // The lookup key only comes from String user data; with any other value uuid stays null
        // and no listener is called.
        if (null != user_data && user_data instanceof String)
        {
            uuid = (String) user_data;
        }
        if (code == 0)//验证码获取成功
        {
            switch (flag)
            {
                case 29:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        // This SMS branch checks for a missing entry before casting; the email
                        // branch casts without that check.
                        if (null != mListenerMap.get(uuid))
                            ((TudcInnerListener.GetTudcSMSCodeListener)mListenerMap.get(uuid)).onGetTudcSMSCodeSuccess();
                        mListenerMap.remove(uuid);
                    }
                }
                break;
                case 30:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        ((TudcInnerListener.GetTudcEmaiCodeListener)mListenerMap.get(uuid)).onGetTudcEmaiCodeCompleled();
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            }
        }
        else   //验证码获取失败
        {
            // For code 4098 the server message is replaced by the app's localized request-failed
            // text, but only when an application context is available.
            if(4098 == code && null != Tudcsdk.getApplicationContext())
            {
                msg = Tudcsdk.getApplicationContext().getResources().getString(R.string.requestFailedMessage);
            }
            switch (flag)
            {
                case 29:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        if (null != mListenerMap.get(uuid))
                            ((TudcInnerListener.GetTudcSMSCodeListener)mListenerMap.get(uuid)).onGetTudcSMSCodeError(code, msg);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
                case 30:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        ((TudcInnerListener.GetTudcEmaiCodeListener)mListenerMap.get(uuid)).onGetTudcEmaiCodeError(code, msg);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
                // Any failing flag other than 29 or 30 is also reported through the email-code
                // listener.
                default:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        ((TudcInnerListener.GetTudcEmaiCodeListener)mListenerMap.get(uuid)).onGetTudcEmaiCodeError(code, msg);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void getSmsCode(String phone, String country_code, int tudctype, Object extraData, TudcInnerListener.GetTudcSMSCodeListener listener)
    {
        // A fresh key per call keeps concurrent callers apart in mListenerMap.
        String tempUuid = UUID.randomUUID().toString();
        mGetTudcSMSCodeListener = listener;
        // The listener is stored before the handle check, so while a request is pending this call
        // sends nothing.
        mListenerMap.put(tempUuid, listener);
        if (0 == mHttpHandle)
        {
            mHttpHandle = tudcCenter.TUDCGetSMSCode(country_code, phone, tudctype, tempUuid, this);
            // A zero handle from TUDCGetSMSCode means no request was started: the entry is dropped
            // and the caller gets error 4100 with an empty message.
            if (0 == mHttpHandle)
            {
                mListenerMap.remove(tempUuid);
            }
            if (0 == mHttpHandle && null != listener)
            {
                listener.onGetTudcSMSCodeError(4100, "");
            }
        }
    }

}
