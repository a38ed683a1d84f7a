/*
 * Process-wide IStoreManager, reached through the companion SingletonHolder with a Context and a
 * throwOnError flag. The init opens two TranStorePrefs files and wraps each in CipherStore, so
 * their values are encrypted through the Android Keystore. It passes both stores to
 * HapStoreManagerImpl and wraps that in SafeHapManager. Every interface method forwards to this
 * wrapper unchanged.
 */
package com.transsion.security.api.hap

import android.content.Context
import com.transsion.security.aosp.hap.base.impl.HapStoreManagerImpl
import com.transsion.security.aosp.hap.base.impl.SafeHapManager
import com.transsion.security.aosp.hap.base.interstore.CipherStore
import app.dispatch2.CryptoBackendConfig
import app.dispatch2.InstanceFactory
import hyperion.hap.IStoreManager
import hyperion.interstore.impl.TranStorePrefs
import util.SingletonHolder

class StoreManagerLite(
    context: Context,
    throwOnError: Boolean
) : IStoreManager {

    companion object : SingletonHolder<StoreManagerLite, Context, Boolean>(::StoreManagerLite) {
        private const val SECURE_FILE = "SecureStoreLite.hap"
        private const val PERSIST_FILE = "PersistStoreLite.hap"
    }

    private val delegate: SafeHapManager

    init {
        val secureStoreBase = TranStorePrefs(context, SECURE_FILE)
        // Each file gets its own prefs instance, so entries in one never collide with keys in the
        // other.
        val persistStoreBase = TranStorePrefs(context, PERSIST_FILE)

        val secureStore = CipherStore(secureStoreBase)
        // Both CipherStores use KeystoreCipher's single alias, so the two files share one key.
        // This second constructor usually finds that key already created.
        val persistStore = CipherStore(persistStoreBase)

        val rawStore = HapStoreManagerImpl(
            context,
            InstanceFactory.INSTANCE,
            CryptoBackendConfig.INSTANCE,
            secureStore,
            persistStore
        )
        // throwOnError is used only here, passed on to SafeHapManager.
        delegate = SafeHapManager(context, rawStore, throwOnError)
    }

    override fun getKeys(storeType: Int): List<String>? =
        delegate.getKeys(storeType)

    override fun remove(key: String, storeType: Int) {
        delegate.remove(key, storeType)
    }

    override fun loadByteArray(key: String): ByteArray? =
        delegate.loadByteArray(key)

    override fun saveByteArray(key: String, value: ByteArray) {
        delegate.saveByteArray(key, value)
    }

    override fun loadString(key: String): String? =
        delegate.loadString(key)

    override fun saveString(key: String, value: String) {
        delegate.saveString(key, value)
    }

    override fun loadStringPersist(key: String): String? =
        delegate.loadStringPersist(key)

    override fun saveStringPersist(key: String, value: String) {
        delegate.saveStringPersist(key, value)
    }

    override fun loadFile(key: String, filePath: String) {
        delegate.loadFile(key, filePath)
    }

    override fun saveFile(key: String, filePath: String) {
        delegate.saveFile(key, filePath)
    }
}
