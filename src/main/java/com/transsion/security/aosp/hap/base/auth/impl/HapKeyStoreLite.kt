/*
 * Saves one KeyStore entry per alias by wrapping it in a fresh in-memory BKS keystore, serializing
 * that keystore and storing a framed blob through TranStorePrefs. The blob holds a four-byte
 * length, the keystore bytes, the purpose int and then a zero int. getEntry and getKey read the
 * length, reload the keystore from exactly that slice, and open the alias with the same fixed
 * password that saveEntry used. Public methods block on private suspend helpers through
 * runBlocking.
 */
package com.transsion.security.aosp.hap.base.auth.impl

import android.security.keystore.KeyProtection
import com.transsion.security.aosp.hap.base.interstore.InterStoreEntry
import hyperion.interstore.impl.TranStorePrefs
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.KeyStore
import kotlinx.coroutines.runBlocking

class HapKeyStoreLite(val manager: TranStorePrefs) {

    fun saveEntry(alias: String?, purpose: Int, entry: KeyStore.Entry?, protection: KeyProtection?) {
        val charset: Charset = Charsets.UTF_8
        val keyStore = KeyStore.getInstance("BKS", "BC")
        // A null stream yields an empty keystore, which setEntry needs before it will accept the
        // entry.
        keyStore.load(null, null)
        val passKey = KeyStore.PasswordProtection("TranCryptoKeyStoreLite".toCharArray())
        keyStore.setEntry(alias, entry, passKey)
        val byteStream = ByteArrayOutputStream()
        keyStore.store(byteStream, null)
        val byteArray = byteStream.toByteArray()
        // length-prefixed keystore bytes, followed by the purpose and a zero int
        val buffer = ByteBuffer.allocate(byteArray.size + 4 * 3)
        // Example: a 100-byte keystore gives a 112-byte blob, with the length at offset 0, the
        // data at 4..103, the purpose at 104 and the zero at 108.
        buffer.putInt(byteArray.size)
        buffer.put(byteArray)
        buffer.putInt(purpose)
        buffer.putInt(0)
        val saveKey: ByteArray = buffer.array()
        runBlocking { SaveKey(alias, saveKey) }
    }

    /**
     * A null alias from saveEntry fails here at the latest, with a NullPointerException.
     */
    private suspend fun SaveKey(alias: String?, ba: ByteArray) {
        manager.saveBytes(alias!!, ba)
    }

    fun getEntry(alias: String): KeyStore.Entry? {
        return runBlocking { GetEntry(alias) }
    }

    private suspend fun GetEntry(alias: String): KeyStore.Entry? {
        // A missing alias makes this cast throw rather than return null.
        val array: ByteArray = manager.loadBytes(alias) as ByteArray
        val buffer: ByteBuffer = ByteBuffer.wrap(array)
        val byteArray = ByteArray(buffer.getInt())
        buffer.get(byteArray)
        val keyStore = KeyStore.getInstance("BKS", "BC")
        val byteStream = ByteArrayInputStream(byteArray)
        keyStore.load(byteStream, null)
        val password = "TranCryptoKeyStoreLite".toCharArray()
        return keyStore.getEntry(alias, KeyStore.PasswordProtection(password))
    }

    fun getKey(alias: String): InterStoreEntry {
        return runBlocking { GetKey(alias) }
    }

    private suspend fun GetKey(alias: String): InterStoreEntry {
        val array: ByteArray = manager.loadBytes(alias) as ByteArray
        val buffer: ByteBuffer = ByteBuffer.wrap(array)
        val byteArray = ByteArray(buffer.getInt())
        buffer.get(byteArray)
        val keyStore = KeyStore.getInstance("BKS", "BC")
        val byteStream = ByteArrayInputStream(byteArray)
        keyStore.load(byteStream, null)
        val password = "TranCryptoKeyStoreLite".toCharArray()
        keyStore.getEntry(alias, KeyStore.PasswordProtection(password))
        // The buffer position now sits on the purpose int, so getInt returns it.
        return InterStoreEntry(buffer.getInt(), byteArray, byteArray)
    }
}
