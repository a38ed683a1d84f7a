/*
 * All static and stateless apart from the country choice, which lives under three keys ("code",
 * "name", "selected") in one app-private preferences file. Methods such as initActivity,
 * createLoadingDialog, hideSoftInput and isRtlLayout just delegate to another helper here. Device
 * checks read Build, the configuration or the package manager afresh on every call, so they follow
 * configuration changes.
 */
package com.transsion.tudcui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnovel.tudcsdk.utils.NetWorkUtil;

import java.util.Locale;

import sdk.common.core.AppContext;

/**
 * Helpers of the TUDC UI kit's screens: the chosen country (kept in the "tudc_country"
 * preferences), progress dialogs, the keyboard, the input checks of the login forms, and what the
 * device is (layout direction, dark mode, brand, the vendor's account app).
 */
public final class AppUtils {
    /**
     * Renaming this file makes every saved country choice unreachable.
     */
    private static final String PREFS = "tudc_country";
    private static final String VENDOR_ACCOUNT_APP = "com.velsatec.mi";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context so every caller, whatever Context it passes,
        // reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kit's screens are laid out for portrait. */
    public static void setupActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void initActivity(Activity activity) {
        setupActivity(activity);
    }

    public static Dialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back can't dismiss it; the caller must dismiss it when the work ends.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return createProgressDialog(context, message);
    }

    public static String getCountryCode(Context context) {
        // Empty until a code is saved; hasSelectedCountry is the flag to test, not an empty code.
        return prefs(context).getString("code", "");
    }

    public static String getCountryName(Context context) {
        return prefs(context).getString("name", "");
    }

    public static void saveCountryCode(Context context, String code) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs(context).edit().putString("code", code).apply();
    }

    public static void saveCountryName(Context context, String name) {
        prefs(context).edit().putString("name", name).apply();
    }

    public static boolean hasSelectedCountry(Context context) {
        // Stored apart from code and name: saving a code doesn't set it, and it must be set on its
        // own.
        return prefs(context).getBoolean("selected", false);
    }

    public static void setCountrySelected(Context context, boolean selected) {
        prefs(context).edit().putBoolean("selected", selected).apply();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, or no input method service, nothing is hidden.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean isEmail(String text) {
        // Null gives false rather than an exception.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        // The whole string must be digits: "0123" passes, "" and "+0123" fail.
        return text != null && text.matches("\\d+");
    }

    public static boolean isPhoneNumber(String text) {
        // One optional leading plus, then digits only: "+234801" passes, "234 801" fails.
        return text != null && text.matches("\\+?\\d+");
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isAvailable(context);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout(Context context) {
        return isRtl(context);
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits of uiMode are compared, so other mode bits don't affect the answer.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** A tablet-wide screen (600dp or more). */
    public static boolean isWideLayout(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package; the catch returns an empty name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInfinix() {
        // A null brand gives false, since equalsIgnoreCase accepts null.
        return "infinix".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isTecno() {
        return "tecno".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHiOs() {
        // String.valueOf turns a null display into text instead of throwing, and Locale.US keeps
        // the upper-casing the same whatever the device language.
        return String.valueOf(Build.DISPLAY).toUpperCase(Locale.US).contains("HIOS");
    }

    private static boolean isXos() {
        return String.valueOf(Build.DISPLAY).toUpperCase(Locale.US).contains("XOS");
    }

    /** The vendor's account sign-in is offered on its own systems or where its account app is. */
    public static boolean isHiAccountSupported() {
        // The package lookup runs only when neither system check matches.
        return isHiOs() || isXos() || isPackageInstalled(VENDOR_ACCOUNT_APP);
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // Uses the SDK's AppContext, not a caller's Context, so it can be called without one.
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package isn't installed, so callers must check.
            return null;
        }
    }
}
