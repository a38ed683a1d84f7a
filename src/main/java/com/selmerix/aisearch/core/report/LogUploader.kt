/*
 * Builds one log request, sends it, and reports whether the server answered HTTP 200. Device
 * fields are gathered once and cached in DeviceUtils members. The request then carries them with
 * the logs and the discard count. It is serialized to JSON with Gson, gzipped, and posted with a
 * signature header. Any error while connecting or sending returns false, and the connection is
 * disconnected in a finally block.
 */
package com.selmerix.aisearch.core.report

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.selmerix.aisearch.core.AIDataSDK
import com.selmerix.aisearch.core.bean.LogBean
import com.selmerix.aisearch.core.bean.LogRequestBean
import com.selmerix.aisearch.core.bean.Resource
import com.selmerix.aisearch.core.utils.DeviceUtils
import com.selmerix.aisearch.core.utils.GsonUtils
import com.selmerix.aisearch.core.utils.LogUtil
import com.selmerix.aisearch.core.utils.sign.SignUtil2
import com.selmerix.aisearch.core.utils.time.LogTimeChecker
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.zip.GZIPOutputStream

/**
 * 上传日志
 */
object LogUploader {
    /**
     * Counts logs evicted from the upload cache since the last successful upload.
     * AIDataReportManager increments it, zeroes it on success and restores it in loadCache.
     */
    var discardCount = 0L

    /** The log server (a setting); unset, the work mode's own. */
    @JvmStatic
    var uploadUrl: String? = null

    fun uploadLogs(logs: ArrayList<LogBean>): Boolean {
        //没有日志直接返回false
        if (logs.isEmpty()) {
            return false
        }

        var logRequestBean = LogRequestBean()
        var resourceBean = Resource()
        resourceBean.androidVersion = Build.VERSION.RELEASE //androidVersion
        // appId carries AIDataSDK.sdkVersion, the same value that is sent below as the
        // x-product-id header.
        resourceBean.appId = AIDataSDK.sdkVersion //appId
        resourceBean.brand = Build.BRAND
        resourceBean.model = Build.MODEL
        try {
            // The app's versionName is looked up once and kept in DeviceUtils.deviceModel, which
            // is sent as appVersion; a failed lookup leaves it empty, and the lookup is tried
            // again on the next upload.
            if (DeviceUtils.deviceModel.isNullOrEmpty()) {
                DeviceUtils.deviceModel = DeviceUtils.appContext?.packageManager?.getPackageInfo(checkNotNull(DeviceUtils.getPackageName()), 0)?.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resourceBean.appVersion = DeviceUtils.deviceModel
        resourceBean.gaid = DeviceUtils.getDeviceId()
        resourceBean.language = Locale.getDefault().language.lowercase(Locale.getDefault())
        try {
            // The first three characters of the SIM operator code are kept in
            // DeviceUtils.osVersion and sent as mcc, so "12345" gives "123". With no SIM, or a
            // code shorter than three characters, it stays empty and is looked up again on later
            // uploads.
            if (DeviceUtils.osVersion.isNullOrEmpty()) {
                val simOperator = try {
                    val telephonyManager =
                        DeviceUtils.appContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    telephonyManager?.simOperator ?: ""
                } catch (e: Exception) {
                    ""
                }
                try {
                    if (!TextUtils.isEmpty(simOperator) && simOperator.length >= 3) {
                        DeviceUtils.osVersion = simOperator.substring(0, 3)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resourceBean.mcc = DeviceUtils.osVersion
        resourceBean.pkg = DeviceUtils.getPackageName()

        // Reads a system property by reflection on SystemProperties and falls back to a second
        // property when the first is empty. The result is cached in DeviceUtils.manufacturer and
        // sent as osVersion.
        if (DeviceUtils.manufacturer.isNullOrEmpty()) {
            try {
                // 使用反射调用系统属性
                val sp =
                    Class.forName("android.os.SystemProperties")
                val getMethod = sp.getMethod("get", String::class.java, String::class.java)
                DeviceUtils.manufacturer = getMethod.invoke(null, "ro.tranos.version", "") as String

                if (DeviceUtils.manufacturer.isNullOrEmpty()) {
                    DeviceUtils.manufacturer = getMethod.invoke(null, "ro.os_product.version", "") as String
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        resourceBean.osVersion = DeviceUtils.manufacturer
        resourceBean.sdkVersion = "1.0.0.5"
        logRequestBean.resource = resourceBean
        logRequestBean.logs = logs

        // Example: 100 logs with discardCount 7 add 7 to extras.discardNum and set logNum to
        // "107".
        logRequestBean.extras.discardNum += discardCount
        logRequestBean.extras.logNum = (logs.size+discardCount).toString()
        val body = GsonUtils.toJson(logRequestBean)

        val isOnline = !AIDataSDK.devMode
        //上线后域名
        val postUrl = uploadUrl ?:
            if (isOnline) "https://log-upload.example/aisearch/data/logs" else "http://203.0.113.10/aisearch/data/logs"
        LogUtil.debug("AIDataLogUploader", "workmode isOnline?  :$isOnline")
        LogUtil.debug("AIDataLogUploader", "postUrl is   :$postUrl")
        LogUtil.debug("AIDataLogUploader", "postString is   :$body")

        var requestBytes: ByteArray? = null
        val requestBodySize = body.toByteArray().size
        var retResponseCode = 404
        if (body.isNotEmpty()) {
            var gzip: GZIPOutputStream? = null
            try {
                val outputArray = ByteArrayOutputStream()
                // close() must run before toByteArray so the gzip trailer is written; a failure
                // leaves requestBytes null.
                gzip = GZIPOutputStream(outputArray)
                gzip.write(body.toByteArray())
                gzip.flush()
                gzip.close()
                requestBytes = outputArray.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    gzip?.close()
                } catch (ignored: Exception) {
                }
            }
        }

        // When compression failed, the raw JSON bytes are sent instead, and Content-Length follows
        // whichever body is written.
        val isGzipSuccess =
                (requestBytes != null) && requestBytes.isNotEmpty()
        var conn: HttpURLConnection? = null
        try {
            val url = URL(postUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.doInput = true
            //请求体长度
            conn.setRequestProperty(
                "Content-Length",
                (if (isGzipSuccess) requestBytes?.size else requestBodySize)
                    .toString()
            )
            //场景类型
            conn.setRequestProperty("x-scenario-type", "android")
            //json
            conn.setRequestProperty("Content-Type", "application/json")
            //	gzip
            conn.setRequestProperty("Content-Encoding", "gzip")
            // The biz and product headers are sent only when their SDK values are non-empty.
            if (!AIDataSDK.sdkParam.isNullOrEmpty()) {
                conn.setRequestProperty("x-biz-id", AIDataSDK.sdkParam)
            }
            if (!AIDataSDK.sdkVersion.isNullOrEmpty()) {
                conn.setRequestProperty("x-product-id", AIDataSDK.sdkVersion)
            }

            // When LogTimeChecker returns zero, the device clock is used; the chosen value goes
            // both into the signature header and into SignUtil2.sign.
            val timeMs = if(LogTimeChecker.currentUtcMillis()==0L){
                System.currentTimeMillis()
            }else{
                LogTimeChecker.currentUtcMillis()
            }
            //时间戳|3|签名
            conn.setRequestProperty(
                "x-tr-signature",
                "${timeMs}|3|${
                    SignUtil2.sign(
                        conn, timeMs, UploadLogSignSecret(isOnline)
                    )
                }"
            )

            //原始请求体长度
            conn.setRequestProperty("origin-body-length", (requestBodySize).toString())
            // Each attempt can block the upload thread for up to 30 seconds while connecting and
            // again while reading.
            conn.connectTimeout = 30000
            conn.readTimeout = 30000
            //outputStream 相关
            val stream = conn.outputStream
            stream.write(
                if (isGzipSuccess)
                    requestBytes!!
                else body.toByteArray()
            )
            stream.flush()
            // responseCode sends the request and waits for the reply, subject to the read timeout.
            retResponseCode = conn.responseCode
            LogUtil.debug(
                "AIDataLogUploader",
                "upload log response code:" + retResponseCode + ", requestBodySize= $requestBodySize"
            )
            // Codes of 400 and above fail; the error body is read only so it can be logged.
            if (retResponseCode >= 400) {//请求失败
                val data = conn.errorStream
                val errorData = data?.readBytes() ?: ByteArray(0)
                LogUtil.debug(
                    "AIDataLogUploader",
                    "result from server: " + retResponseCode + String(errorData)
                )
                return false
            } else {
                LogUtil.debug(
                    "AIDataLogUploader", "upload log result from server: " +
                            conn.responseMessage
                )
            }

            // Other codes below 400, such as 204 or a redirect, also fail, because only 200 counts
            // as success.
            if (retResponseCode != HttpURLConnection.HTTP_OK) {
                return false
            }
            return true
        } catch (e: Exception) {
            LogUtil.debug("AIDataLogUploader", "response error:$e")
            return false
        } finally {
            // Errors thrown by disconnect are ignored.
            try {
                conn?.disconnect()
            } catch (thr: Throwable) {
            }
        }
    }
}
