/*
 * Fetches whether the account has a bound phone and email. getBindInfo stores the listener under a
 * random UUID and calls TUDCCheckIsBindPhone with that UUID as user_data. TUDCOnResult handles
 * only flag 16. On code 0 it parses the JSON result into a BindInfo; on any other code it reports
 * the error. It then removes the map entry. Results of other flags are logged and ignored.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.internal.bean.BindInfo;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBindInfoModel implements IGetBindInfoModel,TUDCHttpResultListener {
    private final String TAG = GetBindInfoModel.class.getSimpleName();
    private int mHttpHandle = 0;
    private TUDCCenter tudcCenter;
    private HashMap<String, Object> mListenerMap = new HashMap<>();
    /**
     * Holds the listener looked up by the latest flag-16 result. Each call of TUDCOnResult reads
     * the map again before using it.
     */
    TudcInnerListener.GetTudcBindInfoListener mBindInfoListener;
    public GetBindInfoModel(){
        tudcCenter = MidCoreWrapper.getTUDCInstance();
    }
    @Override
    public void TUDCOnResult(int cmd, int flag, int code, String errStr, int arg2,Object result, Object user_data) {
        Logger.d(TAG,"GetBindInfoModel: TUDCOnResult httpHandle =" + cmd + " flag=" + flag + " code=" + code + " msg=" + errStr + " result:" + result
                + " user_data:" + user_data);
        String uuid = null;
        if (user_data != null && user_data instanceof String) {
            uuid = (String) user_data;
        }
        // Success and failure are split by code first, then by flag, so both branches check for
        // flag 16 on their own.
        if (code == 0) {
            switch (flag) {
                case 16:
                    if (!TextUtils.isEmpty(uuid)) {
                        mBindInfoListener = (TudcInnerListener.GetTudcBindInfoListener) mListenerMap.get(uuid);
                        if (mBindInfoListener != null) {
                            BindInfo phone = new BindInfo();
                            try {
                                // A null or empty result with code 0 is reported as an error
                                // carrying that code 0 and errStr.
                                if (result != null && !TextUtils.isEmpty(result.toString())) {
                                    JSONObject json = new JSONObject(result.toString());
                                    // isBindPhone and isBindEmail arrive as strings parsed to int.
                                    // Only 1 gives true: "1" becomes true and "0" or "2" become
                                    // false. phone and cc are copied as strings.
                                    phone.setBindPhone(Integer.parseInt(json.getString("isBindPhone")) == 1 ? true : false);
                                    phone.setBindEmail(Integer.parseInt(json.getString("isBindEmail")) == 1 ? true : false);
                                    phone.setPhone(String.valueOf(json.getString("phone")));
                                    phone.setCc(String.valueOf(json.getString("cc")));
                                    mBindInfoListener.onGetTudcBindInfoCompleled(phone);
                                } else {
                                    mBindInfoListener.onGetTudcBindInfoError(code, errStr);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mBindInfoListener.onGetTudcBindInfoError(code, errStr);
                            }
                        }
                        // The entry is removed even when no listener was stored, so each UUID is
                        // handled once.
                        mListenerMap.remove(uuid);
                    }
                    break;
            }
        } else {
            switch (flag) {
                case 16:
                    if (!TextUtils.isEmpty(uuid)) {
                        mBindInfoListener = (TudcInnerListener.GetTudcBindInfoListener) mListenerMap.get(uuid);
                        // Code 4098 swaps errStr for the localized R.string.pushUnsuccess text.
                        // This happens only when Tudcsdk has an application context.
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        if (mBindInfoListener != null) {
                            mBindInfoListener.onGetTudcBindInfoError(code, errStr);
                        }
                        mListenerMap.remove(uuid);
                    }
                    break;
            }
        }
    }

    @Override
    public void getBindInfo(Object extra, TudcInnerListener.GetTudcBindInfoListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        int ret = 0;
        // The listener is stored before the request is sent, so the entry already exists when a
        // result for this UUID is delivered.
        mListenerMap.put(uuid, listener);
        ret = tudcCenter.TUDCCheckIsBindPhone(uuid, this);
        // A 0 return means the request was not sent. The entry is taken back out and the listener
        // gets code 4100 with an empty message.
        if (ret == 0) {
            mListenerMap.remove(uuid);
            if (listener != null) {
                listener.onGetTudcBindInfoError(4100, "");
            }
        }
    }
}
