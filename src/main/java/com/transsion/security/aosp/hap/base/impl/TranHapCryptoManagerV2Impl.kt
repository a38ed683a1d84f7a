/*
 * Implements key management and cryptographic operations for named aliases: AES-CBC, AES-GCM and
 * RSA-OAEP encryption, HMAC-SHA256 and ECDSA signing, key generation, wrapped-key import and
 * export. Every operation shares two stores. authStore holds the key entries and their algorithm
 * codes, while interStore's key set answers alias listing and the already-exists checks that make
 * generateKey and importKey return early. Each crypto call reads the entry and its algorithm code
 * from authStore, maps the code through CryptoAlgorithms to a transformation string, and
 * dispatches on that string and the entry type. Symmetric inputs carry their IV or nonce and AAD
 * inside the byte array, and the companion helpers split these out before the cipher runs.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64

import app.dispatch2.CryptoBackendConfig
import app.dispatch2.StoreBackend
import app.exception.CryptoAlgorithms
import app.exception.Charsets

import com.transsion.security.aosp.hap.base.auth.impl.HapKeyStoreLite
import hyperion.hap.ICryptoManager
import hyperion.interstore.impl.TranStorePrefs

import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Signature
import java.security.SignatureException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import java.util.Hashtable
import java.util.Vector

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.runBlocking

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.operator.OperatorCreationException
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * interStore's key set drives alias listing and the existence checks, while authStore supplies the
 * key entries and the algorithm code stored with each alias.
 */
class TranHapCryptoManagerV2Impl(
    context: Context,
    storeBackend: StoreBackend,
    backendConfig: CryptoBackendConfig,
    private val interStore: TranStorePrefs,
    private val authStore: HapKeyStoreLite
) : ICryptoManager {

    /**
     * Lists the aliases known to interStore, blocking the calling thread until the suspend helper
     * returns.
     */
    override fun aliases(): List<String> {
        return runBlocking {
            aliasesBlock(this@TranHapCryptoManagerV2Impl)
        }
    }

    /**
     * Returns null when the alias has no entry or no algorithm info, or when the transform does
     * not match the entry type. Symmetric inputs must carry their IV or nonce and AAD in the
     * layout the companion helpers expect.
     */
    override fun decrypt(alias: String, input: ByteArray): ByteArray? {
        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        // The stored algorithm code selects the transformation string that every branch below
        // compares against.
        val transform = CryptoAlgorithms.get(algInfo.code).algo
        if (entry is KeyStore.SecretKeyEntry) {
            try {
                if (transform == "AES/CBC/PKCS7Padding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    // The last 16 bytes serve as the IV and the rest is ciphertext: a 48-byte
                    // input decrypts bytes 0..31 with bytes 32..47 as IV.
                    processWithTrailingTag(input) { data, offset, length, iv ->
                        cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, IvParameterSpec(iv))
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else if (transform == "AES/GCM/NoPadding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    // The content passed on still ends with the 16-byte GCM tag, matching the
                    // 128-bit tag length given below. The nonce and AAD are cut from the tail of
                    // the input.
                    processWithAadAndTag(input) { data, offset, length, aad, nonce ->
                        cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, GCMParameterSpec(128, nonce))
                        cipher.updateAAD(aad)
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else {
                    return null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalArgumentException("incorrect argument size!")
            }
        } else if (entry is KeyStore.PrivateKeyEntry) {
            // OAEP parameters are spelled out so the MGF1 digest equals the main digest: SHA-1
            // here and SHA-256 in the next branch. encrypt uses the same specs, so both sides pick
            // the same branch for an alias.
            if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
                val privateKey = entry.privateKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    privateKey,
                    OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
                val privateKey = entry.privateKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    privateKey,
                    OAEPParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else {
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Mirrors decrypt with the same lookup, the same input splitting and the same OAEP parameters,
     * so any layout change must be made in both methods.
     */
    override fun encrypt(alias: String, input: ByteArray): ByteArray? {

        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        val transform = CryptoAlgorithms.get(algInfo.code).algo
        if (entry is KeyStore.SecretKeyEntry) {
            try {
                if (transform == "AES/CBC/PKCS7Padding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    // The caller supplies the IV as the last 16 bytes. Only the bytes before it
                    // are encrypted, and the IV is not part of the returned array.
                    processWithTrailingTag(input) { data, offset, length, iv ->
                        cipher.init(Cipher.ENCRYPT_MODE, entry.secretKey, IvParameterSpec(iv))
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else if (transform == "AES/GCM/NoPadding") {
                    val cipher = Cipher.getInstance(transform)
                    var output: ByteArray? = null
                    // The returned array is ciphertext followed by the 16-byte GCM tag. The nonce
                    // and AAD from the input are not included, so the caller must keep them for
                    // decrypt.
                    processWithAadAndTag(input) { data, offset, length, aad, nonce ->
                        cipher.init(Cipher.ENCRYPT_MODE, entry.secretKey, GCMParameterSpec(128, nonce))
                        cipher.updateAAD(aad)
                        output = cipher.doFinal(data, offset, length)
                    }
                    return output
                } else {
                    return null
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalArgumentException("incorrect argument size!")
            }
        } else if (entry is KeyStore.PrivateKeyEntry) {
            if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
                // Encryption uses the public key from the entry's self-signed certificate, so only
                // the stored chain is needed here.
                val publicKey = entry.certificate.publicKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
                val publicKey = entry.certificate.publicKey
                val cipher = Cipher.getInstance(transform)
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    OAEPParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        PSource.PSpecified.DEFAULT
                    )
                )
                return cipher.doFinal(input)
            } else {
                return null
            }
        } else {
            return null
        }
    }

    override fun exportKey(alias: String): ByteArray? {
        return runBlocking {
            exportKeyBlock(this@TranHapCryptoManagerV2Impl, alias)
        }
    }

    /**
     * Creates key material in software for the algorithm code and hands it to authStore with
     * matching KeyProtection settings. An alias already in interStore is left untouched, and a
     * code whose transform matches no branch saves nothing.
     */
    override fun generateKey(alias: String, alg: Int) {
        val exist = runBlocking {
            generateKeyCheck(this@TranHapCryptoManagerV2Impl, alias)
        }
        if (exist) {
            return
        }
        val transform = CryptoAlgorithms.get(alg).algo
        val encoding = Charsets.LATIN_1

        if (transform == "AES/CBC/PKCS7Padding") {
            val keyGen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
            val builder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder(
                alias,
                3
            ).setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
            builder.setKeySize(CryptoAlgorithms.get(alg).size).build()
            // The key size comes from the CryptoAlgorithms table, and the key is generated by the
            // AndroidOpenSSL provider, then imported through saveEntry.
            keyGen.init(CryptoAlgorithms.get(alg).size)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            // Purpose 3 is PURPOSE_ENCRYPT (1) or PURPOSE_DECRYPT (2). Randomized encryption is
            // switched off so that IVs supplied by the caller are accepted.
            val ps = KeyProtection.Builder(3)
                .setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setRandomizedEncryptionRequired(false)
                .build()

            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "AES/GCM/NoPadding") {
            val keyGen = KeyGenerator.getInstance("AES", "AndroidOpenSSL")
            keyGen.init(CryptoAlgorithms.get(alg).size)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            // The protection allows only GCM without padding, matching the transform that encrypt
            // and decrypt use for this code.
            val ps = KeyProtection.Builder(3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setRandomizedEncryptionRequired(false)
                .build()

            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "RSA/ECB/OAEPWithSHA-1AndMGF1Padding") {
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
            kpg.initialize(CryptoAlgorithms.get(alg).size)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            // A PrivateKeyEntry needs a certificate chain, so a one-certificate self-signed chain
            // is built for the new pair. encrypt and exportKey read from this certificate.
            chain[0] = createSelfSignedCertificate(kp)

            val entry: KeyStore.PrivateKeyEntry =
                KeyStore.PrivateKeyEntry(kp.private, chain)

            // On API 28 and later PURPOSE_WRAP_KEY (32) is added, so the purposes become 35
            // instead of 3.
            var flag_limit: Int = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                flag_limit = KeyProperties.PURPOSE_WRAP_KEY
            }
            // Only OAEP padding with the SHA-1 digest is permitted, the same digest that decrypt
            // passes in its OAEP spec.
            val ps = KeyProtection.Builder(
                flag_limit or 3
            )
                .setEncryptionPaddings("OAEPPadding")
                .setDigests("SHA-1")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        } else if (transform == "RSA/ECB/OAEPWithSHA-256AndMGF1Padding") {
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidOpenSSL")
            kpg.initialize(CryptoAlgorithms.get(alg).size)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            chain[0] = createSelfSignedCertificate(kp)
            val entry: KeyStore.PrivateKeyEntry =
                KeyStore.PrivateKeyEntry(kp.private, chain)

            var flag_limit: Int = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                flag_limit = KeyProperties.PURPOSE_WRAP_KEY
            }
            val ps = KeyProtection.Builder(
                flag_limit or 3
            )
                .setBlockModes("ECB")
                .setEncryptionPaddings("OAEPPadding")
                .setDigests("SHA-256")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        } else if (transform == "HmacSHA256") {
            val keyGen = KeyGenerator.getInstance("HmacSHA256", "AndroidOpenSSL")
            keyGen.init(CryptoAlgorithms.get(alg).size)
            val rng = keyGen.generateKey()

            val outNotShow = KeyStore.SecretKeyEntry(rng)

            // Purpose 4 is PURPOSE_SIGN. sign and verify both compute HMAC-SHA256 with this key.
            val ps = KeyProtection.Builder(4)
                .build()


            authStore.saveEntry(alias, alg, outNotShow, ps)

        } else if (transform == "SHA256withECDSA") {
            val kpg = KeyPairGenerator.getInstance("EC", "AndroidOpenSSL")
            // The curve is fixed to secp256r1, so the table size for this code is not read in this
            // branch.
            val ecGenParameterSpec: AlgorithmParameterSpec = ECGenParameterSpec("secp256r1")
            kpg.initialize(ecGenParameterSpec)
            val kp = kpg.genKeyPair()
            val chain = arrayOfNulls<X509Certificate>(1)
            chain[0] = createSelfSignedCertificate(kp)
            val entry = KeyStore.PrivateKeyEntry(
                kp.private,
                chain
            )

            // Allows signing and verification with SHA-256 digests only, matching the
            // SHA256withECDSA signatures that sign produces.
            val ps = KeyProtection.Builder(
                KeyProperties.PURPOSE_VERIFY or KeyProperties.PURPOSE_SIGN
            )
                .setDigests("SHA-256")
                .build()

            authStore.saveEntry(alias, alg, entry, ps)

        }
    }

    /**
     * Returns a fixed AAD block for the import purpose: 1 and 2 each map to their own Base64
     * constant, and any other value maps to an empty array. importKey picks 2 for algorithm code
     * 1050 and 1 otherwise. The sender must have sealed the key with the same bytes, or the GCM
     * tag check fails.
     */
    override fun getImportKeyAAD(purpose: Int): ByteArray {
        return if (purpose == 1) {
            Base64.decode(
                "MEcCAQMwQqELMQkCAQACAQECAQKiAwIBIKMEAgIBAKQIMQYCAQICASClBTED" +
                        "AgEEpggxBgIB",
                Base64.DEFAULT
            )
        } else if (purpose == 2) {
            Base64.decode(
                "MCsCAQMwJqEOMQwCAQACAQECAQICAQOiBAICAICjBAICAQCnAgUAv4N3AgUA",
                Base64.DEFAULT
            )
        } else {
            byteArrayOf()
        }
    }

    /**
     * Unwraps a key sent in two layers, a temporary AES key wrapped with RSA-OAEP and the target
     * key sealed under it with AES-GCM, then saves the result under alias. Returns quietly if
     * alias is already in interStore. Throws IllegalArgumentException when decryptKeyalias is
     * missing or is not a private key entry.
     */
    override fun importKey(
        alias: String,
        alg: Int,
        decryptKeyalias: String,
        encryptedTmpKey: ByteArray,
        encryptedKey: ByteArray,
        iv: ByteArray,
        aad: ByteArray,
        tag: ByteArray,
    ) {
        val exist = runBlocking {
            importKeyCheck(this@TranHapCryptoManagerV2Impl, alias)
        }
        if (exist) {
            return
        }

        val theentry = authStore.getEntry(decryptKeyalias)
            ?: throw IllegalArgumentException("specified key not exist!!")
        if (theentry !is KeyStore.PrivateKeyEntry) {
            throw IllegalArgumentException("specified key type not correct!!")
        }
        // The temporary AES key is wrapped with the RSA key stored under decryptKeyalias
        val aesKey = SecretKeySpec(
            decrypt(decryptKeyalias, encryptedTmpKey),
            "AES"
        )
        // JCE GCM expects the tag appended to the ciphertext, so a 32-byte key and a 16-byte tag
        // become one 48-byte array.
        val fulltag = ByteArray(encryptedKey.size + tag.size)
        encryptedKey.copyInto(fulltag, 0, 0, encryptedKey.size);
        tag.copyInto(fulltag, encryptedKey.size, 0, tag.size);
        val gcmd = getImportKeyAAD(
            if (alg == 1050) {
                2
            } else {
                1
            }
        )
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            aesKey,
            GCMParameterSpec(128, iv)
        )
        cipher.updateAAD(gcmd)
        // doFinal throws AEADBadTagException when the key, nonce, AAD or tag do not match, so
        // nothing is saved in that case.
        val tkey2 = cipher.doFinal(fulltag)
        // Algorithm names containing "mac" in any case, such as HmacSHA256, are kept as they are.
        // Every other code is stored as a plain AES key.
        var ktr = CryptoAlgorithms.get(alg).algo
        if (!ktr.contains("mac", true)) {
            ktr = "AES"
        }
        val rng = SecretKeySpec(tkey2, ktr)

        val outNotShow = KeyStore.SecretKeyEntry(rng)

        // Purpose 7 covers encrypt, decrypt and sign, and both CBC and GCM are allowed, so an
        // imported AES key works with either symmetric transform.
        val ps = KeyProtection.Builder(7)
            .setBlockModes("CBC", "GCM")
            .setEncryptionPaddings("PKCS7Padding", "NoPadding")
            .setRandomizedEncryptionRequired(false)
            .build()

        authStore.saveEntry(alias, alg, outNotShow, ps)
    }

    /**
     * Removes the alias from interStore through the suspend helper, which also clears it from the
     * existence check in generateKey.
     */
    override fun removeKey(alias: String) {
        runBlocking {
            removeCKeyBlock(this@TranHapCryptoManagerV2Impl, alias)
        }
    }

    /**
     * Returns a MAC or signature, or null when the alias is unknown, the transform is unsupported
     * or the entry type does not fit it. The "HmacSHA256" and "AES" transforms both compute
     * HMAC-SHA256 with the stored secret key. "SHA256withECDSA" signs with the private key.
     */
    override fun sign(alias: String, input: ByteArray): ByteArray? {
        val entry = authStore.getEntry(alias) ?: return null
        val algInfo = authStore.getKey(alias) ?: return null

        val transform = CryptoAlgorithms.get(algInfo.code).algo
        if (transform == "HmacSHA256" || transform == "AES") {
            if (entry is KeyStore.SecretKeyEntry) {
                val key = entry.secretKey
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                return mac.doFinal(input)
            }
        } else if (transform == "SHA256withECDSA") {
            if (entry is KeyStore.PrivateKeyEntry) {
                val priv = entry.privateKey
                val sig = Signature.getInstance("SHA256withECDSA")
                sig.initSign(priv)
                sig.update(input)
                return sig.sign()
            }
        }
        return null

    }

    /**
     * Removal comes first because generateKey returns early for an alias still present in
     * interStore.
     */
    override fun updateKey(alias: String, alg: Int) {
        removeKey(alias)
        generateKey(alias, alg)
    }

    /**
     * HMAC tags are recomputed and compared with MessageDigest.isEqual, whose running time does
     * not depend on where the bytes differ. ECDSA signatures are checked with the certificate's
     * public key. Only "HmacSHA256" and "SHA256withECDSA" are handled, and any lookup failure or
     * type mismatch yields false.
     */
    override fun verify(alias: String, input: ByteArray, signature: ByteArray): Boolean {
        val entry = authStore.getEntry(alias) ?: return false
        val algInfo = authStore.getKey(alias) ?: return false

        val transform = CryptoAlgorithms.get(algInfo.code).algo
        if (transform == "HmacSHA256") {
            if (entry is KeyStore.SecretKeyEntry) {
                val key = entry.secretKey
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                val newSig = mac.doFinal(input)
                return MessageDigest.isEqual(newSig, signature)
            }
        } else if (transform == "SHA256withECDSA") {
            if (entry is KeyStore.PrivateKeyEntry) {
                val cert = entry.certificate
                val pub = cert.publicKey
                val sig = Signature.getInstance("SHA256withECDSA")
                sig.initVerify(pub)
                sig.update(input)
                return sig.verify(signature)
            }
        }
        return false

    }

    /**
     * These suspend helpers take the manager explicitly and read or change its stores. The public
     * methods call them through runBlocking.
     */
    private suspend fun aliasesBlock(manager: TranHapCryptoManagerV2Impl): List<String> = manager.interStore.keys.toList()

    /**
     * A certificate entry gives only its encoded public key, and a private key entry gives its
     * whole encoded certificate. Secret keys and unknown aliases give null.
     */
    private suspend fun exportKeyBlock(manager: TranHapCryptoManagerV2Impl, alias: String): ByteArray? {
        val entry = manager.authStore.getEntry(alias)
        if (entry is KeyStore.TrustedCertificateEntry) {
            return entry.trustedCertificate.publicKey.encoded
        }
        if (entry is KeyStore.PrivateKeyEntry) {
            return entry.certificate.encoded
        }
        // hmac not supported.
        return null
    }

    /**
     * Membership in interStore's key set decides whether generateKey skips its work.
     * importKeyCheck below applies the same test for importKey.
     */
    private suspend fun generateKeyCheck(manager: TranHapCryptoManagerV2Impl, alias: String): Boolean = alias in manager.interStore.keys

    private suspend fun importKeyCheck(manager: TranHapCryptoManagerV2Impl, alias: String): Boolean = alias in manager.interStore.keys

    private suspend fun removeCKeyBlock(manager: TranHapCryptoManagerV2Impl, alias: String) = manager.interStore.remove(alias)

    companion object {

        /**
         * Builds a self-signed certificate valid for one year for the key pair,
         * signed with SHA256withRSA or SHA256withECDSA depending on the key algorithm.
         */
        @Throws(CertificateException::class, OperatorCreationException::class)
        fun createSelfSignedCertificate(keyPair: KeyPair): X509Certificate {
            val validity: Calendar = Calendar.getInstance()
            val notBefore = validity.time
            validity.add(Calendar.YEAR, 1)
            val notAfter = validity.time

            // The serial is the current time in milliseconds. Subject and issuer are the same
            // name, which is what makes the certificate self-signed.
            val serial = BigInteger.valueOf(System.currentTimeMillis())

            val dnString = "CN=Sample Self Signed Certificate"
            val dn = X500Name(BCStyle.INSTANCE, dnString)

            val keyAlgorithm = keyPair.private.algorithm
            val sigAlgName: String = if (keyAlgorithm == "RSA") {
                "SHA256withRSA"
            } else if (keyAlgorithm == "EC") {
                "SHA256withECDSA"
            } else {
                throw IllegalArgumentException("Unsupported key algorithm: " + keyPair.private.algorithm)
            }
            val signer = JcaContentSignerBuilder(sigAlgName).build(keyPair.private)
            val holder: X509CertificateHolder =
                JcaX509v3CertificateBuilder(dn, serial, notBefore, notAfter, dn, keyPair.public).build(signer)
            return JcaX509CertificateConverter().getCertificate(holder)
        }

        /**
         * Splits input laid out as content, AAD, a 12-byte nonce and a final byte holding
         * the AAD length, and passes the input, the content offset and length, the AAD
         * and the nonce to [proc].
         */
        private fun processWithAadAndTag(
            input: ByteArray,
            proc: (ByteArray, Int, Int, ByteArray, ByteArray) -> Unit
        ) {
            if (input.size < 13) {
                throw IllegalArgumentException("incorrect argument size!")
            }

            // last byte: length of the AAD
            val size = input[input.size - 1]
            // The length byte is signed, so any value above 127 reads as negative and is rejected.
            // The length also may not exceed the bytes left after the 13-byte tail. Example: a
            // 50-byte input ending in 5 gives nonce bytes 37..48, AAD bytes 32..36 and content
            // bytes 0..31.
            if (size < 0 || size > input.size - 13) {
                throw IllegalArgumentException("incorrect size of aad[\${Byte.MIN_VALUE} - \${Byte.MAX_VALUE}")
            }

            // 12-byte nonce before the length byte
            val end: Int = input.size - 13
            val nonce: ByteArray = input.copyOfRange(end, input.size - 1)

            // AAD before the nonce
            val next: Int = end - size
            val aad: ByteArray = input.copyOfRange(next, end)

            // The content always starts at offset 0. With an AAD length of zero, the AAD is empty
            // and every byte before the nonce is content.
            proc(input, 0, next, aad, nonce)
        }

        /**
         * Passes the input, the length of the content before the last 16 bytes,
         * and those last 16 bytes to [proc].
         */
        private fun processWithTrailingTag(input: ByteArray, proc: (ByteArray, Int, Int, ByteArray) -> Unit) {
            // An input of exactly 16 bytes gives an empty content range, and the whole input
            // becomes the trailing block.
            if (input.size < 16) {
                throw IllegalArgumentException("incorrect argument size!")
            }
            val tag: ByteArray = input.copyOfRange(input.size - 16, input.size)
            proc(input, 0, input.size - 16, tag)
        }
    }
}
