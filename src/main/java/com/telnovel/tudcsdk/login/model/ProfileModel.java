/*
 * Fetches a user profile through the shared TUDCCenter and hands the asynchronous answer back to
 * the caller's listener. getProfile tags each request with a fresh random UUID, which travels with
 * the request as its user data. If the request is accepted, the listener is stored under that UUID
 * in mListenerMap. TUDCOnResult later reads the UUID back from userData, finds the listener,
 * parses the JSON result with Gson or forwards the error, and removes the entry. The map is the
 * only state the two methods share, so a result reaches a listener only if getProfile registered
 * it first.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;
import com.google.gson.Gson;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class ProfileModel implements IProfileModel,TUDCHttpResultListener {

    private String TAG = "ProfileModel";
    private TUDCCenter tudcCenter;
    /**
     * Pending profile listeners keyed by request UUID. An entry is added only when TUDCGetProfile
     * returns a non-zero handle, and removed when a flag-35 result for that UUID is delivered.
     */
    private HashMap<String, Object> mListenerMap;


    public ProfileModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        mListenerMap = new HashMap<>();
    }

    @Override
    public void getProfile(String uid, String keys, Object userData, TudcInnerListener.GetProfileListener listener) {
        String uuId = UUID.randomUUID().toString();
        // A zero handle means the request was not started, so the listener gets code 4100 at once
        // and nothing is stored. Any other value means a callback will arrive later with uuId as
        // its userData.
        int handler = tudcCenter.TUDCGetProfile(uid, "all", uuId, this);
        if (handler == 0) {
            if (listener != null) {
                listener.onGetProfileError(4100, "");
            }
        } else {
            mListenerMap.put(uuId, listener);
        }
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag,
                            int code, String msg, int httpCode,
                            Object str, Object userData) {

        Logger.debug(TAG,"ProfileModel: TUDCOnResult httpHandle ="+httpHandle+" flag="+flag+" code="+code+" " +
                "msg="+msg+" result:"+str+" user_data:"+userData);
        String uuId = null;
        // A result whose user data is not a String leaves uuId null, so it is logged but no
        // listener can be matched.
        if(userData!=null && userData instanceof String) {
            uuId = (String)userData;
        }
        // Only flag 35 is handled; results with any other flag are logged and ignored.
        switch (flag){
            case 35:
                if(code==0){
                    if(!TextUtils.isEmpty(uuId)) {
                        String userInfo = (String) str;
                        // A success with null result text is only logged, and the map entry stays
                        // in place.
                        if(userInfo!=null) {
                             Logger.debug(TAG,"----------str====!=NULL-----------");
                            //1. format user profile .
                            TUDCUserProfiles userProfiles = new Gson().fromJson(userInfo, TUDCUserProfiles.class);
                            //2. inform application user profile.
                            if(mListenerMap.get(uuId)!=null) {
                                 Logger.debug(TAG,"----------mListenerMap.get(uuId)!=null------");
                                // The listener is notified before its entry is removed. If no
                                // listener is registered for the UUID, the parsed profile is
                                // dropped.
                                TudcInnerListener.GetProfileListener listener =
                                    (TudcInnerListener.GetProfileListener) mListenerMap.get(uuId);
                                listener.onGetProfileSuccess(userProfiles);
                                 Logger.debug(TAG,"----------onGetProfileSuccess---over---");
                                //3. remove from MAP Hashmap
                                mListenerMap.remove(uuId);
                                 Logger.debug(TAG,"----------remove---over---");
                            }else{
                                 Logger.debug(TAG,"-----str===null-----------------------");
                            }
                        }else{
                             Logger.debug(TAG,"-----str===null-----------------------");
                        }
                    }
                }else{
                    //2. inform application user profile.
                    if(!TextUtils.isEmpty(uuId)) {
                        TudcInnerListener.GetProfileListener listener =
                                (TudcInnerListener.GetProfileListener) mListenerMap.get(uuId);

                        // For code 4098 the server message is replaced by the app's errorMessage
                        // string when an application context exists; otherwise the original msg is
                        // passed on.
                        if (4098 == code) {
                            if (Tudcsdk.getApplicationContext()!=null) {
                                msg = Tudcsdk.getApplicationContext().getResources()
                                        .getString(R.string.errorMessage);
                            }
                        }
                        // The entry is removed even when no listener was stored, so a repeated
                        // error for the same UUID finds nothing.
                        if (listener != null) {
                            listener.onGetProfileError(code, msg);
                        }
                        //3. remove from MAP Hashmap
                        mListenerMap.remove(uuId);
                    }
                }
                break;
        }
    }
}
