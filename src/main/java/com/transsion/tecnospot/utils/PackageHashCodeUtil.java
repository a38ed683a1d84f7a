/*
 * Reads the first signing certificate through the package manager, hashes it together with the
 * package name, and returns a short code. Any failure gives null, so callers must handle null.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.transsion.tecnospot.MyApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The app's hash for verification messages: the first 11 Base64 characters of SHA-256 over
 * "package signature", written to the log for the login's SMS set-up.
 */
public class PackageHashCodeUtil {

    private static final String TAG = "PackageHashCodeUtil";

    public static String packageHash() {
        Context context = MyApp.getGlobalContext();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // With no readable signature there is nothing to hash, so null is returned instead of
            // reading an empty array.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            String appInfo = context.getPackageName() + " " + signatures[0].toCharsString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Keeps 9 of the 32 digest bytes. 9 bytes are 72 bits, which Base64 writes as exactly
            // 12 characters with no padding; the first 11 are kept.
            byte[] hash = Arrays.copyOf(digest.digest(appInfo.getBytes(StandardCharsets.UTF_8)), 9);
            String code = Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
            Log.d(TAG, "package hash " + code);
            return code;
        } catch (Exception e) {
            Log.w(TAG, "no package hash", e);
            return null;
        }
    }
}
