/*
 * Keeps the TUDCCenter instance that Tudcsdk.sdkInitialize obtains through initMidCore and hands
 * it out via getTUDCInstance, which returns null until that call has run. As a TUDCHttpSysListener
 * it only logs each message's id and parameters and returns false.
 */
package com.telnovel.tudcsdk.internal;

import android.content.Context;

import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpSysListener;

import logging.Logger;

public class MidCoreWrapper implements TUDCHttpSysListener {

    private static final String UNKOWN = "unKnow";
    private static TUDCCenter mTUDCInstance = null;
    private static final String  TAG = "MidCoreWrapper";

    public static TUDCCenter getTUDCInstance() {

        return mTUDCInstance;
    }

    public static void initMidCore(Context applicationContext){
        initmidCore(applicationContext, UNKOWN);
    }

    private static void initmidCore(Context applicationContext, String uid) {

        mTUDCInstance = TUDCCenter.getInstance();
    }


    @Override
    public boolean TUDCHttpSysMsgProc(int wMsgId, Object wParam, int lParam) {
        Logger.d(TAG, "---msg==" + wMsgId + "----wparam==" + (null == wParam ? "null" : wParam.toString()) + "---lParam==" + lParam);

        return false;
    }
}
