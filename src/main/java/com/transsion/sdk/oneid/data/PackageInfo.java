/*
 * Captures the app's package name, the SHA-256 of its first signing certificate as lowercase hex,
 * and the device ANDROID_ID. A failure in either lookup leaves that field as an empty string.
 */
package com.transsion.sdk.oneid.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.Serializable;
import java.security.MessageDigest;

public class PackageInfo extends OneBaseInfo implements Serializable {
    public String pkg = "";
    public String signatures = "";
    public String ssaid = "";

    @SuppressLint("PackageManagerGetSignatures")
    public PackageInfo(Context context) {
        String ss = "";
        pkg = context.getPackageName();
        try {
            android.content.pm.PackageInfo sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-256");
            // Only the first entry of the signatures array is hashed. A missing or empty array
            // leaves signatures empty.
            if (null != sign && sign.signatures != null && sign.signatures.length > 0) {
                byte[] signDigest = msgDigest.digest(sign.signatures[0].toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : signDigest) {
                    // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                    // pair. For example, byte 0x0A becomes 0x10A, then "10a", then "0a".
                    int number = (b & 0xFF) | 0x100;
                    sb.append(Integer.toHexString(number).substring(1, 3));
                }
                ss = sb.toString();
                ss = ss.toLowerCase();
            }
        } catch (Exception ignored) {

        }
        signatures = ss;
        try {
            ssaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // Settings.Secure.getString can return null, so this resets the field to an empty string.
        if (ssaid == null) {
            ssaid = "";
        }
    }
}
