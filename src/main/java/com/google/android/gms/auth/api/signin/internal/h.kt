/*
 * A single class that stores one untyped target and an integer kind, and implements many callback
 * and factory interfaces by casting the target to the type each method needs and calling into it.
 * Each constructor fills the target in its own way: a storage object loaded from a Context, a
 * SharedBackend, an array of q_2 segments built from parallel arrays, or a collection, latch,
 * preferences file or LoaderOptions picked by kind. The methods perform, onProgress and
 * createFactory branch on kind, and the rest ignore it, so a caller must pair each method with an
 * instance whose target has the type that method casts to. If the types do not match, or the
 * target is still null, the first cast throws. The companion object keeps one lazily created
 * shared instance under a class-wide lock, and adds static helpers that fill in default transform
 * arguments before calling instance methods.
 */
package com.google.android.gms.auth.api.signin.internal

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.compose.animation.core.q_2
import androidx.compose.foundation.layout.z2_2
import androidx.compose.foundation.lazy.d0
import androidx.compose.foundation.lazy.layout.x0_2
import androidx.compose.foundation.lazy.w_2
import androidx.compose.runtime.l2_2
import androidx.compose.ui.graphics.i0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.e_2
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.f0_2
import com.google.android.material.internal.g0_2
import com.luck.picture.lib.service.ForegroundService
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity
import com.transsion.xuanniao.account.center.view.PersonInfoActivity
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity

import app.account.ui.FileCallback

import account.ActionCallbackHolder
import account.InputCallback

import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch

import insets.MyOrdersNavigateAction
import insets.ViewCompatHelper
import insets.WindowInsetsState

import sdk.Logger2

import rewind.BufferRewinder

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException

import loader.DelegatingImageLoader
import loader.ImageLoader
import loader.ImageLoaderFactory
import loader.ImageLoaderProvider
import loader.LoaderOptions
import loader.LoaderRegistry
import loader.TypedImageLoader

import backend.BackendFactory
import backend.SharedBackend

import audio.AudioEventTask
import audio.AudioRenderer

import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder

import app.ui.common.ProgressListener

import permission.PermissionCallbackHolder
import permission.PermissionResult

import tasks.CancelListener
import com.google.android.gms.tasks.OnFailureListener
import tasks.SuccessListener

import input.ContentUriInput
import input.UriInput
import input.UriInputFactory

import compat.CompatUtils

import picker.PickerFiles
import picker.PickerUtils

import checks.ActivityChecks

import selector.SelectorFragment

import time.TimeFormats

import naming.FileNames

import logging.Logs

import app.account.pwd.SetPwdPresenter

import app.verify2.VerifyPhonePresenter

import io.ktor.client.plugins.api.c_2

/**
 * The target is untyped and set by the constructors; kind is fixed at creation and is read only by
 * perform, onProgress and createFactory. When kind alone does not decide what the target is, the
 * constructor that was used decides it.
 */
class h(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : InputCallback, MenuPresenter.Callback, MyOrdersNavigateAction, f0_2, FileCallback, ProgressListener,
    PermissionCallbackHolder, ActionCallbackHolder, SuccessListener, OnFailureListener, CancelListener, BufferRewinder,
    ImageLoaderFactory, ImageLoaderProvider,
    UriInputFactory
{


    // Kind stays 0. The target becomes the storage object, which clearPreferences later casts back
    // to a_2 so it can use that object's a lock and b preferences.
    constructor(p0: Context?) : this(null, 0) {
        val storage = a_2.a(p0)
        target = storage
        storage.b()
        // An empty or missing account string skips the options lookup entirely.
        val optString = storage.c("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(optString)) {
            // The options key is built from "googleSignInOptions" and the account string, so each
            // account has its own stored options.
            val optString2 = storage.c(a_2.e("googleSignInOptions", optString))
            if (optString2 != null) {
                // A stored value that cannot be parsed is ignored.
                try {
                    // The parsed options are not kept; this call only checks that the stored value
                    // parses.
                    GoogleSignInOptions.zab(optString2)
                } catch (jSONException: JSONException) {
                }
            }
        }
    }

    // Kind 27 with the backend as target; getInstanceForBackend builds its wrappers through this
    // constructor.
    constructor(p0: SharedBackend) : this(p0, 27)

    // p1 holds the breakpoints, and n breakpoints give n-1 segments: p1 = [0, 0.5, 1] gives 2. p0
    // gives the mode of each segment, and p2 holds one flat x,y point array per breakpoint. A null
    // p0 or p2 throws NullPointerException at the !! on the first pass.
    constructor(p0: IntArray?, p1: FloatArray, p2: Array<FloatArray>?) : this(null, 4) {
        val length = p1.size - 1
        val array = arrayOfNulls<Array<q_2>>(length)
        var n = 1
        var n2 = 1
        // Mode to n2 mapping: 0 gives 3, 1 gives 1, 2 gives 2, 4 gives 4 and 5 gives 5. Mode 3
        // flips n between 1 and 2 and uses the new value, so two 3s in a row give 2 then 1. An
        // unknown mode keeps the previous segment's n2.
        for (i in 0 until length) {
            val n4 = p0!![i]
            if (n4 != 0) {
                if (n4 != 1) {
                    if (n4 != 2) {
                        if (n4 != 3) {
                            if (n4 != 4) {
                                if (n4 == 5) {
                                    n2 = 5
                                }
                            } else {
                                n2 = 4
                            }
                        }
                        else {
                            // Mode 3 alternates between 1 and 2.
                            n = if (n != 1) 1 else 2
                            n2 = n
                        }
                    }
                    else {
                        n = 2
                        n2 = 2
                    }
                }
                else {
                    // Modes 1 and 2 also reset n, so a later mode 3 flips starting from this
                    // value: mode 1 followed by mode 3 gives 2.
                    n = 1
                    n2 = 1
                }
            }
            else {
                n2 = 3
            }
            val n5 = i + 1
            val array2 = p2!![i]
            val array3 = p2[n5]
            val n6 = p1[i]
            val axisAlignment = p1[n5]
            // Each element pairs the point at the same even index in this breakpoint's array and
            // in the next one. A 4-value array gives 2 elements, built from indices (0,1) and
            // (2,3).
            array[i] = Array(array2.size / 2 + array2.size % 2) { n3 ->
                val n7 = n3 * 2
                val n8 = n7 + 1
                q_2(n6, axisAlignment, n2, array2[n7], array2[n8], array3[n7], array3[n8])
            }
        }
        target = array
    }

    // Kinds not listed here leave the target null. Kind 22's latch is released by onSuccess,
    // onFailure or onCanceled, and kind 25's options are used by createFactory.
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            11 -> {
                target = HashSet<Any?>()
            }
            21 -> {
                target = HashMap<Any?, Any?>()
                val hashMap = HashMap<Any?, Any?>()
            }
            22 -> {
                // With a count of 1, whichever completion callback comes first releases every
                // waiting thread. Later countDown calls find the count already at zero and change
                // nothing.
                target = CountDownLatch(1)
            }
            23 -> {
                // Mode 0 opens the named preferences file private to the app.
                val sharedPreferences: SharedPreferences = Logger2.applicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                target = sharedPreferences
            }
            25 -> {
                target = LoaderOptions(7)
            }
        }
    }

    // x and y go unchanged to o on the object returned by the target's q(); translateWithDefaults
    // may zero either one first.
    fun translate(x: Float, y: Float) {
        val t0 = target as c_2
        val t = t0.q()
        t.o(x, y)
    }

    // For kinds 16 and 18 this makes the same calls onProgress makes, but with 0L and false, and
    // only when the presenter's m() returns true. Kind 1 forwards to
    // BindingEmailActivity.finishCountdown. Every other kind treats the target as a
    // VerifyPhoneActivity.
    override fun perform() {
        when (kind) {
            1 -> {
                val baseActivity = target as BindingEmailActivity
                BindingEmailActivity.finishCountdown(baseActivity)
            }
            16 -> {
                val setPwdPresenter = target as SetPwdPresenter
                val bool = setPwdPresenter.m();
                if (bool) {
                    val setPwdActivity = setPwdPresenter.b_3 as SetPwdActivity
                    setPwdActivity.updatePwdLimitState(0L, false)
                }
            }
            18 -> {
                val verifyPhonePresenter = target as VerifyPhonePresenter
                val bool2 = verifyPhonePresenter.m();
                if (bool2) {
                    val verifyPhoneActivity2 = verifyPhonePresenter.b_3 as VerifyPhoneActivity
                    verifyPhoneActivity2.showFrequentCountError(0L, false)
                }
            }
            else -> {
                val verifyPhoneActivity3 = target as VerifyPhoneActivity
                // The literal is compared first, so a null captchaType takes the verify-code
                // branch. Both branches show the loading dialog before starting the request.
                if (!"BEHAVIOR".equals(verifyPhoneActivity3.accountViewModel.captchaType)) {
                    val xnLoading2 = verifyPhoneActivity3.getString(R.string.xn_loading)
                    verifyPhoneActivity3.showLoadingDialog(xnLoading2)
                    val verifyPhoneAccountViewModel2 = verifyPhoneActivity3.accountViewModel
                    verifyPhoneAccountViewModel2.requestVerifyCode()
                } else {
                    val xnLoading = verifyPhoneActivity3.getString(R.string.xn_loading)
                    verifyPhoneActivity3.showLoadingDialog(xnLoading)
                    val verifyPhoneAccountViewModel = verifyPhoneActivity3.accountViewModel
                    verifyPhoneAccountViewModel.startSlideCaptcha("SLIDE")
                }
            }
        }
    }


    // The closed menu is forwarded to o on the target; the flag p1 is not used.
    override fun onCloseMenu(p0: MenuBuilder, p1: Boolean) {
        (target as androidx.appcompat.app.f0_2).o(p0)
    }

    override fun onNoop() {
    }

    // Only the position moves to 0; limit and contents are unchanged, and the same buffer is
    // returned. Calling position through Buffer avoids needing the covariant
    // ByteBuffer.position(int) override, which older Java runtimes lack.
    override fun rewindBuffer(): Any {
        val t = target as ByteBuffer
        (t as Buffer).position(0)
        return t
    }

    override fun getFeatureList(): Array<String> {
        val statics = target as WebViewProviderFactoryBoundaryInterface
        return statics.getSupportedFeatures()
    }

    // Nothing happens if the host activity is destroyed or no app can handle video capture.
    // Otherwise a foreground service is started, an output location is prepared, its path is
    // stored in cameraPath, and capture starts with request code 909, so the result comes back to
    // the fragment with that code.
    override fun onGranted() {
        val pictureCustomCameraConfig = target as SelectorFragment
        val z = ActivityChecks.isActivityDestroyed(pictureCustomCameraConfig.getHostActivity());
        if (!z) {
            val intent = Intent("android.media.action.VIDEO_CAPTURE")
            val resolveActivity = intent.resolveActivity(pictureCustomCameraConfig.getHostActivity().getPackageManager())
            if (resolveActivity != null) {
                ForegroundService.a(pictureCustomCameraConfig.getAppContext())
                val applicationContext2 = pictureCustomCameraConfig.getAppContext()
                val pictureSelectionConfig = pictureCustomCameraConfig.config
                val empty = TextUtils.isEmpty(pictureSelectionConfig.outPutCameraVideoFileName)
                // File name rule: empty when none is configured, the configured name when
                // isOnlyCamera is set, otherwise the time in milliseconds joined to the name. At
                // 123 ms, "clip.mp4" becomes "123_clip.mp4".
                val string = if (empty) {
                    ""
                } else if (pictureSelectionConfig.isOnlyCamera) {
                    pictureSelectionConfig.outPutCameraVideoFileName
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    val sb = String.format("%s_%s", currentTimeMillis.toString(), pictureSelectionConfig.outPutCameraVideoFileName)
                    sb
                }
                val uri2: Uri?
                val a0 = PickerUtils.isAndroidQ()
                val empty2 = TextUtils.isEmpty(pictureSelectionConfig.outPutCameraDir);
                // The MediaStore route is used only on Android Q and later with no output
                // directory configured; every other case creates a file through PickerFiles.
                if (a0 && empty2) {
                    val cameraVideoFormatForQ = pictureSelectionConfig.cameraVideoFormatForQ
                    val appContext = applicationContext2.getApplicationContext()
                    // The external video collection is used only when external storage is mounted;
                    // otherwise the row goes into the internal collection at 339.
                    val bl = "mounted" == Environment.getExternalStorageState()
                    val s = TimeFormats.format(System.currentTimeMillis())
                    val contentValues = ContentValues(3)
                    val empty3 = TextUtils.isEmpty(string)
                    if (empty3) {
                        val c = FileNames.createName("VID_")
                        contentValues.put("_display_name", c)
                    } else {
                        // Only the last dot counts, so "a.b.mp4" becomes "a.b". A name without a
                        // dot gets a generated "VID_" name instead.
                        val lastIndexOf = string.lastIndexOf(".")
                        if (lastIndexOf != -1) {
                            // The extension is removed from the end of the name.
                            val substring = string.substring(string.lastIndexOf("."))
                            val replace = string.removeSuffix(substring)
                            contentValues.put("_display_name", replace)
                        } else {
                            val c2 = FileNames.createName("VID_")
                            contentValues.put("_display_name", c2)
                        }
                    }
                    val empty4 = TextUtils.isEmpty(cameraVideoFormatForQ)
                    // An empty format, or one that starts with "image" such as "image/jpeg", falls
                    // back to video/mp4. "video/3gp" is kept as is.
                    if (empty4 || cameraVideoFormatForQ.startsWith("image")) {
                        contentValues.put("mime_type", "video/mp4")
                    } else {
                        contentValues.put("mime_type", cameraVideoFormatForQ)
                    }
                    val z1 = PickerUtils.isAndroidQ()
                    if (z1) {
                        // relative_path puts the new entry under the Movies directory, and
                        // datetaken is stored as the formatted time string s.
                        contentValues.put("datetaken", s)
                        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES)
                    }
                    val contentResolver = appContext.getContentResolver()
                    uri2 = if (bl) {
                        val external_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        contentResolver.insert(external_CONTENT_URI, contentValues)
                    } else {
                        val iNTERNAL_CONTENT_URI = MediaStore.Video.Media.INTERNAL_CONTENT_URI
                        contentResolver.insert(iNTERNAL_CONTENT_URI, contentValues)
                    }
                    // If the insert fails, cameraPath becomes "" and the uri check at 359 skips
                    // the capture.
                    val path = if (uri2 != null) {
                        uri2.toString()
                    } else {
                        ""
                    }
                    pictureSelectionConfig.cameraPath = path
                } else {
                    val outPutCameraDir = pictureSelectionConfig.outPutCameraDir
                    val cameraVideoFormat = pictureSelectionConfig.cameraVideoFormat
                    // This route stores the file's absolute path in cameraPath, while the
                    // MediaStore route stores a content URI string.
                    val file = PickerFiles.createCameraFile(applicationContext2, 2, string, cameraVideoFormat, outPutCameraDir)
                    pictureSelectionConfig.cameraPath = file.getAbsolutePath()
                    uri2 = PickerFiles.toUri(applicationContext2, file)
                }
                // These extras pass on the config's settings: front-facing camera when
                // isCameraAroundState is set, quick capture, duration limit and video quality.
                if (uri2 != null) {
                    val EXTRA_OUTPUT = MediaStore.EXTRA_OUTPUT
                    intent.putExtra(EXTRA_OUTPUT, uri2)
                    val isCameraAroundState = pictureCustomCameraConfig.config.isCameraAroundState
                    if (isCameraAroundState) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                    intent.putExtra("android.intent.extra.quickCapture", pictureCustomCameraConfig.config.isQuickCapture)
                    val recordVideoMaxSecond = pictureCustomCameraConfig.config.recordVideoMaxSecond
                    intent.putExtra("android.intent.extra.durationLimit", recordVideoMaxSecond)
                    val videoQuality = pictureCustomCameraConfig.config.videoQuality
                    intent.putExtra("android.intent.extra.videoQuality", videoQuality)
                    pictureCustomCameraConfig.startActivityForResult(intent, 909)
                }
            }
        }
    }

    // File.length() gives 0 for a missing file, so checkFileSize then receives 0.
    override fun onFileReady(p0: File) {
        (target as PersonInfoActivity).viewModel.checkFileSize(p0.length())
    }

    // Unlike the else branch of perform, the non-BEHAVIOR path here requests the email code
    // without showing a loading dialog. kind is not checked, so the target must be a
    // BindingEmailActivity.
    override fun onCancel() {
        val baseActivity = target as BindingEmailActivity
        if ("BEHAVIOR".equals(baseActivity.accountViewModel.captchaType)) {
            baseActivity.showLoadingDialog(baseActivity.getString(R.string.xn_loading))
            baseActivity.accountViewModel.startSlideCaptcha("SLIDE")
        } else {
            baseActivity.accountViewModel.requestEmailCode()
        }
    }

    // The denial is passed to the fragment through onPermissionResult; unlike onGranted, no
    // activity state is checked.
    override fun onDenied() {
        PickerUtils.log("权限调用 ggg")
        val pictureCustomCameraConfig = target as SelectorFragment
        pictureCustomCameraConfig.onPermissionResult(PermissionResult.denied)
    }

    // Each of these three getters takes an object from the factory, passes it with the wanted
    // interface class to CompatUtils.castTo, and casts the result to that interface.
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        val t = target as WebViewProviderFactoryBoundaryInterface
        val dropDataProvider = t.getDropDataProvider()
        val e = CompatUtils.castTo(DropDataContentProviderBoundaryInterface::class.java, dropDataProvider)
        return e as DropDataContentProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val t = target as WebViewProviderFactoryBoundaryInterface
        val statics = t.getStatics()
        val e = CompatUtils.castTo(StaticsBoundaryInterface::class.java, statics)
        return e as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val t = target as WebViewProviderFactoryBoundaryInterface
        val webkitToCompatConverter = t.getWebkitToCompatConverter()
        val e = CompatUtils.castTo(WebkitToCompatConverterBoundaryInterface::class.java, webkitToCompatConverter)
        return e as WebkitToCompatConverterBoundaryInterface
    }

    // The window callback may be null, in which case nothing is notified. The method returns true
    // either way.
    override fun onOpenSubMenu(p0: MenuBuilder): Boolean {
        val appCompatDelegateImpl = target as androidx.appcompat.app.f0_2
        val window = appCompatDelegateImpl.l
        val callback = window.getCallback()
        callback?.onMenuOpened(108, p0)
        return true
    }

    // Each of the three completion callbacks only counts down the kind 22 latch, so a waiting
    // thread resumes without learning which outcome happened.
    override fun onCanceled() {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    // The exception is dropped; only the latch is released.
    override fun onFailure(p0: Exception?) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    // Each inset is stored only when its flag (U1, V1 or W1) is set. Only a change in the left or
    // right inset leads to more work. With d2 = 0 and a new left inset of 24, the method cancels
    // L1 and K1 if set, then calls G() and then F(). A change in the bottom inset alone is stored
    // and the method returns early. The insets are always returned unchanged.
    override fun k(p0: View?, p1: WindowInsetsState, p2: g0_2): WindowInsetsState {
        val bottomAppBar = target as BottomAppBar
        if (bottomAppBar.U1) {
            bottomAppBar.b2 = p1.bottomInset()
        }
        var b = false
        if (bottomAppBar.V1) {
            val d2 = bottomAppBar.d2
            val b2 = p1.leftInset()
            if (d2 != b2) {
                b = true
            }
            bottomAppBar.d2 = p1.leftInset()
        }
        var b3 = false
        if (bottomAppBar.W1) {
            val c2 = bottomAppBar.c2
            val c3 = p1.rightInset()
            if (c2 != c3) {
                b3 = true
            }
            bottomAppBar.c2 = p1.rightInset()
        }
        if (!b) {
            if (!b3) return p1
        }
        val l1 = bottomAppBar.L1
        if (l1 != null) {
            l1.cancel()
        }
        val k1 = bottomAppBar.K1
        if (k1 != null) {
            k1.cancel()
        }
        bottomAppBar.G()
        bottomAppBar.F()
        return p1
    }

    override fun onSuccess(p0: Any?) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    // kind 16 goes to the password screen. Every other kind casts the target to
    // VerifyPhonePresenter, so that cast fails for any other target type. The value p0 is passed
    // through with true.
    override fun onProgress(p0: Long) {
        when (kind) {
            16 -> {
                val setPwdPresenter = target as SetPwdPresenter
                val bool = setPwdPresenter.m();
                if (bool) {
                    val setPwdActivity = setPwdPresenter.b_3 as SetPwdActivity
                    setPwdActivity.updatePwdLimitState(p0, true)
                }
            }
            else -> {
                val verifyPhonePresenter = target as VerifyPhonePresenter
                val bool2 = verifyPhonePresenter.m();
                if (bool2) {
                    val verifyPhoneActivity2 = verifyPhonePresenter.b_3 as VerifyPhoneActivity
                    verifyPhoneActivity2.showFrequentCountError(p0, true)
                }
            }
        }
    }

    // The parameters act as inset amounts, not edges: right is added to left and subtracted from
    // the packed width. With y() packing (100, 50), left 10, right 20, top 5 and bottom 5, the
    // packed result is (70, 40), and then o(10, 5) is called.
    fun setClipBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val t0 = target as c_2
        val t = t0.q()
        val n3 = Float.fromBits((t0.y() shr 32).toInt())

        // mask out the higher 32 bits
        val n5 = Float.fromBits((t0.y() and 0xFFFFFFFFL).toInt())

        val floatClipRight = n3 - (right + left)
        val floatClipBottom = n5 - (bottom + top)

        // Pack both floats into one long: first value in the high half, second in the low half.
        val floatClipRightBits = floatClipRight.toRawBits().toLong()
        // The mask is needed because toLong sign-extends negative raw bits: -1f's bits 0xBF800000
        // become 0xFFFFFFFFBF800000, and without the mask the or would overwrite the high half.
        val floatClipBottomBits = floatClipBottom.toRawBits().toLong() and 0xFFFFFFFFL

        val constraint = (floatClipRightBits shl 32) or floatClipBottomBits

        // Check constraints
        val n11 = Float.fromBits((constraint shr 32).toInt())  // top 32 bits
        val n12 = Float.fromBits((constraint and 0xFFFFFFFFL).toInt()) // bottom 32 bits

        // The check runs before K, and only the message is passed to i0_2.a.
        if (!(n11 >= 0f && n12 >= 0f)) {
            i0_2.a("Width and height must be greater than or equal to zero")
        }

        t0.K(constraint)

        // Translate
        t.o(left, top)
    }

    // The error is always logged. It reaches the dispatcher's listeners only when a handler
    // exists, and then it is posted to that handler's thread rather than run here.
    fun onAudioSinkError(p0: Exception?) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", p0)
        val o2 = target as AudioRenderer
        val s5Var = o2.eventDispatcher
        val handler = s5Var.handler
        if (handler != null) {
            val r = AudioEventTask(s5Var, p0, 5)
            handler.post(r)
        }
    }

    // getChildAt returns null for an index out of range, which skips o and clearAnimation.
    // removeViewAt(p0) still runs for every index, after the child has been handled while still
    // attached.
    fun detachChildAt(p0: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(p0)
        if (childAt != null) {
            recyclerView.o(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(p0)
    }

    // center packs two floats, the first in the high 32 bits and the second in the low 32 bits.
    // For (10f, 20f) the calls are o(10, 20), c(degrees), o(-10, -20), so c is bracketed by
    // opposite offsets.
    fun rotateAround(center: Long, degrees: Float) {
        val t0 = target as c_2
        val t = t0.q()

        val a = (center shr 32).toInt()
        val f2 = Float.fromBits(a)
        val b = (center and 0xFFFFFFFFL).toInt()
        val f3 = Float.fromBits(b)
        t.o(f2, f3)
        t.c(degrees)

        val negA = -Float.fromBits(a)
        val negB = -Float.fromBits(b)
        t.o(negA, negB)
    }

    // Same order as rotateAround, but with b(x, y) between the two opposite o calls. flipX uses
    // this with -1 and 1.
    fun scaleAround(x: Float, y: Float, center: Long) {
        val t0 = target as c_2
        val t = t0.q()

        val a = (center shr 32).toInt()
        val f2 = Float.fromBits(a)
        val b = (center and 0xFFFFFFFFL).toInt()
        val f3 = Float.fromBits(b)
        t.o(f2, f3)
        t.b(x, y)

        val negA = -Float.fromBits(a)
        val negB = -Float.fromBits(b)
        t.o(negA, negB)
    }

    // Objects.equals lets a null stored value compare cleanly. Equal insets skip everything,
    // including requestLayout. The view draws when a top inset is present or it has a background.
    // The insets are returned unchanged.
    override fun onCoordinatorInsets(p0: View?, p1: WindowInsetsState): WindowInsetsState {
        val a = p1.impl
        val coordinatorLayout = target as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.p, p1)) {
            coordinatorLayout.p = p1
            val b = p1.topInset() > 0
            coordinatorLayout.q = b
            coordinatorLayout.setWillNotDraw(!b && coordinatorLayout.getBackground() == null)
            if (!a.isConsumed()) {
                val childCount = coordinatorLayout.getChildCount()
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val viewTags = ViewCompatHelper.tags
                    if (childAt.getFitsSystemWindows()
                        && (childAt.getLayoutParams() as e_2).a != null && a.isConsumed()) {
                        break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return p1
    }

    // The instance monitor and the storage's own lock are both held. apply() clears the in-memory
    // values at once and writes them to disk in the background.
    @Synchronized
    fun clearPreferences() {
        val storage = target as a_2
        val reentrantLock = storage.a
        reentrantLock.lock()
        try {
            val sharedPreferences = storage.b
            sharedPreferences.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }


    // Kind 25 wraps the options created by the kind-only constructor. Every other kind returns a
    // loader that delegates to this object. The registry argument is not used.
    override fun createFactory(p0: LoaderRegistry): ImageLoader {
        return when (kind) {
            25 -> {
                val yVar = target as LoaderOptions
                TypedImageLoader(yVar, 1)
            }
            else -> {
                DelegatingImageLoader(this)
            }
        }
    }

    // Each call creates a new input over the resolver target and the given uri.
    override fun openInputStream(p0: Uri?): UriInput {
        val contentResolver = target as ContentResolver
        return ContentUriInput(contentResolver, p0, 0)
    }

    companion object {
        @JvmField
        var instance: h? = null

        @JvmStatic
        fun getInstance(p0: Context): h {
            // The application context is used so that the shared instance keeps no Activity
            // reference.
            val applicationContext = p0.getApplicationContext()

            var result: h? = null
            // The lock is taken on every call. The first caller creates the instance, and every
            // later call returns the same one.
            synchronized(h::class.java) {
                result = instance
                if (result == null) {
                    result = h(applicationContext)
                    instance = result
                }
            }

            return result!!
        }

        @JvmStatic
        fun translateWithDefaults(ph: h, p0: Float, p1: Float, mask: Int) {
            ph.translate(if ((mask and 1) != 0) 0f else p0, if ((mask and 2) != 0) 0f else p1)
        }

        @JvmStatic
        fun composeLazyItem(ph: h, index: Int): x0_2 {
            val lazyListState = ph.target as d0
            // Read the layout info without recording the read in the current snapshot.
            val snapshot = androidx.compose.runtime.snapshots.q_2.f()
            val readObserver = snapshot?.e()
            val previous = androidx.compose.runtime.snapshots.q_2.k(snapshot)
            // The finally block restores the previous snapshot state even when the casts throw.
            val layoutInfo = try {
                (lazyListState.f as l2_2<*>).value as w_2
            } finally {
                androidx.compose.runtime.snapshots.q_2.n(snapshot, previous, readObserver)
            }
            return lazyListState.q.a(index, layoutInfo.j, lazyListState.d, z2_2(index, layoutInfo))
        }


        @JvmStatic
        fun getInstanceForBackend(p0: Context): h {
            if (SharedBackend.instance == null) {
                val lock = SharedBackend.lock
                lock.lock()
                try {
                    if (SharedBackend.instance == null) {
                        val applicationContext = p0.getApplicationContext()
                        val a = BackendFactory.create(applicationContext)
                        SharedBackend.instance = SharedBackend(applicationContext, a)
                    }
                } finally {
                    lock.unlock()
                }
            }
            return h(SharedBackend.instance!!)
        }

        @JvmStatic
        fun scaleWithDefaults(ph: h, x: Float, y: Float, mask: Int) {
            val h = ph.target as c_2
            val mainScaleX = if ((mask and 4) != 0) Float.fromBits((h.y() shr 32).toInt()) else x
            val mainScaleY = if ((mask and 8) != 0) Float.fromBits((h.y() and 0xFFFFFFFFL).toInt()) else y
            h.q().n(0f, 0f, mainScaleX, mainScaleY, 1)
        }

        @JvmStatic
        fun flipX(ph: h) {
            val h = ph.target as c_2
            val n = h.y()
            val size = CompatUtils.center(n)
            ph.scaleAround(-1f, 1f, size)
        }


    }
}
