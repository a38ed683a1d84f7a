/*
 * Members an optimiser merged into SessionRecord from unrelated classes: the SDK client's TUDC session
 * (kind 0, on the Tray preferences library), a disk cache entry (kind 1) and a measurement event
 * (kind 2). The account centre's privacy-update dialog (kind 3) stays in SessionRecord; these stand on
 * obfuscated and missing names and stay on the staging list.
 */
package app.palm.http

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import app.dispatch.DiskCacheTrimmer
import app.dispatch.DispatchRunnable
import app.log.PalmUtils
import app.ui2.Logger2
import com.google.android.gms.measurement.internal.zzbc
import com.google.android.gms.measurement.internal.zzbd
import preferences.TrayItemStore
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import net.grandcentrix.tray.core.ItemNotFoundException
import net.grandcentrix.tray.core.WrongTypeException

public class MergedIntoSessionRecord {
    var timestamp = 0L
    var value: Any? = null
    var key: Any? = null
    var extra: Any? = null
    val kind: Int

    public constructor(kind: Int) {
        this.kind = kind
    }

    public constructor(key: String?) {
        this.kind = 0
        this.key = key
    }

    public constructor(timestamp: Long, cache: DiskCacheTrimmer, file: File, key: String?) {
        this.kind = 1
        this.timestamp = timestamp
        this.value = cache
        this.extra = file
        this.key = key
    }

    public fun clearCache(context: Context) {
        val spName = this.key as String?
        if (TextUtils.isEmpty(this.value as String?)) {
            // 缓存为空，不用处理
            return
        }
        // The in-memory copies are reset too, so the token is empty and the openid is 0, the same
        // state restoreToken reports as no session.
        value = ""
        timestamp = 0
        if (TextUtils.isEmpty(spName)) {
            // 使用tray
            if (extra == null) {
                // The tray store is created on first use and kept in extra for later calls.
                extra = TrayItemStore(context)
            }
            (extra as TrayItemStore).removeKey("TOKEN")
            (extra as TrayItemStore).removeKey("OPENID")
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // Keys are overwritten with an empty token and openid 0 rather than removed;
            // restoreToken reads both as no session. apply() writes asynchronously.
            sp.edit()
                .putString("token", "")
                .putLong("openid", 0)
                .apply()
        }
        PalmUtils.logChainInfo(
            "Token", "已清理TUDC本地会话缓存", ""
        )
    }

    /**
     * Loads the token into value and the openid into timestamp. It returns true only for a
     * non-empty token with a positive openid.
     */
    public fun restoreToken(context: Context): Boolean {
        val spName = this.key as String?
        if (TextUtils.isEmpty(spName)) {
            // 使用tray
            if (extra == null) {
                extra = TrayItemStore(context)
            }
            var token: String? = ""
            try {
                token = (this.extra as TrayItemStore).getString("TOKEN")
            } catch (ignored: ItemNotFoundException) {
            }
            value = token
            var openId = 0L
            try {
                // In the tray the openid is stored as text. Null or non-numeric text raises
                // WrongTypeException, which is not caught here and reaches the caller. Only a
                // missing item leaves openId at 0.
                val openIdText: String? = (this.extra as TrayItemStore).getString("OPENID")
                if (openIdText == null) {
                    throw WrongTypeException("The value for key <OPENID> is null. You obviously saved this value as String and try to access it with type Long which cannot be null.  Always use getString(key, defaultValue) when accessing data you saved with put(String).")
                }
                try {
                    openId = openIdText.toLong()
                } catch (e: NumberFormatException) {
                    throw WrongTypeException(e)
                }
            } catch (ignored: ItemNotFoundException) {
            }
            timestamp = openId
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            value = sp.getString("token", "")
            // Here the openid is stored as a Long, unlike the text form used in the tray.
            timestamp = sp.getLong("openid", 0)
        }
        return ((this.value as String?)!!.length > 0 && timestamp > 0)
    }

    /**
     * 将文件以key的MD5值为名移入缓存目录，过期的文件直接删除
     */
    public fun cacheByHash() {
        val file = extra as File?
        val expire = timestamp
        val trimmer = value as DiskCacheTrimmer
        // A file older than validSince is deleted and never renamed into the cache.
        if (expire < trimmer.validSince.get()) {
            file!!.delete()
            return
        }

        val key = this.key as String?
        val cacheDir = trimmer.directory
        var fileName: String? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            val array = key!!.toByteArray(kotlin.text.c_2.a)
            digest.update(array)
            val bytes = digest.digest()
            // 二进制数组转换为16进制字符串
            val hex = java.lang.StringBuilder()
            for (b in bytes) {
                // Each nibble is masked before conversion, so every byte gives exactly two hex
                // digits. For example, byte -1 gives "f" and "f", and 0x0A gives "0" and "a". The
                // result is a 32-character name.
                hex.append((b.toInt() shr 4 and 0xf).toString(16))
                hex.append((b.toInt() and 0xf).toString(16))
            }
            fileName = hex.toString()
        } catch (ignored: NoSuchAlgorithmException) {
        }
        // 以哈希值重命名文件
        if (!file!!.renameTo(File(cacheDir, fileName!!))) {
            // 如果重命名失败，删除该文件
            file.delete()
        }
        // The lock guards taskScheduled, so concurrent calls schedule only one DispatchRunnable.
        trimmer.lock.lock()
        try {
            // 任务只调度一次
            if (!trimmer.taskScheduled) {
                trimmer.taskScheduled = true
                Logger2.getExecutor().execute(DispatchRunnable(trimmer, 2))
            }
        } finally {
            trimmer.lock.unlock()
        }
    }

    public fun toMeasurementEvent(): zzbd {
        // The Bundle is copied, so the event does not share the record's bundle.
        return zzbd(this.key as String?,
            zzbc(Bundle(this.extra as Bundle?)),
            this.value as String?,
            timestamp)
    }

    public companion object {
        var instance: MergedIntoSessionRecord? = null

        /**
         * reqNo is used only when the first instance is created. Later calls return that instance
         * whatever reqNo they pass.
         */
        public fun getInstance(reqNo: String?): MergedIntoSessionRecord? {
            if (instance == null) {
                synchronized(MergedIntoSessionRecord::class.java) {
                    if (instance == null) {
                        // 如果单例还未初始化，则初始化一个
                        instance = MergedIntoSessionRecord(reqNo)
                    }
                }
            }
            return instance
        }

        /**
         * 由埋点事件创建记录
         */
        public fun fromMeasurementEvent(event: zzbd): MergedIntoSessionRecord {
            val name: String? = event.zza
            val origin: String? = event.zzc
            val params: Bundle? = event.zzb.zzb()
            val timestamp: Long = event.zzd
            val record = MergedIntoSessionRecord(2)
            record.key = name
            record.value = origin
            // A missing params bundle becomes an empty one, so extra is never null for kind 2.
            record.extra = params ?: Bundle()
            record.timestamp = timestamp
            return record
        }
    }
}
