/*
 * Keeps app settings in three DataStore files, each reached through an extension property on
 * Context. The common and app files are stored as plain JSON, while the account file goes through
 * MaybeEncryptedJsonSerializer, which encrypts with a Tink Aead when CryptoManager can build one
 * and otherwise stores plain JSON. When a file cannot be parsed, its corruption handler replaces
 * it with an empty default. update and readFlow wrap writes and reads so that failures are logged
 * or replaced by a default rather than passed on to the caller.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import co.touchlab.kermit.Logger
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * Used only as a holder for its companion object, whose members are reached as Prefs.commonPrefs,
 * Prefs.update and so on.
 */
abstract class Prefs {
    companion object {
        @Serializable
        data class CommonPrefs(
            @Transient
            val _placeholder: String = "",
            val recentlyContactedUsers: List<User> = listOf(),
            val sites: List<String> = listOf(),
        )

        /**
         * The delegate gives one DataStore per process for this file, shared by every Context that
         * reads the property.
         */
        val Context.commonPrefs: DataStore<CommonPrefs> by dataStore(
            fileName = "commonPrefs.json",
            serializer = JsonSerializer(
                CommonPrefs.serializer(), CommonPrefs()
            ),
            corruptionHandler = ReplaceFileCorruptionHandler {
                /**
                 * Runs when readFrom throws CorruptionException, and overwrites the file with an
                 * empty CommonPrefs.
                 */
                CommonPrefs()
            },
        )

        /**
         * Holds InDependentSiteAccountInfo entries in a map keyed by string.
         */
        @Serializable
        data class AppConfigs(
            val data: Map<String, InDependentSiteAccountInfo>,
        )

        /**
         * mainAccountInfo is null until it is set, which is also the state the default and the
         * corruption handler produce.
         */
        @Serializable
        data class AccountConfigs(
            val inDependentSiteAccountInfos: Map<String, InDependentSiteAccountInfo>,
            val mainAccountInfo: TecnoIdLoginModel.LoggedInInfo?
        )

        @Serializable
        data class InDependentSiteAccountInfo(
            val accountLoginInfo: IndependentSiteAccountLoginInfo?,
            val loggedInInfo: LoggedInInfo?
        )

        /**
         * kotlinx.serialization writes a Pair as an object with first and second fields, and the
         * second field may be null.
         */
        @Serializable
        data class IndependentSiteAccountLoginInfo(
            val nameAndPw: Pair<String, String?>,
            val userId: String,
            val linkedTecnoId: String?
        )

        val Context.appConfigs: DataStore<AppConfigs> by dataStore(
            fileName = "appConfigs.json",
            serializer = JsonSerializer(
                AppConfigs.serializer(),
                AppConfigs(mutableMapOf())
            ),
            corruptionHandler = ReplaceFileCorruptionHandler {
                AppConfigs(mutableMapOf())
            }
        )

        /**
         * MyApp.instance!! is evaluated when the companion object is initialised, so the companion
         * must not be touched before that instance is set, or it throws.
         */
        val Context.accountConfigs: DataStore<AccountConfigs> by dataStore(
            fileName = "accountConfigs.json.enc",
            serializer = MaybeEncryptedJsonSerializer(
                MyApp.instance!!,
                AccountConfigs.serializer(),
                AccountConfigs(mutableMapOf(), null)
            ),
            corruptionHandler = ReplaceFileCorruptionHandler {
                AccountConfigs(mutableMapOf(), null)
            },
        )

        /**
         * Applies f to the current value inside updateData. Any exception is logged and not
         * rethrown, so the caller cannot tell whether the write took effect.
         */
        suspend fun <T> DataStore<T>.update(f: T.() -> T) {
            try {
                updateData { it.f() }
            } catch (e: Exception) {
                Logger.e(e) { "" }
            }
        }

        /**
         * Replaces an upstream error with one emission of defaultValue, after which the flow
         * completes.
         */
        fun <T> DataStore<T>.readFlow(defaultValue: () -> T): Flow<T> {
            return data.catch { t: Throwable ->
                if (t is IOException) {
                    emit(defaultValue())
                } else {
                    emit(defaultValue())
                }
            }
        }

        object CryptoManager {
            @Volatile
            private var aead: Aead? = null

            /**
             * Uses double-checked locking: the fast path returns the cached instance, and the
             * synchronized block builds it at most once at a time.
             */
            fun getAead(context: Context): Aead? {
                if (aead != null) return aead
                return synchronized(this) {
                    if (aead == null) {
                        try {
                            AeadConfig.register()
                            aead = AndroidKeysetManager.Builder()
                                .withSharedPref(context, "master_keyset", "tecnospot_master_keys")
                                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                                .withMasterKeyUri("android-keystore://tecnospot_master_key_v1")
                                .build()
                                .keysetHandle
                                .getPrimitive(Aead::class.java)
                        } catch (_: Exception) {
                            // A failed build leaves aead null, so every later call tries again,
                            // and callers get null until a build succeeds.
                            aead = null
                        }
                    }
                    aead
                }
            }
        }

        class JsonSerializer<T>(
            private val s: KSerializer<T>,
            override val defaultValue: T
        ) : Serializer<T> {
            private val json = SpecialUtil.json
            override suspend fun readFrom(input: InputStream): T {
                val bytes = input.readBytes()
                // An empty or new file decodes to defaultValue rather than failing in the JSON
                // parser.
                if (bytes.isEmpty()) {
                    return defaultValue
                }

                // String(bytes) and toByteArray() both use UTF-8, so writeTo's output reads back
                // unchanged.
                try {
                    return json.decodeFromString(
                        s,
                        String(bytes)
                    )
                } catch (serialization: SerializationException) {
                    // This gets rethrown as an IOException
                    throw CorruptionException(serialization.message.orEmpty(), serialization)
                }
            }

            override suspend fun writeTo(
                t: T,
                output: OutputStream
            ) {
                output.write(
                    json.encodeToString(s, t).toByteArray()
                )
            }
        }

        // Falls back to plain JSON whenever no Aead is available.
        class MaybeEncryptedJsonSerializer<T>(
            private val context: Context,
            private val s: KSerializer<T>,
            override val defaultValue: T
        ) : Serializer<T> {

            override suspend fun readFrom(input: InputStream): T {
                val bytes = input.readBytes()
                if (bytes.isEmpty()) {
                    return defaultValue
                }
                // Asked for again on each read, so a key that becomes available later is used
                // without a restart.
                val aead = CryptoManager.getAead(context)

                try {
                    // With an Aead the bytes are decrypted first, using no associated data.
                    // Without one, or when they do not decrypt (plain JSON that writeTo stored
                    // while no Aead was available, or a key since lost), they are parsed as
                    // plain JSON; bytes that are not JSON then count as corruption below.
                    val decryptedBytes = try {
                        // A GeneralSecurityException becomes null, which sends the raw bytes to
                        // the JSON parser.
                        aead?.decrypt(bytes, null)
                    } catch (_: GeneralSecurityException) {
                        null
                    }
                    // Uses the default Json configuration rather than SpecialUtil.json, so keys
                    // that the serializer does not know raise SerializationException and count as
                    // corruption.
                    return Json.decodeFromString(
                        s,
                        String(decryptedBytes ?: bytes)
                    )
                } catch (serialization: SerializationException) {
                    throw CorruptionException(serialization.message.orEmpty(), serialization)
                }
            }

            override suspend fun writeTo(
                t: T,
                output: OutputStream
            ) {
                // Decoding of this JSON is done in readFrom, after any decryption.
                val serializedBytes = Json.encodeToString(s, t).toByteArray()
                val aead = CryptoManager.getAead(context)
                // Encrypts with no associated data, matching the null passed to decrypt in
                // readFrom. When aead is null, the plain JSON bytes are written instead.
                val encryptedBytes = aead?.encrypt(serializedBytes, null)

                output.write(encryptedBytes?:serializedBytes)
            }
        }
    }
}
