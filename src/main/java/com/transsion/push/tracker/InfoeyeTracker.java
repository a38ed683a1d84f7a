/*
 * Sends push tracking events as JSON general-data reports and also writes them to the push log.
 * Only keys that carry a non-empty infoeye event name are reported. The bundle's raw values are
 * copied into a map, and the metric name and GAID are added. MetricsSdk is initialised first if
 * push SDK init has not finished.
 */
package com.transsion.push.tracker;

import android.app.Application;
import android.os.Bundle;

import gslb.GslbHelper;

import com.transsion.push.PushManager;
import com.transsion.push.utils.PushLogUtils;

import java.util.HashMap;

import util.DensityUtil;

import app.util4.AppUtils;

import metrics.MetricsSdk;

import app.core.CoreUtils;

class InfoeyeTracker {
    public static InfoeyeTracker instance;

    public static InfoeyeTracker getInstance() {
        if (instance == null) {
            instance = new InfoeyeTracker();
        }
        return instance;
    }

    public InfoeyeTracker() {}

    public static void logEvent(Tracker.KEY eventKey, Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append(":").append(bundle.get(key)).append(", ");
        }
        // Unlike the Athena log line, this one has no tid.
        PushLogUtils.LOG.log("infoeye track event:" + eventKey.infoeyeEvent + ", bundle: " + sb.toString());
    }

    public static void trackEvent(Tracker.KEY eventKey, Bundle bundle){
        // Events without an infoeye name are not reported
        if(eventKey.infoeyeEvent == null || eventKey.infoeyeEvent.isEmpty()){
            return;
        }
        try {
            if(!PushManager.getInstance().getIsSdkInitFinished()){
                MetricsSdk.init((Application) GslbHelper.getContext().getApplicationContext());
            }
            logEvent(eventKey, bundle);
            // Values are copied as their original objects rather than strings, so CoreUtils.toJson
            // decides how they are serialized.
            HashMap<String,Object> hashMap = new HashMap<>();
            for(String key : bundle.keySet()){
                hashMap.put(key, bundle.get(key));
            }
            // Put after the bundle keys, so bundle entries named metrics_name or gaid are
            // overwritten.
            hashMap.put("metrics_name", eventKey.infoeyeEvent);
            hashMap.put("gaid", DensityUtil.getGaid());
            AppUtils.reportGeneralData(CoreUtils.toJson(hashMap));
        } catch (Exception ignored){
        }
    }
}
