/*
 * Members an optimiser merged into the account SDK's AccountRequests (a preference summary, a
 * cipher factory, a list clearer, an SMS retriever failure log, measurement flags, cipher suite and
 * error classification tables). Moved out, unchanged, so the SDK's requests compile; listed.
 */
package account.request

import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import account.AccountApi
import app.callback.ValueConsumer
import app.connectivity.NetPreChecker
import app.crypto.CipherFactory
import app.dialog.GslbHelper
import app.dispatch.ErrorClassification
import app.dispatch2.ValueSupplier
import app.listener.FailureListener
import app.net.cache.CipherSuite
import app.network.BaseApiCallback
import app.network.NetworkProxy
import app.text.StringBuilderHelper
import app.util2.AndroidUtils
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.h9_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.x6_2
import com.google.android.gms.internal.measurement.x7_2
import com.google.android.gms.internal.measurement.z6_2
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.BindReq
import com.transsion.xuanniao.account.model.data.CommReq
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.HashMap
import java.util.HashSet
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import org.json.JSONObject

/**
 * flagId only steers get(); the summary, cipher, list, logging and lookup members never read it.
 */
class MergedIntoAccountRequests(@JvmField val flagId: Int) :
    Preference.SummaryProvider<Preference>, CipherFactory, ValueConsumer, FailureListener, ValueSupplier {

        companion object {
            @JvmStatic
            fun registerCipherSuite(requests: MergedIntoAccountRequests?, javaName: String): CipherSuite {
                // Makes a suite for the Java name and stores it in the shared
                // CipherSuite.instances map, replacing any suite already stored under that name,
                // where forJavaName later finds it.
                val cipherSuite = CipherSuite(javaName)
                CipherSuite.instances[javaName] = cipherSuite
                return cipherSuite
            }

            @JvmStatic
            fun createDefaultErrorClassification(): ErrorClassification {
                // Both maps list their codes with null instead of a subcode set, and the other
                // four constructor arguments are null; only getDefaultErrorClassification calls
                // this, to fill the shared default.
                val errorCodes = hashMapOf<Int, Set<Int>?>(
                    2 to null,
                    4 to null,
                    9 to null,
                    17 to null,
                    341 to null
                )
                val extraErrorCodes = hashMapOf<Int, Set<Int>?>(
                    102 to null,
                    190 to null,
                    412 to null
                )
                return ErrorClassification(null, errorCodes, extraErrorCodes, null, null, null)
            }

            // Maps each non-zero "code" of "items" to its non-zero "subcodes", or to null when it has none
            @JvmStatic
            fun parseErrorCodes(jsonObject: JSONObject): HashMap<Int, Set<Int>?>? {
                // A missing or empty items array gives null, but items whose codes are all zero
                // give an empty map. For items [{code:5, subcodes:[0,3]}, {code:7}, {code:0}] the
                // result is {5: {3}, 7: null}; entries that are not objects are skipped, because
                // optJSONObject returns null for them.
                val items = jsonObject.optJSONArray("items")
                if (items == null || items.length() == 0) {
                    return null
                }
                val map = HashMap<Int, Set<Int>?>()
                val length = items.length()
                for (i in 0 until length) {
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        val code = item.optInt("code")
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            var subcodes: HashSet<Int>? = null
                            // A missing or empty subcodes array leaves null, while one holding
                            // only zeros gives an empty set, so the two cases stay distinct.
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                val subcodesLength = subcodesArray.length()
                                for (j in 0 until subcodesLength) {
                                    val subcode = subcodesArray.optInt(j)
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            }
                            // A code seen twice keeps the entry of its last item.
                            map[code] = subcodes
                        }
                    }
                }
                return map
            }
        }

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast makes this provider fit EditTextPreference only; null or empty text shows the
        // not_set string, and any other text is shown as it is.
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.context.getString(R.string.not_set)
        }
        return editTextPreference.text
    }

    /**
     * A null provider lets Cipher pick the first installed provider that supports the
     * transformation; otherwise only the given one is tried, and a missing algorithm or padding
     * surfaces as the declared exceptions.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(transformation: String, provider: Provider?): Any {
        if (provider == null) {
            return Cipher.getInstance(transformation)
        }
        return Cipher.getInstance(transformation, provider)
    }

    /**
     * The value must be a mutable list, which is emptied in place, so whoever holds it sees the
     * empty list.
     */
    override fun accept(value: Any?) {
        (value as MutableList<*>).clear()
    }

    // Looks up the suite, falling back to the same name under the other TLS_/SSL_ prefix
    @Synchronized
    fun forJavaName(javaName: String): CipherSuite {
        val instances = CipherSuite.instances
        var cipherSuite = instances[javaName]
        if (cipherSuite == null) {
            // The prefix test is case-sensitive. For a missing TLS_RSA_WITH_AES_128_CBC_SHA,
            // SSL_RSA_WITH_AES_128_CBC_SHA is tried; a name with neither prefix just repeats the
            // first lookup, which misses again.
            val alternateName = if (javaName.startsWith("TLS_", false)) {
                "SSL_" + javaName.substring(4)
            } else if (javaName.startsWith("SSL_", false)) {
                "TLS_" + javaName.substring(4)
            } else {
                javaName
            }
            cipherSuite = instances[alternateName]
            // When neither name is known, a new suite is made under the requested name. Either
            // result is then cached under javaName, so a found alternate becomes the same object
            // for both names and the next lookup hits at once.
            if (cipherSuite == null) {
                cipherSuite = CipherSuite(javaName)
            }
            instances[javaName] = cipherSuite
        }
        return cipherSuite
    }

    @Synchronized
    fun getDefaultErrorClassification(): ErrorClassification {
        // Built on the first call and kept in the static ErrorClassification.defaultInstance, so
        // later calls return that same object.
        if (ErrorClassification.defaultInstance == null) {
            ErrorClassification.defaultInstance = createDefaultErrorClassification()
        }
        return ErrorClassification.defaultInstance as ErrorClassification
    }

    override fun onFailure(exception: Exception) {
        // Logs at debug level under the com.palm.id.log tag, with the exception's message after
        // the fixed prefix.
        Log.d(
            "com.palm.id.log",
            StringBuilderHelper.newBuilder("startSmsRetriever onFailure ").append(exception.message).toString()
        )
    }

    // Reads the measurement flag selected by flagId
    override fun get(): Any? {
        // Each branch fetches a holder from a b field and casts it, throwing if it has another
        // type, then reads one value through a(). The Long and Boolean casts also throw on null,
        // while cases 18, 24 and 25 may return a null String. Case 23 narrows a Long to Int, so
        // 4294967303 becomes 7.
        when (flagId) {
            17 -> {
                m6_2.b.get() as o6_2
                return o6_2.a.a() as Long
            }
            18 -> {
                m6_2.b.get() as o6_2
                return o6_2.X.a() as String?
            }
            19 -> {
                m6_2.b.get() as o6_2
                return o6_2.K.a() as Long
            }
            20 -> {
                m6_2.b.get() as o6_2
                return o6_2.W.a() as Long
            }
            21 -> {
                x6_2.b.get() as z6_2
                return z6_2.c.a() as Boolean
            }
            22 -> {
                m6_2.b.get() as o6_2
                return o6_2.d.a() as Long
            }
            23 -> {
                m6_2.b.get() as o6_2
                return (o6_2.c.a() as Long).toInt()
            }
            24 -> {
                m6_2.b.get() as o6_2
                return o6_2.D.a() as String?
            }
            25 -> {
                m6_2.b.get() as o6_2
                return o6_2.E.a() as String?
            }
            26 -> {
                f9_2.b.get() as h9_2
                return h9_2.a.a() as Boolean
            }
            27 -> {
                u8_2.b.get() as w8_2
                return w8_2.a.a() as Boolean
            }
            28 -> {
                v7_2.b.get() as x7_2
                return x7_2.a.a() as Boolean
            }
            else -> {
                // Every flagId outside 17 to 28, negatives included, reads this flag.
                t8_2.b.get() as v8_2
                return v8_2.b.a() as Boolean
            }
        }
    }
}
