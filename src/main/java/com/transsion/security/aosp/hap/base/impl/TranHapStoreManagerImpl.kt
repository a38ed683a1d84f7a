/*
 * Implements IStoreManager as a key-value store backed by two KeyStorage delegates: secureDelegate
 * for ordinary strings and byte arrays, persistDelegate for the persist variants. Every call first
 * passes authStatus.checkAccess, and calls touching the persistent store also pass
 * checkPersistAccess. String and byte array saves report the name and value to usageDelegate
 * before writing. The suspend delegate calls run inside runBlocking, so each method returns
 * synchronously. Integer selectors choose the store, 1 for secure and 2 for persistent.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import com.transsion.security.aosp.hap.base.interstore.KeyStorage
import hyperion.hap.IStoreManager
import kotlinx.coroutines.runBlocking
import policy.AuthStatus
import policy.UsageDelegate

class TranHapStoreManagerImpl(
    private val context: Context,
    private val authStatus: AuthStatus,
    private val usageDelegate: UsageDelegate,
    val secureDelegate: KeyStorage,
    val persistDelegate: KeyStorage
) : IStoreManager {
    private val tag = "TranHapStoreManagerImpl"


    override fun loadString(name: String): String? {
        authStatus.checkAccess()
        // runBlocking holds the calling thread until the delegate finishes.
        return runBlocking {
            secureDelegate.loadString(name)
        }
    }

    override fun saveString(name: String, value: String) {
        authStatus.checkAccess()
        // recordUsage takes the value in the slot for its kind: the second for strings, the third
        // for persist strings and the fourth for byte arrays, with null filling earlier slots.
        usageDelegate.recordUsage(arrayOf(name), arrayOf(value))
        runBlocking {
            secureDelegate.saveString(name, value)
        }
    }

    override fun loadStringPersist(name: String): String? {
        authStatus.checkAccess()
        authStatus.checkPersistAccess()
        return runBlocking {
            persistDelegate.loadString(name)
        }
    }

    override fun saveStringPersist(name: String, value: String) {
        authStatus.checkAccess()
        authStatus.checkPersistAccess()
        usageDelegate.recordUsage(arrayOf(name), null, arrayOf(value))
        // getKeys(2) reruns both access checks and reads the persistent key list before the write
        // below happens.
        authStatus.onPersistKeysChanged(getKeys(2))
        runBlocking {
            persistDelegate.saveString(name, value)
        }
    }

    override fun loadByteArray(name: String): ByteArray? {
        authStatus.checkAccess()
        return runBlocking {
            secureDelegate.loadByteArray(name)
        }
    }

    override fun saveByteArray(name: String, value: ByteArray) {
        authStatus.checkAccess()
        usageDelegate.recordUsage(arrayOf(name), null, null, arrayOf(value))
        runBlocking {
            secureDelegate.saveByteArray(name, value)
        }
    }

    override fun loadFile(name: String, toPath: String) {
        authStatus.checkAccess()
        TODO()
    }

    override fun saveFile(name: String, fromPath: String) {
        authStatus.checkAccess()
        TODO()
    }



    // location 1 is the secure storage, 2 the persistent storage
    override fun getKeys(location: Int): List<String> {
        authStatus.checkAccess()
        // Any location other than 1 or 2 passes checkAccess only and yields an empty list.
        if (2 == location) authStatus.checkPersistAccess()
        return runBlocking {
            when (location) {
                1 -> secureDelegate.getKeys()
                2 -> persistDelegate.getKeys()
                else -> emptyList()
            }
        }
    }

    override fun remove(name: String, type: Int) {
        authStatus.checkAccess()
        if (2 == type) authStatus.checkPersistAccess()
        // A type other than 1 or 2 removes nothing and returns without error.
        if (1 == type) runBlocking {
            secureDelegate.remove(name)
        }
        else if (2 == type) runBlocking {
            persistDelegate.remove(name)
        }
    }

}
