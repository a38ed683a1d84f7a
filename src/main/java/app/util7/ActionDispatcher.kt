/*
 * Gathers many callback and factory interfaces into one class whose behaviour is picked by the
 * integer kind, while the untyped target field holds the object each method casts and acts on.
 * Constructors fix kind and, for some kinds, build target themselves (a tracker, a map, a vector
 * of requests, a long list). Each callback assumes target has the type it casts to, so a method
 * called on an instance built for another kind fails with a ClassCastException. The methods serve
 * unrelated features: account verification and binding screens, media selection, a damping
 * indicator, app bar insets, security provider lookup and a file cache for Lottie network
 * downloads. In that cache, writeToCache and findCachedFile share buildCacheFileName and
 * getNetworkCacheDir.
 */
package app.util7

import account.ActionCallback
import account.CloseCallback
import account.DismissCallback
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.r
import androidx.collection.MutableLongList
import androidx.compose.foundation.gestures.f_2
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.result.ResultCallback
import app.util.AppHelper
import app.util4.VerifyListener
import app.verify2.VerifyAccountPresenter
import callbacks.EventListener
import com.airbnb.lottie.network.FileExtension
import com.google.android.material.appbar.AppBarLayout
import com.transsion.tecnospot.R
import com.transsion.widgetslib.view.damping.DampingLayout
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity
import engine.EngineSource
import engine.RequestCallback
import factory.InstanceFactory
import inject.ValueProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import login.LoginPresenter
import loginview.LoginView
import app.dispatch2.AppContext
import measurement.UploadCallback
import picker.SystemSelectFragment
import platform.StorageMode
import selection.MediaSelection
import storage.EventDatabaseHelper
import tracker.IndexTracker
import wrappers.PackageManagers

// Callback and helper implementation shared by several features; [kind] selects the behaviour
// of the methods that serve more than one of them.
open class ActionDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    LoginPresenter, ResultCallback, r, LoginView, OnApplyWindowInsetsListener, EventListener, DismissCallback, VerifyListener,
    RequestCallback, ActionCallback, UploadCallback, CloseCallback, InstanceFactory {

    constructor(group: ViewGroup) : this(group.getOverlay(), 12)

    constructor(source: com.google.android.gms.measurement.internal.b) : this(source.l, 24)

    /**
     * The name argument is ignored, and the source itself becomes target under kind 25; the
     * one-argument constructor stores the source's l field under kind 24 instead.
     */
    constructor(source: com.google.android.gms.measurement.internal.b?, name: String?) : this(source, 25)

    /**
     * The number, data and ids arguments are not stored; only id becomes target, with kind 1.
     */
    constructor(id: UUID?, number: Int, data: ByteArray?, ids: Array<UUID>?) : this(id, 1)

    /**
     * Any kind other than 7, 8 and 28 gets an empty vector of f_2 entries, which is the type
     * cancelPendingRequests and resumeAllRequests cast target to.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            7 -> this.target = IndexTracker(3)
            8 -> this.target = LinkedHashMap<Any?, Any?>()
            28 -> {
                // The API level 26 check chooses between two factory calls on l4, each handed this
                // instance.
                this.target = if (Build.VERSION.SDK_INT >= 26) l4.j_2(this) else l4.i_2(this)
            }
            else -> this.target = mutableVectorOf<f_2>()
        }
    }

    /**
     * The array is copied before it is wrapped, so later writes to the caller's array do not reach
     * target; a null array gives an empty list.
     */
    constructor(arr: LongArray?) : this(null, 6) {
        val elements = if (arr != null) {
            val copyOf = Arrays.copyOf(arr, arr.size)
            val list = MutableLongList(copyOf.size)
            // Appending at index list.size on a fresh list adds all elements in order, so [4, 9]
            // becomes a list of size 2.
            list.addAll(list.size, copyOf)
            list
        } else {
            MutableLongList()
        }
        this.target = elements
    }

    /**
     * Kinds 20, 21 and 23 each handle one screen; every other kind is treated as the phone-binding
     * screen and opens country selection, so its target must be that activity.
     */
    override fun onAction() {
        when (kind) {
            20 -> {
                val activity = target as BindingEmergencyContactActivity
                AnalyticsTracker.getInstance(activity).track(null, "add_emergency_select_cl")
                if (activity.selectDialog.isShowing()) {
                    activity.selectDialog.dismiss()
                }
            }
            21 -> {
                val presenter = target as VerifyAccountPresenter
                presenter.verifyCodeType = "IMAGE"
                presenter.requestImageCode()
            }
            23 -> {
                val activity = target as VerifyEmailActivity
                // A BEHAVIOR captcha type requests a slide captcha first, and any other type sends
                // the code at once; both paths show the loading text before the call.
                if ("BEHAVIOR" == (activity.presenter.captchaType as String?)) {
                    activity.showLoading(activity.getString(R.string.xn_loading))
                    activity.presenter.requestCaptcha("SLIDE")
                } else {
                    activity.showLoading(activity.getString(R.string.xn_loading))
                    activity.presenter.sendCode()
                }
            }
            else -> {
                val activity = target as BindingPhoneActivity
                val intent = Intent(activity, CountrySelectActivity::class.java)
                intent.putExtra("countryCode", activity.presenter.getCountryCode())
                intent.putExtra("countryName", activity.presenter.countryName)
                // The current country code and name go to the picker, and its reply arrives under
                // the activity's countryRequestCode.
                activity.startActivityForResult(intent, activity.countryRequestCode)
            }
        }
    }

    /**
     * Passes true, the error code, the throwable and the body to the target's A method; the string
     * and headers are dropped.
     */
    override fun onResponse(str: String?, errorCode: Int, e2: Throwable?, data: ByteArray?, headers: Map<*, *>?) {
        (target as com.google.android.gms.measurement.internal.b).A(true, errorCode, e2, data)
    }

    fun addExtraData(type: Int, clientStore: AccessibilityNodeInfoCompat?, item: String?, extras: Bundle?) {}

    /**
     * A null or empty result counts as no selection. Otherwise each item must be a Uri, and it
     * becomes a media entry whose path is the scoped path or the real path depending on the
     * storage mode. The fragment is told once, after all items are added.
     */
    override fun onResult(value: Any?) {
        val list = value as List<*>?
        val fragment = target as SystemSelectFragment
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                val media = fragment.buildLocalMedia((list[i] as Uri).toString())
                val path = if (StorageMode.isScoped()) media.getPath() else media.getRealPath()
                media.setPath(path)
                // The lock on the MediaSelection class serialises additions to the shared
                // selectedItems list.
                synchronized(MediaSelection::class.java) {
                    MediaSelection.selectedItems.add(media)
                }
            }
            fragment.dispatchSelectResult()
        } else {
            fragment.onNothingSelected()
        }
    }

    /**
     * A positive offset shrinks the indicator from the bottom, a negative one pushes its top down,
     * and zero resets it to full height. dampingOffset is stored even when the indicator is
     * disabled or missing.
     */
    override fun onOffsetChanged(value: Float) {
        val layout = target as DampingLayout
        val rect = layout.indicatorRect
        if (layout.indicatorEnabled && layout.indicatorView != null) {
            // Any running indicator animation is stopped and full opacity restored before the
            // rectangle is changed.
            DampingLayout.stopAnimation(layout.indicatorAnimation)
            if (layout.indicatorView.getAlpha() != 1.0f) {
                layout.indicatorView.setAlpha(1.0f)
            }
            val layoutParams = layout.indicatorView.getLayoutParams()
            val abs = Math.abs(value)
            if (value > 0.0f) {
                // Example: height 100 and offset 30 give bottom 70; offset 95 gives 5, which is
                // then raised to minIndicatorSize whenever 5 is at or below it.
                rect.bottom = (layoutParams.height - abs).toInt()
                val minSize = layout.minIndicatorSize
                if (rect.bottom <= minSize) {
                    rect.bottom = minSize
                }
            } else if (value < 0.0f) {
                rect.top = abs.toInt()
                val minSize = layout.minIndicatorSize
                val height = layoutParams.height
                // Example: height 100, minimum 10 and offset -95 give top 95; since 95 + 10 >=
                // 100, top is clamped to 90.
                if (rect.top + minSize >= height) {
                    rect.top = height - minSize
                }
            } else {
                rect.top = 0
                rect.bottom = layoutParams.height
                layout.resetIndicator()
            }
            layout.indicatorView.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
        layout.dampingOffset = value
    }

    /**
     * Each call builds a new helper from the context supplied by the target provider, using a
     * fixed database name and the helper's schema version.
     */
    override fun get(): Any {
        return EventDatabaseHelper(
            (target as ValueProvider<*>).get() as Context,
            "com.google.android.datatransport.events",
            EventDatabaseHelper.schemaVersion
        )
    }

    // Tries each known security provider in turn and returns the first engine that can be created.
    @Throws(GeneralSecurityException::class)
    override fun createEngine(algorithm: String): Any {
        // Only the providers present on this device are tried, in the listed order.
        val providers = ArrayList<Provider>()
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        for (i in 0..2) {
            val provider: Provider? = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstFailure: Exception? = null
        providers.forEach {
            try {
                // The first provider whose create call succeeds wins, and the method returns at
                // once.
                return (target as EngineSource).create(algorithm, it)
            } catch (e: Exception) {
                // Only the first failure is kept and attached as the cause when every provider
                // fails; if none is installed the cause is null.
                if (firstFailure == null) {
                    firstFailure = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", firstFailure)
    }

    fun getCurrentItem(id: Int): AccessibilityNodeInfoCompat? = null

    fun getPendingItem(id: Int): AccessibilityNodeInfoCompat? = null

    fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean = false

    // Cancels every pending request; all of them are expected to be removed afterwards.
    fun cancelPendingRequests(cause: CancellationException) {
        // All continuations are collected before any is cancelled, so the cancel loop works on a
        // snapshot of size entries even if cancelling changes the vector.
        val requests = target as MutableVector<f_2>
        val size = requests.size
        val continuations: Array<CancellableContinuation<*>?> = arrayOfNulls(size)
        for (i in 0..<size) {
            continuations[i] = requests[i].b
        }
        for (i in 0..<size) {
            continuations[i]!!.cancel(cause)
        }
        // After cancelling, the vector must be empty; any entry still present makes this throw
        // IllegalStateException.
        if (requests.size == 0) {
            return
        }
        throw IllegalStateException("uncancelled requests present")
    }

    /**
     * Returns false, logging a warning, when no package manager is available or any lookup throws.
     * Otherwise it compares the Play Store package's versionCode with a fixed minimum.
     */
    val isPlayStoreCompatible: Boolean
        get() {
            val appContext = this.target as AppContext
            return try {
                val packageManager = PackageManagers.of(appContext.context)
                if (packageManager == null) {
                    val logger = appContext.logger
                    // The logger is checked for initialisation before use, in both failure paths.
                    AppContext.checkInitialized(logger)
                    logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                    false
                } else {
                    packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300
                }
            } catch (e: Exception) {
                val logger = appContext.logger
                AppContext.checkInitialized(logger)
                logger.warning.log(e, "Failed to retrieve Play Store version for Install Referrer")
                false
            }
        }

    /**
     * Resumes each waiting continuation with Unit in order, then empties the vector so a later
     * call does not resume the same entries again.
     */
    fun resumeAllRequests() {
        val requests = this.target as MutableVector<f_2>
        for (i in 0..<requests.size) {
            requests[i].b.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * The flag is ignored, so this matches storing a null target with the given kind.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * The message is prefixed with the current time in milliseconds and a fixed tag, then printed
     * to standard output.
     */
    override fun println(msg: String) {
        val appHelper = this.target as AppHelper
        val line = System.currentTimeMillis().toString() + "|E|X-LOG|" + msg
        System.out.println(line)
    }

    @Throws(IOException::class)
    fun writeToCache(key: String, inputStream: InputStream, extension: FileExtension): File {
        val cacheFileName: String = buildCacheFileName(key, extension, true)
        val file = File(getNetworkCacheDir(), cacheFileName)
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
                return file
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
    }

    /**
     * Looks for a file named with isTemp false for the key, checking the JSON, ZIP and GZIP
     * extensions in that order, and returns the first that exists or null.
     */
    fun findCachedFile(cacheKey: String): File? {
        var fileName: String = buildCacheFileName(cacheKey, FileExtension.JSON, false)
        val file = File(getNetworkCacheDir(), fileName)
        if (file.exists()) {
            return file
        }
        fileName = buildCacheFileName(cacheKey, FileExtension.ZIP, false)
        val file2 = File(getNetworkCacheDir(), fileName)
        if (file2.exists()) {
            return file2
        }
        fileName = buildCacheFileName(cacheKey, FileExtension.GZIP, false)
        val file3 = File(getNetworkCacheDir(), fileName)
        return file3.takeIf { it.exists() }
    }

    /**
     * Hides the loading view and shows the network-unavailable message on the verify activity.
     */
    override fun onError() {
        val presenter = target as VerifyAccountPresenter
        presenter.getVerifyActivity().hideLoading()
        presenter.getVerifyActivity().showToast(presenter.getVerifyActivity().getString(R.string.xn_net_unavailable))
    }

    /**
     * Stores the ticket from the behaviour check and switches the code type to BEHAVIOR before
     * requesting the code.
     */
    override fun onVerified(ticket: String) {
        val presenter = target as VerifyAccountPresenter
        presenter.verifyTicket = ticket
        presenter.verifyCodeType = "BEHAVIOR"
        presenter.sendAcquireCode()
    }

    /**
     * The index is marked only when type is true; false does nothing.
     */
    fun selectItem(index: Int, type: Boolean) {
        val tracker = this.target as IndexTracker
        if (type) {
            tracker.mark(index)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout: AppBarLayout = target as AppBarLayout
        // Insets are kept only while the bar fits system windows; otherwise null is stored.
        val newInsets: WindowInsetsCompat? = if (appBarLayout.getFitsSystemWindows()) insets else null
        // The draw flag and layout request change only when the stored insets differ from the new
        // value, so repeated equal insets cause no new layout pass.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            // Drawing stays enabled only while A is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.A != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * A plain file at the directory's path is deleted first so mkdirs can create the directory,
     * which is made on demand at each call.
     */
    fun getNetworkCacheDir(): File {
        val context = (target as androidx.compose.foundation.layout.b).b as Context
        val file: File = File(context.getCacheDir(), "lottie_network_cache")
        if (file.isFile()) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    companion object {
        // Builds the cache file name; keys too long for a file name are replaced by their MD5 hex digest.
        @JvmStatic
        fun buildCacheFileName(key: String, extension: FileExtension, isTemp: Boolean): String {
            val suffix = if (isTemp) extension.tempExtension() else extension.extension
            // Non-word characters are stripped, so a key like a-b/c.d becomes abcd.
            var name = key.replace(Regex("\\W+"), "")
            // Keeps name plus suffix within 242 characters; a 5-character suffix, for example,
            // leaves 237 for the name.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest = try {
                    // If MD5 is unavailable, the name is cut to maxLength instead of being hashed.
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                    return "lottie_cache_" + name + suffix
                }
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                for (b in bytes) {
                    // Each digest byte becomes two lowercase hex digits, so MD5's 16 bytes give a
                    // 32-character name.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + suffix
        }
    }
}
