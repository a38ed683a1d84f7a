/*
 * Process-wide SDK settings held in public static fields; MagBase.init fills deviceId, token,
 * channel and gaid.
 */
package com.brarinex.base;

public class MagCoreConfig {

    public static String appID = null;
    public static String appName = null;
    public static String language = null;
    public static String deviceId = null;
    public static String token = null;
    public static String channel = null;
    public static String gaid = null; //设备唯一标识符
}
