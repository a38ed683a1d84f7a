/*
 * Static helpers, reachable from Java through JvmStatic and JvmField, for a device identifier,
 * window screen-capture protection, a browser presence check, Base64 image decoding and the app's
 * signing certificate. getOneIdVaid reads from OneIdClient only when oneIdEnabled is set, and
 * keeps its answer in oneIdCache, so those shared fields must be set before the first call.
 * getAppSignatureMd5 builds on getAppSignature, which picks a PackageManager API by SDK level, and
 * hashes the certificate it returns. The signature and browser lookups catch exceptions and report
 * failure as null, false or an empty string.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import com.transsion.sdk.oneid.OneIdClient
import logging.Logger2
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import java.security.MessageDigest


abstract class AppUtils {

    companion object {

        @JvmField
        var defaultRadius = 4

        /**
         * Holds the last identifier returned. A null or empty value counts as not cached, so an
         * empty lookup result is queried again on the next call.
         */
        @JvmField
        var oneIdCache: String? = ""

        /**
         * Gate for querying OneIdClient; while it is false, getOneIdVaid returns and caches an
         * empty string.
         */
        @JvmField
        var oneIdEnabled = false

        @JvmStatic
        fun getOneIdVaid(): String? {
            // A non-empty cached value skips everything below, including the initialisation check.
            if (!TextUtils.isEmpty(oneIdCache)) return oneIdCache
            Logger2.debug("OneID isEnable = true")
            var vaid: String? = ""
            if (oneIdEnabled) {
                // With the gate on, OneIdClient must already be initialised; otherwise this throws
                // instead of returning empty.
                if (OneIdClient.instance == null) {
                    throw IllegalStateException("You should call OneID.init first!")
                }
                val client = OneIdClient.instance
                if (client != null) {
                    // Any exception while reading groupFpInfo, or a null groupFpInfo, leaves vaid
                    // as the empty string.
                    try {
                        val groupFpInfo = client.groupFpInfo
                        if (groupFpInfo != null) {
                            vaid = groupFpInfo.vaid
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            oneIdCache = vaid
            return vaid
        }

        @JvmStatic
        fun setSecureFlag(activity: Activity, enable: Boolean) {
            activity.apply {
                if (enable) {
                    // The flags are tested first, so the window is only updated when its current
                    // FLAG_SECURE state differs from the one requested.
                    if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == 0) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }

        @JvmStatic
        fun isChromeInstalled(context: Context): Boolean = try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false; an installed but disabled package also yields false.
            val pm = context.packageManager
            (pm.getPackageInfo("com.android.chrome", 0) != null) && (pm.getApplicationInfo("com.android.chrome", 0).enabled)
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun decodeBase64Bitmap(data: String?): Bitmap? {
            if (TextUtils.isEmpty(data)) {
                return null
            }
            // Malformed Base64 makes decode throw, while bytes that are not a decodable image make
            // decodeByteArray return null.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        @JvmStatic
        fun getAppSignatureMd5(m: BaseActivity): String {
            try {
                val signature = getAppSignature(m)
                if (signature == null) return ""
                val md5 = MessageDigest.getInstance("MD5")
                // The digest covers the certificate's encoded bytes, giving 16 bytes and so 32 hex
                // characters.
                val digestInBytes = md5.digest(signature.toByteArray())
                val md5sb = StringBuilder()
                for (digestByte in digestInBytes) {
                    // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the low
                    // two. For example, byte 0x0A becomes 10a, then 0a, then 0A after uppercasing,
                    // so leading zeros are kept.
                    md5sb.append(Integer.toHexString((digestByte.toInt() and 0xFF) or 0x100).substring(1, 3))
                }
                return md5sb.toString().uppercase()
            } catch (e: Exception) {
                Log.e("AppUtils", "计算应用签名MD5异常", e)
            }
            // Reached only after an exception, because a missing signature has already returned
            // empty above.
            return ""
        }

        /**
         * 通过BaseActivity获取应用的签名。
         */
        @JvmStatic
        fun getAppSignature(m: BaseActivity): Signature? {
            try {
                val packageManager = m.packageManager
                val packageName = m.packageName
                val sdkInt = Build.VERSION.SDK_INT

                // From Android P the signing-certificate API is used; Tiramisu and later need the
                // PackageInfoFlags overload of getPackageInfo.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    val packageInfo = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            packageName,
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                        )
                    } else {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    }
                    val signingInfo = packageInfo.signingInfo
                    if (signingInfo == null) {
                        Log.w("AppUtils", "读取应用签名失败：SigningInfo为空")
                        return null
                    }
                    val multipleSigners = signingInfo.hasMultipleSigners()
                    // With several signers, apkContentsSigners lists them all; otherwise
                    // signingCertificateHistory holds the rotation chain.
                    val signatures = if (multipleSigners) {
                        signingInfo.apkContentsSigners
                    } else {
                        signingInfo.signingCertificateHistory
                    }
                    if (signatures != null && signatures.isNotEmpty()) {
                        val rotated = signingInfo.hasPastSigningCertificates()
                        val size = signatures.size
                        if (multipleSigners) {
                            Log.i("AppUtils", "应用存在多签名者，已取当前签名证书")
                        } else if (rotated || size > 1) {
                            Log.i("AppUtils", "检测到签名证书轮换，证书链数量=${size}，已取当前证书")
                        }
                        // The last array entry is returned in both cases, the one the log messages
                        // call the current certificate; for example, with a history of two
                        // certificates this is index 1.
                        return signatures[signatures.size - 1]
                    }
                    Log.w("AppUtils", "读取应用签名失败：签名证书列表为空")
                    return null
                }
                // Before P, the deprecated GET_SIGNATURES result is read and its first entry is
                // returned.
                @Suppress("DEPRECATION")
                val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                if (signatures != null && signatures.isNotEmpty()) {
                    return signatures[0]
                }
                Log.w("AppUtils", "读取应用签名失败：旧版API未返回签名")
                return null
            } catch (e: Exception) {
                Log.e("AppUtils", "读取应用签名异常", e)
                return null
            }
        }
    }
}
