/*
 * Persists each alias as its own one-entry keystore from the BC provider; the store is serialized,
 * wrapped with a flag in a KeyBlob and written to KeyStorage under that alias. getEntry reverses
 * this through getKey, reloading the blob bytes into a keystore. Storage calls run in runBlocking,
 * which blocks the caller.
 */
package com.transsion.security.aosp.hap.base.auth.impl

import com.transsion.security.aosp.hap.base.TranConstantsTmp
import com.transsion.security.aosp.hap.base.interstore.HapKeyStore
import com.transsion.security.aosp.hap.base.interstore.KeyBlob
import com.transsion.security.aosp.hap.base.interstore.KeyStorage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import kotlinx.coroutines.runBlocking

class TranHapKeyStoreLite(private val store: KeyStorage) : HapKeyStore {

    /**
     * Fixed password guarding every entry on save and read; the protParam arguments go unused.
     */
    private val password = "TranCryptoKeyStoreLite"

    override fun getEntry(alias: String, protParam: KeyStore.ProtectionParameter): KeyStore.Entry? {
        return runBlocking {
                // A missing alias makes getEntry return null instead of loading an empty keystore.
                val keyBlob = getKey(alias) ?: return@runBlocking null
                val androidKeyStore = KeyStore.getInstance(TranConstantsTmp.KEYSTORE_TYPE, "BC")
                androidKeyStore.load(ByteArrayInputStream(keyBlob?.bytes), null)
                androidKeyStore.getEntry(alias, KeyStore.PasswordProtection(password.toCharArray()))
        }
    }

    override fun getKey(alias: String): KeyBlob? {
        return runBlocking {
                val readData = store.read(name = alias)
                if (readData != null) KeyBlob.parse(readData) else null
        }
    }

    override fun saveKey(
        alias: String,
        flag: Int,
        entry: KeyStore.Entry,
        protParam: KeyStore.ProtectionParameter
    ) {
        val androidKeyStore = KeyStore.getInstance(TranConstantsTmp.KEYSTORE_TYPE, "BC")
        // Starts empty, so the serialized store holds only this alias's entry.
        androidKeyStore.load(null, null)
        androidKeyStore.setEntry(alias, entry, KeyStore.PasswordProtection(password.toCharArray()))
        val byteArrayOutputStream = ByteArrayOutputStream()
        androidKeyStore.store(byteArrayOutputStream, null)
        val bytesNative = KeyBlob(flag, byteArrayOutputStream.toByteArray()).encode()
        runBlocking {
            store.write(alias, bytesNative)
        }
    }
}
