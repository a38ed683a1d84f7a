/*
 * Holds static checks that the SDK runs before doing work. They cover argument guards that throw
 * NullPointerException or IllegalArgumentException naming the argument, permission queries through
 * ContextCompat, package and intent lookups, a click debounce and a main-thread assertion. Methods
 * that take no context call Tudcsdk.getApplicationContext(), so the SDK must return a context
 * before they run. getNoGrantedPermissions walks PermissionUtils.requestPermissions, and
 * checkPermissions passes its result to the initialize callback.
 */
package com.telnovel.tudcsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.TudcsdkException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Utility methods to help validate state or arguments for exceptional circumstances. Most methods
 * deal with non-null values
 */
public final class ValidateUtil {
    /**
     * Debounce window for isClickInLimit, in milliseconds.
     */
    public static final long OUTTIME_CLICK_DURATION = 500;
    private static final String TAG = ValidateUtil.class.getName();
    private static final String NO_INTERNET_PERMISSION_REASON =
            "No internet permissions granted for the app, please add <uses-permission "
                    + "android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.";
    private static final String NO_READ_PHONE_STATE_PERMISSION_REASON =
            "No read phone state permissions granted for the app, please add <uses-permission "
                    + "android:name=\"android.permission.READ_PHONE_STATE\" /> to your AndroidManifest.xml.";
    private static final String NO_WRITE_EXTERNAL_PERMISSION_REASON =
            "No write external permissions granted for the app, please add <uses-permission "
                    + "android:name=\"android.permission.WRITE_EXTERNAL_STORAGE\" /> to your AndroidManifest.xml.";
    private static final String TUDC_ACTIVITY_NOT_FOUND_REASON =
            "TudcSdkActivity is not declared in the AndroidManifest.xml, please add "
                    + "com.telnovel.tudcsdk.login.TudcSdkActivity to your"
                    + " AndroidManifest.xml file.";
    private static final String CONTENT_PROVIDER_NOT_FOUND_REASON =
            "A ContentProvider for this app was not set up in the AndroidManifest.xml, please add %s"
                    + " as a provider to your AndroidManifest.xml file.";
    /**
     * Static timestamp shared by all isClickInLimit callers. Because it starts at 0, the first
     * call falls outside the window.
     */
    private static long lastClickTimestamp = 0L;

    public static boolean checkPackage(String packageName) {
        // Null or empty names return false without asking the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // A missing package throws NameNotFoundException, which becomes false.
            Tudcsdk.getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true when at least one required permission is missing, after handing the list to the
     * initialize callback if one is registered. Returns false when all are granted.
     */
    public static boolean checkPermissions() {
        ArrayList noGrantedPermissions = getNoGrantedPermissions(Tudcsdk.getApplicationContext());
        String[] permissions = (String[]) noGrantedPermissions.toArray(new String[noGrantedPermissions.size()]);
        if (permissions.length == 0) {
            return false;
        }
        if (Tudcsdk.getInitializeCallback() != null) {
            Tudcsdk.getInitializeCallback().onPermissionError(permissions);
        }
        return true;
    }

    public static void containsNoNullOrEmpty(Collection<String> collection, String name) {
        notNull(collection, name);
        // The first bad element in iteration order decides the error: a null gives
        // NullPointerException and an empty string gives IllegalArgumentException.
        for (String next : collection) {
            if (next == null) {
                throw new NullPointerException("Container '" + name + "' cannot contain null values");
            } else if (next.length() == 0) {
                throw new IllegalArgumentException(
                        "Container '" + name + "' cannot contain empty values");
            }
        }
    }

    public static <T> void containsNoNulls(Collection<T> collection, String name) {
        notNull(collection, name);
        for (T next : collection) {
            if (next == null) {
                throw new NullPointerException("Container '" + name + "' cannot contain null values");
            }
        }
    }


    public static ArrayList<String> getNoGrantedPermissions(Context context){
        notNull(context, "context");
        int i = 0;
        ArrayList<String> arrayList = new ArrayList<>();
        // Checks each entry of requestPermissions in turn, so the result keeps that order. For
        // example, if only storage writing is denied, it returns a one-element list with
        // WRITE_EXTERNAL_STORAGE.
        while (true) {
            String[] requestPermissions = PermissionUtils.requestPermissions;
            if (i >= requestPermissions.length) {
                return arrayList;
            }
            String permission = requestPermissions[i];
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permission);
            }
            i++;
        }
    }

    public static boolean hasAcceddNetworkStatePersission(Context context) {
        notNull(context, "context");
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void hasContentProvider(Context context) {
        notNull(context, "context");
    }

    public static boolean hasExternalStoragePermissions() {
        notNull(Tudcsdk.getApplicationContext(), "context");
        return ContextCompat.checkSelfPermission(Tudcsdk.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void hasReadPhoneStatePermissions(Context context, boolean shouldThrow) {
        notNull(context, "context");
        // When shouldThrow is false a missing permission is ignored silently. The one-argument
        // overload returns the answer as a boolean.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED && shouldThrow) {
            throw new IllegalStateException(NO_READ_PHONE_STATE_PERMISSION_REASON);
        }
    }

    /**
     * Returns true when this call comes within 500 ms of the previous one, and every call moves
     * the timestamp. With calls at 1000, 1400 and 1800 ms, the first returns false and the next
     * two return true, so a steady stream keeps being blocked. A gap of exactly 500 also counts as
     * inside because the comparison is strict.
     */
    public static boolean isClickInLimit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTimestamp > OUTTIME_CLICK_DURATION) {
            lastClickTimestamp = currentTimeMillis;
            return false;
        }
        lastClickTimestamp = currentTimeMillis;
        return true;
    }

    public static boolean isTudcExist() {
        // An app that is itself this package gets false before any lookup.
        if (Tudcsdk.getApplicationContext().getPackageName().equals("com.transsion.tudc")) {
            return false;
        }
        if (!checkPackage("com.transsion.tudc")) {
            return false;
        }
        // The installed package is not enough: some activity must also answer this action.
        Intent intent = new Intent();
        intent.setAction("com.tudc.platform.PLATFORM_ACTION");
        return resolveIntent(intent);
    }

    public static <T> void notEmpty(Collection<T> collection, String name) {
        // A null collection fails here with a plain NullPointerException that does not name the
        // argument.
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Container '" + name + "' cannot be empty");
        }
    }

    public static <T> void notEmptyAndContainsNoNulls(Collection<T> collection, String name) {
        // The null check runs first, so a null collection gets the named message. An empty one
        // passes it and then fails in notEmpty.
        containsNoNulls(collection, name);
        notEmpty(collection, name);
    }

    public static void notNull(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    public static void notNullOrEmpty(String arg, String name) {
        if (TextUtils.isEmpty(arg)) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }

    public static void oneOf(Object obj, String name, Object... values) {
        // A null in values matches a null obj, and other values compare with equals. For example,
        // oneOf(null, "x", "a", null) returns, while an empty values list always throws.
        for (Object value : values) {
            if (value == null) {
                if (obj == null) {
                    return;
                }
            } else if (value.equals(obj)) {
                return;
            }
        }
        throw new IllegalArgumentException(
                "Argument '" + name + "' was not one of the allowed values");
    }

    private static boolean resolveIntent(Intent intent) {
        // resolveActivity returns null when no activity matches, which maps to false.
        return Tudcsdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static void runningOnUiThread() {
        // myLooper is null on a thread without a looper, which also fails the comparison and
        // throws.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new TudcsdkException("This method should be called from the UI thread");
        }
    }

    public static boolean hasReadPhoneStatePermissions(Context context) {
        notNull(context, "context");
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

}
