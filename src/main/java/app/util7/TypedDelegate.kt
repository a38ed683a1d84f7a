/*
 * Adapts one object to many callback, listener and factory interfaces by holding a single `target`
 * and an integer `kind`, and forwarding each interface call to `target` after casting it to the
 * type that call expects. Methods shared by several targets (`perform`, `onMenuItemSelected`,
 * `onApplyWindowInsets`, `onMenuModeChange`) branch on `kind` to decide which cast and behaviour
 * apply, with the `else` branch taking every kind not named. Constructors fix `kind` and usually
 * fill `target`, so an instance is only usable through the methods that match the target it was
 * built with. Calling any other method casts `target` to the wrong type and throws
 * ClassCastException. No state is shared between instances; each call reads its own target and
 * mutates fields on that target directly.
 */
package app.util7

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a4_2
import androidx.appcompat.widget.b4_2
import androidx.compose.animation.core.t_2
import androidx.compose.foundation.gestures.b1_2
import androidx.compose.foundation.gestures.snapping.f_2
import androidx.fragment.app.h0_2

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigation.NavigationBarView
import com.google.common.reflect.x_2
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.sdk.oneid.OneIdLog
import com.transsion.tecnospot.R
import com.transsion.widgetslib.widget.DeferredTask
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity
import com.transsion.xuanniao.account.center.view.MyAddressActivity
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity

import account.ActionCallback
import account.InputCallback
import account.RetryCallback
import account.VisibilityListener

import accounts.AccountCache
import analytics.EventTracker
import animlog.AnimLogger
import app.result.ResultCallback
import coroutine.ContinuationHandle
import app.dispatch2.AppContext
import display.DisplayUtils
import fab.SizeSpec
import fbsdk.SdkContext
import functional.UnaryFunction
import helper.AppHelper
import app.log.PalmUtils
import logging.LogPrinter
import measurement.EventLogger
import measurement.FetchOptions
import measurement.MeasurementRuntime
import androidx.appcompat.view.menu.MenuBuilder

import params.ParamsCallback
import pool.PoolFactory
import report.RequestReport
import sqlite.SqlConnection
import sqlite.SqlDriver
import sqlitesupport.OpenHelper
import timer.TimerCallback
import app.verify2.VerifyEmailPresenter
import viewcompat.InsetsCompat
import viewcompat.OnApplyInsetsListener
import viewcompat.RootInsets
import viewcompat.ViewCompatHelper

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class TypedDelegate : OnApplyInsetsListener, MenuBuilder.Callback, androidx.compose.foundation.gestures.snapping.b,
    SqlDriver, SizeSpec, RetryCallback, ResultCallback, VisibilityListener, TimerCallback, ParamsCallback,
    InputCallback, EventLogger, ActionCallback, PoolFactory, LogPrinter {

    /**
     * Fixed at construction: 16 for the cipher constructor, 8 for the OpenHelper one, 0 for the
     * cache one, otherwise whatever the caller passes; read only by the `when` dispatches and the
     * kind-3 check.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun onEvent(menu: MenuBuilder) {}

    /**
     * Kind 13 reloads address data, kind 20 clears the limit state only while presenter.m() holds,
     * kind 22 refreshes the countdown, and every other kind is treated as a BindingPhoneActivity.
     */
    override fun perform() {
        when (this.kind) {
            13 -> (this.target as MyAddressActivity).addressPresenter.loadData(true)
            20 -> {
                val presenter = this.target as VerifyEmailPresenter
                if (presenter.m()) {
                    (presenter.b_3 as VerifyEmailActivity).showLimitState(0L, false)
                }
            }
            22 -> VerifyEmailActivity.refreshCountdown(this.target as VerifyEmailActivity)
            else -> {
                val bindingPhoneActivity = this.target as BindingPhoneActivity
                // Both branches show the loading dialog first; a "BEHAVIOR" captcha type asks for
                // a "SLIDE" captcha before any code is sent, any other type sends the code at
                // once.
                if ("BEHAVIOR" == bindingPhoneActivity.presenter.captchaType) {
                    bindingPhoneActivity.showLoadingDialog(bindingPhoneActivity.getString(R.string.xn_loading))
                    bindingPhoneActivity.presenter.requestCaptcha("SLIDE")
                } else {
                    bindingPhoneActivity.showLoadingDialog(bindingPhoneActivity.getString(R.string.xn_loading))
                    bindingPhoneActivity.presenter.sendCode()
                }
            }
        }
    }

    /**
     * Width and height both return the collapsed size, so the collapsed spec is always square;
     * start and end padding likewise share the collapsed padding.
     */
    override fun getWidth(): Int = (target as ExtendedFloatingActionButton).getCollapsedSize()

    /**
     * A null or empty appId drops the event and only logs an error, and only if the runtime
     * exists; a known appId posts a DeferredTask tagged 9, carrying this delegate, to service.e().
     */
    override fun logEvent(bundle: Bundle?, appId: String?, eventName: String?) {
        val service = target as com.google.android.gms.measurement.internal.b
        if (TextUtils.isEmpty(appId)) {
            val runtime = service.l
            if (runtime != null) {
                val logger = runtime.logger
                // Initialisation is checked before the logger's error channel is touched.
                MeasurementRuntime.ensureInitialized(logger)
                logger.errorChannel.log(eventName, "AppId not known when logging event")
            }
            return
        }
        service.e().post(DeferredTask(this, appId, eventName, bundle, 9))
    }

    /**
     * The file name is ignored; every call wraps the helper's writable database in a new a_2
     * connection.
     */
    override fun open(fileName: String): SqlConnection {
        val openHelper = (target as OpenHelper).getWritableDatabase()
        return androidx.room.driver.a_2(openHelper)
    }

    override fun getPaddingStart(): Int = (target as ExtendedFloatingActionButton).getCollapsedPadding()

    override fun onStart() {}

    /**
     * Builds a new object from the factory's `a` and `b` fields on every call; nothing is pooled
     * here.
     */
    override fun create(): Any {
        val factory = target as com.bumptech.glide.load.engine.c_2
        return com.bumptech.glide.load.engine.b(factory.a, factory.b)
    }

    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).getCollapsedSize()

    override fun h(
        scope: b1_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: UnaryFunction,
        continuation: ContinuationHandle
    ): Any? {
        // Passes 0, the fling velocity and 28 to c_2.b, then hands that value, the target cast to
        // t_2 and the step callback to f_2.a.
        val result = f_2.a(
            scope,
            offset,
            androidx.compose.animation.core.c_2.b(0.0f, velocity, 28),
            target as t_2,
            onAnimationStep,
            continuation as ContinuationImpl
        )
        // The suspension marker must be returned untouched so the caller's coroutine resumes
        // later; only a completed value is cast to a_2.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return result as androidx.compose.foundation.gestures.snapping.a_2
    }

    /**
     * The response counts as a token only if it is non-null and contains "access_token"; the log
     * records that check before the decision is made.
     */
    override fun onSuccess(serializable: Serializable?) {
        val requestContext = (target as x_2).b_3 as PalmAuthRequest
        val str = serializable as String?
        val containsAccessToken = str != null && str.contains("access_token")
        PalmUtils.info(
            "Auth",
            "授权码换取令牌响应到达",
            StringBuilder("含access_token字段=").append(PalmUtils.describe(containsAccessToken)).toString()
        )
        // A matching response is stored whole under "token_info"; a null string or one without the
        // field fails the request with code 40104.
        if (str != null && str.contains("access_token")) {
            val bundle = Bundle()
            bundle.putString("token_info", str)
            requestContext.setResult(bundle)
            return
        }
        requestContext.setException(40104, "token data error")
    }

    /**
     * Each call replaces any earlier extras with the map's toString() text.
     */
    override fun onDataReceived(map: HashMap<*, *>) {
        (target as RequestReport).extras = map.toString()
    }

    /**
     * Both dimensions use the collapsed size, matching getWidth and getHeight.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize())
    }

    // Moves the content up when the soft keyboard leaves too little room below the email field.
    override fun onSoftInputChanged(z: Boolean) {
        val bindingEmergencyContactActivity = this.target as BindingEmergencyContactActivity
        val iArr = IntArray(2)
        bindingEmergencyContactActivity.emailLayout.getLocationInWindow(iArr)
        val rect = Rect()
        val decorView = bindingEmergencyContactActivity.window.decorView
        decorView.getWindowVisibleDisplayFrame(rect)
        // The email field's bottom in window coordinates (top y plus height) is taken only while
        // it is still 0, so the first measurement must happen before the content is shifted; later
        // calls reuse it.
        if (bindingEmergencyContactActivity.originalEmailBottom == 0) {
            bindingEmergencyContactActivity.originalEmailBottom =
                bindingEmergencyContactActivity.emailLayout.height + iArr[1]
        }
        // The keyboard is taken as shown when the visible frame is under 70% of the decor height,
        // e.g. 1200 of 2000 px gives 0.6.
        val keyboardShown = rect.height().toDouble() / decorView.height < 0.7
        Log.d("com.palm.id.log", "originalEmailBottom:" + bindingEmergencyContactActivity.originalEmailBottom)
        if (keyboardShown) {
            // While the keyboard is hidden, `space` keeps its last value instead of being
            // recomputed.
            bindingEmergencyContactActivity.space = rect.bottom - bindingEmergencyContactActivity.originalEmailBottom
        }
        Log.d("com.palm.id.log", "space:" + bindingEmergencyContactActivity.space)
        // When the gap under the field is below 150 dp and z is true, the root is moved up by the
        // shortfall; e.g. 100 px space with 150 dp at 450 px gives translationY −350. Otherwise
        // the translation is reset to 0.
        if (bindingEmergencyContactActivity.space < DisplayUtils.dpToPx(150.0f) && z) {
            val space = bindingEmergencyContactActivity.space - DisplayUtils.dpToPx(150.0f)
            bindingEmergencyContactActivity.rootLayout.animate().translationY(space.toFloat()).setDuration(50L)
                .start()
            return
        }
        Log.d("com.palm.id.log", "No Change")
        bindingEmergencyContactActivity.rootLayout.setTranslationY(0.0f)
    }

    @Throws(IOException::class)
    fun loadLottieComposition(context: Context, cacheKey: String, source: InputStream, cacheStrategy: String?, json: String?): LottieResult<*> {
        val cache = target as NetworkFileCache
        val contentType = cacheStrategy ?: "application/json"
        val result: LottieResult<*>
        val fileExtension: FileExtension
        // The format comes from the content type or from the part of cacheKey before any "?": zip
        // types or ".lottie" mean ZIP, gzip types or ".tgs" mean GZIP, anything else JSON.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || cacheKey.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie")) {
            AnimLogger.debug()
            fileExtension = FileExtension.ZIP
            // With json set, the stream is written to a temp cache file and parsed from that file
            // under cacheKey; with json null it is parsed straight from the source with no cache
            // key.
            result = if (json != null) {
                val file2 = cache.writeTempCacheFile(cacheKey, source, fileExtension)
                LottieCompositionFactory.f(context, ZipInputStream(FileInputStream(file2)), cacheKey)
            } else {
                LottieCompositionFactory.f(context, ZipInputStream(source), null)
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || cacheKey.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".tgs")) {
            AnimLogger.debug()
            fileExtension = FileExtension.GZIP
            result = if (json != null) {
                val file3 = cache.writeTempCacheFile(cacheKey, source, fileExtension)
                LottieCompositionFactory.c(GZIPInputStream(FileInputStream(file3)), cacheKey)
            } else {
                LottieCompositionFactory.c(GZIPInputStream(source), null)
            }
        } else {
            AnimLogger.debug()
            fileExtension = FileExtension.JSON
            result = if (json != null) {
                val file4 = cache.writeTempCacheFile(cacheKey, source, fileExtension)
                LottieCompositionFactory.c(FileInputStream(file4.getAbsolutePath()), cacheKey)
            } else {
                LottieCompositionFactory.c(source, null)
            }
        }
        // Only a cached parse that produced a composition is promoted from its temp name to the
        // final name; a failed parse leaves the temp file as it is.
        if (json != null && result.a != null) {
            val fileName = NetworkFileCache.filenameForUrl(cacheKey, fileExtension, true)
            val file6 = File(cache.parentDir(), fileName)
            val path = file6.getAbsolutePath()
            // The final name is the temp path with ".temp" removed.
            val replace = path.replace(".temp", "")
            val file8 = File(replace)
            val renamed = file6.renameTo(file8)
            file8.toString()
            AnimLogger.debug()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renamed) {
                AnimLogger.warning("Unable to rename cache file " + file6.getAbsolutePath() + " to " + file8.getAbsolutePath() + ".")
            }
        }
        return result
    }

    /**
     * Below API 27 the call does nothing, since the virtual-id visibility call on AutofillManager
     * exists only from API 27.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            val autofillManager = target as AutofillManager
            autofillManager.notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * When c_2(...).i() holds and a cached account exists whose email differs from the entered
     * one, the input shows an error and tags the rejected text, and nothing is tracked or sent.
     */
    override fun onNext() {
        val verifyEmailActivity = this.target as VerifyEmailActivity
        val applicationContext = verifyEmailActivity.applicationContext
        if (io.ktor.client.plugins.api.c_2(applicationContext).i()) {
            val accountRes = AccountCache.instance.getAccount(verifyEmailActivity)
            if (accountRes != null && !TextUtils.equals(verifyEmailActivity.getEmailText(), accountRes.email)) {
                verifyEmailActivity.emailInput.setErrorText(verifyEmailActivity.getString(R.string.xn_email_not_exist))
                verifyEmailActivity.emailInput.setVisibility(0)
                verifyEmailActivity.emailInput.setTag(R.id.accountInput, verifyEmailActivity.getEmailText())
                return
            }
        }
        // The click is tracked before the captcha type is checked, so it is counted for both
        // branches.
        EventTracker.getInstance(verifyEmailActivity).trackClick(null, "reset_by_email_verify_next_cl")
        if ("BEHAVIOR" == verifyEmailActivity.presenter.captchaType as String?) {
            verifyEmailActivity.showLoadingDialog(verifyEmailActivity.getString(R.string.xn_loading))
            verifyEmailActivity.presenter.requestCaptcha("SLIDE")
            return
        }
        // Unlike perform's else branch, sending the code directly shows no loading dialog here.
        verifyEmailActivity.presenter.sendCode()
    }

    /**
     * The masked message is only logged; the request gets the original code and message.
     */
    override fun onFailure(i: Int, str: String?) {
        PalmUtils.error("Auth", "授权码换取令牌失败", PalmUtils.mask(str), i)
        ((target as x_2).b_3 as PalmAuthRequest).setException(i, str)
    }

    /**
     * Ticks are shown only while presenter.m() holds; perform's kind 20 later shows 0 with the
     * flag false.
     */
    override fun onTick(msLeft: Long) {
        val presenter = target as VerifyEmailPresenter
        if (!presenter.m()) {
            return
        }
        (presenter.b_3 as VerifyEmailActivity).showLimitState(msLeft, true)
    }

    /**
     * Writes the line to every printer in array order; an empty array prints nothing.
     */
    override fun println(str: String) {
        val printers = target as Array<LogPrinter>
        for (printer in printers) {
            printer.println(str)
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Only kind 3 reacts; any other kind returns without touching target.
        if (this.kind != 3) {
            return
        }
        val toolbar = target as Toolbar
        val presenter = toolbar.a.y
        // When y is null or y.k() is false, s() is called on the `a` of every h0_2 in toolbar.V.c,
        // before any forwarding.
        if (presenter == null || !presenter.k()) {
            for (provider in toolbar.V.c as CopyOnWriteArrayList<h0_2>) {
                provider.a.s()
            }
        }
        // The toolbar's own callback gets the change only when it is set.
        val callback = toolbar.B1
        callback?.onMenuModeChange(menu)
    }

    override fun getPaddingEnd(): Int = (target as ExtendedFloatingActionButton).getCollapsedPadding()

    /**
     * Kind 3 forwards to the toolbar callback and returns false when none is set; any other kind
     * casts target to NavigationBarView and always returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (this.kind) {
            3 -> {
                val callback = (target as Toolbar).B1
                return callback != null && callback.onMenuItemSelected(menu, item)
            }
            else -> {
                target as NavigationBarView
                return false
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (this.kind) {
            2 -> {
                // Keeps the status bar guard view and the action mode margins in line with the top inset.
                val originalTop = insets.getSystemWindowInsetTop()
                val delegate = target as AppCompatDelegateImpl
                val context = delegate.k
                var newTop = insets.getSystemWindowInsetTop()
                val actionModeView = delegate.A
                val showStatusGuard: Boolean
                // Without an action mode view that has margin params, the guard is hidden and the
                // insets pass through unchanged.
                if (actionModeView != null && actionModeView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = delegate.A.getLayoutParams() as ViewGroup.MarginLayoutParams
                    val marginsChanged: Boolean
                    if (delegate.A.isShown()) {
                        // Both rects are made once on first use and reused on later inset passes.
                        if (delegate.N1 == null) {
                            delegate.N1 = Rect()
                            delegate.O1 = Rect()
                        }
                        val rect = delegate.N1
                        val rect2 = delegate.O1
                        rect.set(
                            insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                        val subDecor = delegate.I
                        // From API 29 a4_2.a computes the fitted insets; older releases look up
                        // the hidden View method by reflection.
                        if (Build.VERSION.SDK_INT >= 29) {
                            a4_2.a(subDecor, rect, rect2)
                        } else {
                            if (!b4_2.a) {
                                // The flag is set before the lookup, so a missing method is looked
                                // up only once and never retried.
                                b4_2.a = true
                                try {
                                    b4_2.b = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                                    if (!b4_2.b.isAccessible()) {
                                        b4_2.b.setAccessible(true)
                                    }
                                } catch (noSuchMethodException: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = b4_2.b
                            // When the method is missing or throws, the rect keeps the raw insets
                            // and only a debug line is logged.
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, rect, rect2)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = rect.top
                        val left = rect.left
                        val right = rect.right
                        val rootInsets = RootInsets.getRootWindowInsets(delegate.I)
                        val guardLeft = rootInsets?.getSystemWindowInsetLeft() ?: 0
                        val guardRight = rootInsets?.getSystemWindowInsetRight() ?: 0
                        // Margins are written back only on change, so setLayoutParams and its
                        // layout pass run only then.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                            marginsChanged = false
                        } else {
                            marginLayoutParams.topMargin = top
                            marginLayoutParams.leftMargin = left
                            marginLayoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        // The guard is created only once the top inset is positive: hidden (8,
                        // GONE), match-parent width (−1), as tall as the top margin, gravity 51
                        // (TOP|LEFT), side margins from the root insets, added at the end of the
                        // sub-decor.
                        if (top > 0 && delegate.M == null) {
                            delegate.M = View(context)
                            delegate.M.setVisibility(8)
                            val layoutParams3 = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                            layoutParams3.leftMargin = guardLeft
                            layoutParams3.rightMargin = guardRight
                            delegate.I.addView(delegate.M, -1, layoutParams3)
                        } else {
                            val guard = delegate.M
                            if (guard != null) {
                                val guardParams = guard.getLayoutParams() as ViewGroup.MarginLayoutParams
                                if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                                    guardParams.height = marginLayoutParams.topMargin
                                    guardParams.leftMargin = guardLeft
                                    guardParams.rightMargin = guardRight
                                    delegate.M.setLayoutParams(guardParams)
                                }
                            }
                        }
                        val statusGuard = delegate.M
                        showStatusGuard = statusGuard != null
                        // A guard that is not VISIBLE gets the light colour when the window's
                        // light-status-bar flag (0x2000) is set, else the normal colour.
                        if (showStatusGuard && statusGuard.getVisibility() != 0) {
                            val guardView = delegate.M
                            guardView.setBackgroundColor(
                                if ((guardView.getWindowSystemUiVisibility() and 0x2000) != 0)
                                    context.getColor(R.color.abc_decor_view_status_guard_light)
                                else
                                    context.getColor(R.color.abc_decor_view_status_guard)
                            )
                        }
                        // With W false and a guard present, the top inset passed down becomes 0,
                        // e.g. 72 becomes 0, so the content does not pad under the guard.
                        if (!delegate.W && showStatusGuard) {
                            newTop = 0
                        }
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0
                        showStatusGuard = false
                        marginsChanged = true
                    } else {
                        showStatusGuard = false
                        marginsChanged = false
                    }
                    if (marginsChanged) {
                        delegate.A.setLayoutParams(marginLayoutParams)
                    }
                } else {
                    showStatusGuard = false
                }
                val guard = delegate.M
                if (guard != null) {
                    // The guard is VISIBLE (0) only when showStatusGuard holds, otherwise GONE
                    // (8).
                    guard.setVisibility(if (showStatusGuard) 0 else 8)
                }
                // New insets are built only when the top changed; otherwise the same object is
                // passed on.
                return ViewCompatHelper.onApplyWindowInsets(
                    view,
                    if (originalTop != newTop)
                        insets.replaceSystemWindowInsets(
                            insets.getSystemWindowInsetLeft(),
                            newTop,
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                    else insets
                )
            }
            else -> {
                // The layout stores the insets only while it fits system windows, else null, and
                // requests layout only when the stored value changes.
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                var lastInsets: InsetsCompat? = insets
                if (!collapsingToolbarLayout.getFitsSystemWindows()) {
                    lastInsets = null
                }
                if (!Objects.equals(collapsingToolbarLayout.I, lastInsets)) {
                    collapsingToolbarLayout.I = lastInsets
                    collapsingToolbarLayout.requestLayout()
                }
                // The system window insets are consumed, so children of the layout do not receive
                // them.
                return insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    // Sets up an AES/CBC cipher in encrypt mode; the decrypt-mode cipher is created but not kept.
    constructor(bs: ByteArray) {
        // The IV is a fixed 16-byte value, one AES block, as CBC needs.
        this.kind = 16
        val bs2 = "abcdefghijk1mnop".toByteArray()
        try {
            val c2 = SecretKeySpec(bs, "AES")
            val instance = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // target is set before init, so a failing init leaves an uninitialised cipher in
            // target, while a failing getInstance leaves target null; either way the error is only
            // logged.
            this.target = instance
            instance.init(Cipher.ENCRYPT_MODE, c2, IvParameterSpec(bs2))
            val c3 = SecretKeySpec(bs, "AES")
            Cipher.getInstance("AES/CBC/PKCS5Padding").init(Cipher.DECRYPT_MODE, c3, IvParameterSpec(bs2))
        } catch (e2: Exception) {
            val stackTraceString = Log.getStackTraceString(e2)
            OneIdLog.logger.error(stackTraceString)
        }
    }

    /**
     * 28 leaves target null; 29 loads the private (mode 0) Facebook token preferences; any other
     * value picks AppContext(2) on API 28 and up, else AppHelper(2).
     */
    constructor(i1: Int) {
        this.kind = i1
        when (i1) {
            28 -> {
            }
            29 -> {
                this.target = SdkContext.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            }
            else -> {
                this.target = if (Build.VERSION.SDK_INT >= 28) AppContext(2) else AppHelper(2)
            }
        }
    }

    /**
     * Kind 8 with an OpenHelper target is what open() expects.
     */
    constructor(openHelper: OpenHelper) {
        this.kind = 8
        this.target = openHelper
    }

    /**
     * The options are not stored; only the cache becomes the target, as loadLottieComposition
     * expects.
     */
    constructor(cache: NetworkFileCache, options: FetchOptions) {
        this.kind = 0
        this.target = cache
    }
}
