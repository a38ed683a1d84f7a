/*
 * An OkHttp interceptor that rewrites every outgoing request with account and device headers
 * before passing it down the chain. It loads the stored config through AccountApi to get the
 * bearer token. It then builds a map of app and device attributes, serializes it to JSON with
 * Gson, and Base64-encodes it into one Client-Data header beside the request id, client id, device
 * id, timestamp, authorization and version headers. Several values are cached in the
 * "AccountPrefs" shared preferences so later requests read them instead of recomputing or querying
 * again: the package signature, the device number and two content-provider properties.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import account.session.PalmIdConstants;

import com.google.gson.Gson;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import app.core.CoreUtils;
import app.util4.AppUtils;
import account.AccountApi;
import util.DensityUtil;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Only its secondary field is read. It is cast to Context for config loading, the device id,
     * and every package, preference and resource lookup.
     */
    public final TypedHolder source;

    public HeaderInterceptor(TypedHolder src) {
        this.source = src;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl info = request.url().newBuilder().build();
        TypedHolder holder = this.source;
        AccountApi configStore = AccountApi.instance;
        // loadConfig runs on every request before getConfig, so the token reflects the config at
        // send time. A null config yields an empty token, which is only logged. The request still
        // goes out, with "Bearer " followed by nothing.
        configStore.loadConfig((Context) holder.secondary);
        Config config = configStore.getConfig();
        String token = config != null ? config.token : "";
        if (TextUtils.isEmpty(token)) {
            Log.d("com.palm.id.log", "OkHttp addHeader token is empty");
        }
        // A fresh random UUID for each intercepted request, so each pass through this interceptor
        // gets a distinct Req-ID.
        builder.header("Req-ID", UUID.randomUUID().toString());
        builder.header("Client-ID", PalmIdConstants.palmIdOption.clientId);
        builder.header("Device-ID", CoreUtils.getDeviceId((Context) holder.secondary));
        Context context = (Context) holder.secondary;
        String packageName = null;
        try {
            PackageManager packet = context.getPackageManager();
            // If the lookup throws, packageName stays null. That null is put into the map as
            // pkgName and is reused below for the signature lookup.
            packageName = packet.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("gaid", DensityUtil.getGaid());
        Resources resources = context.getResources();
        hashMap.put("lang", resources != null ? resources.getString(R.string.xn_language) : "");
        // The offset is in whole hours by integer division. UTC+5:30 gives 19800000 / 3600000 = 5,
        // and UTC-3 gives -3.
        hashMap.put("timezone", String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 3600000));
        hashMap.put("osType", "1");
        hashMap.put("pkgName", packageName);
        hashMap.put("channel", "palmAppOrSdk");
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("AccountPrefs",
                Context.MODE_PRIVATE);
        // The signature is computed once and cached under pkg_sign. Only a missing or empty cached
        // value triggers the certificate work below.
        String pkgSign = sp.getString("pkg_sign", "");
        if (TextUtils.isEmpty(pkgSign)) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo == null) {
                Log.d("AidlUtil", "信息为 null, 包名 = " + packageName);
                pkgSign = "";
            } else {
                // Only the first signature entry is used. Its bytes are parsed as an X.509
                // certificate, and the certificate's encoded form is hashed.
                byte[] bytes = packageInfo.signatures[0].toByteArray();
                ByteArrayInputStream is = new ByteArrayInputStream(bytes);

                CertificateFactory certFactory;
                try {
                    certFactory = CertificateFactory.getInstance("X509");
                } catch (CertificateException e) {
                    e.printStackTrace();
                    certFactory = null;
                }

                Certificate certificate;
                try {
                    certificate = (X509Certificate) certFactory.generateCertificate(is);
                } catch (CertificateException e) {
                    e.printStackTrace();
                    certificate = null;
                }

                // SHA1 fingerprint of the signing certificate
                try {
                    // The SHA1 digest bytes of the encoded certificate are passed through
                    // CoreUtils.toHexColonString to form the stored string ("0A:FF:..").
                    pkgSign = CoreUtils.toHexColonString(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    pkgSign = null;
                } catch (CertificateEncodingException e) {
                    e.printStackTrace();
                    pkgSign = null;
                }
            }

            // SharedPreferences treats a null value as removal. So when the result is empty or
            // null, the emptiness check above stays true and the computation reruns on the next
            // request.
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("pkg_sign", pkgSign);
            edit.apply();
        }
        hashMap.put("pkgSign", pkgSign);
        String appVersionName = "";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        hashMap.put("version", appVersionName);
        String deviceNo;
        SharedPreferences read = context.getApplicationContext().getSharedPreferences("AccountPrefs",
                Context.MODE_PRIVATE);
        // device_no is created as a random UUID when it is missing or empty, then persisted. It
        // stays the same across requests until the preferences are cleared.
        if (read.getString("device_no", null) == null || "".equals(read.getString("device_no", null))) {
            String uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = read.edit();
            editor.putString("device_no", uuid);
            editor.apply();
            deviceNo = uuid;
        } else {
            deviceNo = read.getString("device_no", null);
        }
        hashMap.put("deviceNo", deviceNo);
        hashMap.put("deviceModel", Build.MODEL + "-" + Build.BRAND);
        // The raw HashMap mixes strings, a boolean and, further down, longs. Gson serializes each
        // value with its own JSON type.
        hashMap.put("isNotXuanNiao", true);
        hashMap.put("oneId", AppUtils.getOneIdVaid());
        // A stored privacy_version or user_agreement_version overrides the default taken from the
        // string resources.
        hashMap.put("privacyVersion", context.getApplicationContext().getSharedPreferences("AccountPrefs",
                Context.MODE_PRIVATE).getString("privacy_version", context.getApplicationContext().getString(R.string.xn_privacy_version)));
        hashMap.put("userAgreementVersion", context.getApplicationContext().getSharedPreferences("AccountPrefs",
                Context.MODE_PRIVATE).getString("user_agreement_version", context.getApplicationContext().getString(R.string.xn_user_agreement_version)));
        String cpuId = null;
        try {
            SharedPreferences read2 = context.getApplicationContext().getSharedPreferences("AccountPrefs",
                    Context.MODE_PRIVATE);
            String cpuIdValue = read2.getString("dcs_cpuid", null);
            if (TextUtils.isEmpty(cpuIdValue)) {
                // Queries a content provider with the selection argument "oneid" and reads column
                // 0 of the first row. A non-empty value is cached under dcs_cpuid, so later
                // requests skip the query.
                Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.transsion.dataservice.provider/property"), null, null, new String[]{"oneid"}, null);
                if (cursor != null && cursor.moveToNext() && !TextUtils.isEmpty(cpuIdValue = cursor.getString(0))) {
                    SharedPreferences.Editor editor = read2.edit();
                    editor.putString("dcs_cpuid", cpuIdValue);
                    editor.apply();
                } else {
                    // With no row or an empty value, nothing is cached and the query is retried on
                    // the next request.
                    cpuIdValue = null;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            cpuId = cpuIdValue;
        } catch (Exception e) {
            // Any failure here is logged and leaves cpuId null, including a provider that cannot
            // be resolved. Gson's default settings omit null map values from the JSON.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        hashMap.put("cpuId", cpuId);
        String imei = null;
        try {
            SharedPreferences read3 = context.getApplicationContext().getSharedPreferences("AccountPrefs",
                    Context.MODE_PRIVATE);
            String imeiValue = read3.getString("dcs_imei", null);
            if (TextUtils.isEmpty(imeiValue)) {
                // Same pattern as the cpuId lookup, using the selection argument "iid" and caching
                // under dcs_imei.
                Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.transsion.dataservice.provider/property"), null, null, new String[]{"iid"}, null);
                if (cursor != null && cursor.moveToNext() && !TextUtils.isEmpty(imeiValue = cursor.getString(0))) {
                    SharedPreferences.Editor editor = read3.edit();
                    editor.putString("dcs_imei", imeiValue);
                    editor.apply();
                } else {
                    imeiValue = null;
                }

                if (cursor != null) {
                    cursor.close();
                }
            }

            imei = imeiValue;
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        hashMap.put("imei", imei);
        hashMap.put("androidVersion", Build.VERSION.RELEASE);
        String countryCode = null;
        try {
            // "phone" is the TelephonyManager service name. Any exception leaves countryCode null.
            countryCode = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        } catch (Exception ignored) {
        }
        hashMap.put("countryCode", countryCode);
        hashMap.put("buildModel", Build.MODEL);
        hashMap.put("buildBrand", Build.BRAND);
        hashMap.put("deviceName", CoreUtils.getDeviceName(context));
        hashMap.put("deviceRiskTypes", "");
        try {
            PackageInfo packageInfoResult = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfoResult != null) {
                // firstInstallTime and lastUpdateTime are epoch-millisecond longs, so they
                // serialize as JSON numbers.
                hashMap.put("appInstallTime", packageInfoResult.firstInstallTime);
                hashMap.put("appUpdateTime", packageInfoResult.lastUpdateTime);
            }
        } catch (Exception ignored2) {
        }
        // NO_WRAP keeps the encoded JSON on a single header line.
        builder.header("Client-Data", Base64.encodeToString(new Gson().toJson(hashMap).getBytes(), Base64.NO_WRAP));
        // The timestamp is read after the Client-Data work. It therefore marks when the headers
        // were finished, not when interception began.
        builder.header("Timestamp", String.valueOf(System.currentTimeMillis()));
        builder.header("Authorization", "Bearer " + token);
        // Version-ID comes from CloudConfigRes, using the same holder context as the config load.
        builder.header("Version-ID", CloudConfigRes.getVersion((Context) holder.secondary));

        // The URL rebuilt at the start is set on the new request before it proceeds.
        builder.url(info);
        // builder.header replaces any existing value with the same name. All other headers from
        // the original request are carried over unchanged.
        return chain.proceed(builder.build());
    }
}
