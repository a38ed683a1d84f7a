/*
 * Provides one process-wide SharedPreferences, created lazily under double-checked locking. It
 * first tries encrypted preferences keyed by a master key from MasterKeys. If that throws
 * anything, it falls back to a plain private file with a different name, so values saved in one
 * mode are not seen in the other. Once stored, the instance is returned unchanged for the rest of
 * the process.
 */
package com.transsion.tecnospot.model

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

abstract class OnceSharedPreference {
    companion object {
        // 锁对象
        private val lock = Any()

        /**
         * Volatile makes the assignment visible to the lock-free first check on other threads.
         */
        @Volatile
        private var instance: SharedPreferences? = null

        fun getPreferences(context: Context): SharedPreferences {

            // 第一次检查（无锁快速）
            instance?.let { return it }

            // 第二次检查（加锁安全）
            synchronized(lock) {
                instance?.let { return it }

                val preferencesName = "${context.packageName}_v4.7"

                val preferences: SharedPreferences = try {
                    // 尝试使用加密存储（优先级更高）
                    EncryptedSharedPreferences.create(
                        preferencesName,
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: Throwable) {
                    // 加密失败则使用默认的非加密SP
                    context.getSharedPreferences(
                        "${context.packageName}_v4.6", Context.MODE_PRIVATE
                    )
                }

                // The field is assigned only after creation succeeds, so readers never see a
                // half-built object.
                instance = preferences
                return preferences

            }
        }
    }
}
