/*
 * Turns the runtime-permission result arrays into a single PermissionGrant callback. A caller
 * hands its requestCode, permissions and grantResults to requestPermissionsResult. Code 100 is
 * treated as a batch; any other code is a single permission whose code is its index in
 * requestPermissions. Codes 0, 1 and 2 match the order of requestPermissions, so reordering that
 * array changes which permission each code means.
 */
package com.telnovel.tudcsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态申请权限类
 */
public class PermissionUtils {


    /**
     * Reported instead of 100 when a batch had at least one denial, so receivers must check the
     * code rather than assume success.
     */
    public static final int CODE_HAS_PERMISSION_NOT_GRANTED = 1000;

    public static final int CODE_MULTI_PERMISSION = 100;
    public static final int CODE_READ_PHONE_STATE = 0;
    public static final int CODE_INTERNET = 1;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 2;
    public static final String PERMISSION_INTERNET = "android.permission.INTERNET";
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private static final String TAG = "PermissionUtils";
    /**
     * Order matters: single-permission request codes are positions in this array, and the range
     * check in requestPermissionsResult uses its length.
     */
    public static final String[] requestPermissions = {
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_INTERNET,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Gets the request code once a result is processed, including 1000 for a partly denied batch.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static void requestMultiResult(Activity activity, String[] permissions, int[] grantResults, PermissionGrant grant){

        if (activity == null) {
            return;
        }

        String info = "onRequestPermissionsResult permissions length:" + permissions.length;
        int requestCode = 0;
        Map<String, Integer> perms = new HashMap<String, Integer>();
        ArrayList<String> notGranted = new ArrayList<String>();
        // grantResults must be at least as long as permissions, since each index is read from both
        // arrays.
        for (int i = 0; i < permissions.length; i++) {
            info = "permissions: [i]:" + i + ", permissions[i]" + permissions[i] + ",grantResults[i]:" + grantResults[i];
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permissions[i]);
            }
        }

        // Empty arrays leave notGranted empty and so report 100. For example, results {GRANTED,
        // DENIED} report 1000.
        if (notGranted.size() == 0){
            requestCode = CODE_MULTI_PERMISSION;
            grant.onPermissionGranted(requestCode);
        }else {
            requestCode = CODE_HAS_PERMISSION_NOT_GRANTED;
            grant.onPermissionGranted(requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant){

        if (activity == null) {
            return;
        }

        String info = "requestPermissionsResult requestCode:" + requestCode;

        if (requestCode == CODE_MULTI_PERMISSION) {
            requestMultiResult(activity, permissions, grantResults, grant);
            return;
        }
        // Codes other than 100 must index requestPermissions. With three entries, 3 or -1 return
        // without any callback.
        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            info = "requestPermissionsResult illegal requestCode:" + requestCode;
            return;
        }

        info = "onRequestPermissionsResult requestCode:" + requestCode + ",permissions:" + permissions.toString() + ",grantResults:" + grantResults.toString()
                + ",length:" + grantResults.length;

        // Only a single granted result triggers the callback. A denial, or more than one result,
        // reports nothing.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        }
    }

}
