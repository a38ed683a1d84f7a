/*
 * Keeps values in a TranStorePrefs file in encrypted form. Saves pass the bytes, or a string's
 * UTF-8 bytes, through KeystoreCipher.encrypt before writing. Loads pass what was read through
 * KeystoreCipher.decrypt. Entry keys are stored as given. The AES key is created by ensureKey:
 * once from the constructor and again before every save.
 */
package com.transsion.security.aosp.hap.base.interstore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import hyperion.interstore.impl.TranStorePrefs

class CipherStore(
    private val store: TranStorePrefs
) {

    /**
     * Set only when the alias is already in the keystore, so after a fresh generation the next
     * call looks the alias up and sets the flag then.
     */
    @Volatile
    private var keyReady = false

    init {
        // A failure is logged and swallowed so construction still succeeds; later saves call
        // ensureKey again and let its exception reach the caller.
        try {
            ensureKey()
        } catch (e: Exception) {
            Log.e("TranCipherStore", "Keystore not worked rarely: ${e.message}")
        }
    }


    suspend fun loadBytes(key: String): ByteArray? {
        // A missing entry gives null. Loads never call ensureKey, and decrypt hands back the
        // stored bytes unchanged when no key exists.
        val raw = store.loadBytes(key) ?: return null
        return KeystoreCipher.decrypt(raw)
    }

    suspend fun saveBytes(key: String, value: ByteArray?) {
        ensureKey()
        // A null value makes encrypt return null, so nothing is written and any earlier value for
        // this key stays.
        val enc = KeystoreCipher.encrypt(value) ?: return
        store.saveBytes(key, enc)
    }


    suspend fun loadString(key: String): String? {
        val raw = store.loadBytes(key) ?: return null
        return KeystoreCipher.decrypt(raw)?.toString(Charsets.UTF_8)
    }

    suspend fun saveString(key: String, value: String) {
        ensureKey()
        val enc = KeystoreCipher.encrypt(value.toByteArray(Charsets.UTF_8)) ?: return
        store.saveBytes(key, enc)
    }


    suspend fun remove(key: String) {
        store.remove(key)
    }

    suspend fun listKeys(): List<String> {
        return store.keys.toList()
    }

    private fun ensureKey() {
        if (keyReady) return
        synchronized(this) {
            // Rechecked inside the lock so a thread that waited here does not generate the key a
            // second time.
            if (keyReady) return
            val alias = KeystoreCipher.DEFAULT_ALIAS
            val ks = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            if (ks.containsAlias(alias)) {
                keyReady = true
                return
            }
            // AES/CBC key used with a fixed IV, so randomized encryption is turned off
            val keyGen = javax.crypto.KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            val spec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(256)
                .build()
            keyGen.init(spec)
            keyGen.generateKey()
        }
    }
}
