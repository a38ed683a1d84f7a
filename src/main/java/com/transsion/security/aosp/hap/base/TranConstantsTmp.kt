/*
 * Holds keystore provider and type names, the UTF-8 and ISO-8859-1 charsets set in the object
 * initializer, and a datastore path builder.
 */
package com.transsion.security.aosp.hap.base

import android.content.Context
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object TranConstantsTmp {
    val KEYSTORE_PROVIDER: String = "AndroidKeyStore"
    val KEYSTORE_TYPE: String = "BKS"
    val OPENSSL_PROVIDER: String = "AndroidOpenSSL"

    var defaultCharset: Charset
        private set
    var legacyCharset: Charset
        private set

    init {
        defaultCharset = StandardCharsets.UTF_8
        legacyCharset = StandardCharsets.ISO_8859_1
    }


    /**
     * Appends the name under a datastore folder in the app's files directory, so "prefs" becomes
     * <filesDir>/datastore/prefs.
     */
    val getStorePath = { context: Context, fileName: String ->
        context.applicationContext.filesDir.path + "/datastore/" + fileName
    }
}
