/*
 * Client for the app-update server: it checks whether a newer version of an installed package
 * exists, downloads either the full APK or a delta patch, logs finished downloads, and rebuilds a
 * new APK from the patch through a separate patch service. Each server call needs a stored account
 * and is queued on HttpHelper. An anonymous HttpResponseHandler maps the reply to result.mErrorNo:
 * -3 bad JSON, -4 empty body, -5 status not 1, -6 file error, -7 offline, and -8 for no account.
 * The delta path runs copyOldApkToSdCard (inside getUpdateInfo), then downloadPacth, then
 * getSyntheticApk, all meeting at the fixed paths in Constants.
 */
package com.velsatec.misdk.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velsatec.misdk.account.AccountInfo;
import com.velsatec.misdk.account.UserAccountStore;
import com.velsatec.misdk.http.HttpCallback;
import com.velsatec.misdk.http.HttpHelper;
import com.velsatec.misdk.http.HttpParam;
import com.velsatec.misdk.http.HttpResponseHandler;
import com.velsatec.misdk.http.HttpResult;
import com.velsatec.misdk.http.HttpThreadPool2;
import com.velsatec.misdk.utils.Configuration;
import com.velsatec.misdk.utils.L;
import com.velsatec.misdk.utils.Util;
import com.velsatec.utils.AIDLCallback;
import com.velsatec.utils.IMyService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStore {
    private final static String TAG = "AppStore";
    private Context mContext;
    /**
     * Shared instance from HttpHelper.getHttpHelper(); every check, log and download request built
     * here is queued through it.
     */
    private HttpHelper mHttpHelper;
    private UserAccountStore mUser;
    /**
     * Target path of the patch download; downloadPacth sets it and its response handler reads it
     * later to find the "_temp" file and the final name.
     */
    private String mFilePath;
    /**
     * The patch handler reads this field when the response arrives, so each downloadPacth call
     * replaces the stream that any pending patch handler will write to; downloadApk uses its own
     * local stream instead.
     */
    private FileOutputStream mOutputFile;
    private boolean isInterrupt = false;
    /**
     * Binder proxy, remote callback and connection used by getSyntheticApk; the remote callback
     * unbinds mCoon once it has reported a result.
     */
    IMyService mIMyServer;
    AIDLCallback callback;
    ServiceConnection mCoon;//连接

    /**
     * getAccount is called anew by each method rather than cached here, so an account stored after
     * construction is still used.
     */
    public AppStore(Context context) {
        mContext = context;
        mHttpHelper = HttpHelper.getHttpHelper();
        mUser = new UserAccountStore(context);
    }

    public boolean isInterrupt() {
        return isInterrupt;
    }

    public void setInterrupt(boolean isInterrupt) {
        this.isInterrupt = isInterrupt;
    }

    /**
     * Returns -1 after handing the callback an mErrorNo of -8 at once when no account is stored,
     * otherwise 0 as soon as the request is queued. The server's answer arrives later through
     * httpCallback.
     */
    public int recordApkDownloadLog(final String appId, final HttpCallback httpCallback) {
        AccountInfo user = mUser.getAccount();
        if (user == null) {
            HttpResult result = new HttpResult();
            result.mErrorNo = -8; // no account
            httpCallback.httpResult(result);
            Log.e("gsk", "recordApkDownloadLog--" + result.mErrorNo);
            return -1;
        }

        // appId goes into the URL path, so "42" gives /app/recordApkDownloadLog/42, while token
        // and user id travel as form fields.
        final HttpParam httpParam = new HttpParam();
        httpParam
                .setScheme(Configuration.getServerScheme())
                .setHost(Configuration.getServerAddress())
                .setPort(Configuration.getServerPort())
                .setPath("/app/recordApkDownloadLog/" + appId)
                .addForm("token", user.getmToken())
                .addForm("userid", "" + user.getmUserId())
                .setResponseHandler(
                        new HttpResponseHandler() {
                            @Override
                            public void handler(HttpResult result,
                                                CloseableHttpResponse response) {
                                // The body is inspected only after a transport success. It must be
                                // JSON with "status" 1; otherwise the code becomes -5 with the
                                // status kept, -3 if it is not JSON or lacks an int "status", or
                                // -4 if there is no body.
                                if (result.mErrorNo == 0) {
                                    String jsonstr = null;
                                    jsonstr = getChunkedContent(response);
                                    Log.e(TAG, "recordApkDownloadLog--" + jsonstr);
                                    if (jsonstr != null) {
                                        try {
                                            JSONObject json = new JSONObject(jsonstr);
                                            int status = json.getInt("status");
                                            if (status != 1) {
                                                result.mErrorNo = -5; // response status error
                                                result.setStatus(status);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            result.mErrorNo = -3; // response not json
                                        }
                                    } else {
                                        result.mErrorNo = -4; // response content is
                                        // empty
                                    }
                                } else if (!Util.isConnected(mContext)) {
                                    result.mErrorNo = -7; // network error
                                }
                            }
                        }).setCallback(httpCallback);
        mHttpHelper.addRequest(httpParam);
        return 0;
    }

    /**
     * 请求更新App接口，返回是否更新
     */
    public void getUpdateInfo(String versionCode, String packageName, final HttpCallback httpCallback) {
        // When the installed APK of packageName can be copied to OLD_APK_PATH, its MD5 is sent as
        // the "md5" form field; otherwise the else branch sends a fixed md5 string. The copy runs
        // on the calling thread before anything is queued, so this call blocks as long as copying
        // the APK takes.
        if (copyOldApkToSdCard(packageName)) {   //差分更新
            L.e("chafen----");
            AccountInfo user = mUser.getAccount();
            // Without an account the callback gets -8 at once and nothing is queued; this method
            // has no return value to signal it.
            if (user != null) {
                HttpParam httpParam = new HttpParam();
                httpParam
                        .setMethod(2)
                        .setScheme(Configuration.getServerScheme())
                        .setHost(Configuration.getServerAddress())
                        .setPort(Configuration.getServerPort())
                        .setPath("/app/checkApkVersion").addForm("token", user.getmToken())
                        .addForm("userid", user.getmUserId() + "")
                        .addForm("versionCode", versionCode)
                        .addForm("packageName", packageName)
                        .addForm("md5", Util.toMd5(Constants.OLD_APK_PATH))
                        .setResponseHandler(new HttpResponseHandler() {
                            @Override
                            public void handler(HttpResult result,
                                                CloseableHttpResponse response) {
                                if (result.mErrorNo == 0) {
                                    String jsonstr = null;
                                    jsonstr = getChunkedContent(response);
                                    L.e(TAG, "checkApkVersion--" + jsonstr);
                                    if (jsonstr != null) {
                                        try {
                                            JSONObject json = new JSONObject(
                                                    jsonstr);
                                            int status = json
                                                    .getInt("status");
                                            // Required keys are read with getString and getInt, so
                                            // one missing or mistyped key throws, and the whole
                                            // reply becomes -3 with no AppInfo; only upgradeStatus
                                            // and modifydate are optional.
                                            if (status == 1) {
                                                JSONObject data = json
                                                        .getJSONObject("data");
                                                AppInfo info = new AppInfo();
                                                info.setmPackageUrl(data
                                                        .getString("packageUrl"));
                                                info.setmVersionCode(data
                                                        .getString("versionCode"));
                                                info.setmPackageSize(data
                                                        .getInt("packageSize"));
                                                info.setmVersionName(data
                                                        .getString("versionName"));
                                                info.setPackageStatus(data
                                                        .getInt("packageStatus"));
                                                info.setmMD5(data
                                                        .getString("md5"));

                                                // optInt falls back to 0 and optString to an empty
                                                // string when the key is absent.
                                                info.setUpgradeStatus(data.optInt("upgradeStatus", 0));
                                                info.setUpdateDate(data.optString("modifydate"));
                                                info.setmAppid(data.getInt("appid"));
                                                info.setDeltaUrl(data.getString("deltaUrl"));
                                                info.setDescription(data.getString("description"));

                                                // For example, with locale "de" and {"en":"Bug
                                                // fixes"}, optString("de") yields "", so "Bug fixes"
                                                // is stored; with neither key present, the stored
                                                // text is an empty string.
                                                JSONObject multiLanguage = data.getJSONObject("multiDescription");
                                                if (multiLanguage != null) {
                                                    String desc = multiLanguage.optString(mContext.getResources().getConfiguration().locale.getLanguage()); // 中文key值为 zh
                                                    if (desc != null && !desc.equals("")) {
                                                        info.setMultiDescription(desc);
                                                    } else {
                                                        info.setMultiDescription(multiLanguage.optString("en")); // 英文key值为 en
                                                    }
                                                }

                                                info.setDeltaSize(data
                                                        .getInt("deltaSize"));

                                                // The parsed AppInfo is attached only when status is
                                                // 1; any other status sets -5 and leaves no result
                                                // object.
                                                result.setResultObject(info);
                                            } else {
                                                result.setStatus(status);
                                                result.mErrorNo = -5;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            result.mErrorNo = -3;
                                        }
                                    } else {
                                        result.mErrorNo = -4;
                                    }
                                } else if (!Util.isConnected(mContext)) {
                                    result.mErrorNo = -7; // network error
                                }
                            }
                        }).setCallback(httpCallback);
                mHttpHelper.addRequest(httpParam);
            } else {
                HttpResult result = new HttpResult();
                result.mErrorNo = -8;
                httpCallback.httpResult(result);
            }
        } else {
            // This full-package branch sends the same request and parses the reply the same way
            // except for the md5 field, so parsing changes above must be repeated here.
            L.e("zhengbao----");
            AccountInfo user = mUser.getAccount();
            if (user != null) {
                HttpParam httpParam = new HttpParam();
                httpParam
                        .setMethod(2)
                        .setScheme(Configuration.getServerScheme())
                        .setHost(Configuration.getServerAddress())
                        .setPort(Configuration.getServerPort())
                        .setPath("/app/checkApkVersion")
                        .addForm("token", user.getmToken())
                        .addForm("userid", user.getmUserId() + "")
                        .addForm("versionCode", versionCode)
                        .addForm("packageName", packageName)
                        .addForm("md5", "12345")
                        .setResponseHandler(new HttpResponseHandler() {
                            @Override
                            public void handler(HttpResult result,
                                                CloseableHttpResponse response) {
                                if (result.mErrorNo == 0) {
                                    String jsonstr = null;
                                    jsonstr = getChunkedContent(response);
                                    L.e(TAG, "checkApkVersion--" + jsonstr);
                                    if (jsonstr != null) {
                                        try {
                                            JSONObject json = new JSONObject(
                                                    jsonstr);
                                            int status = json
                                                    .getInt("status");
                                            if (status == 1) {
                                                JSONObject data = json
                                                        .getJSONObject("data");
                                                AppInfo info = new AppInfo();
                                                info.setmPackageUrl(data
                                                        .getString("packageUrl"));
                                                info.setmVersionCode(data
                                                        .getString("versionCode"));
                                                info.setmPackageSize(data
                                                        .getInt("packageSize"));
                                                info.setmVersionName(data
                                                        .getString("versionName"));
                                                info.setPackageStatus(data
                                                        .getInt("packageStatus"));
                                                info.setmMD5(data
                                                        .getString("md5"));

                                                info.setUpgradeStatus(data.optInt("upgradeStatus", 0));
                                                info.setUpdateDate(data.optString("modifydate"));
                                                info.setmAppid(data.getInt("appid"));
                                                info.setDeltaUrl(data.getString("deltaUrl"));
                                                info.setDescription(data.getString("description"));

                                                JSONObject multiLanguage = data.getJSONObject("multiDescription");
                                                if (multiLanguage != null) {
                                                    String desc = multiLanguage.optString(mContext.getResources().getConfiguration().locale.getLanguage()); // 中文key值为 zh
                                                    if (desc != null && !desc.equals("")) {
                                                        info.setMultiDescription(desc);
                                                    } else {
                                                        info.setMultiDescription(multiLanguage.optString("en")); // 英文key值为 en
                                                    }
                                                }

                                                info.setDeltaSize(data
                                                        .getInt("deltaSize"));

                                                result.setResultObject(info);
                                            } else {
                                                result.setStatus(status);
                                                result.mErrorNo = -5;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            result.mErrorNo = -3;
                                        }
                                    } else {
                                        result.mErrorNo = -4;
                                    }
                                } else if (!Util.isConnected(mContext)) {
                                    result.mErrorNo = -7; // network error
                                }
                            }
                        }).setCallback(httpCallback);
                mHttpHelper.addRequest(httpParam);
            } else {
                HttpResult result = new HttpResult();
                result.mErrorNo = -8;
                httpCallback.httpResult(result);
            }
        }


    }

    /**
     * 下载差分包
     */
    public int downloadPacth(String fileName, final HttpCallback httpCallback) {
        // fileName is used as the server request path, while the body is saved to
        // Constants.PATCH_PATH. Return codes are -1 for no account (the callback also gets -8), -2
        // for no package name, -3 for a null fileName, -4 if the temp file cannot be opened, and 0
        // once queued. Only the first of these error cases calls the callback.
        AccountInfo user = mUser.getAccount();
        if (user == null) {
            HttpResult result = new HttpResult();
            result.mErrorNo = -8; // no account
            httpCallback.httpResult(result);
            return -1;
        }
        if (mContext.getPackageName() == null) {
            return -2; // packageName is null
        }
        if (fileName == null) {
            return -3;
        }
        // Data lands in PATCH_PATH + "_temp" and is renamed only after a complete write, so
        // incomplete data is never written under PATCH_PATH itself.
        mFilePath = Constants.PATCH_PATH;
        try {
            // append false truncates any earlier temp file, so a patch always downloads from the
            // start; unlike downloadApk, there is no resume.
            mOutputFile = new FileOutputStream(mFilePath + "_temp", false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -4;
        }

        HttpParam httpParam = new HttpParam();
        httpParam.setMethod(2)
                .setScheme(Configuration.getServerScheme())
                .setHost(Configuration.getServerAddress())
                .setPort(Configuration.getServerPort()).setPath(fileName)
                .addForm("token", user.getmToken())
                .addForm("userid", user.getmUserId() + "")
                .setResponseHandler(
                        new HttpResponseHandler() {
                            @Override
                            public void handler(HttpResult result,
                                                CloseableHttpResponse response) {
                                // On a transport error the stream is closed here because no write
                                // will follow; the temp file itself stays in place.
                                if (result.mErrorNo != 0) {
                                    try {
                                        mOutputFile.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (result.mErrorNo == 0) {
                                    // writeResponseFile returning 0 means the body was fully
                                    // written; any other value deletes the partial temp file and
                                    // reports -6.
                                    if (writeResponseFile(response, mOutputFile) == 0) {
                                        Util.rename(mFilePath + "_temp", mFilePath);
                                    } else {
                                        File file = new File(mFilePath + "_temp");
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        result.mErrorNo = -6; // writing the file failed
                                    }

                                } else if (!Util.isConnected(mContext)) {
                                    result.mErrorNo = -7; // network error
                                }
                            }
                        }).setCallback(httpCallback);
        mHttpHelper.addRequest(httpParam);
        return 0;
    }

    /**
     * 请求下载App对应的.apk包
     */
    public int downloadApk(final String appid, String filePath, final String savePath, final String md5,
                           final HttpCallback httpCallback) {
        // Resumable APK download: filePath is the server path, savePath the final local file and
        // md5 the expected hash. Returns -1 without an account (the callback gets -8), -2 without
        // a package name, -3 if filePath, savePath or md5 is null, -4 if the temp file cannot be
        // opened, and otherwise 0 once queued.
        AccountInfo user = mUser.getAccount();
        if (user == null) {
            HttpResult result = new HttpResult();
            result.mErrorNo = -8; // no account
            httpCallback.httpResult(result);
            return -1;
        }
        if (mContext.getPackageName() == null) {
            return -2; // packageName is null
        }
        if (filePath != null && savePath != null && md5 != null) {                                     //判断md5是否为空
            try {

                // This local stream shadows the mOutputFile field, so each download's handler
                // keeps its own stream and parallel APK downloads do not share one.
                final FileOutputStream mOutputFile;
                HttpParam httpParam = new HttpParam();
                // The expected MD5 is part of the temp name, so a partial file is resumed only for
                // the same target hash. For example, savePath /sdcard/rlk/a.apk with md5 ab12 uses
                // /sdcard/rlk/a.apk_temp_ab12, and a new md5 starts a fresh file.
                File file = new File(savePath + "_temp_" + md5);
                if (file.exists()) {
                    mOutputFile = new FileOutputStream(file, true);  //判断文件是否存在，如果存在的话就在后面追加
                    // The header carries the plain byte count already on disk, e.g. "1048576"
                    // after 1 MiB, with no "bytes=" prefix; new bytes are appended after it.
                    httpParam.addHeader("range", file.length() + "");//这个是告诉服务器当前下载的进度
                    L.e(TAG, "duandian---" + file.length());
                } else {
                    L.e(TAG, "chongxin---" + file.length());
                    mOutputFile = new FileOutputStream(file, false);   //重新下载
                }

                httpParam.setMethod(2)
                        .setScheme(Configuration.getServerScheme())
                        .setHost(Configuration.getServerAddress())
                        .setPort(Configuration.getServerPort())
                        .setPath(filePath)
                        .addForm("token", user.getmToken())
                        .addForm("userid", user.getmUserId() + "")
                        .addForm("md5", md5)
                        .addForm("updateCode", "1")
                        .setResponseHandler(
                                new HttpResponseHandler() {

                                    @Override  //写文件的回调接口
                                    public void handler(HttpResult result, CloseableHttpResponse response) {
                                        if (result.mErrorNo != 0) {
                                            try {
                                                mOutputFile.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (result.mErrorNo == 0) {
                                            if (writeResponseFile(response, mOutputFile) == 0) {
                                                // After a full write the whole temp file is hashed.
                                                // A failed hash or a mismatch (compared ignoring
                                                // case) deletes the file and returns with -6 before
                                                // the log call and rename, so the next attempt
                                                // starts from zero.
                                                String fileMd5 = Util.toMd5(savePath + "_temp_" + md5);
                                                if (fileMd5 == null || !fileMd5.equalsIgnoreCase(md5)) {
                                                    File tempFile = new File(savePath + "_temp_" + md5);
                                                    if (tempFile.exists()) {
                                                        tempFile.delete();
                                                    }
                                                    result.mErrorNo = -6; // downloaded file does not match md5
                                                    return;
                                                }
                                                // The log is sent with a callback that ignores its
                                                // outcome, so a failed or refused log does not
                                                // change this download's result.
                                                recordApkDownloadLog(appid, new HttpCallback() {
                                                    @Override
                                                    public void httpUploadProcess(long progress) {
                                                    }

                                                    @Override
                                                    public void httpResult(HttpResult httpResult) {
                                                    }

                                                    @Override
                                                    public void httpDownloadProcess(long progress) {
                                                    }
                                                });
                                                // The rename is reached only after the hash matched,
                                                // so savePath receives the file only once it is
                                                // verified.
                                                Util.rename(savePath + "_temp_" + md5, savePath);  //下载好之后修改文件名
                                            } else {
                                                result.mErrorNo = -6; // writing the file failed
                                            }
                                        } else if (!Util.isConnected(mContext)) {
                                            result.mErrorNo = -7; // network error
                                        }
                                    }
                                })
                        .setCallback(httpCallback);
                // Queued with addRequest2, while every other request in this class uses
                // addRequest.
                mHttpHelper.addRequest2(httpParam);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return -4;
            }
            return 0;
        }
        return -3;
    }

    /**
     * 暂停下载App
     */
    public void downloadAppApkPause(String filePath) {
        // Only the task registered under the URL built here, including the "/RlkApp" project name,
        // is cancelled. The partial temp file is kept, so calling downloadApk again with the same
        // savePath and md5 resumes from its current length.
        HttpParam httpParam = new HttpParam();
        httpParam.setScheme(Configuration.getServerScheme())
                .setHost(Configuration.getServerAddress())
                .setPort(Configuration.getServerPort()).setPath(filePath)
                .setProjectName("/RlkApp");
        HttpThreadPool2.getHttpThreadPool().cancelTask(httpParam.getURL());
    }

    /**
     * Asks the patch service in package com.velsatec.utils to combine OLD_APK_PATH and PATCH_PATH
     * into NEW_APK_PATH, then checks the result against md5. apkCallback.result gets 0 on a hash
     * match, -2 on a mismatch or empty hash, -4 when the service reports a non-zero code, and -3
     * at once if either input file is missing. The old APK and the patch must already exist,
     * normally through getUpdateInfo and downloadPacth.
     */
    public void getSyntheticApk(final String md5, final ApkCallback apkCallback) {
        callback = new AIDLCallback.Stub() {
            @Override
            public void returnNewApkPath(int code) throws RemoteException {
                int result = -1;
                L.e(TAG, "getSyntheticApk_code==" + code);
                if (code == 0) {
                    String hecheng_md5 = Util.toMd5(Constants.NEW_APK_PATH);
                    L.e(TAG, "hecheng_md5--" + hecheng_md5);
                    L.e(TAG, "new_md5--" + md5);
                    if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(hecheng_md5) && hecheng_md5.equals(md5)) {
                        result = 0;  //成功
                    }else {
                        result = -2;
                    }
                } else {
                    result = -4;
                }
                apkCallback.result(result);
                mContext.unbindService(mCoon);
            }
        };

        mCoon = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                mIMyServer = null;

            }

            // The client callback is registered before patchNewApk is called, so the service has a
            // callback on hand when the patch finishes. A RemoteException here is only printed,
            // and no result is passed to apkCallback from this method.
            public void onServiceConnected(ComponentName name, IBinder service) {
                mIMyServer = IMyService.Stub.asInterface(service);
                if (mIMyServer != null) {// 服务连接成功
                    try {
                        mIMyServer.registerClient(callback);
                        mIMyServer.patchNewApk(Constants.OLD_APK_PATH, Constants.PATCH_PATH, Constants.NEW_APK_PATH);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        File oldApk = new File(Constants.OLD_APK_PATH);
        File patch = new File(Constants.PATCH_PATH);
        // Both inputs are checked before binding, so a missing file is reported as -3 without
        // starting the service.
        if (oldApk.exists() && patch.exists()) {
            Intent intent = new Intent();
            intent.setAction("com.velsatec.utils.PatchService");
            intent.setPackage("com.velsatec.utils");
            mContext.bindService(intent, mCoon, Context.BIND_AUTO_CREATE);
        } else {
            apkCallback.result(-3);

        }

    }

    /**
     * True when the package hosting the patch service is known to the package manager;
     * GET_UNINSTALLED_PACKAGES also counts a package uninstalled with its data kept. This does not
     * check that the service itself can be bound.
     */
    public boolean checkServiceExist() {
        try {
            PackageManager pm = mContext.getPackageManager();
            pm.getApplicationInfo("com.velsatec.utils", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;//此服务存在
        } catch (PackageManager.NameNotFoundException e) {
            return false;  //此服务不存在
        }

    }

    /**
     * Copies the installed APK of packageName to OLD_APK_PATH, overwriting any earlier copy, and
     * returns true only when the whole file was copied. Any exception, e.g. from the path lookup
     * or from opening either file, ends in false, which makes getUpdateInfo take the full-package
     * branch.
     */
    public boolean copyOldApkToSdCard(String packageName) {
        try {
            String sourceDir = Util.getSourceApkPath(mContext, packageName);
            InputStream inputStream = new FileInputStream(sourceDir);
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(Constants.OLD_APK_PATH);
            } catch (FileNotFoundException e) {
                inputStream.close();
                throw e;
            }
            byte[] buffer = new byte[4048];
            int size = 0;
            try {
                // read returns -1 at end of file, which ends the loop; each chunk of up to 4048
                // bytes is written as soon as it is read.
                while ((size = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, size);

                }
            } catch (IOException e) {
                e.printStackTrace();
                // Both streams are closed, and the partial old.apk is left on disk.
                outputStream.close();
                inputStream.close();
                return false;
            }
            outputStream.close();
            inputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }
}
