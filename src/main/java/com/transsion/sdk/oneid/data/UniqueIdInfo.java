/*
 * Gathers three identifiers at construction time: tsid, opid and oaid. Each is handled in its own
 * try block, so a failure in one still lets the others be filled. Each follows the same pattern:
 * read a cached value through AuthHelper, obtain a fresh value from another source, store the
 * fresh one when nothing was cached, and report a differing pair through HandlerThreadHolder's
 * reportIdChange. tsid is fetched only when isSupport passes and the cache is empty or at least a
 * day old. opid falls back through a file, ANDROID_ID, boot_id and a random UUID.
 */
package com.transsion.sdk.oneid.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.sdk.oneid.HandlerThreadHolder;
import com.transsion.sdk.oneid.OneIdUtils;

import palm.auth.AuthHelper;
import app.log.PalmUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

public class UniqueIdInfo extends OneBaseInfo implements Serializable {
    public String tsid = "", opid = "", oaid = "";

    @SuppressLint("HardwareIds")
    public UniqueIdInfo(Context context, Handler.Callback callback) {
        if (isSupport(context)) {
            AuthHelper authHelper = AuthHelper.getInstance(context);
            // oldTime holds the saved fetch time in seconds. A value of -1 means no preferences
            // could be read, and 0 means none was saved; both make the age check below exceed a
            // day.
            int oldTime = 0;
            try {
                tsid = authHelper.getEncryptedString("oneid");
                Context owner = (Context) authHelper.owner;
                if (owner == null) {
                    oldTime = -1;
                } else {
                    // The preferences are opened lazily and cached back into delegate, so later
                    // calls reuse them.
                    if (authHelper.delegate == null) {
                        authHelper.delegate = authHelper.openPrefs(owner);
                    }
                    SharedPreferences prefs = (SharedPreferences) authHelper.delegate;
                    if (prefs != null) {
                        try {
                            oldTime = prefs.getInt("oneid_time", 0);
                        } catch (Exception e) {
                            oldTime = -1;
                        }
                    } else {
                        oldTime = -1;
                    }
                }
            } catch (Exception e) {
                OneIdUtils.logger.logError(Log.getStackTraceString(e));
            }
            // Seconds since the epoch are truncated to int, matching the int stored under
            // oneid_time.
            int nowTime = Long.valueOf( System.currentTimeMillis() / 1000L).intValue();
            // A refetch happens when no tsid is cached or the stored time is 86400 seconds or more
            // away. For example, oldTime 1000 and nowTime 90000 differ by 89000 and trigger it;
            // abs also catches a stored time in the future.
            boolean needRequest = TextUtils.isEmpty(tsid) || Math.abs(nowTime - oldTime) >= 86400L;
            if (needRequest) {
                try {
                    String id = OneIdUtils.fetchOneId(context, null);
                    // The fetched id is ignored when it is empty or the literal UNKNOWN.
                    if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, "UNKNOWN")) {
                        // Only a first-time id is persisted together with the timestamp. When the
                        // id changes, the change is reported and the field updated, but neither
                        // the stored id nor oneid_time is rewritten; a matching id saves nothing
                        // either.
                        if (TextUtils.isEmpty(tsid)) {
                            tsid = id;
                            try {
                                authHelper.putEncryptedString("oneid", tsid);
                                authHelper.saveInt(nowTime, "oneid_time");
                            } catch (Exception e) {
                                OneIdUtils.logger.logError(Log.getStackTraceString(e));
                            }
                        } else if (!TextUtils.equals(tsid, id)) {
                            // 上数逻辑
                            HandlerThreadHolder.getInstance(context).reportIdChange(new IdChangeInfo("tsid", tsid, id));
                            tsid = id;
                        }
                    }
                } catch (Exception e) {
                    OneIdUtils.logger.logError(Log.getStackTraceString(e));
                    // Only a SecurityException leads to a second call that passes the caller's
                    // callback. Other failures leave tsid as read from the cache.
                    if (e instanceof SecurityException) {
                        try {
                            // 没有 signature 权限，直接回调出去处理
                            OneIdUtils.fetchOneId(context, callback);
                        } catch (Exception e2) {
                            OneIdUtils.logger.logError(Log.getStackTraceString(e2));
                        }
                    }
                }
            }
        }
        // opid
        try {
            // opid is looked up in the AuthHelper cache first. The fallback chain below runs only
            // when that is empty, and whatever it yields is written back to the cache.
            opid = AuthHelper.getInstance(context).getEncryptedString("opid");
            if (TextUtils.isEmpty(opid)) {
                try {
                    // The file at PalmUtils.getSysIdPath is parsed as JSON only when read
                    // permission is granted. Errors are swallowed, so the later fallbacks still
                    // run.
                    if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File file = new File(PalmUtils.getSysIdPath());
                        if (file.exists()) {
                            String data = OneIdUtils.readFile(file);
                            if (data != null && data.length() > 0) {
                                JSONObject jsonObject = new JSONObject(data);
                                opid = jsonObject.optString("opid", "");
                            }
                        }
                    }
                } catch (Exception e) {
                    // nothing
                }
                if (TextUtils.isEmpty(opid)) {
                    // ANDROID_ID is tried only below API 26 (Android O) and is encoded right away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        try {
                            opid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Exception e) {
                            // nothing
                        }
                        if (!TextUtils.isEmpty(opid)) {
                            opid = OneIdUtils.encodeId(opid);
                        }
                    }
                    if (TextUtils.isEmpty(opid)) {
                        try {
                            // Next the kernel boot_id is read, then a random UUID as the last
                            // resort. The encodeId call follows both, so either is encoded, while
                            // an already encoded ANDROID_ID skips this block and an opid from the
                            // JSON file is never encoded.
                            opid = OneIdUtils.readFile(new File("/proc/sys/kernel/random/boot_id"));
                        } catch (Exception e) {
                            // nothing
                        }
                        if (TextUtils.isEmpty(opid)) {
                            opid = UUID.randomUUID().toString();
                        }
                        opid = OneIdUtils.encodeId(opid);
                    }
                }
                AuthHelper.getInstance(context).putEncryptedString("opid", opid);
            }
            try {
                File file = new File(PalmUtils.getSysIdPath());
                String opipOld = "";
                // Reconciliation with the file runs only when both read and write storage
                // permissions are granted. Without them the cached or newly built opid stands.
                if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (file.exists()) {
                        String data = OneIdUtils.readFile(file);
                        if (data != null && data.length() > 0) {
                            OneIdUtils.logger.logInfo("read opid success");
                            JSONObject jsonObject = new JSONObject(data);
                            opipOld = jsonObject.optString("opid", "");
                        }
                    }
                    // When the file's opid differs, the pair is reported. A non-empty file value
                    // then replaces the field without being written to the cache, while a missing
                    // file reports an empty old value and keeps the current opid.
                    if (!TextUtils.equals(opipOld, opid)) {
                        //上数逻辑
                        HandlerThreadHolder.getInstance(context).reportIdChange(new IdChangeInfo("opid", opipOld, opid));
                        if (!TextUtils.isEmpty(opipOld)) {
                            opid = opipOld;
                        }
                    }
                }
            } catch (Exception e) {
                OneIdUtils.logger.logError(e.getMessage());
            }
        } catch (Exception e) {
            OneIdUtils.logger.logError(Log.getStackTraceString(e));
        }
        // oaid
        try {
            AuthHelper authHelper = AuthHelper.getInstance(context);
            // oaid uses plain getString and putString rather than the encrypted calls used for
            // tsid and opid.
            oaid = authHelper.getString("oaid");
            String oaidNew = null;
            try {
                // If the advertising id lookup fails, oaidNew stays null and the cached oaid is
                // kept unchanged.
                oaidNew = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e2) {
                OneIdUtils.logger.logError(Log.getStackTraceString(e2));
            }
            if (!TextUtils.isEmpty(oaidNew)) {
                // As with tsid, only a first value is stored. A changed value is reported and
                // adopted for this instance, but the cache keeps the old value, so later instances
                // compare against it again.
                if (TextUtils.isEmpty(oaid)) {
                    oaid = oaidNew;
                    authHelper.putString("oaid", oaid);
                } else if (!TextUtils.equals(oaid, oaidNew)) {
                    // 上数逻辑
                    HandlerThreadHolder.getInstance(context).reportIdChange(new IdChangeInfo("oaid", oaid, oaidNew));
                    oaid = oaidNew;
                }
            }
        } catch (Exception e) {
            OneIdUtils.logger.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns true only when the named provider is found with metadata whose tran_dcs_version is
     * at least 1.0.2.1. A missing provider, metadata or version, or any exception, yields false.
     */
    private boolean isSupport(Context context) {
        try {
            String dcsProvider = "com.transsion.dataservice.provider.DCSProvider";
            ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName("com.obdaza", dcsProvider), PackageManager.GET_META_DATA);
            if (info == null || info.metaData == null) {
                return false;
            }
            String ver = info.metaData.getString("tran_dcs_version");
            // Versions are compared part by part as numbers.
            if (ver == null || compareVersion(ver, "1.0.2.1") < 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            // Only each field's leading digits count: "1-beta" becomes "1", and "x2" becomes ""
            // and so counts as 0.
            String x = i < pa.length ? pa[i].trim().replaceAll("\\D.*$", "") : "";
            String y = i < pb.length ? pb[i].trim().replaceAll("\\D.*$", "") : "";
            long vx = x.isEmpty() ? 0L : Long.parseLong(x);
            long vy = y.isEmpty() ? 0L : Long.parseLong(y);
            if (vx != vy) {
                return vx < vy ? -1 : 1;
            }
        }
        return 0;
    }
}
