/*
 * TaggedHolder is a single class that implements many unrelated callback and factory interfaces by
 * holding one untyped payload and a numeric kind. Each constructor fixes the kind and builds or
 * stores the payload. Each callback method casts the payload to the one type it expects and
 * forwards work to it, so an instance only works for the callbacks that match how it was built.
 * The only state shared across instances is the lazily created BouncyCastle provider in the
 * companion object, which is guarded by the class lock.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.Region
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.x0_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.layer.f_2

import callbacks.SuccessCallback

import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.n_2
import com.google.android.gms.measurement.internal.zzim
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.d0
import com.google.android.material.internal.f0_2
import com.google.android.material.internal.g0_2
import com.google.android.material.navigationrail.NavigationRailView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.transsion.tecnospot.R
import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity

import consent.ConsentCodes
import consent.ConsentListener

import countdown.CountdownHolder

import crypto.CipherFactory
import crypto.CipherSource

import events.EventCallback
import events.ProgressCallback

import fallbacks.FailureCallback

import geometry.Bounds

import graphics.EdgeInsets

import imaging.ImageCache

import inject.ContextProvider

import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque

import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.flow.g2_2

import legacy.LegacyInsetsController

import logging.EventSink

import navigation.NavigationCallback

import org.bouncycastle.jce.provider.BouncyCastleProvider

import paging.PageCallback

import paths.PathSettings

import picker.CaptureFragment
import picker.PreviewFragment

import platform.PlatformInfo

import press.PressListener

import app.result.ResultCallback

import tasks.MainExecutors

import verification.VerificationClient

import viewcompat.InsetsControllerImpl
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot

class TaggedHolder :
    Action,
    NavigationCallback,
    PageCallback,
    x0_2,
    n_2,
    InsetsListener, PressListener,
    EventSink,
    f0_2,
    EventCallback,
    ResultCallback,
    CipherFactory, ProgressCallback, ConsentListener
{

    // Selects which wrapped object this instance carries and how the callbacks behave
    @JvmField
    val kind: Int

    // Untyped on purpose: every method casts it to its own expected type, so calling a method that
    // does not match the constructor used throws ClassCastException.
    @JvmField
    var payload: Any? = null

    // The marker argument only selects this overload. Kind 7 gets an empty Region for setBounds,
    // kind 17 gets an empty deque, and every other kind gets a BouncyCastle provider.
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.payload = Region()
            }

            17 -> {
                this.payload = ArrayDeque<Any>()
            }

            else -> {
                // Prefer the registered BouncyCastle provider, else fall back to a shared instance
                var securityProvider: Provider? = null
                // Locking on the class means concurrent constructions create at most one fallback
                // provider and all of them share it.
                synchronized(TaggedHolder::class.java) {
                    securityProvider = Security.getProvider("BC")
                    // The registered "BC" provider is used only if it really is a
                    // BouncyCastleProvider. A missing provider (null) or a provider of another
                    // type falls through to the shared instance.
                    if (securityProvider !is BouncyCastleProvider) {
                        if (bcProvider == null) {
                            bcProvider = BouncyCastleProvider()
                        }
                        securityProvider = bcProvider
                    }
                }
                this.payload = securityProvider as BouncyCastleProvider
            }

        }
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    // Builds one zero-filled counter per table index, so table ids from 0 to tableCount - 1 can be
    // bumped by incrementTableVersions.
    constructor(tableCount: Int) {
        kind = 9
        payload = kotlinx.coroutines.flow.g_2.c(IntArray(tableCount))
    }

    constructor(e: View) {
        kind = 25
        // On API 30 and later the host view is wrapped directly. Older platforms get the legacy
        // controller, and both variants use kind 25.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerImpl(e, 26)
            controller.hostView = e
            payload = controller
        } else {
            payload = LegacyInsetsController(e, 26)
        }
    }

    constructor(windowInsetsController: WindowInsetsController) {
        kind = 25
        val controller = InsetsControllerImpl(null, 26)
        controller.controller = windowInsetsController
        payload = controller
    }

    // The resulting attributes use content type 0, flags 0 and usage 1. The extra builder calls
    // below run only on newer SDK levels, so older platforms get only these base values.
    constructor(audioAttributes: androidx.media3.common.d_2) {
        kind = 8
        val builder = AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0)
            .setUsage(1)
        if (PlatformInfo.sdkLevel >= 29) {
            f_2.l(builder)
        }
        if (PlatformInfo.sdkLevel >= 32) {
            androidx.media3.common.c_2.e(builder)
        }
        payload = builder.build()
    }

    constructor(options: TileOverlayOptions) {
        kind = 11
        payload = TileOverlayOptions.zza(options)
    }

    // Only the kind is set and the payload stays null, so any method that casts the payload will
    // fail on such an instance.
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 13
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.google.android.gms.appid",
            Context.MODE_PRIVATE
        )
        payload = sharedPreferences
        // The marker file lives in the no-backup directory, so a restore brings back the
        // preferences but not the marker.
        val noBackupFilesDir = context.getNoBackupFilesDir()
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns true only when this call created the file, so the check
                // below runs once per install or restore.
                if (file.createNewFile()) {
                    // A missing marker next to existing data means the app was restored from a backup
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit writes synchronously, so the cleared state is on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG. A failure to create the file is only logged, and the
                // preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }

    // Bumps the counter of each listed table id and builds a new array instead of mutating the old
    // one. For example, [0, 3, 5] with ids {1, 7} becomes [0, 4, 5]; ids outside the array are
    // ignored. An empty set returns without touching the payload.
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        val flow = payload as g2_2
        var oldValue: IntArray
        var newValue: IntArray
        // Retry until the compare-and-set is not beaten by a concurrent update
        do {
            oldValue = flow.value as IntArray
            newValue = IntArray(oldValue.size)
            for ((index, value) in oldValue.withIndex()) {
                newValue[index] = if (tableIds.contains(index)) value + 1 else value
            }
        } while (!flow.l(
                oldValue ?: kotlinx.coroutines.flow.internal.b.b_3,
                newValue
            )
        )
    }

    override fun forwardEvent(
        name: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (payload as com.google.android.gms.measurement.internal.b)
            .u(name, status, error, body, headers)
    }

    // Each side falls back to the rail's fitsSystemWindows when its own setting is null. For
    // example, a top system-bar inset of 24 added to a top padding of 8 gives 32. The end padding
    // is left unchanged, and the insets are returned without being consumed.
    override fun k(view: View, insets: InsetsSnapshot, padding: g0_2): InsetsSnapshot {
        val systemBars = insets.impl.getInsets(519)
        val navigationRailView = payload as NavigationRailView
        val padTop = navigationRailView.h ?: navigationRailView.fitsSystemWindows
        if (padTop) {
            padding.b += systemBars.top
        }
        val padBottom = navigationRailView.i ?: navigationRailView.fitsSystemWindows
        if (padBottom) {
            padding.d += systemBars.bottom
        }
        val padStart = navigationRailView.j ?: navigationRailView.fitsSystemWindows
        if (padStart) {
            // The start padding takes the right inset when d0.l(view) is true and the left inset
            // otherwise.
            padding.a += if (d0.l(view)) systemBars.right else systemBars.left
        }
        view.setPaddingRelative(
            padding.a,
            padding.b,
            padding.c,
            padding.d
        )
        return insets
    }

    override fun get(): Any {
        // Resolves the package name of the provided context. A null name throws, with the message
        // used for non-nullable provider methods.
        return (((payload as ContextProvider).get() as Context).packageName) ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    override fun onIndexChanged(index: Int) {
        //noop
    }

    override fun onIndexSelected(index: Int) {
        //noop
    }

    fun dispose() {
        payload as m_2
    }

    fun clearImageCache() {
        val fragment = (payload as PreviewFragment)
        if (PreviewFragment.isUsable(fragment.q())) {
            if (PictureSelectionConfig.imageEngine != null) {
                ImageCache.get(fragment.s()).clear()
            }
        }
    }

    // Does nothing unless canProceed allows it. For account type 3 it also starts a verification
    // task whose callbacks run on the main executor, before the presenter step below.
    override fun onCancel() {
        (payload as VerifyAccountActivity).run {
            if (VerifyAccountActivity.canProceed(this)) {
                if (accountInfo.type == 3) {
                    val task = VerificationClient.forActivity(this).start()
                    val executor = MainExecutors.MAIN
                    task.onSuccess(executor, SuccessCallback(16))
                    task.onFailure(executor, FailureCallback(16))
                }
                // In "BEHAVIOR" mode a loading indicator is shown and a "SLIDE" verification
                // starts. Any other mode submits directly.
                if ("BEHAVIOR" == presenter.verifyMode) {
                    showLoading(getString(R.string.xn_loading))
                    presenter.startVerify("SLIDE")
                } else {
                    presenter.submit()
                }
            }
        }
    }

    // Countdown ticks reach the activity only while m() reports the holder as running. Later ticks
    // are dropped.
    override fun onProgress(remaining: Long) {
        (payload as CountdownHolder).run {
            val running = m()
            if (!running) {
                return
            }
            (b_3 as VerifyAccountActivity).showCountdown(
                remaining,
                true
            )
        }
    }

    // Kind 19 opens the country picker and passes the current code and name, with the choice
    // returned under countryRequestCode. Kind 20 resets a running countdown to 0 and hides it.
    // Every other kind goes to the verification activity's handler.
    override fun perform() {
        when (kind) {
            19 -> {
                (payload as BindingEmergencyContactActivity).run {
                    val intent = Intent(this, CountrySelectActivity::class.java)
                    intent.putExtra("countryCode", presenter.countryCode())
                    intent.putExtra(
                        "countryName",
                        presenter.countryName
                    )
                    startActivityForResult(intent, countryRequestCode)
                }
            }

            20 -> {
                (payload as CountdownHolder).let {
                    if (it.m()) {
                        val activity = (it.b_3 as VerifyAccountActivity)
                        activity.showCountdown(0L, false)
                    }
                }
            }

            else -> {
                VerifyAccountActivity.handleAction(payload as VerifyAccountActivity)
            }
        }
    }

    override fun onPressChanged(view: View?, pressed: Boolean) {
        (payload as SpringFloatingOvalButton).run {
            // Nothing happens without a listener. The sound effect plays only on release (pressed
            // == false), not on press.
            pressListener?.let {
                it.onPressChanged(view, pressed)
                if (!pressed) {
                    playSoundEffect(0)
                }
            }
        }
    }

    // A null Uri closes without a result. Otherwise the item is added, and a return value of 0
    // from addToSelection completes the selection, while any other value closes without a result.
    override fun onResult(result: Any?) {
        val uri = result as Uri?
        ((payload as CaptureFragment)).run {
            if (uri == null) {
                closeWithoutResult()
            } else {
                val localMedia = createMedia(uri.toString())
                // Keeps the created path when PathSettings says so, and replaces it with realPath
                // otherwise.
                localMedia.path = if (PathSettings.keepOriginalPath()) localMedia.path else localMedia.realPath
                if (addToSelection(localMedia, false) == 0) {
                    completeSelection()
                } else {
                    closeWithoutResult()
                }
            }
        }
    }

    override fun onScrolled(index: Int, offset: Float) {
        //noop
    }

    override fun onApplyScrimInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val impl = insets.impl
        (payload as ScrimInsetsFrameLayout).run {
            // The rect is allocated once and reused for every later inset pass.
            if (b_3 == null) {
                b_3 = Rect()
            }
            b_3!!.set(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
            )
            e(insets)
            // Drawing is skipped when there are no system-window insets or when a is null, which
            // avoids an empty draw pass.
            setWillNotDraw((impl.getSystemWindowInsets() == EdgeInsets.NONE) || a == null)
            postInvalidateOnAnimation()
        }

        // Consuming the system-window insets stops them from being applied again further down the
        // view tree.
        return impl.consumeSystemWindowInsets()
    }

    // Works only on instances built with kind 7, whose payload is a Region.
    fun setBounds(bounds: Bounds) {
        (payload as Region).set(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom
        )
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(transformation: String): Any? {
        // Delegates to the cipher source and passes null as the second argument. Both declared
        // exceptions propagate to the caller.
        return (payload as CipherSource).getCipher(
            transformation,
            null
        )
    }

    companion object {
        @JvmField
        @Volatile
        var bcProvider: BouncyCastleProvider? = null

        @JvmStatic
        fun fromStatus(status: String?) = TaggedHolder(
            if (TextUtils.isEmpty(status) || (status!!.length > 1)) zzim.UNINITIALIZED else ConsentCodes.fromChar(status[0]), 23
        )

        @JvmStatic
        fun collectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ) = TaggedHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), 26)

    }


}
