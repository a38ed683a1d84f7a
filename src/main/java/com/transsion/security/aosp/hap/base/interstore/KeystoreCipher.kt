/*
 * Encrypts and decrypts bytes with AES/CBC/PKCS7Padding, using the Android Keystore secret key
 * under DEFAULT_ALIAS and one constant IV. Because the IV never changes, the same plaintext always
 * gives the same ciphertext. If that alias holds no secret key entry, both methods return their
 * input unchanged. Each call reloads the keystore and builds a new Cipher.
 */
package com.transsion.security.aosp.hap.base.interstore

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object KeystoreCipher {

    /**
     * CipherStore.ensureKey generates the key under this same alias.
     */
    const val DEFAULT_ALIAS = "!!DefaultGuardKeyMustNotDelete!!"

    /**
     * ISO-8859-1 turns each character into one byte, giving the 16-byte IV that AES-CBC needs.
     */
    private val FIX_IV_16 = ".8.8.8.8.8.8.8.8".toByteArray(Charsets.ISO_8859_1)
    private val iv = IvParameterSpec(FIX_IV_16)

    fun encrypt(plainText: ByteArray?): ByteArray? {
        if (plainText == null) return null
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val entry = ks.getEntry(DEFAULT_ALIAS, null) as? KeyStore.SecretKeyEntry
        val key: SecretKey = entry?.secretKey ?: return plainText

        synchronized(this) {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            // PKCS7 pads up to the next full 16-byte block: 5 bytes give 16, and 16 bytes give 32.
            return cipher.doFinal(plainText)
        }
    }

    fun decrypt(cipherText: ByteArray?): ByteArray? {
        if (cipherText == null) return null
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val entry = ks.getEntry(DEFAULT_ALIAS, null) as? KeyStore.SecretKeyEntry
        val key: SecretKey = entry?.secretKey ?: return cipherText

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        return cipher.doFinal(cipherText)
    }
}
