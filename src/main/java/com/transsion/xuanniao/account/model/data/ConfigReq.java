/*
 * Collects device and app facts for a configuration request. generateReq fills each field from
 * build values, system properties, telephony, connectivity, the current account and a content
 * provider. It accepts a null context, leaving the context-derived fields null and network as
 * none. The helpers read system properties through reflection and take the country-code prefix of
 * the network operator. versionId and openId are not set here.
 */
package com.transsion.xuanniao.account.model.data;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import account.session.PalmIdConstants;

import java.io.Serializable;
import java.lang.reflect.Method;

import util.DensityUtil;

import account.AccountApi;

public class ConfigReq implements Serializable {

    public String brand;
    public String network;
    public String osVersion;
    public String accountId;
    public String cpuId;
    public String mcc;
    public String language;
    public String gaid;
    public String buildNumber;
    public String businessGroup;
    public String appVersion;
    public String androidVersion;
    public String appId;

    /**
     * Not filled by generateReq.
     */
    public String versionId;
    public String openId;

    public static ConfigReq generateReq(Context context) {
        ConfigReq req = new ConfigReq();
        req.osVersion = getOsVersion();
        req.gaid = DensityUtil.getGaid();
        req.mcc = context == null ? null : getOperatorMccOrLegacy(context);
        // Lowercased language of the configuration locale, for example "en".
        req.language = context != null ? context.getResources().getConfiguration().locale.getLanguage().toLowerCase() : null;
        req.brand = Build.BRAND;
        req.androidVersion = Build.VERSION.RELEASE;
        req.buildNumber = Build.DISPLAY;
        req.businessGroup = "";
        // Stays empty if the package lookup below fails.
        req.appVersion = "";

        if (context != null) {
            String pkgName = context.getPackageName();
            try {
                req.appVersion = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stays none when there is no context, no connectivity service, or no available active
        // network.
        String connType = "none";
        Context appContext = context == null ? null : context.getApplicationContext();
        ConnectivityManager cm = appContext == null ? null : (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                // Wi-Fi that is connected or still connecting takes precedence over mobile data.
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
                if (state != null &&
                        (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    connType = "wifi";
                } else {
                    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null) {
                        state = networkInfo.getState();
                        String strSubTypeName = networkInfo.getSubtypeName();

                        if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                            // The subtype comes from the active network, while the state and
                            // subtype name come from the mobile network info.
                            switch (info.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    connType = "2G";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    connType = "4G";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                    connType = "3G";
                                    break;
                                // Any subtype not listed above counts as 5G, unless its name is
                                // one of three 3G technologies. For example, an unlisted subtype
                                // named WCDMA yields 3G.
                                default:
                                    if (!strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                            && !strSubTypeName.equalsIgnoreCase("WCDMA")
                                            && !strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                        connType = "5G";
                                    } else {
                                        connType = "3G";
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        req.network = connType;
        // accountId stays null when getAccount returns null.
        AccountRes accountRes = context == null ? null : AccountApi.instance.getAccount(context);
        if (accountRes != null) {
            req.accountId = accountRes.xuanniaoId;
        }
        req.cpuId = context == null ? null : getCpuId(context);
        req.appId = PalmIdConstants.palmIdOption.appId;
        return req;
    }

    /**
     * Reads the cpuid column of the first row returned by a device-info content provider. Returns
     * null when the query yields no rows or throws. The cursor is closed whenever it was opened
     * and is still open.
     */
    @SuppressLint("all")
    public static String getCpuId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri cpuUri = Uri.parse("content://com.obdaza.DeviceInfoProvider");
        String cpuid = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(cpuUri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                cpuid = cursor.getString(cursor.getColumnIndex("cpuid"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cpuid;
    }


    /**
     * Prefers ro.tranos.version and falls back to ro.os_product.version when the first is empty or
     * unreadable. The result may still be null or empty.
     */
    public static String getOsVersion() {
        String tranOsVersion = SystemPropertiesGet("ro.tranos.version");
        if (TextUtils.isEmpty(tranOsVersion)) {
            tranOsVersion = SystemPropertiesGet("ro.os_product.version");
        }

        return tranOsVersion;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get through reflection. Returns null when the
     * class or method cannot be reached, and otherwise whatever get returns, which is an empty
     * string for an unset key.
     */
    public static String SystemPropertiesGet(String key) {
        String value = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get",
                    String.class);
            value = (String) get.invoke(c, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * The network operator string starts with the three-digit mobile country code, so "12345"
     * yields "123". An empty or shorter string yields null.
     */
    public static String getOperatorMccOrLegacy(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();

        String mcc = null;
        if (!TextUtils.isEmpty(operator) && operator.length() > 2) {
            mcc = operator.substring(0, 3);
        }

        return mcc;
    }
}
