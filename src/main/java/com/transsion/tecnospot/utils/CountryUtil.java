/*
 * Works out and stores the user's country and phone country code, and wraps one-key reads and
 * writes on two SharedPreferences files: "device" for device and country values, "data" for
 * account and status values. getDefaultCountry takes the first three digits of the subscriber ID
 * as the mobile country code and finds the matching entry in a JSON asset. It saves that entry's
 * country name and code through setCountry and setCountryCode and shows them; otherwise it shows
 * what getCountry and getCountryCode return. Setters use apply(), so disk writes happen
 * asynchronously while getters see the new values at once.
 */
package com.transsion.tecnospot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.transsion.api.TLog;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.TSManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryUtil {
    /**
     * Filled from the country string-array resource when the class initializes, through the
     * application's global context, so that context must exist before anything touches this class.
     */
    public static String[] country;
    private static final String TAG="CountryUtil";
    static{
        country = MyApp.getGlobalContext().getResources().getStringArray(R.array.country);
    }
    public static void getDefaultCountry(Context context, TextView textView, TextView textView1,Boolean isSSI){
        TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        //getSubscriberId要读取设备的电话状态，这个需要在AndroidManifest.xml加入相应权限
        String imsi = tm.getSubscriberId();
        // Logs only when both the loggable and the debuggable switches are on.
        if(TSManager.isLoggable()&&TSManager.isDebuggable()){
            TLog.e(TAG,"imsi is "+imsi);
        }
        if(imsi!=null&&isSSI){
            // The first three digits of an IMSI are the mobile country code; this needs at least
            // three characters.
            String mcc_local = imsi.substring(0, 3);
            if(TSManager.isLoggable()&&TSManager.isDebuggable()){
                TLog.e(TAG,"mcc_local is "+mcc_local);
            }
            AssetManager am = context.getAssets();
            try {
                // Reads the whole asset in 4096-byte chunks until read returns 0 or -1, and the
                // finally block closes the stream even if reading throws.
                InputStream is = am.open("mcc2mnc.txt");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int ch = 0;
                try {
                    while (true){
                        ch = is.read(buf,0,4096);
                        if ((ch > 0)) {
                            bos.write(buf, 0, ch);
                        }else {
                            break;
                        }
                    }
                } finally {
                    is.close();
                }
                // Decoded with the platform default charset and parsed as a JSON array of objects,
                // each holding "mcc", "pcc" and "cn" strings.
                String mcc2mnc = new String(bos.toByteArray());
                try {
                    JSONArray array = new JSONArray(mcc2mnc);
                    for(int i=0,len = array.length();i<len;i++){
                        JSONObject obj = array.getJSONObject(i);
                        String mcc = obj.getString("mcc");
                        String pcc = obj.getString("pcc");
                        String cn = obj.getString("cn");
                        // Only the first matching entry is used. With no match, or after a JSON or
                        // I/O error, the preferences and both views stay unchanged.
                        if (mcc.equals(mcc_local)){
                            setCountryCode(context,pcc);
                            setCountry(context,cn);
                            if(TSManager.isLoggable()&&TSManager.isDebuggable()){
                                TLog.e(TAG, "mcc-" + mcc + "mnc-" + pcc + "cn-" + cn);
                            }
                            textView.setText(cn);
                            textView1.setText(pcc);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // With no subscriber ID, or when isSSI is false, shows the saved country and code,
            // falling back to "Nigeria" and "234".
            textView.setText(getCountry(context));
            textView1.setText(getCountryCode(context));
        }
    }
    /***
     * 隐藏软键盘
     * @param activity Activity
     */
    public static void displaySoftInput(Activity activity){
        // Uses the decor view's window token; when there is no input method service, nothing
        // happens.
        InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null == mInputMethodManager){
            return ;
        }
        View view = activity.getWindow().getDecorView();
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the "IsA6" flag from the "device" file, false when unset.
     */
    public static boolean getIsA6(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE);
        return preferences.getBoolean("IsA6", false);
    }
    public static void setIsA6(Context context, boolean isA6){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE).edit();
        editor.putBoolean("IsA6",isA6);
        editor.apply();
    }

    public static String getDeviceInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE);
        return preferences.getString("deviceInfo", "");
    }
    public static void setDeviceInfo(Context context, String deviceInfo){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE).edit();
        editor.putString("deviceInfo",deviceInfo);
        editor.apply();
    }
    /**
     * Flags in the "data" file default to false when unset.
     */
    public static boolean getIsFinish(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        return preferences.getBoolean("isFinish", false);
    }
    public static void setIsFinish(Context context, boolean isFinish){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFinish",isFinish);
        editor.apply();
    }

    public static boolean getSpot(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        return preferences.getBoolean("isSpot", false);
    }
    public static void setSpot(Context context, boolean isSpot){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSpot",isSpot);
        editor.apply();
    }
    public static String getBrand(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE);
        return preferences.getString("brand", "");
    }
    public static void setBrand(Context context, String brand){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE).edit();
        editor.putString("brand",brand);
        editor.apply();
    }
    /**
     * Empty string when no uid has been saved.
     */
    public static String getUid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        return preferences.getString("uid", "");
    }
    public static void setUid(Context context, String uid){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editor.putString("uid", uid);
        editor.apply();
    }
    /**
     * "234" until setCountryCode stores a value.
     */
    public static String getCountryCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE);
        return preferences.getString("phoneCountryCode", "234");
    }
    public static void setCountryCode(Context context,String pcc){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                  "device",Context.MODE_PRIVATE).edit();
          editor.putString("phoneCountryCode",pcc);
          editor.apply();
    }
    public static String getCountry(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "device", Context.MODE_PRIVATE);
        return preferences.getString("phoneCountry", "Nigeria");
    }
    /**
     * Status values are stored as strings, and both status getters default to "0" when unset.
     */
    public static void setPhoneActiveStatus(Context context, String status){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editor.putString("phoneActiveStatus", status);
        editor.apply();
    }
    public static String getPhoneActiveStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        return preferences.getString("phoneActiveStatus", "0");
    }
    public static void setEmailActivateStatus(Context context, String status){
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE).edit();
        editor.putString("emailActivateStatus", status);
        editor.apply();
    }
    public static String getEmailActivateStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        return preferences.getString("emailActivateStatus", "0");
    }
    public static void setCountry(Context context,String country){
          SharedPreferences.Editor editor = context.getSharedPreferences(
                  "device",Context.MODE_PRIVATE).edit();
          editor.putString("phoneCountry",country);
          editor.apply();
    }
    public static boolean isEmpty(String str) {
         // Treats null, empty or whitespace-only text, the literal "null" and the literal "1" as
         // empty; "1" counts as empty but " 2 " does not.
         return str == null || str.trim().length() <= 0 || ("null".equals(str)) || ("1".equals(str)) ||  ("".equals(str));
    }

    /**
     * Shows data unless isEmpty rejects it, and otherwise shows data1; a value of "1" therefore
     * falls back to data1.
     */
    public static void InitPersonalInfo(TextView textView,String data,String data1){
        if(!CountryUtil.isEmpty(data)){
            textView.setText(data);
        }else {
            textView.setText(data1);
        }
    }
}
