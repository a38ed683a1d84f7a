/*
 * Static entry point of the SDK. init checks its arguments and records channel, token and gaid. On
 * the first completed call it also sets up common helpers, device info, the request factory and
 * startup work, then marks the SDK initialized. initEnvCode, the BP methods and updateConfig need
 * that flag and throw without it, while trackerEvent and getUA only delegate.
 */
package com.brarinex.base;

import android.content.Context;
import android.text.TextUtils;

import com.brarinex.base.common.CommonHelper;
import com.brarinex.base.net.ex.RequestFactory;
import com.brarinex.base.tracker.Tracker;
import com.brarinex.base.util.AppCommonUtil;
import com.brarinex.base.util.BPUtil;
import com.brarinex.base.util.DeviceUtil;
import com.brarinex.base.util.StartupUtil;

import java.util.HashMap;

public class MagBase {

    /*
     * 基础库方法
     * */

    public static void trackerEvent(String event_type, String page_id, String event_id, HashMap<String, Object> custom_params){
        // Delegates with isImmediate set to false.
        Tracker.trackEvent(event_type,page_id,event_id,custom_params,false);
    }

    public static void trackerEvent(String event_type, String page_id, String event_id, HashMap<String, Object> custom_params,boolean isImmediate){
        Tracker.trackEvent(event_type,page_id,event_id,custom_params,isImmediate);
    }

    public static String getUA() {
        return AppCommonUtil.getAppUA();
    }


    /**
     * 初始化通信服务。
     */
    public static void init(Context context, String channel, String token, String gaid){
        // Read before any state changes: true means an earlier init already finished. When
        // serviceType is 0 this call throws on a null context or an empty channel or token.
        boolean assertFirstInit = MagCoreChecker.assertFirstInit(context,channel,token);
        AppThread.init(context);

        // These assignments run on every call, so a repeated init still overwrites channel, token
        // and gaid even though the setup below is skipped.
        MagCoreConfig.channel = channel;
        MagCoreConfig.token = token;
        MagCoreConfig.gaid = gaid;

        if (assertFirstInit) {
            return;
        }

        //初始化公共信息工具类
        CommonHelper.getInstance().init();
        // CommonHelper has to be initialized before its device id is read on the next line.
        MagSdkConfig.deviceInfo = DeviceUtil.getInfo();
        MagCoreConfig.deviceId = CommonHelper.getInstance().getDeviceId();

        RequestFactory.getInstance().init(context);

        StartupUtil.start(AppThread.getMainContext());

        // The flag is set last, so assertInit keeps throwing if any setup step above throws.
        MagCoreChecker.isInited();

    }

    /**
     * 初始化通信服务环境。
     */
    public static void initEnvCode(int code){
        MagCoreChecker.assertInit();
        MagSdkConfig.envCode = code;
    }

    /**
     * Get BP installation status
     */
    public static boolean isBPInstalled() {
        MagCoreChecker.assertInit();
        return BPUtil.isInstalled();
    }

    /**
     * Launch BP
     */
    public static void launchBP() {
        MagCoreChecker.assertInit();
        BPUtil.launch();
    }

    public static void ms(int serviceType, String info){
        // Needs no init check. A nonzero serviceType makes assertFirstInit skip its argument
        // checks, so it only changes init if it is set before init.
        MagSdkConfig.serviceType = serviceType;
        MagSdkConfig.serviceInfo = info;
    }

    public static void updateConfig(String gaid){
        MagCoreChecker.assertInit();

        // A null or empty gaid is ignored and the stored value is kept.
        if (!TextUtils.isEmpty(gaid)){
            if (!TextUtils.equals(gaid,MagCoreConfig.gaid)){
                MagCoreConfig.gaid = gaid;
            }
        }
    }

}
