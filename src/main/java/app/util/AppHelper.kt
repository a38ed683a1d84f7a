/*
 * Gathers unrelated helpers behind one class that implements many interfaces, with kind as its
 * only per-instance state. The static helpers send an account device-list request or report a
 * network failure to the callback, build query strings from name/value pairs, move a view into an
 * inflated liquid popup container, and choose a Typeface. The instance methods resolve a font
 * family to a weight-suffixed Typeface through createTypeface and manage an RSA key pair in the
 * Android key store. They also return fixed results or throw for the media extractor and subtitle
 * interfaces, and read a value picked by kind.
 */
package app.util

import app.listeners.ViewMarker

import android.content.res.Resources
import android.graphics.Typeface
import android.security.keystore.KeyGenParameterSpec
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.text.font.e0
import androidx.compose.ui.text.font.x_2
import androidx.compose.ui.text.font.z_2
import androidx.media3.common.n_2

import seek.StreamSeeker

import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.g9
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.p8_2
import com.transsion.tecnospot.R
import com.transsion.widgetslib.view.damping.OSScrollbarLayout
import com.transsion.widgetslib.view.liquid.effect.OSLiquidContainerRootLayoutInner
import com.transsion.widgetslib.view.liquid.vfx.drag.ElasticTypeConfig
import com.transsion.widgetslib.view.liquid.vfx.light.LightTypeConfig
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.logoff.view.LogoffActivity
import com.transsion.xuanniao.account.model.data.CommReq

import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory

import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import extractor.Unseekable

import supply.ValueSupplier

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.GregorianCalendar

import javax.security.auth.x500.X500Principal

import app.dispatch2.EngineFactory

import account.logoff2.LoginDeviceListCallback

import app.network.NetworkProxy
import app.ui2.MultiTypeHandler
import app.util2.AndroidUtils
import app.log.PalmUtils
import composition.ErrorContext
import gslb.GslbHelper
import account.AccountApi

class AppHelper(i: Int) : ViewMarker, e0, StreamSeeker, SubtitleParserFactory, ExtractorOutput, ErrorContext, ValueSupplier, EngineFactory {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun requestDeviceList(activity: LogoffActivity, f: LoginDeviceListCallback) {
            // The new request params are stored on the callback before the request is built, so
            // f.key is set even when the network is down and the failure path runs.
            f.key = AccountApi.instance.newRequestParams()
            val request = CommReq.generateReq(activity, f.key, Any())
            // With a connection, the request is posted asynchronously to the device-list URL from
            // AndroidUtils.buildAccountUrl and the method returns at once; the callback gets the
            // outcome later.
            if (MultiTypeHandler.isNetworkConnected(activity)) {
                NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/device/list-crypt"), request, f)
                return
            }
            // Without a connection, the dialog is dismissed and GslbHelper is told. The callback
            // then receives onFailure synchronously, with code 1 and the localized
            // unavailable-network message.
            activity.dismissDialog()
            GslbHelper.instance.onNetworkUnavailable(activity)
            val baseData = BaseData()
            baseData.code = 1
            baseData.message = activity.getString(R.string.xn_net_unavailable)
            f.onFailure(baseData)
        }

        @JvmStatic
        fun validate(valid: Boolean) {
            // Returns normally when valid is true; otherwise throws FacebookException with a fixed
            // message.
            if (!valid) {
                throw FacebookException("Validation failed")
            }
        }

        // the list holds name/value pairs; a null value is written without '='
        @JvmStatic
        fun appendQueryString(list: List<String?>, builder: StringBuilder) {
            // Steps by two, so index is always a name and index + 1 its value, and '&' goes before
            // every pair but the first. Example: [a, 1, b, null] appends a=1&b. An empty list
            // appends nothing, text already in builder is kept, and names and values are appended
            // with no escaping.
            for (index in 0 until list.size step 2) {
                val name = list[index]
                val value = list[index + 1]
                if (index > 0) {
                    builder.append('&')
                }
                builder.append(name)
                if (value != null) {
                    builder.append('=')
                    builder.append(value)
                }
            }
        }

        @JvmStatic
        fun wrapInLiquidContainer(view: View?): View? {
            var group: ViewGroup? = null
            // A null view gives null without inflating anything.
            if (view == null) {
                return null
            }
            // Inflating with a null parent leaves root without a parent of its own. If the
            // layout's root is not a ViewGroup, the original view is returned unchanged and no
            // container is used.
            val root = LayoutInflater.from(view.context).inflate(R.layout.os_liquid_popup_window_container, null)
            if (root !is ViewGroup) {
                return view
            }
            val content = root.findViewById<View>(R.id.liquid_popview)
            val inner = root.findViewById<OSLiquidContainerRootLayoutInner>(R.id.liquid_container)
            // The inner container gets the popup elastic style and the common light style before
            // the view is placed; overlapping rendering is turned off at the end for every
            // placement path.
            inner.setElasticTypeConfig(ElasticTypeConfig.POPUP_WINDOW)
            inner.setLightTypeConfig(LightTypeConfig.COMMON)
            inner.setOnUnionRenderFrameAvailableListener()
            // -1 means no slot was found. indexOfChild also returns -1 when content is not a child
            // of group, and in that case the view is added to root instead.
            var index = -1
            if (content is ViewGroup) {
                // move the view from its current parent into the popup content
                val parent = view.parent
                if (parent is ViewGroup) {
                    group = parent
                }
                // A view may have only one parent, so it is first removed from its old one;
                // ViewGroup.addView throws IllegalStateException for a view that still has a
                // parent.
                if (group != null) {
                    group.removeView(view)
                }
                content.removeAllViews()
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the width and
                // wraps its height.
                content.addView(view, ViewGroup.LayoutParams(-1, -2))
                if (content is OSScrollbarLayout) {
                    content.setOverScrollView(view)
                }
            } else if (content != null) {
                // the view takes the placeholder's position and layout params
                val parent = content.parent
                if (parent is ViewGroup) {
                    group = parent
                }
                if (group != null) {
                    // The slot is read before the placeholder is removed, so the view lands at the
                    // same position among its siblings.
                    index = group.indexOfChild(content)
                }
                val layoutParams = content.layoutParams
                if (group != null) {
                    group.removeView(content)
                }
                // The view takes over the placeholder's layout params, replacing any it had.
                view.layoutParams = layoutParams
                if (index >= 0) {
                    if (group != null) {
                        group.addView(view, index)
                    }
                } else {
                    root.addView(view)
                }
            } else {
                // When there is no content holder at all, the view goes straight into root with
                // full width and wrapped height.
                root.addView(view, ViewGroup.LayoutParams(-1, -2))
            }
            inner.forceHasOverlappingRendering(false)
            // Callers get the container, not the view, unless one of the early returns above
            // applied.
            return root
        }

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: x_2, style: Int): Typeface {
            // The shortcut applies only when all three hold: style 0, a weight equal to x_2.h_2,
            // and no name. Every other case goes through PalmUtils.getFontFlags. A non-empty name
            // creates that named family with those flags; otherwise the default family in that
            // style is used.
            if (style == 0 && fontWeight == x_2.h_2 && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val flags = PalmUtils.getFontFlags(fontWeight, style)
            if (name != null && name.length != 0) {
                return Typeface.create(name, flags)
            }
            return Typeface.defaultFromStyle(flags)
        }
    }

    constructor(resources: Resources) : this(1)

    override fun read(input: ExtractorInput): Long {
        return -1L
    }

    override fun getReplacementBehavior(format: n_2): Int {
        return 1
    }

    override fun d(fontFamily: z_2, fontWeight: x_2, style: Int): Typeface {
        // the family name gets a suffix chosen by the weight's hundreds
        var f = fontFamily.f
        // Integer division keeps the hundreds: weight 550 gives 5 and adds -medium, while weight
        // 700 gives 7 and adds no suffix. Classes 4, 6 and 7, and any class below 0 or from 11 up,
        // leave the family name as is.
        val weightClass = fontWeight.a / 100
        if (weightClass >= 0 && weightClass < 2) {
            f += "-thin"
        } else if (2 <= weightClass && weightClass < 4) {
            f += "-light"
        } else if (weightClass == 4) {
            // do nothing
        } else if (weightClass == 5) {
            f += "-medium"
        } else if (6 <= weightClass && weightClass < 8) {
            // do nothing
        } else if (8 <= weightClass && weightClass < 11) {
            f += "-black"
        }

        // A suffixed name is kept only if it resolves to something other than both default
        // typefaces for this weight and style; a result equal to a default is discarded. Example:
        // family sans-serif with weight 300 tries sans-serif-light and keeps it unless it equals a
        // default. An empty name skips the attempt.
        val createWithWeight = if (f.length != 0) {
            val value = createTypeface(f, fontWeight, style)
            val defaultFromWeight = Typeface.create(Typeface.DEFAULT, PalmUtils.getFontFlags(fontWeight, style))
            if (value == defaultFromWeight || value == createTypeface(null, fontWeight, style)) {
                null
            } else {
                value
            }
        } else {
            null
        }
        // The fallback passes the unsuffixed family name through createTypeface, which gives
        // Typeface.DEFAULT when that name is empty, style is 0 and the weight is x_2.h_2.
        return if (createWithWeight == null) createTypeface(fontFamily.f, fontWeight, style) else createWithWeight
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(s: String, provider: Provider?): Any {
        // A null provider lets the JCA search all installed providers; otherwise only the given
        // provider is asked. NoSuchAlgorithmException propagates from either path.
        return if (provider == null) KeyPairGenerator.getInstance(s) else KeyPairGenerator.getInstance(s, provider)
    }

    override fun createSeekMap(): SeekMap {
        return Unseekable(-9223372036854775807L)
    }

    override fun g(fontWeight: x_2, style: Int): Typeface {
        // No name is passed, so the result is Typeface.DEFAULT or a default-family style, never a
        // named family.
        return createTypeface(null, fontWeight, style)
    }

    override fun create(format: n_2): SubtitleParser {
        // This matches supportsFormat returning false for every format, so callers that check
        // support first never reach this throw.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(format: n_2): Boolean {
        return false
    }

    override fun endTracks() {
        // endTracks, seekMap and track all throw, while read, createSeekMap and startSeek return
        // fixed values or do nothing. Any extractor that declares tracks or a seek map through
        // this object therefore fails with UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    override fun startSeek(l: Long) {
    }

    override fun seekMap(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    // makes sure an RSA key pair exists under the alias "crypto" in the Android key store
    @Synchronized
    fun ensureKeyPair(): Boolean {
        // The method is synchronized on this instance, so two callers cannot both find the key
        // missing and both generate it. Any exception while loading the store or reading the entry
        // is ignored and treated as no key, and so is an entry of another type.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val entry = keyStore.getEntry("crypto", null)
            if (entry != null) {
                if (entry is KeyStore.PrivateKeyEntry) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        val gregorianCalendar = GregorianCalendar()
        val gregorianCalendar2 = GregorianCalendar()
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until a hundred years
        // from now.
        gregorianCalendar2.add(1, 100)
        return try {
            val baseKeyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            // Purposes 3 combines the KeyProperties encrypt and decrypt bits. The pair uses PKCS1
            // padding and a certificate with a fixed subject and serial number.
            val builder = KeyGenParameterSpec.Builder("crypto", 3)
            builder.setCertificateSubject(X500Principal("CN=crypto")).setEncryptionPaddings("PKCS1Padding").setCertificateSerialNumber(BigInteger.valueOf(1337L)).setCertificateNotBefore(gregorianCalendar.time).setCertificateNotAfter(gregorianCalendar2.time)
            baseKeyPairGenerator.initialize(builder.build())
            // generateKeyPair stores the pair in the Android key store under the alias, so its
            // return value is not kept. Any failure during generation returns false instead of
            // throwing.
            baseKeyPairGenerator.generateKeyPair()
            true
        } catch (e2: Exception) {
            false
        }
    }

    /**
     * Set once from the constructor; it selects both the toString result and the branch taken in
     * get.
     */
    @JvmField val kind: Int = i

    override fun toString(): String {
        // Only kind 14 gets the fixed name; every other kind uses Object's default toString.
        return if (this.kind != 14) super.toString() else "CompositionErrorContext"
    }

    // returns the measurement flag value selected by kind
    override fun get(): Any? {
        // Each branch first calls get on one holder, then reads one value and casts it; a cast
        // throws ClassCastException if the value has another type. Kinds 21, 23 and 26 narrow a
        // Long with toInt, which keeps the low 32 bits. Any kind not listed, including 14 and the
        // 1 set by the Resources constructor, takes the else branch.
        when (this.kind) {
            18 -> {
                k7_2.b.get()
                return m7_2.a.a() as Boolean
            }
            19 -> {
                m6_2.b.get()
                return o6_2.j.a() as String?
            }
            20 -> {
                m6_2.b.get()
                return o6_2.s.a() as Long
            }
            21 -> {
                m6_2.b.get()
                return (o6_2.V.a() as Long).toInt()
            }
            22 -> {
                n8_2.b.get()
                return p8_2.e.a() as Long
            }
            23 -> {
                m6_2.b.get()
                return (o6_2.o.a() as Long).toInt()
            }
            24 -> {
                m6_2.b.get()
                return o6_2.F.a() as String?
            }
            25 -> {
                m6_2.b.get()
                return o6_2.h.a() as Long
            }
            26 -> {
                m6_2.b.get()
                return (o6_2.Q.a() as Long).toInt()
            }
            27 -> {
                g9.b.get()
                return i9_2.a.a() as Boolean
            }
            28 -> {
                m6_2.b.get()
                return o6_2.z.a() as String?
            }
            else -> {
                h8_2.b.get()
                return j8_2.a.a() as Boolean
            }
        }
    }
}
