/*
 * Process-wide ICryptoManager, reached through the companion SingletonHolder with a Context and a
 * throwOnError flag. The init builds one TranStorePrefs on its own file. It hands that file both
 * to TranHapCryptoManagerV2Impl and to HapKeyStoreLite, together with the shared InstanceFactory
 * and CryptoBackendConfig instances. It then wraps the result in SafeHapManager. Every interface
 * method forwards its arguments to that wrapper and returns whatever it returns.
 */
package com.transsion.security.api.hap

import android.content.Context
import com.transsion.security.aosp.hap.base.auth.impl.HapKeyStoreLite
import com.transsion.security.aosp.hap.base.impl.SafeHapManager
import com.transsion.security.aosp.hap.base.impl.TranHapCryptoManagerV2Impl
import app.dispatch2.CryptoBackendConfig
import app.dispatch2.InstanceFactory
import hyperion.hap.ICryptoManager
import hyperion.interstore.impl.TranStorePrefs
import util.SingletonHolder

class CryptoManagerLite(
    context: Context,
    throwOnError: Boolean
) : ICryptoManager {
    /**
     * The constructor reference lets the holder build the instance from the same Context and
     * Boolean the constructor takes.
     */
    companion object : SingletonHolder<CryptoManagerLite, Context, Boolean>(::CryptoManagerLite) {
        /**
         * Its own file name keeps its stored data apart from StoreManagerLite's two files.
         */
        private const val SECURE_FILE = "CryptoStoreLiteV2.hap"
    }

    private val delegate: SafeHapManager

    init {
        // This prefs file is not wrapped in CipherStore, unlike the files in StoreManagerLite; the
        // same instance backs both the crypto implementation and the key store.
        val storePrefs = TranStorePrefs(context, SECURE_FILE)

        val rawCrypto = TranHapCryptoManagerV2Impl(
            context,
            InstanceFactory.INSTANCE,
            CryptoBackendConfig.INSTANCE,
            storePrefs,
            HapKeyStoreLite(storePrefs)
        )
        // throwOnError is used only here, passed on to SafeHapManager.
        delegate = SafeHapManager(context, rawCrypto, throwOnError)
    }

    override fun aliases(): List<String>? =
        delegate.aliases()

    override fun decrypt(alias: String, encrypted: ByteArray): ByteArray? =
        delegate.decrypt(alias, encrypted)

    override fun encrypt(alias: String, plain: ByteArray): ByteArray? =
        delegate.encrypt(alias, plain)

    override fun exportKey(alias: String): ByteArray? =
        delegate.exportKey(alias)

    override fun generateKey(alias: String, keyLength: Int) =
        delegate.generateKey(alias, keyLength)

    override fun getImportKeyAAD(keyLength: Int): ByteArray? =
        delegate.getImportKeyAAD(keyLength)

    /**
     * All eight arguments go to the wrapper in the same order.
     */
    override fun importKey(
        alias: String,
        keyLength: Int,
        algorithm: String,
        encryptedKey: ByteArray,
        wrappedKey: ByteArray,
        wrappedKeyIv: ByteArray,
        wrappedKeyTag: ByteArray,
        aad: ByteArray
    ) =
        delegate.importKey(
            alias,
            keyLength,
            algorithm,
            encryptedKey,
            wrappedKey,
            wrappedKeyIv,
            wrappedKeyTag,
            aad
        )

    override fun removeKey(alias: String) =
        delegate.removeKey(alias)

    override fun sign(alias: String, data: ByteArray): ByteArray? =
        delegate.sign(alias, data)

    override fun updateKey(alias: String, keyLength: Int) =
        delegate.updateKey(alias, keyLength)

    override fun verify(alias: String, data: ByteArray, signature: ByteArray): Boolean =
        delegate.verify(alias, data, signature)
}
