/*
 * Routes callbacks from many libraries and screens through a single object that wraps one `target`
 * value and casts it to whatever that callback needs. Each override is reached through a different
 * interface, and each assumes a different runtime type for `target`, so a dispatcher only works
 * for the callbacks that match what it was built around. `kind` chooses what the secondary
 * constructor stores in `target` and which branch `perform()` takes. The decay methods `l`, `t`,
 * `w` and `x` need an `i0_2` in `target`, as the density constructor sets up. Other methods drive
 * screens, logging, file copying, popup placement and a binder call.
 */
package app.callback

import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.a0_2
import androidx.appcompat.widget.f1_2
import androidx.compose.animation.core.z_2
import androidx.compose.animation.i0_2
import androidx.compose.animation.j0
import androidx.compose.foundation.gestures.b1_2
import androidx.compose.foundation.gestures.snapping.b
import androidx.compose.material3.n0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.k
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h1_2

import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.measurement.zzs
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.reflect.x_2
import com.luck.picture.lib.service.ForegroundService
import com.quanonia.composewebview.n_2
import com.transsion.palmsdk.account.ProfileRequest
import com.transsion.sdk.oneid.OneIdState
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity
import com.transsion.xuanniao.account.center.view.EditAddressActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity

import app.account.ui.TripleStringCallback

import settings.BindingPhoneBase

import account.ActionCallback
import account.CloseCallback
import account.InputCallback

import app.palm.http.ResponseCallback

import app.verify2.VerifyEmailPresenter

import app.bindemail.ActivityHost

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

import app.dispatch2.MeasurementHost
import app.dispatch2.StoreBackend
import app.dispatch2.TaskListener

import app.ui.RequestCallback

import app.util4.TimeText
import app.util4.VerifyListener

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import tasks.ResultSource
import tasks.TaskThreads

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

import loader.AssetDataLoader
import loader.AssetOpener
import loader.DataLoader
import loader.DataLoaderFactory
import loader.LoaderRegistry

import app.helper2.PermissionCallback
import app.helper2.PermissionState

import builders.FormatBuilder
import check.ActivityState
import codec.TypeCodec
import coroutine.Suspension
import encode.Converter
import encode.EncodeOptions
import engine.LoadJob
import executor.WorkExecutor
import fetch.AssetStreamFetch
import fetch.DataFetch
import functions.Producer
import functions.Transform
import media.FileHelper
import media.MediaUtils

import androidx.appcompat.view.menu.MenuBuilder
import naming.FileNames
import palmlog.PalmLog
import picker.CameraPickerFragment
import pool.JobFactory
import popup.PopupAlign
import remote.RemoteTask
import sdk.OneIdSdk
import serial.TextFormat
import telemetry.TelemetryClient
import telemetry.TelemetryProxy
import trace.TraceLog
import unit.PixelOffset
import unit.PixelRect
import unit.ScreenDensity
import util.CommonUtils

class ActionDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ActionCallback, f1_2, z_2, b, RemoteTask, MenuBuilder.Callback, TripleStringCallback, ResponseCallback,
    PermissionCallback, k, VerifyListener, CloseCallback, InputCallback, JobFactory, RequestCallback, DataLoaderFactory, AssetOpener, Converter {

    /**
     * Only kinds 12 and 18 fill `target` here. Any other kind leaves it null, and it must be
     * assigned before a method casts it to a non-null type.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            12 -> {
                target = FormatBuilder.build(n_2(0))
            }
            18 -> {
                target = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Sets kind 3 and stores an `i0_2`: `a` comes from `s0_2.a`, and `b_3` scales the density by
     * fixed factors. For density 2.0 that gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
     */
    constructor(density: ScreenDensity) : this(null, 3) {
        val coefficient = androidx.compose.animation.s0_2.a
        val spec = i0_2()
        spec.a = coefficient
        val screenDensity = density.getDensity()
        spec.b_3 = screenDensity * 386.0878f * 160.0f * 0.84f
        target = spec
    }

    /**
     * A positive `i` goes to `applyInterval`. Zero or a negative value reloads the interval from
     * the SDK config, converted from seconds to millis (60 becomes 60000), and restarts the host.
     * Any exception, cast failures included, is logged and swallowed.
     */
    fun onConfigChanged(i: Int, orientation: Boolean) {
        val activityWindow = target as ActivityHost
        try {
            if (i > 0) {
                ActivityHost.applyInterval(activityWindow, i, orientation)
            } else {
                activityWindow.intervalMillis =
                    ((OneIdSdk.getInstance().holder.value as OneIdState).config as BindingPhoneBase).intervalSeconds * 1000
                activityWindow.restart()
            }
        } catch (e: Exception) {
            TraceLog.d("onConfigChanged exception : %s", e.message)
        }
    }

    /**
     * Looks up the serializer on every call from the format's module and the given type, then
     * decodes with an unchecked cast. `toJson` below is the same lookup in reverse.
     */
    fun fromJson(json: String, type: kotlin.jvm.internal.r): Any? {
        val format = target as TextFormat
        return format.decode(json, CommonUtils.serializerFor(format.module, type) as TypeCodec<Any?>)
    }

    fun toJson(obj: Any?, type: kotlin.jvm.internal.r): String {
        val format = target as TextFormat
        return format.encode(CommonUtils.serializerFor(format.module, type) as TypeCodec<Any?>, obj)
    }

    /**
     * Marks the holder non-recyclable before animating. When both infos exist and the position
     * changed, for example (0,100) to (0,200), both coordinates go to `animator.g`, and its result
     * decides whether `X()` runs. Otherwise the view is queued in `animator.i` at alpha 0 and
     * `X()` always runs.
     */
    fun onItemAppeared(holder: h1_2, preInfo: n0_2?, postInfo: n0_2) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val animator = recyclerView.y1 as androidx.recyclerview.widget.i_2
        val started: Boolean
        if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
            started = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            animator.l(holder)
            holder.a.alpha = 0.0f
            animator.i.add(holder)
            started = true
        }
        if (started) {
            recyclerView.X()
        }
    }

    /**
     * Runs `b_3.m` and `f` on the holder before any animation work. A null `postInfo` means the
     * view's current left and top count as the new position.
     */
    fun onItemDisappeared(holder: h1_2, preInfo: n0_2, postInfo: n0_2?) {
        val recyclerView = target as RecyclerView
        recyclerView.b_3.m(holder)
        recyclerView.f(holder)
        holder.setIsRecyclable(false)
        val animator = recyclerView.y1 as androidx.recyclerview.widget.i_2
        val oldLeft = preInfo.a
        val oldTop = preInfo.b
        val itemView = holder.a
        val newLeft = if (postInfo == null) itemView.left else postInfo.a
        val newTop = if (postInfo == null) itemView.top else postInfo.b
        val started: Boolean
        // When the holder is not `g()` and the position moved, the view is laid out again at the
        // new spot with its width and height kept, then `animator.g` is called. Otherwise it is
        // queued in `animator.h` and reported as started.
        if (!holder.g() && (oldLeft != newLeft || oldTop != newTop)) {
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            started = animator.g(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.l(holder)
            animator.h.add(holder)
            started = true
        }
        if (started) {
            recyclerView.X()
        }
    }

    fun setForceDark(value: Int) {
        (target as WebSettingsBoundaryInterface).setForceDark(value)
    }

    /**
     * Always passes 1, whatever the current setting is.
     */
    fun applyForceDarkBehavior() {
        (target as WebSettingsBoundaryInterface).setForceDarkBehavior(1)
    }

    /**
     * DEBUG, VERBOSE and every other level map to a single logger each. ERROR and WARN check
     * `showPid` first, picking the flagged logger when it is set. If it is not set, a false
     * `showDeviceInfo` picks the plain variant and a true one picks the standard variant.
     */
    fun logWithLevel(
        level: zzs,
        message: String?,
        args: List<Any?>,
        showPid: Boolean,
        showDeviceInfo: Boolean
    ) {
        val host = target as MeasurementHost
        val logger = when (level) {
            zzs.DEBUG ->
                host.log().debug

            zzs.ERROR ->
                if (showPid) host.log().flaggedError else if (!showDeviceInfo) host.log().plainError else host.log().error

            zzs.WARN ->
                if (showPid) host.log().flaggedWarning else if (!showDeviceInfo) host.log().plainWarning else host.log().warning

            zzs.VERBOSE ->
                host.log().verbose

            else ->
                host.log().info
        }
        // Only 1 to 3 arguments are forwarded. With zero or more than three, the message is logged
        // alone and the arguments are dropped. The one-argument variant takes the argument before
        // the message.
        when (args.size) {
            1 -> logger.logWithArg(args[0], message)
            2 -> logger.logWithArgs(message, args[0], args[1])
            3 -> logger.logWithArgs(message, args[0], args[1], args[2])
            else -> logger.log(message)
        }
    }

    /**
     * Kind 0 drives the email-binding screen, 20 and 22 act on verification, and every other kind,
     * including 12, 18 and 3, casts `target` to `BindingPhoneActivity`.
     */
    override fun perform() {
        when (kind) {
            0 -> {
                val activity = target as BindingEmailActivity
                // Both branches show the same loading dialog. Only the slide-captcha mode is
                // chosen by the "BEHAVIOR" value, and anything else requests a code directly.
                if ("BEHAVIOR" == activity.presenter.slideCaptcha) {
                    activity.showLoadingDialog(activity.getString(R.string.xn_loading))
                    activity.presenter.startSlideCaptcha("SLIDE")
                } else {
                    activity.showLoadingDialog(activity.getString(R.string.xn_loading))
                    activity.presenter.requestVerifyCode()
                }
            }

            20 -> {
                val presenter = target as VerifyEmailPresenter
                presenter.verificationType = "IMAGE"
                presenter.loadCaptcha()
            }

            22 -> {
                val presenter = target as VerifyPhoneActivity
                val intent = Intent(
                    presenter,
                    CountrySelectActivity::class.java
                )
                // The extras are filled from the presenter's `verificationType` and `requestType`
                // fields, and the result comes back under the activity's own `requestCode`.
                intent.putExtra("countryCode", presenter.presenter.verificationType)
                intent.putExtra("countryName", presenter.presenter.requestType)
                presenter.startActivityForResult(intent, presenter.requestCode)
            }

            else -> {
                BindingPhoneActivity.performAction(target as BindingPhoneActivity)
            }
        }
    }

    /**
     * Writes the interface token, then a 0 or 1 presence flag, followed by the data only when it
     * is present. Transaction code 1 is sent with flag 1, which is `IBinder.FLAG_ONEWAY`, so no
     * reply parcel is passed.
     */
    override fun accept(client: Any?, source: Any?) {
        val telemetryClient = client as TelemetryClient
        val resultSource = source as ResultSource
        val proxy = telemetryClient.t() as TelemetryProxy
        val data = target as TelemetryData?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if `transact` throws. In that case `setResult(null)` is
        // never reached and the exception propagates.
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    /**
     * Measured width minus twice the collapsed padding, plus `H` and `I`. For example, 300 − 2×16
     * + 20 + 8 = 296.
     */
    override fun getCollapsedWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getMeasuredWidth() - fab.getCollapsedPadding() * 2 + fab.H + fab.I
    }

    override fun c(): Float {
        return 0.0f
    }

    /**
     * Both the ticket and the "BEHAVIOR" type are set before `requestVerifyCode`, so that call
     * sees them.
     */
    override fun onVerified(result: String) {
        val presenter = target as VerifyEmailPresenter
        presenter.captchaTicket = result
        presenter.verificationType = "BEHAVIOR"
        presenter.requestVerifyCode()
    }

    override fun getIconSpacing(): Int {
        return (target as ExtendedFloatingActionButton).I
    }

    /**
     * Does nothing if the host activity is destroyed or if no app resolves the capture intent.
     */
    override fun onGranted() {
        val fragment = target as CameraPickerFragment
        if (!ActivityState.isDestroyed(fragment.hostActivity())) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(fragment.hostActivity().packageManager) != null) {
                ForegroundService.a(fragment.hostContext())
                val context = fragment.hostContext()
                val config = fragment.config
                // An empty configured name gives "". With camera-only mode the name is used
                // unchanged, and otherwise a millisecond timestamp and "_" are prefixed, so
                // "photo.jpg" at time 12345 becomes "12345_photo.jpg".
                val cameraFileName = if (TextUtils.isEmpty(config.outPutCameraImageFileName)
                ) ""
                else if (config.isOnlyCamera
                ) config.outPutCameraImageFileName
                else (System.currentTimeMillis().toString() + "_" +
                        config.outPutCameraImageFileName)
                val imageUri: Uri?
                if (MediaUtils.isAndroidQ() && TextUtils.isEmpty(config.outPutCameraDir)) {
                    val cameraImageFormatForQ = config.cameraImageFormatForQ
                    val applicationContext = context.applicationContext
                    val uris = arrayOf<Uri?>(null)
                    val externalStorageState = Environment.getExternalStorageState()
                    val takenTime = TimeText.format(System.currentTimeMillis())
                    val values = ContentValues(3)
                    // A name without a dot gets a generated "IMG_" name. Otherwise the part from
                    // the last dot is removed, so "12345_photo.jpg" becomes "12345_photo".
                    if (TextUtils.isEmpty(cameraFileName)) {
                        values.put("_display_name", FileNames.createName("IMG_"))
                    } else if (cameraFileName.lastIndexOf(".") == -1) {
                        values.put("_display_name", FileNames.createName("IMG_"))
                    } else {
                        values.put(
                            "_display_name",
                            cameraFileName.replace(cameraFileName.substring(cameraFileName.lastIndexOf(".")).toRegex(), "")
                        )
                    }
                    // An empty format, or one starting with "video", falls back to "image/jpeg".
                    values.put(
                        "mime_type",
                        if (TextUtils.isEmpty(cameraImageFormatForQ) || cameraImageFormatForQ.startsWith("video"))
                            "image/jpeg" else cameraImageFormatForQ
                    )
                    if (MediaUtils.isAndroidQ()) {
                        values.put("datetaken", takenTime)
                        values.put("relative_path", "DCIM/Camera")
                    }
                    // Images go to external storage only when its state is exactly "mounted", and
                    // to internal storage otherwise.
                    if (externalStorageState == "mounted") {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    } else {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
                    }
                    imageUri = uris[0]
                    // `cameraPath` is stored as null if the insert returned no URI.
                    config.cameraPath = imageUri?.toString()
                } else {
                    val cameraFile = FileHelper.createCameraFile(
                        context, 1,
                        cameraFileName,
                        config.cameraImageFormat,
                        config.outPutCameraDir
                    )
                    config.cameraPath = cameraFile.getAbsolutePath()
                    imageUri = FileHelper.toUri(context, cameraFile)
                }
                // The camera intent is launched with request code 909 only when a URI exists.
                // Facing value 1 is added when `isCameraAroundState` is set.
                if (imageUri != null) {
                    if (fragment.config.isCameraAroundState) {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    fragment.startActivityForResult(takePictureIntent, 909)
                }
            }
        }
    }

    /**
     * Builds a new `LoadJob` on each call from the six fields of `a0_2`, cast in order: the first
     * four as executors, then `e` and `f`.
     */
    override fun createJob(): Any {
        val factory = target as a0_2
        return LoadJob(
            factory.a as WorkExecutor,
            factory.b_3 as WorkExecutor,
            factory.c as WorkExecutor,
            factory.d as WorkExecutor,
            factory.e as com.bumptech.glide.load.engine.d_2,
            factory.f as x_2
        )
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    /**
     * Starts an animation state at 0 with the given velocity. The value is passed with the
     * velocity's sign, so a value of −50 with velocity 300 becomes 50.
     */
    override fun h(scope: b1_2, value: Float, velocity: Float, onRemaining: Transform, continuation: Suspension): Any? {
        val floatValue = value
        val floatValue1 = velocity
        val animationState = androidx.compose.animation.core.c_2.b(0.0f, floatValue1, 28)
        val abs = Math.abs(floatValue)
        val result = androidx.compose.foundation.gestures.snapping.f_2.b(
            scope,
            Math.signum(floatValue1) * abs,
            floatValue,
            animationState,
            target as androidx.compose.animation.core.s0_2,
            onRemaining,
            continuation
        )
        // The suspension marker is returned unchanged so the caller's coroutine can resume later.
        // Only a completed result is cast.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as androidx.compose.foundation.gestures.snapping.a_2
    }

    override fun onSuccess(obj: Serializable?) {
        val originResp = obj as String?
        PalmLog.info(
            "Http",
            "拉取用户资料写入缓存成功",
            "路径=/openapi/user/get-profile"
        )
        // The response string, null included, is saved under "account" only when a store manager
        // exists. Otherwise the fetched profile is dropped after logging.
        val palmIdManager = (target as ProfileRequest).manager
        val storeManager = palmIdManager.storeManager
        if (storeManager != null) {
            storeManager.store.saveString("account", originResp)
        }
    }

    override fun onFieldsEntered(
        name: String?,
        phone: String?,
        detail: String?
    ) {
        val activity = target as EditAddressActivity
        // Empty fields leave the current input text in place, so the checks below also see text
        // typed earlier.
        if (!TextUtils.isEmpty(name)) activity.contactInput.setText(
            name
        )
        if (!TextUtils.isEmpty(phone)) {
            var phoneNumber = phone!!
            // For numbers starting with "+", dashes become spaces, and the text between "+" and
            // the first space becomes the country code. "+44-20-1234" yields code "44" and the
            // remainder " 20 1234", which then goes through the filter. If there is no space, the
            // number is kept whole.
            if (phoneNumber.contains("+") && phoneNumber.indexOf("+") == 0) {
                phoneNumber = phoneNumber.replace("-", " ")
                val location = phoneNumber.indexOf(" ")
                if (location > 0) {
                    activity.addressPresenter.countryCode = phoneNumber.substring(1, location)
                    activity.phoneInput.setCc(activity.addressPresenter.formattedCc())
                    phoneNumber = phoneNumber.substring(location)
                }
            }
            //过滤特殊符号
            phoneNumber = phoneNumber.replace("[[\\s-:punct:]]".toRegex(), "")
            activity.phoneInput.setText(phoneNumber)
        }
        // The error labels use INVISIBLE rather than GONE, so hiding them keeps their layout
        // space.
        if (TextUtils.isEmpty(activity.contactInput.text)) { //姓名
            activity.contactError.visibility = View.VISIBLE
        } else {
            activity.contactError.visibility = View.INVISIBLE
        }
        if (TextUtils.isEmpty(activity.phoneInput.text)) { //手机号
            activity.phoneError.visibility = View.VISIBLE
        } else {
            activity.phoneError.visibility = View.INVISIBLE
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Offset of the decay curve at the given time, from the initial value and velocity.
    override fun l(initialValue: Float, velocity: Float, timeNanos: Long): Float {
        // Nanoseconds are cut to whole milliseconds. A zero duration counts as full progress
        // (1.0), and otherwise 250 ms of a 500 ms decay gives 0.5. The distance is scaled by the
        // curve at that progress and signed by `info.a`.
        val timeMillis = timeNanos / 1000000L
        val info = (target as i0_2).a(velocity)
        val duration = info.c
        val progress = if (duration > 0L) timeMillis.toFloat() / duration else 1.0f
        val distance = info.b
        return Math.signum(info.a) * distance * androidx.compose.animation.b.a(progress).a + initialValue
    }

    override fun writeToFile(
        inputStream: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val stream = inputStream as InputStream
        val resourceDrawableDecoder = target as androidx.compose.foundation.lazy.grid.k
        // Borrows a 64 KiB buffer from `d` and hands it back through `i` in `finally`, so every
        // path returns it.
        val byteArrayPool = resourceDrawableDecoder.d(ByteArray::class.java, 64 * 1024) as ByteArray

        var os: OutputStream? = null
        var success = false
        try {
            os = FileOutputStream(file)
            var read: Int
            // Copies until `read` reports −1. `true` is returned only when the whole copy and the
            // close both succeed. The input stream is left open for the caller.
            while (((stream.read(byteArrayPool)).also { read = it }) != -1) {
                os.write(byteArrayPool, 0, read)
            }
            os.close()

            success = true
        } catch (e: IOException) {
            // IOExceptions are logged only when DEBUG logging is enabled for the "StreamEncoder"
            // tag, and the method then returns false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes again on every path. An exception from this second close is ignored.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            resourceDrawableDecoder.i(byteArrayPool)
        }
        return success
    }

    /**
     * Logs, then reports the denied state to the fragment so it can react to the refusal.
     */
    override fun onDenied() {
        MediaUtils.logInfo("权限调用 fff")
        (target as CameraPickerFragment).onPermissionResult(PermissionState.denied)
    }

    override fun onSendCode() {
        val activity = target as BindingPhoneActivity
        // The client task and its listeners start before the captcha check, so they run on both
        // paths, with callbacks on the main executor.
        val task = CommonUtils.clientFor(activity).start()
        val successListener = StoreBackend(2)
        val executor = TaskThreads.main
        task.addSuccessListener(executor, successListener)
        task.addFailureListener(executor, TaskListener(3))
        // In "BEHAVIOR" mode the slide captcha starts and the method returns without sending a
        // code.
        if ("BEHAVIOR" == activity.presenter.captchaMode) {
            activity.showLoadingDialog(activity.getString(R.string.xn_loading))
            activity.presenter.startSlideCaptcha("SLIDE")
            return
        }
        activity.presenter.sendVerifyCode()
    }

    /**
     * Only logs the code and wrapped message. No state changes and nothing is retried.
     */
    override fun onFailure(errorCode: Int, message: String) {
        PalmLog.error(
            "Http",
            "拉取用户资料失败",
            PalmLog.wrap(message),
            errorCode
        )
    }

    /**
     * Menu callbacks are not acted on, and `onMenuItemSelected` below returns false so the item is
     * not consumed.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    override fun getExtendedPadding(): Int {
        return (target as ExtendedFloatingActionButton).H
    }

    /**
     * Each packed long holds x or width in its high 32 bits and y or height in its low 32 bits.
     * The offset is read from the producer on every call, so it follows that producer's value.
     */
    override fun s(
        anchorBounds: PixelRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        val offsetProvider = target as Producer
        val offset = offsetProvider.invoke() as PixelOffset
        val offsetPackedValue = offset.packedValue

        // Only x alignment depends on layout direction. For y, the flag is always true. An anchor
        // left of 100 with offset x 10 passes 110.
        val offsetX = PopupAlign.align(
            anchorBounds.left + (offsetPackedValue shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        ).toLong()

        val offsetY = PopupAlign.align(
            anchorBounds.top + (offsetPackedValue and 0xFFFFFFFF).toInt(),
            (popupContentSize and 0xFFFFFFFF).toInt(),
            (windowSize and 0xFFFFFFFF).toInt(),
            true
        ).toLong()

        // Masking y to its low 32 bits keeps a negative y from spreading sign bits into the x
        // half.
        return (offsetX shl 32) or (offsetY and 0xFFFFFFFF)
    }

    // Duration of the decay in nanoseconds for the given velocity.
    override fun t(velocity: Float): Long {
        // The exponential term is multiplied by 1000, cut to whole milliseconds, and then turned
        // into nanoseconds. A term of 0.4 gives 400 ms, which is 400000000 ns.
        return (Math.exp((target as i0_2).b(velocity) / (j0.a - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun openAssetFont(manager: AssetManager, path: String): DataFetch {
        // Always builds the stream fetch with mode 1, whatever the path.
        return AssetStreamFetch(manager, path, 1)
    }

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        menuItem: MenuItem
    ): Boolean {
        return false
    }

    // Final value the decay settles on, from the initial value and velocity.
    override fun w(initialValue: Float, velocity: Float): Float {
        val spec = target as i0_2
        // Uses the same `b(velocity)` term as `t`. The distance is the exponential of
        // rate/(rate−1) times that term, multiplied by `a × b_3`, and its sign comes from the
        // velocity.
        val deceleration = spec.b(velocity)
        val rate = j0.a.toDouble()
        val coefficient = (spec.a * spec.b_3).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(velocity) * distance + initialValue
    }

    // Velocity of the decay curve at the given time.
    override fun x(timeNanos: Long, velocity: Float): Float {
        // Takes the curve's slope at the current progress, divides it by the duration in ms, and
        // multiplies by 1000 to give a per-second velocity. The sign comes from `info.a`.
        val timeMillis = timeNanos / 1000000L
        val info = (target as i0_2).a(velocity)
        val duration = info.c
        val slope = androidx.compose.animation.b.a(if (duration > 0L) timeMillis.toFloat() / duration else 1.0f).b
        return Math.signum(info.a) * slope * info.b / duration * 1000.0f
    }

    /**
     * Hands this dispatcher to the loader as its third argument, and this dispatcher implements
     * `AssetOpener` through `openAssetFont`.
     */
    override fun createProvider(registry: LoaderRegistry): DataLoader {
        return AssetDataLoader(
            0,
            target as AssetManager, this
        )
    }

    /**
     * Hides the loading indicator before showing the network-unavailable toast, so the loading
     * indicator is not left up over the toast.
     */
    override fun onError() {
        val presenter = target as VerifyEmailPresenter
        presenter.view.hideLoading()
        val view =
            presenter.view
        view.showToast(presenter.view.getString(R.string.xn_net_unavailable))
    }
}
