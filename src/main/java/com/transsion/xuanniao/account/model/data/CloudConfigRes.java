/*
 * Reads the cloud client configuration from the JSON stored under key_cloud_config in the
 * AccountPrefs preferences. Each static reader parses that JSON again with Gson on every call, so
 * the class keeps no in-memory copy and results follow the stored string as soon as it changes.
 * Items in cloudClientConfigs are told apart by their type number. getConfig returns the first
 * item of a type, and the privacy, support-list and capture readers pick single keys out of its
 * configMap. privacyAgree writes accepted versions back to the same preferences that
 * privacyNeedAgree compares against.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.tecnospot.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CloudConfigRes implements Serializable {

    /**
     * Type number of the item whose configMap carries remainTime, which getCount reads.
     */
    public static final int TYPE_CODE_REMAIN_TIME = 8;
    /**
     * 隐私政策和个人数据授权书版本
     */
    public static final int TYPE_PRIVACY_UPDATE = 15;
    /**
     * 服务提供方
     */
    public static final int TYPE_SUPPORT_LIST = 14;
    public String versionId;
    public String versionName;
    /**
     * needRefresh compares this with the current wall clock; a value at least 24 hours old calls
     * for a refresh.
     */
    public long timeStamp;
    public long validPeriod;
    public long sysTime;
    /**
     * Several items may share a type, but every reader here uses only the first match.
     */
    public ArrayList<ConfigItem> cloudClientConfigs;

    public static class ConfigItem implements Serializable {
        public String configId;
        public String configName;
        /**
         * Free-form settings built by Gson, so each value has whatever JSON type was stored: text,
         * number or boolean.
         */
        public HashMap<String, Object> configMap;
        public int type;
        public String typeName;
    }


    /**
     * Returns remainTime from the first TYPE_CODE_REMAIN_TIME item, or 100 when nothing is cached,
     * no item has that type, or the item lacks the key. The loop stops at the first item of the
     * type even when that item has no remainTime, so later items are never consulted. The value
     * goes through String.valueOf and then parseInt, so text that is not a plain integer makes
     * parseInt throw NumberFormatException to the caller.
     */
    public static int getCount(Context context) {
        ArrayList<ConfigItem> configItems = getCloudClientConfigs(context);
        int count = 100;
        if (configItems != null){
            for (int i = 0; i < configItems.size(); i++) {
                if (TYPE_CODE_REMAIN_TIME == configItems.get(i).type) {
                    if (configItems.get(i).configMap != null && configItems.get(i).configMap.containsKey("remainTime")) {
                        count = Integer.parseInt(String.valueOf(configItems.get(i).configMap.get("remainTime")));
                    }
                    break;
                }
            }
        }

        return count;
    }

    /**
     * Returns validPeriod from the cached config, or 60000 (1000 * 60) when nothing is cached.
     */
    public static long getValidPeriod(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String cloudClientConfig = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(cloudClientConfig)) {
            Gson gson = new Gson();
            CloudConfigRes res = gson.fromJson(cloudClientConfig, CloudConfigRes.class);
            return res.validPeriod;
        }
        return 1000 * 60;
    }

    /**
     * True when nothing is cached, or when the cached timeStamp lies at least 86,400,000 ms (one
     * day) before now. Example: timeStamp 1,000,000 and now 87,400,000 give a difference of
     * exactly one day, so a refresh is due.
     */
    public static boolean needRefresh(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);

        String cloudClientConfig = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(cloudClientConfig)) {
            Gson gson = new Gson();
            CloudConfigRes res = gson.fromJson(cloudClientConfig, CloudConfigRes.class);
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - res.timeStamp;
            return timeDiff >= 1000 * 60 * 60 * 24;
        } else {
            return true;
        }
    }

    /**
     * Stores the versions offered by the TYPE_PRIVACY_UPDATE item as the accepted ones, so
     * privacyNeedAgree returns false until a higher number is offered. It does nothing when the
     * item or its map is missing. A missing key is stored as the text "null", because
     * String.valueOf turns a null map value into that string.
     */
    public static void privacyAgree(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem configItem = getConfig(context, CloudConfigRes.TYPE_PRIVACY_UPDATE);
        if (configItem == null || configItem.configMap == null) {
            return;
        }
        String privacyVersion = String.valueOf(configItem.configMap.get("privacyVersion"));
        String userAgreementVersion = String.valueOf(configItem.configMap.get("userAgreementVersion"));

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("privacy_version", privacyVersion);
        editor.putString("user_agreement_version", userAgreementVersion);
        // apply writes to disk asynchronously, but the in-memory preferences hold the new values
        // at once, so a privacyNeedAgree call right after already compares against them.
        editor.apply();
    }

    /**
     * True when either offered version number is higher than the accepted one. Before privacyAgree
     * has ever run, the accepted values fall back to the versions in the bundled string resources.
     * Example: an offered privacyVersion of 5 against a stored 4 gives true, while equal or lower
     * numbers for both give false. Without the config item the result is false.
     */
    public static boolean privacyNeedAgree(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem configItem = getConfig(context, CloudConfigRes.TYPE_PRIVACY_UPDATE);
        if (configItem == null || configItem.configMap == null) {
            return false;
        }
        String privacyVersion = String.valueOf(configItem.configMap.get("privacyVersion"));
        String userAgreementVersion = String.valueOf(configItem.configMap.get("userAgreementVersion"));

        boolean isPrivacyUpdate = conversionVersion(privacyVersion) > conversionVersion(preferences.getString("privacy_version", applicationContext.getString(R.string.xn_privacy_version)));
        boolean isUserAgreementUpdate = conversionVersion(userAgreementVersion) > conversionVersion(preferences.getString("user_agreement_version", applicationContext.getString(R.string.xn_user_agreement_version)));
        return isPrivacyUpdate || isUserAgreementUpdate;
    }

    /**
     * Offered privacy version as text, or an empty string when the item or its map is missing.
     */
    public static String privacyVersion(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem configItem = getConfig(context, CloudConfigRes.TYPE_PRIVACY_UPDATE);
        if (configItem == null || configItem.configMap == null) {
            return "";
        }
        return String.valueOf(configItem.configMap.get("privacyVersion"));
    }

    /**
     * Parses a version as a whole number. Empty, null or non-numeric text such as "1.2" or "null"
     * yields 0, so that version never counts as newer than a stored one of 0 or more.
     */
    private static int conversionVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            try {
                return Integer.parseInt(version);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * versionId of the cached config, or an empty string when nothing is cached.
     */
    public static String getVersion(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String cloudClientConfig = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(cloudClientConfig)) {
            Gson gson = new Gson();
            CloudConfigRes res = gson.fromJson(cloudClientConfig, CloudConfigRes.class);
            return res.versionId;
        }
        return "";
    }


    /**
     * Returns the support text of the first TYPE_SUPPORT_LIST item with one fixed comma-separated
     * entry cut out. When there is no such item or key, it returns a built-in default list.
     */
    public static String support(Context context) {
        ConfigItem configItem = getConfig(context, CloudConfigRes.TYPE_SUPPORT_LIST);
        if (configItem != null && configItem.configMap != null && configItem.configMap.containsKey("support")) {
            String support = String.valueOf(configItem.configMap.get("support"));
            support = support.replace(", Carlcare Account", "");
            return support;
        }
        return "Hi Account,X Account";
    }

    /**
     * Linear search for the first item of the given type. Returns null when nothing is cached or
     * no item matches.
     */
    private static ConfigItem getConfig(Context context, int type) {
        ArrayList<ConfigItem> configItems = getCloudClientConfigs(context);
        if (configItems != null) {
            for (int i = 0; i < configItems.size(); i++) {
                if (type == configItems.get(i).type) {
                    return configItems.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Parses the whole cached response and returns its item list, which is itself null if the JSON
     * had no cloudClientConfigs. Returns null when nothing is cached.
     */
    private static ArrayList<ConfigItem> getCloudClientConfigs(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String cloudClientConfig = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(cloudClientConfig)) {
            Gson gson = new Gson();
            CloudConfigRes res = gson.fromJson(cloudClientConfig, CloudConfigRes.class);
            return res.cloudClientConfigs;
        }
        return null;
    }

    /**
     * True only when the first TYPE_CAPTURE_OPEN item maps capture-open to the String "true". Any
     * other value or type, or a missing item, gives false.
     */
    public static boolean captureOpen(Context context) {
        ConfigItem configItem = getConfig(context, CloudConfigRes.TYPE_CAPTURE_OPEN);
        if (configItem != null && configItem.configMap != null && configItem.configMap.containsKey("capture-open")) {
            Object captureOpen = configItem.configMap.get("capture-open");
            return "true".equals(captureOpen);
        }

        return false;
    }

    public static final int TYPE_CAPTURE_OPEN = 7;

    public static class Condition implements Serializable {
        public int range;
        public String unit;

    }

    /**
     * Values that Condition.unit can take.
     */
    public static final String UNIT_HOUR = "hour";
    public static final String UNIT_TIMES = "times";

}
