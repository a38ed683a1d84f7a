/*
 * Routes IStoreManager calls to a primary and a backup CipherStore according to backend, and
 * blocks each public method on a private suspend helper through runBlocking. Under Generic,
 * loadByteArray, loadString, saveByteArray, saveString and type-1 remove skip the primary store
 * entirely, returning null or doing nothing; under Hypervisor they use it. getKeys, type-2 remove
 * and saveStringPersist ignore backend. loadStringPersist reads the backup store under Generic and
 * the primary under Hypervisor. File transfer is not supported and throws NotImplementedError.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import app.dispatch2.CryptoBackendConfig
import app.dispatch2.StoreBackend
import com.transsion.security.aosp.hap.base.interstore.CipherStore
import hyperion.hap.IStoreManager
import kotlinx.coroutines.runBlocking

class HapStoreManagerImpl(context: Context, val backend: StoreBackend, config: CryptoBackendConfig, val primaryStore: CipherStore, val backupStore: CipherStore) : IStoreManager {

    override fun getKeys(type: Int): MutableList<String>? {
        return runBlocking { GetKeys(type) }
    }

    /**
     * type is ignored, and keys always come from backupStore.
     */
    private suspend fun GetKeys(type: Int): MutableList<String>? {
        return backupStore.listKeys().toMutableList()
    }

    override fun loadByteArray(name: String): ByteArray? {
        return runBlocking { LoadByteArray(name) }
    }

    private suspend fun LoadByteArray(name: String): ByteArray? {
        when (backend) {
            StoreBackend.Generic -> return null
            StoreBackend.Hypervisor -> { }
        }

        return primaryStore.loadBytes(name)
    }

    override fun loadFile(name: String, toPath: String) {
        throw NotImplementedError()
    }

    override fun loadString(name: String): String? {
        return runBlocking { LoadString(name) }
    }

    private suspend fun LoadString(name: String): String? {
        when (backend) {
            StoreBackend.Generic -> return null
            StoreBackend.Hypervisor -> {}
        }

        return primaryStore.loadString(name)
    }

    override fun loadStringPersist(name: String): String? {
        return runBlocking { LoadStringPersist(name) }
    }

    /**
     * Both null checks only pass null through, so the result is exactly what the selected store
     * returns.
     */
    private suspend fun LoadStringPersist(name: String): String? {
        when (backend) {
            StoreBackend.Generic -> {
                val cipheredString = backupStore.loadString(name)
                if (null === cipheredString) {
                    return null
                }

                return cipheredString
            }
            StoreBackend.Hypervisor -> { }
        }

        val cipheredString = primaryStore.loadString(name)
        if (null === cipheredString) {
            return null
        }

        return cipheredString
    }

    /**
     * A type other than 1 or 2 matches neither branch and removes nothing.
     */
    override fun remove(name: String, type: Int) {
        // type 1 removes from the primary store, type 2 from the backup store
        if (1 == type) {
            runBlocking { Remove1(name) }
        } else if (2 == type) {
            runBlocking { Remove2(name) }
        }
    }

    private suspend fun Remove1(name: String) {
        when (backend) {
            StoreBackend.Generic -> return
            StoreBackend.Hypervisor -> { }
        }

        primaryStore.remove(name)
    }

    /**
     * Runs under either backend, unlike Remove1.
     */
    private suspend fun Remove2(name: String) {
        backupStore.remove(name)
    }

    override fun saveByteArray(name: String, value: ByteArray) {
        runBlocking { SaveByteArray(name, value) }
    }

    /**
     * Under Generic the bytes are dropped without error, so a later loadByteArray also yields
     * null.
     */
    private suspend fun SaveByteArray(name: String, value: ByteArray) {
        when (backend) {
            StoreBackend.Generic -> return
            StoreBackend.Hypervisor -> { }
        }

        primaryStore.saveBytes(name, value)
    }

    override fun saveFile(name: String, fromPath: String) {
        throw NotImplementedError()
    }

    override fun saveString(name: String, value: String) {
        runBlocking { SaveString(name, value) }
    }

    private suspend fun SaveString(name: String, value: String) {
        when (backend) {
            StoreBackend.Generic -> return
            StoreBackend.Hypervisor -> { }
        }

        primaryStore.saveString(name, value)
    }

    override fun saveStringPersist(name: String, value: String) {
        getKeys(2)
        runBlocking { SaveStringPersist(name, value) }
    }

    /**
     * The backup is written before the primary, and neither step checks backend. So
     * saveStringPersist reaches the primary store even under Generic, where saveString would not.
     * If the backup write throws, the primary is left unwritten.
     */
    private suspend fun SaveStringPersist(name: String, value: String) {
        backupStore.saveString(name, value)
        primaryStore.saveString(name, value)
    }

}
