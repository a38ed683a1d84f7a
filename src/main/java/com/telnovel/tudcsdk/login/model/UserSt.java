/*
 * Fetches the user's st, nickname and avatar through the TUDC center and delivers them to a
 * listener. getUserSt and getUserStWithAppid each store the listener in mListenerMap under a
 * random UUID request id. Each then calls TUDCGetUserSt with that id and this object as the result
 * listener. TUDCOnResult reads a String user_data as the id, handles only flag 13, and calls the
 * stored listener's success or error method. Immediate return codes are reported by the request
 * methods: -2 as error -2 and, in getUserSt only, 0 as error 4100.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSt implements IUserSt,TUDCHttpResultListener
{
	TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener;

    /**
     * Keyed by request id. Values are stored as Object and cast back to TudcGetUserStListener when
     * a result arrives.
     */
    private HashMap<String,Object> mListenerMap = new HashMap<>();

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int result_code, String message,int len, Object result, Object user_data)
	{
        Logger.debug("UserSt"," TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + result_code + " msg=" + message+ " user_data:" + user_data);
        String requestId		 = null;
        if(user_data != null && user_data instanceof String)
        {
            requestId=(String) user_data;
        }
		if(result_code == 0)
        {
            switch (flag)
            {
                // Flag 13 with a null or empty request id is ignored.
                case 13:
                    if(!TextUtils.isEmpty(requestId))
                    {
                        String st ="",nickname ="", image = "";
                        // Values are read in order. A JSONException is reported as an error.
                        try
                        {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            st = jsonObject.getString("st");
                            nickname = jsonObject.getString("nickname");
                            image = jsonObject.getString("avatar");
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // On a JSONException the entry is removed and the listener gets -1
                            // with the exception text. The break leaves the switch, so the success
                            // call below is skipped.
                            TudcInnerListener.TudcGetUserStListener  errListener = (TudcInnerListener.TudcGetUserStListener)mListenerMap.remove(requestId);
                            errListener.onTudcGetUserStError(-1, e.getMessage());
                            break;
                        }
                        // On success the listener is looked up, called with all three values, and
                        // then removed.
                        TudcInnerListener.TudcGetUserStListener  listener = (TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requestId);
                        listener.onTudcGetUserStSuccess(st, nickname, image);
                        mListenerMap.remove(requestId);
                    }

                    break;
            }
        }
        else
        {
            // As in the success path, 4098 swaps in the localized networkError string when an
            // application context is available.
            if(4098 == result_code)
            {
                if(Tudcsdk.getApplicationContext() != null)
                {
                    message = Tudcsdk.getApplicationContext().getResources().getString(R.string.networkError);
                }
            }
            switch (flag)
            {

                case 13:
                    if(!TextUtils.isEmpty(requestId))
                    {
                        TudcInnerListener.TudcGetUserStListener  listener = (TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requestId);
                        listener.onTudcGetUserStError(result_code, message);
                        mListenerMap.remove(requestId);
                    }

                    break;
            }
        }
    }

    @Override
    public void getUserSt(Object vcode, TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener)
    {
        String requestId     =  UUID.randomUUID().toString();
		this.mTudcGetUserStListener = mTudcGetUserStListener;

        // The listener is mapped before the call, so it is already in place when TUDCOnResult
        // looks it up.
        mListenerMap.put(requestId,mTudcGetUserStListener);

		int ret = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(requestId, this);
        // The two immediate codes are checked separately: -2 is reported as -2 and 0 as 4100, both
        // with an empty message. Other values wait for TUDCOnResult.
        if(ret==-2)
        {
			if(mTudcGetUserStListener!=null)
			mTudcGetUserStListener.onTudcGetUserStError(-2,"");
		}

		if(ret==0){
			if(mTudcGetUserStListener!=null)
			mTudcGetUserStListener.onTudcGetUserStError(4100,"");
		}
	}

    public void getUserStWithAppid(String appid, Object vcode, TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener)
	{

        String requestId     =  UUID.randomUUID().toString();
		this.mTudcGetUserStListener		 = mTudcGetUserStListener;
        mListenerMap.put(requestId,mTudcGetUserStListener);
		// Issues the same TUDCGetUserSt call as getUserSt. Only a -2 return is reported at once.
		int ret = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(requestId,this);
		if(ret==-2){
			if(mTudcGetUserStListener!=null)
			mTudcGetUserStListener.onTudcGetUserStError(-2,"");
		}

	}

}
