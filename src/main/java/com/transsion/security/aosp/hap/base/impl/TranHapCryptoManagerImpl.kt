/*
 * Implements CryptoManager over the platform keystore named by TranConstantsTmp.HS_KS_TYPE, and
 * keeps a PersistStore record that maps each alias to its numeric key type. Every overridden
 * method first calls authStatus.checkAuthorized(). The crypto methods then open the keystore,
 * fetch the entry for the alias, load the saved type code, resolve it through KeyTypeResolver, and
 * dispatch on both the type name and the entry class. Keys are added by generateKey or importKey,
 * each of which writes the type to the store as its last step. removeKey takes a key out of both
 * stores. Construction drops store aliases that the keystore no longer holds.
 */
package com.transsion.security.aosp.hap.base.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.security.keystore.WrappedKeyEntry
import com.transsion.security.aosp.hap.base.TranConstantsTmp
import com.vendor.security.aosp.hap.base.CryptoOps
import com.vendor.security.aosp.hap.base.KeyTypeNames
import com.vendor.security.aosp.hap.base.KeyTypeResolver
import com.vendor.security.aosp.hap.base.auth.Asn1Helper
import com.vendor.security.aosp.hap.base.auth.AuthStatus
import com.vendor.security.aosp.hap.base.auth.PersistKeyInfo
import com.vendor.security.aosp.hap.base.auth.UsageDelegate
import com.vendor.security.aosp.hap.base.interstore.PersistStore
import hyperion.hap.CryptoManager
import kotlinx.coroutines.runBlocking
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The keystore entry alone does not choose a transformation here: decrypt, encrypt, sign and
 * verify return null or false unless keyInfoPersistWorker can load a type code from mStore for the
 * alias.
 */
internal class TranHapCryptoManagerImpl constructor(
    context: Context,
    val authStatus: AuthStatus,
    val usageDelegate: UsageDelegate,
    val mStore: PersistStore,
    val keyInfoPersistWorker: PersistKeyInfo,
    val asn1Helper: Asn1Helper
) : CryptoManager {

    private val logTag = "TranHapCryptoManagerImpl"

    /**
     * While this is true, importKey always takes the software unwrap branch, whatever the API
     * level.
     */
    private var softImport = true

    init {
        // This runs on every construction; any Exception raised inside it, including one from the
        // authorization check in removeCKey, is caught there.
        compareAndRepairAlias()
    }

    // input layout: data || iv(16)
    private fun aesParams2UnpackerAction(
        input: ByteArray,
        action: (input: ByteArray, start: Int, end: Int, iv: ByteArray) -> Unit
    ) {
        // Anything shorter than the 16-byte IV is rejected; an input of exactly 16 bytes leaves an
        // empty data region.
        if (input.size < 16) { throw IllegalArgumentException("incorrect argument size!")}
        val iv  = input.copyOfRange(input.size - 16, input.size)
        // For a 48-byte input, the IV is bytes 32..47 and the data is bytes 0..31. Because start
        // is 0, end equals the data length, which is what Cipher.doFinal's length argument
        // expects.
        action.invoke(input, 0, input.size - 16, iv)
    }

    // input layout: data || aad || iv(12) || aad length(1)
    private fun aesParams3UnpackerAction(
        input: ByteArray,
        action: (input: ByteArray, start: Int, end: Int, aad: ByteArray, iv: ByteArray) -> Unit
    ) {
        val inputLast = input.size - 1
        // At least 13 bytes are needed: a 12-byte IV plus the trailing length byte.
        if(inputLast < 12) { throw IllegalArgumentException("incorrect argument size!"); }
        // The last byte gives the AAD length and is read as a signed Kotlin Byte.
        var aadSize = input[inputLast]
        if(aadSize > Byte.MAX_VALUE || aadSize < Byte.MIN_VALUE) { throw IllegalArgumentException("incorrect size of aad[\${Byte.MIN_VALUE} - \${Byte.MAX_VALUE}") }

        val rl = inputLast - 12
        val iv = input.copyOfRange(rl, inputLast)
        // Example: for a 50-byte input with 5 in its last byte, rl is 37. The IV is bytes 37..48,
        // the AAD is bytes 32..36 and the data is bytes 0..31.
        val aad = input.copyOfRange(rl - aadSize, rl)

        action.invoke(input, 0, rl - aadSize, aad, iv)
    }

    // Removes persisted aliases whose key no longer exists in the platform keystore.
    private fun compareAndRepairAlias() {
        try{
            // Loading with a null stream opens the provider-backed keystore without a file.
            val ks = java.security.KeyStore.getInstance(
                TranConstantsTmp.HS_KS_TYPE
            )
            ks.load(null)

            runBlocking {
                mStore.listAliases().forEach {alias ->
                    if (!ks.containsAlias(alias)) {
                        // Only the store record is deleted, since the keystore has no entry for
                        // this alias.
                        removeCKey(alias)
                        // diagnostic message only; it is not emitted anywhere
                        val message = "something went wrong!!: Hap alias ${mStore.listAliases()} exist, but not platform ${ks.aliases().toList()}!"
                    }
                }
            }
        } catch (e: Exception) {
            // Keystore or store failures are dropped here, so construction continues with the
            // store left as it was.
            val message = "Keystore not worked rarely: " + e.message
        }
    }

    /**
     * Deletes only the PersistStore record. Callers that also own a keystore entry, such as
     * removeKey, must delete that entry separately.
     */
    private fun removeCKey(alias: String) {
        authStatus.checkAuthorized()
        runBlocking {
            mStore.removeEntry(alias)
        }
    }

    @SuppressLint("MissingPermission")
    override fun verify(alias: String, input: ByteArray, signature: ByteArray): Boolean {
        authStatus.checkAuthorized()
        val ks = java.security.KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)

        // A missing keystore entry or a missing saved type both make verification fail instead of
        // throwing.
        val keyEntry = ks.getEntry(alias, null) ?: return false
        val keyTypeCode = keyInfoPersistWorker.load(mStore, alias) ?: return false
        val keyType = KeyTypeResolver.resolve(keyTypeCode).typeName()
        if (keyType == KeyTypeNames.hmac()) {
            if (keyEntry !is java.security.KeyStore.SecretKeyEntry) return false
            // HMAC verification needs a secret entry; any other entry class yields false.
            return CryptoOps.verifyHmac(keyEntry.secretKey, input, signature)
        }
        if (keyType == KeyTypeNames.ec()) {
            if (keyEntry !is java.security.KeyStore.PrivateKeyEntry) return false
            // EC verification uses the public key from the certificate attached to the private-key
            // entry.
            return CryptoOps.verifyEc((keyEntry as java.security.KeyStore.PrivateKeyEntry).certificate.publicKey, input, signature)
        }

        return false
    }

    @SuppressLint("MissingPermission")
    override fun exportKey(alias: String): ByteArray? {
        authStatus.checkAuthorized()
        val ks = java.security.KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)

        // Returns null when the alias is absent. Secret entries, such as HMAC or AES keys, also
        // fall through to null.
        val keyEntry = ks.getEntry(alias, null) ?: return null
        if (keyEntry is java.security.KeyStore.TrustedCertificateEntry) {
            return keyEntry.trustedCertificate.publicKey.encoded
        }
        if (keyEntry is java.security.KeyStore.PrivateKeyEntry) {
            // For a key pair this returns the encoding of the whole certificate, not only the
            // public key.
            return keyEntry.certificate.encoded
        }
        // hmac not supported.
        return null
    }

    @SuppressLint("MissingPermission")
    override fun decrypt(alias: String, input: ByteArray): ByteArray? {
        authStatus.checkAuthorized()
        val ks = KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)

        val keyEntry = ks.getEntry(alias, null) ?: return null
        val keyTypeCode = keyInfoPersistWorker.load(mStore, alias) ?: return null
        val keyType = KeyTypeResolver.resolve(keyTypeCode)
        if (keyEntry is KeyStore.SecretKeyEntry) {
            try {
                when (keyType.typeName()) {
                    KeyTypeNames.aesCbc() -> {
                        // The resolved type name is used directly as the Cipher transformation
                        // string.
                        val cipher =
                            javax.crypto.Cipher.getInstance(keyType.typeName())
                        var c: ByteArray? = null
                        aesParams2UnpackerAction(input) {
                                inb, st, end, iv ->
                            run {
                                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keyEntry.secretKey, IvParameterSpec(iv))
                                // Decryption uses the IV taken from the last 16 bytes of the input
                                // and returns only the plaintext.
                                c = cipher.doFinal(inb, st, end)
                            }
                        }
                        return c
                    }
                    KeyTypeNames.aesGcm() -> {
                        val cipher =
                            javax.crypto.Cipher.getInstance(keyType.typeName())
                        var c: ByteArray? = null
                        aesParams3UnpackerAction(input){
                                inb, st, end, aad, iv ->
                            run {
                                // A 128-bit tag is expected. doFinal in decrypt mode checks that
                                // tag against the data region and the AAD, so any change to either
                                // makes it throw.
                                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keyEntry.secretKey, javax.crypto.spec.GCMParameterSpec(128, iv))
                                cipher.updateAAD(aad)
                                c = cipher.doFinal(inb, st, end)
                            }
                        }
                        return c
                    }
                    else -> { return null }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Out-of-range slicing, for example when the AAD length byte points past the start
                // of the input, is reported as an argument-size error.
                throw IllegalArgumentException("incorrect argument size!")
            }
        }

        if (keyEntry is KeyStore.PrivateKeyEntry) {
            when (keyType.typeName()) {
                // RSA key pairs decrypt with the private key under OAEP, using the digest named by
                // the stored type.
                KeyTypeNames.rsaOaepSha1() -> return CryptoOps.decryptRsaOaepSha1(
                    keyEntry.privateKey,
                    input
                )
                KeyTypeNames.rsaEcbOaepSha256() -> return CryptoOps.decryptRsaOaepSha256(
                    keyEntry.privateKey,
                    input
                )
                else -> return null
            }
        }

        return null
    }

    override fun removeKey(alias: String) {
        authStatus.checkAuthorized()
        val ks = java.security.KeyStore.getInstance(TranConstantsTmp.HS_KS_TYPE)
        ks.load(null)
        // The keystore entry is deleted first and then the store record. Deleting an alias that
        // does not exist is not treated as an error here.
        ks.deleteEntry(alias)

        removeCKey(alias)
    }

    @SuppressLint("MissingPermission")
    override fun getImportKeyAAD(keyType: Int): ByteArray {
        authStatus.checkAuthorized()
        // The AAD is derived from the key type alone, so both sides of an import can compute it
        // independently.
        return this.asn1Helper.encodeAad(keyType)
    }

    @SuppressLint("MissingPermission")
    override fun encrypt(alias: String, input: ByteArray): ByteArray? {
        authStatus.checkAuthorized()
        val ks = java.security.KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)

        val keyEntry = ks.getEntry(alias, null) ?: return null
        val keyTypeCode = keyInfoPersistWorker.load(mStore, alias) ?: return null
        val keyType = KeyTypeResolver.resolve(keyTypeCode)
        if (keyEntry is java.security.KeyStore.SecretKeyEntry) {
            try {
                when (keyType.typeName()) {
                    KeyTypeNames.aesCbc() -> {
                        val cipher =
                            javax.crypto.Cipher.getInstance(keyType.typeName())
                        var c: ByteArray? = null
                        aesParams2UnpackerAction(input) {
                                inb, st, end, iv ->
                            run {
                                // Encryption uses the IV supplied by the caller and leaves it out
                                // of the output. The caller must append the same IV to rebuild a
                                // valid decrypt input.
                                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keyEntry.secretKey, IvParameterSpec(iv))
                                c = cipher.doFinal(inb, st, end)
                            }
                        }
                        return c
                    }
                    KeyTypeNames.aesGcm() -> {
                        val cipher =
                            javax.crypto.Cipher.getInstance(keyType.typeName())
                        var c: ByteArray? = null
                        aesParams3UnpackerAction(input){
                                inb, st, end, aad, iv ->
                            run {
                                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keyEntry.secretKey, javax.crypto.spec.GCMParameterSpec(128, iv))
                                cipher.updateAAD(aad)
                                // In GCM mode the output is the ciphertext with its 128-bit tag
                                // appended. To decrypt, the caller appends the AAD, the 12-byte IV
                                // and the AAD length byte to this output.
                                c = cipher.doFinal(inb, st, end)
                            }
                        }
                        return c
                    }
                    else -> { return null }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalArgumentException("incorrect argument size!")
            }
        }

        if (keyEntry is java.security.KeyStore.PrivateKeyEntry) {

            when (keyType.typeName()) {
                // RSA encryption uses the certificate's public key, so only the holder of the
                // matching private key can decrypt.
                KeyTypeNames.rsaOaepSha1() -> return CryptoOps.encryptRsaOaepSha1(keyEntry.certificate.publicKey, input)
                KeyTypeNames.rsaEcbOaepSha256() -> return CryptoOps.encryptRsaOaepSha256(keyEntry.certificate.publicKey, input)
                else -> return null
            }
        }

        return null
    }

    @SuppressLint("MissingPermission")
    override fun updateKey(alias: String, type: Int) {
        authStatus.checkAuthorized()
        usageDelegate.checkUsage(emptyArray())
        // The old key must be removed first, because generateKey returns early for any alias still
        // present in the store.
        removeKey(alias)
        // The new key is created under the same alias but may be of a different type.
        generateKey(alias, type)
    }

    @SuppressLint("MissingPermission")
    override fun importKey(
        alias: String,
        type: Int,
        decryptKeyalias: String,
        encryptedTmpKey: ByteArray,
        encryptedKey: ByteArray,
        iv: ByteArray,
        aad: ByteArray,
        tag: ByteArray
    ) {
        authStatus.checkAuthorized()
        usageDelegate.checkUsage(emptyArray())
        // An existing alias is left untouched and the call returns silently, without any error.
        if(runBlocking { mStore.listAliases().contains(alias) }) return

        val ks = KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)

        // The unwrapping key must exist and must be a key pair; otherwise the import fails with
        // IllegalArgumentException before anything is written.
        val keyEntry = ks.getEntry(decryptKeyalias, null)
            ?: throw IllegalArgumentException("specified key not exist!!")

        if (keyEntry !is KeyStore.PrivateKeyEntry) {
            throw IllegalArgumentException("specified key type not correct!!")
        }
        // Despite its name, this holds the public key of the unwrapping key pair.
        val decrypt = keyEntry.certificate.publicKey

        // The hardware branch runs only when softImport is false and the API level is at least P,
        // which WrappedKeyEntry requires. The software branch first decrypts encryptedTmpKey with
        // the RSA key through decrypt, which yields AES key bytes. It then AES-unwraps
        // encryptedKey with tag appended, using iv and the AAD for code 2 when type is 1050 or
        // code 1 otherwise. If decrypt returns null, the SecretKeySpec constructor throws
        // IllegalArgumentException.
        if (!softImport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // HARDWARE BACKED KEY STORE SOLUTION
            val os =
                KeyGenParameterSpec.Builder(decryptKeyalias, KeyProperties.PURPOSE_WRAP_KEY)
                    .setDigests(KeyProperties.DIGEST_SHA1).build()
            // asn1Helper builds the wrapped-key bytes that WrappedKeyEntry expects from the RSA
            // public key and the encrypted parts.
            val wrappedKey: ByteArray = asn1Helper.unwrapRsaKey(
                decrypt,
                encryptedTmpKey,
                encryptedKey,
                iv,
                aad, tag
            )

            // The wrapping transformation comes from the saved type of the unwrapping key and is
            // null if no type was saved.
            var eMode = keyInfoPersistWorker.load(mStore, decryptKeyalias)?.let {
                KeyTypeResolver.resolve(
                    it
                )
            }?.typeName()

            if (eMode != null && eMode.contains("", true)) {
                eMode = "RSA/ECB/OAEPPadding"
            }

            // The keystore itself unwraps the key under decryptKeyalias and stores the result
            // under the new alias.
            ks.setEntry(alias, WrappedKeyEntry(wrappedKey, decryptKeyalias, eMode, os), null)
        }
        else {
            // SOFTWARE KEY SOLUTION
            val aesPlainKey: ByteArray = CryptoOps.aesUnwrap(
                SecretKeySpec(this.decrypt(
                    decryptKeyalias,
                    encryptedTmpKey), KeyProperties.KEY_ALGORITHM_AES
                ),
                encryptedKey + tag,
                this.getImportKeyAAD(if (type == 1050) 2 else 1),
                iv
            )
            // A type name containing "mac", in any case, is used as the secret key algorithm;
            // every other imported type is stored as an AES key.
            val strKeyType = KeyTypeResolver.resolve(type).typeName()
            val keyAlgorithmSneaky = if (strKeyType.contains("mac", true))
                                            strKeyType
                                        else    // or AES
                                            KeyProperties.KEY_ALGORITHM_AES

            val aesKeyEntry = KeyStore.SecretKeyEntry(
                SecretKeySpec(aesPlainKey, keyAlgorithmSneaky)
            )
            // The protection allows CBC and GCM with PKCS7 or no padding, and does not require
            // randomized encryption. This lets the encrypt and decrypt methods pass
            // caller-supplied IVs to one imported key.
            ks.setEntry(
                alias,
                aesKeyEntry,
                KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC, KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7, KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            )
        }

        // The type is saved only after the keystore entry has been written.
        keyInfoPersistWorker.save(mStore, alias, type)
    }

    @SuppressLint("MissingPermission")
    override fun aliases(): List<String>? {
        authStatus.checkAuthorized()
        // Lists the store's aliases, not the keystore's, so only keys created through this class
        // appear.
        return runBlocking { mStore.listAliases() }
    }

    @SuppressLint("MissingPermission")
    override fun sign(alias: String, input: ByteArray): ByteArray? {
        authStatus.checkAuthorized()
        val ks = java.security.KeyStore.getInstance(
            TranConstantsTmp.HS_KS_TYPE
        )
        ks.load(null)
        val keyEntry = ks.getEntry(alias, null) ?: return null
        val keyTypeCodeGot = keyInfoPersistWorker.load(mStore, alias) ?: return null
        val keyType =
            KeyTypeResolver.resolve(keyTypeCodeGot).typeName()
        // Keys whose type name is AES are also signed with HMAC through their secret entry.
        if (keyType == KeyTypeNames.hmac() || keyType == KeyProperties.KEY_ALGORITHM_AES) {
            if (keyEntry !is java.security.KeyStore.SecretKeyEntry) return null
            return CryptoOps.signHmac((keyEntry as java.security.KeyStore.SecretKeyEntry).secretKey, input)
        }
        if (keyType == KeyTypeNames.ec()) {
            if (keyEntry !is java.security.KeyStore.PrivateKeyEntry) return null
            return CryptoOps.signEc((keyEntry as java.security.KeyStore.PrivateKeyEntry).privateKey, input)
        }

        return null
    }

    override fun generateKey(alias: String, type: Int) {
        authStatus.checkAuthorized()
        usageDelegate.checkUsage(arrayOf(alias))
        // An alias already recorded in the store makes this a no-op, and no usage error is raised
        // for it.
        if (runBlocking { mStore.listAliases().contains(alias) }) return

        val strKeyType = KeyTypeResolver.resolve(type).typeName()
        if (strKeyType == KeyTypeNames.aesCbc()) {
            val keyGen = javax.crypto.KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                TranConstantsTmp.HS_KS_TYPE
            )
            // CBC with PKCS7 padding, with randomized encryption not required, so that encrypt can
            // supply its own IV.
            keyGen.init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(KeyTypeResolver.resolve(type).keySize())
                    .build()
            )
            keyGen.generateKey()
        } else if (strKeyType == KeyTypeNames.aesGcm()) {
            val keyGen = javax.crypto.KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                TranConstantsTmp.HS_KS_TYPE
            )
            // GCM with no padding, again accepting caller-supplied IVs. The key size for each
            // branch comes from the resolved type.
            keyGen.init(
                KeyGenParameterSpec.Builder(
                    alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(KeyTypeResolver.resolve(type).keySize())
                    .setRandomizedEncryptionRequired(false)
                    .build()
            )
            keyGen.generateKey()
        } else if (strKeyType == KeyTypeNames.rsaOaepSha1()) {
            val kpGen =
                java.security.KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    TranConstantsTmp.HS_KS_TYPE
                )
            // RSA-OAEP with SHA-1. The wrap-key purpose is added only on API 28 and above, which
            // lets such a key serve as decryptKeyalias for hardware imports.
            kpGen.initialize(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or if (Build.VERSION.SDK_INT >= 28) KeyProperties.PURPOSE_WRAP_KEY else 0
                )
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setDigests(KeyProperties.DIGEST_SHA1)
                    .setKeySize(KeyTypeResolver.resolve(type).keySize())
                    .build()
            )
            kpGen.genKeyPair()
        } else if (strKeyType == KeyTypeNames.rsaEcbOaepSha256()) {
            val kpGen =
                java.security.KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    TranConstantsTmp.HS_KS_TYPE
                )
            // RSA in ECB mode with OAEP and SHA-256, granting the same purposes as the SHA-1
            // branch.
            kpGen.initialize(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or if (Build.VERSION.SDK_INT >= 28) KeyProperties.PURPOSE_WRAP_KEY else 0
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setKeySize(KeyTypeResolver.resolve(type).keySize())
                    .build()
            )
            kpGen.genKeyPair()
        } else if (strKeyType == KeyTypeNames.hmac()) {
            val kpGen =
                javax.crypto.KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_HMAC_SHA256,
                    TranConstantsTmp.HS_KS_TYPE
                )
            // The HMAC-SHA256 key is created with the signing purpose only.
            kpGen.init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN
                ).setKeySize(KeyTypeResolver.resolve(type).keySize()).build()
            )
            kpGen.generateKey()
        } else if (strKeyType == KeyTypeNames.ec()) {
            val kpGen =
                KeyPairGenerator.getInstance(
                    "",
                    TranConstantsTmp.HS_KS_TYPE
                )

            // The EC key pair is created for signing and verification with SHA-256, sized by the
            // resolved type.
            kpGen.initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setKeySize(KeyTypeResolver.resolve(type).keySize())
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build())
            kpGen.genKeyPair()
        }

        // This save runs on every path that reaches here, including when the type name matched
        // none of the branches above.
        keyInfoPersistWorker.save(mStore, alias, type)
    }

}
