/*
 * Encrypts a string with an RSA public key supplied as Base64 text and returns the ciphertext as
 * single-line Base64, exposed as a static helper on the companion object.
 */
package com.facebook.appevents.cloudbridge

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

abstract class CloudBridgeUtils {

    companion object {

        @Throws(
            UnsupportedEncodingException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Lets Java callers use CloudBridgeUtils.rsaEncrypt without going through Companion.
         */
        @JvmStatic
        fun rsaEncrypt(strPwd: String, strPublicKeyPKCS8: String): String {
            // Base64 decoding
            val decode = Base64.decode(strPublicKeyPKCS8.toByteArray(), Base64.DEFAULT)

            // Load public key
            val keyFactory = KeyFactory.getInstance("RSA")
            // Parses the decoded bytes as an X.509 SubjectPublicKeyInfo structure; malformed bytes
            // throw InvalidKeySpecException.
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(decode)) as RSAPublicKey
            // PKCS#1 v1.5 padding caps the plaintext at the key length in bytes minus 11, so a
            // 2048-bit key accepts at most 245 UTF-8 bytes; longer input makes doFinal throw.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // Encryption
            return Base64.encodeToString(cipher.doFinal(strPwd.toByteArray(charset("UTF-8"))), Base64.NO_WRAP)
        }
    }
}
