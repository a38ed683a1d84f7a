/*
 * Exposes IStoreManager by forwarding every call to a HapManagerFacade wrapped around
 * TranHapStoreManagerImpl. That implementation gets two separate TranCipherStore wrappers, one
 * over the prefs file named by secureStorePrefsName and one over persistStorePrefsName. Regular
 * and persist values therefore land in different files but are encrypted the same way.
 * LiteBootstrap runs before any of these objects is built.
 */
package com.transsion.security.api.hap

import android.content.Context
import bootstrap.LiteBootstrap
import com.transsion.security.aosp.hap.base.HapKeyAliases
import com.transsion.security.aosp.hap.base.HapManagerConfig
import com.transsion.security.aosp.hap.base.impl.HapManagerFacade
import com.transsion.security.aosp.hap.base.impl.TranHapStoreManagerImpl
import com.transsion.security.aosp.hap.base.interstore.TranCipherStore
import hyperion.hap.IStoreManager
import hyperion.interstore.impl.TranStorePrefs
import singleton.SingletonHolder
import support.ManagerCallbacks
import support.ManagerEnvironment

public class TranStoreManagerLite(context: Context, debug: Boolean)
    :IStoreManager {
    override fun saveFile(filePath: String, token: String) { manager.saveFile(filePath, token) }
    override fun loadFile(filePath: String, token: String) { manager.loadFile(filePath, token) }
    override fun saveString(key: String, value: String) { manager.saveString(key, value) }
    override fun saveStringPersist(key: String, value: String) { manager.saveStringPersist(key, value) }
    override fun saveByteArray(key: String, bytes: ByteArray) { manager.saveByteArray(key, bytes) }
    override fun loadString(key: String): String { return manager.loadString(key) }
    override fun loadStringPersist(key: String): String { return manager.loadStringPersist(key) }
    override fun loadByteArray(key: String): ByteArray { return manager.loadByteArray(key) }
    override fun remove(name: String, type: Int) { manager.remove(name, type) }
    override fun getKeys(type: Int): List<String> { return manager.getKeys(type) }
    private val manager: HapManagerFacade
    init {
        // Constructed only for its side effects.
        LiteBootstrap()
        // Each TranCipherStore's init tries to create the keystore key, and both ask for
        // cipherKeyAlias(). Once the first succeeds, the second finds the alias and generates
        // nothing.
        val keyManager = TranHapStoreManagerImpl(context, ManagerEnvironment(), ManagerCallbacks(),
            TranCipherStore(TranStorePrefs(context, HapKeyAliases.secureStorePrefsName())) ,
            TranCipherStore(TranStorePrefs(context, HapKeyAliases.persistStorePrefsName())))
        this.manager = HapManagerFacade(context, HapManagerConfig, keyManager, debug = debug)
    }

    /**
     * As in the crypto manager, the companion object extends SingletonHolder with the (Context,
     * Boolean) constructor reference.
     */
    public companion object : SingletonHolder<TranStoreManagerLite, Context, Boolean>(
        ::TranStoreManagerLite
    )
}
