/*
 * Verifies the user's password with the TUDC center and reports the result to the listener that
 * asked. passwordVerify sends the request with a random UUID as user data. The listener is stored
 * under that UUID only when the request has started. TUDCOnResult handles only flag 24. It removes
 * the listener by UUID and calls success or error, so each listener is called at most once.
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

public class PasswordVerifyModel implements TUDCHttpResultListener, IPasswordVerifyModel
{
    private final String TAG = PasswordVerifyModel.class.getSimpleName();

    private int mHttpHandle = 0;
    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
    /**
     * UUID to TudcPasswordVerifyListener for requests that were actually started.
     */
    private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int http_code, Object result, Object user_data)
    {
        mHttpHandle = 0;
        Logger.logTag(TAG, "PasswordVerifyModel: TUDCOnResult " + "httpHandle =" + httpHandle + " flag=" + flag + " code=" + code +
                " msg=" + msg + " result:" + result + " user_data:" + user_data);
        String uuid = null;
        // Only String user data becomes the key; otherwise no listener is called.
        if (null != user_data && user_data instanceof String)
        {
            uuid = (String) user_data;
        }
        switch (flag)
        {
            // Only flag 24 results are handled; any other flag is ignored.
            case 24:
            {
                if (0 == code)
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        // Removing and reading the listener in one step means a repeated or
                        // unknown result finds null and is ignored.
                        Object listener = mListenerMap.remove(uuid);
                        if (null != listener)
                        {
                            ((TudcInnerListener.TudcPasswordVerifyListener)listener).onPasswordVerifySuccess();
                        }
                    }
                }
                else
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        // Code 4098 is shown as the app's localized request-failed text when a
                        // context exists.
                        if(4098 == code && null != Tudcsdk.getApplicationContext())
                        {
                            msg = Tudcsdk.getApplicationContext().getResources().getString(R.string.requestFailedMessage);
                        }
                        Object listener = mListenerMap.remove(uuid);
                        if (null != listener)
                        {
                            ((TudcInnerListener.TudcPasswordVerifyListener)listener).onPasswordVerifyError(code, msg);
                        }
                    }

                }
            }
            break;
        }
    }

    @Override
    public void passwordVerify(String encodePassword, Object mIsChangeAndBindPhoneNumber, TudcInnerListener.TudcPasswordVerifyListener listener)
    {
        String tempUuid = UUID.randomUUID().toString();
        // A zero handle means nothing was sent, so error 4100 is reported at once and no map entry
        // is kept.
        int httpHandle = tudcCenter.TUDCPasswordVerify(encodePassword, tempUuid, this);
        if (httpHandle == 0)
        {
            if (null != listener)
            {
                listener.onPasswordVerifyError(4100, "");
            }
        }
        else
        {
            mListenerMap.put(tempUuid, listener);
        }
    }
}
