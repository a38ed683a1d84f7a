/*
 * Exposes the ICryptoManager operations by forwarding each call unchanged to a HapManagerFacade
 * built in the init block. Construction runs LiteBootstrap, then opens the TranStorePrefs file
 * named by cryptoStorePrefsName. That same prefs object goes both to TranHapCryptoManagerV2Impl
 * and to the TranHapKeyStoreLite it receives, so both use one backing file. The companion object
 * extends SingletonHolder with the (Context, Boolean) constructor reference.
 */
package com.transsion.security.api.hap

import android.content.Context
import bootstrap.CryptoDefaults
import bootstrap.LiteBootstrap
import com.transsion.security.aosp.hap.base.HapKeyAliases
import com.transsion.security.aosp.hap.base.HapManagerConfig
import com.transsion.security.aosp.hap.base.auth.impl.TranHapKeyStoreLite
import com.transsion.security.aosp.hap.base.impl.HapManagerFacade
import com.transsion.security.aosp.hap.base.impl.TranHapCryptoManagerV2Impl
import hyperion.hap.ICryptoManager
import hyperion.interstore.impl.TranStorePrefs
import singleton.SingletonHolder
import support.ManagerCallbacks
import support.ManagerEnvironment

public class TranCryptoManagerLite(context: Context, debug: Boolean)
    : ICryptoManager {
    /**
     * Every override here only delegates, so argument checks and failures all come from the
     * facade.
     */
    override fun generateKey(alias: String, keyType: Int) { manager.generateKey(alias, keyType) }
    override fun importKey(alias: String, keyType: Int,
                           algorithm: String, payload: ByteArray, iv: ByteArray,
                           tagAad: ByteArray, keyData: ByteArray, wrapKey: ByteArray) {
        manager.importKey(alias, keyType, algorithm, payload, iv, tagAad, keyData, wrapKey)
    }
    override fun updateKey(alias: String, keyType: Int) { manager.updateKey(alias, keyType) }
    override fun removeKey(alias: String) { manager.removeKey(alias) }
    override fun encrypt(alias: String, plain: ByteArray): ByteArray { return manager.encrypt(alias, plain) }
    override fun decrypt(alias: String, encrypted: ByteArray): ByteArray { return manager.decrypt(alias, encrypted) }
    override fun sign(alias: String, key: ByteArray): ByteArray { return manager.sign(alias, key) }
    override fun verify(alias: String, key: ByteArray, sign: ByteArray): Boolean { return manager.verify(alias, key, sign) }
    override fun getImportKeyAAD(keyType: Int): ByteArray { return manager.getImportKeyAAD(keyType) }
    override fun exportKey(alias: String): ByteArray { return manager.exportKey(alias) }
    override fun aliases(): List<String> { return manager.aliases() }
    /**
     * Assigned in init below. The forwarding methods rely on it, and it is set by the time the
     * constructor returns.
     */
    private val manager: HapManagerFacade
    init {
        // Constructed only for its side effects.
        LiteBootstrap()
        val storePrefs = TranStorePrefs(context, HapKeyAliases.cryptoStorePrefsName())
        val keyManager =TranHapCryptoManagerV2Impl( context, ManagerEnvironment(), ManagerCallbacks(), storePrefs,
            TranHapKeyStoreLite(storePrefs), CryptoDefaults)
        // The debug flag is used only here, passed on to the facade.
        this.manager = HapManagerFacade(context, HapManagerConfig, keyManager, debug = debug)
    }

    public companion object : SingletonHolder<TranCryptoManagerLite, Context, Boolean>(
        ::TranCryptoManagerLite
    )
}
