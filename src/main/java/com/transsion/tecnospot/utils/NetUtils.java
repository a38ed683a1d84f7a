package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.model.NetworkUtil;

/** Whether the device has a connected network now. */
public class NetUtils {
    public static boolean isNetAvailable() {
        return NetworkUtil.getNetworkType(MyApp.getInstance()) != -1;
    }
}
