/*
 * Members an optimiser merged into SessionRecord from unrelated classes: a disk cache entry (kind 1) and a measurement event
 * (kind 2). The account centre's privacy-update dialog (kind 3) and the SDK client's TUDC session (kind 0) stand in SessionRecord; these stand on
 * obfuscated and missing names and stay on the staging list.
 */
package app.palm.http

import android.content.Context
import android.os.Bundle
import app.dispatch.DiskCacheTrimmer
import app.dispatch.DispatchRunnable
import app.ui2.Logger2
import com.google.android.gms.measurement.internal.zzbc
import com.google.android.gms.measurement.internal.zzbd
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Holds one of two shapes, chosen by kind. Kind 1 is a cache file waiting to be filed: the trimmer
 * is in value, the file in extra, plus key and timestamp. Kind 2 is a measurement event: the name
 * is in key, the origin in value, the params Bundle in extra, plus timestamp. Every reader casts
 * the untyped fields back to the types its kind stored.
 */
public class MergedIntoSessionRecord {
    var timestamp = 0L
    var value: Any? = null
    var key: Any? = null
    var extra: Any? = null
    val kind: Int

    public constructor(kind: Int) {
        this.kind = kind
    }

    public constructor(timestamp: Long, cache: DiskCacheTrimmer, file: File, key: String?) {
        this.kind = 1
        this.timestamp = timestamp
        this.value = cache
        this.extra = file
        this.key = key
    }

    /**
     * 将文件以key的MD5值为名移入缓存目录，过期的文件直接删除
     */
    public fun cacheByHash() {
        val file = extra as File?
        val expire = timestamp
        val trimmer = value as DiskCacheTrimmer
        // A file stamped before the trimmer's validSince mark belongs to an earlier cache
        // generation, so it is deleted instead of filed. For example, timestamp 100 against
        // validSince 150 deletes it and returns.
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
            // Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf
            // after the shift keeps sign-extended negative bytes in range, so 0xAB gives "ab" and
            // the 16-byte digest gives a 32-character name.
            for (b in bytes) {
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
        // The check and set of taskScheduled happen under the trimmer's lock. While the flag is
        // set, later records file their files but queue nothing, so many files filed in a burst
        // start a single DispatchRunnable of kind 2 on Logger2's executor.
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

    /**
     * Rebuilds a measurement event from a kind-2 record, the reverse of fromMeasurementEvent. The
     * params go into a new Bundle copied from the stored one, so the event does not share the
     * record's Bundle.
     */
    public fun toMeasurementEvent(): zzbd {
        return zzbd(this.key as String?,
            zzbc(Bundle(this.extra as Bundle?)),
            this.value as String?,
            timestamp)
    }

    public companion object {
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
            // A missing params Bundle is stored as an empty one, so toMeasurementEvent always has
            // a Bundle to copy.
            record.extra = params ?: Bundle()
            record.timestamp = timestamp
            return record
        }
    }
}
