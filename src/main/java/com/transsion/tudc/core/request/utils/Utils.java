/*
 * Static helpers for the request layer. They build a TLS context that trusts one bundled
 * certificate, and they read device, package, signature and version details. They also measure
 * image files and turn a parameter map into a key-sorted query string. The sorting helpers feed
 * getQueryParameters, and the version and query helpers write to the shared LogUtil logger. No
 * state is kept between calls.
 */
package com.transsion.tudc.core.request.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import lib.core.common.AppContext;
import lib.core.common.device.PackageNameProvider;
import lib.core.security.codec.crypto.util.HashHelper;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class Utils {

    /**
     * Returns an SSLContext that trusts only the certificate in the app asset
     * "gd-class2-root_3in1.crt", read through the application context's AssetManager. Any failure,
     * such as a missing asset, a missing "BC" provider or an unparsable certificate, prints the
     * stack trace and returns null, so callers must handle null.
     */
    public static SSLContext buildSslSocketFactory(Context context) {

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keystore = KeyStore.getInstance("PKCS12", "BC");

            // Loading with null stream and password creates an empty in-memory store;
            // setCertificateEntry below would throw KeyStoreException on a store that was never
            // loaded.
            keystore.load(null, null);
            InputStream in = context.getApplicationContext().getAssets().open("gd-class2-root_3in1.crt");
            CertificateFactory cf5 = CertificateFactory.getInstance("X.509");
            Certificate ca5 = cf5.generateCertificate(in);
            keystore.setCertificateEntry("trust", ca5);
            in.close();

            // The factory is built from this key store alone, so its trust managers accept only
            // chains ending at the one "trust" entry, not the platform's default roots.
            trustManagerFactory.init(keystore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();


            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered during the handshake.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Tries the IMEI first, then the Android ID, then the device id, keeping the first non-empty
     * one; if all three are empty, the last lookup's value is returned, which may be null or "".
     */
    public static String getIMEI() {
        String imei;
        imei = PackageNameProvider.getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = PackageNameProvider.getAndroidId();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = PackageNameProvider.getDeviceId();
        }
        return imei;
    }

    /**
     * 获取图片宽和高
     *
     * @return 返回int数组对象，0为宽，1为高
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image header is read and no pixel memory is allocated;
        // if the file cannot be decoded, Android leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 获取对应包名和证书签名
     */
    public static final String[] getPackageNameAndSign() {
        // Always a two-element array: index 0 is the package name and index 1 is the upper-case
        // hex digest of the first signing signature. Both stay null when there is no context, no
        // signature, or a package manager failure.
        String[] appInfo = new String[2];
        Context context = AppContext.getContext();
        if (context == null) {
            return appInfo;
        }
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = null;
            if (signs.length > 0) {
                sign = signs[0];
                appInfo[0] = packageName;
                // Only signs[0] is used; with several signers the rest are ignored, and the digest
                // is taken over the signature's hex character string.
                appInfo[1] = HashHelper.toHexString(HashHelper.digest(sign.toCharsString())).toUpperCase();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * Never returns null: a missing version name or a lookup failure both give "", and a failure
     * is only logged at debug level.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {
            LogUtil.log.debug("Exception " + e.getMessage());
        }
        return versionName;
    }

    /**
     * 拼接queryParameters对象
     */
    public static String getQueryParameters(Map<String, String> mapRequest) {
        StringBuilder paramsSb = new StringBuilder();
        // Entries come out in ascending key order, so {b=2, a=1} yields "a=1&b=2". A null or empty
        // map makes sortMapByKey return null, which is turned into "" here.
        Map<String, String> map = Utils.sortMapByKey(mapRequest);
        if (map == null) {
            return "";
        }
        boolean isfrist = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (isfrist) {
                paramsSb.append(entry.getKey()).append("=").append(entry.getValue());
                isfrist = false;
            } else {
                paramsSb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        LogUtil.log.debug("send params:" + paramsSb.toString());
        return paramsSb.toString();
    }

    /**
     * 使用 Map按key进行排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Null and empty input both give null rather than an empty map, so callers must check for
        // null.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 使用 Map按value进行排序
     */
    public static Map<String, String> sortMapByValue(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new LinkedHashMap<String, String>();
        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(
                map.entrySet());
        // Entries are ordered by ascending value string and the LinkedHashMap keeps that order; a
        // null value makes compareTo throw NullPointerException.
        Collections.sort(entryList, new MapValueComparator());
        Iterator<Map.Entry<String, String>> iter = entryList.iterator();
        Map.Entry<String, String> tmpEntry = null;
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortedMap;
    }

    /**
     * Natural String order, which is case-sensitive ("B" sorts before "a"); a null key throws
     * NullPointerException when putAll inserts it.
     */
    static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

    static class MapValueComparator implements Comparator<Map.Entry<String, String>> {

        @Override
        public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {

            return me1.getValue().compareTo(me2.getValue());
        }
    }
}
