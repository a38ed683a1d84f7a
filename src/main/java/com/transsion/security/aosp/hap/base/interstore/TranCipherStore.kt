/*
 * Wraps another KeyStorage so that values pass through ByteCipher before being written and after
 * being read, using an AES key in the Android keystore that is created on demand. Both save
 * methods call ensureKeyExists first. Loads, remove and loadAll go straight to the wrapped store,
 * so loadAll returns the stored encrypted bytes, not plaintext. The init block makes a first
 * attempt at creating the key.
 */
package com.transsion.security.aosp.hap.base.interstore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.transsion.security.aosp.hap.base.HapKeyAliases
import com.transsion.security.aosp.hap.base.TranConstantsTmp
import java.security.KeyStore
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator

class TranCipherStore(
    private val plainStore: KeyStorage
) : KeyStorage {

    override suspend fun saveString(key: String, value: String) {
        ensureKeyExists()
        val encrypted = ByteCipher.encrypt(value.toByteArray())
        // When encryption yields null, nothing is written and the call still returns normally, so
        // the caller gets no signal.
        if (null != encrypted) plainStore.saveBytes(key, encrypted)
    }

    override suspend fun loadString(key: String): String? {
        val encrypted =plainStore.loadBytes(key)
        // If nothing is stored under the key, the result of loadBytes, possibly null, goes
        // straight to decrypt. Kotlin's toByteArray and String(ByteArray) both use UTF-8, so the
        // text round-trips.
        return ByteCipher.decrypt(encrypted)?.let { String(it) }
    }

    override suspend fun saveBytes(key: String, value: ByteArray) {
        ensureKeyExists()
        val encrypted = ByteCipher.encrypt(value)
        if (null != encrypted) plainStore.saveBytes(key, encrypted)
    }

    override suspend fun loadBytes(key: String): ByteArray? {
        val encrypted = plainStore.loadBytes(key)
        return ByteCipher.decrypt(encrypted)
    }

    override suspend fun remove(key: String) {
        plainStore.remove(key)
    }

    override suspend fun loadAll(): Map<String, Any?> {
        return plainStore.loadAll()
    }

    /**
     * Volatile so that a thread reading true here can skip the lock without seeing a stale value.
     */
    @Volatile
    private var initialized = false

    // Creates the AES key in the keystore if the alias is not there yet.
    fun ensureKeyExists() {
        // The flag becomes true only on a call that finds the alias already present. The call that
        // generates the key leaves it false, so the next call checks the keystore once more and
        // sets it then.
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            // An Android keystore instance must be loaded with null before it can be queried.
            val keyStore = KeyStore.getInstance(TranConstantsTmp.keyStoreProvider).apply { load(null) }
            if (!keyStore.containsAlias(HapKeyAliases.cipherKeyAlias())) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    TranConstantsTmp.keyStoreProvider,
                )
                val aesSpec: AlgorithmParameterSpec =
                    KeyGenParameterSpec.Builder(
                        HapKeyAliases.cipherKeyAlias(),
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(false)
                        .setKeySize(256)
                        .build()
                keyGenerator.init(aesSpec)
                keyGenerator.generateKey()
            } else {
                initialized = true
            }
        }
    }

    init {
        try {
            this.ensureKeyExists()
        } catch (e: Exception) {
            // Failure is tolerated here; saving tries to create the key again.
            "Keystore not worked rarely: ${e.message}"
        }
    }
}
