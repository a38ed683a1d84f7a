package analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.a0_2
import androidx.appcompat.app.b0_2
import androidx.compose.foundation.lazy.layout.j0
import androidx.compose.foundation.lazy.layout.p1_2
import androidx.compose.ui.layout.q1_2

import spatial.MyOrdersNavigateAction
import spatial.SslHelper

import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.encoder.MinimalEncoder
import com.transsion.athena.aidl.AthenaTrackService
import com.transsion.athena.data.TrackData
import com.transsion.athena.data.TrackDataWrapper
import com.transsion.sdk.oneid.data.GroupFpInfo

import app.util2.AndroidUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import charset.EncoderSet
import config.AthenaConfig
import app.util4.AppUtils
import analytics.event.EventRegistry
import executor.HandlerExecutor
import handler.TrackHandler
import image.ImageRequest
import matrix.MatrixFilter
import media.Checks
import media.HandlerWrapper
import media.MediaUtil
import media.ScrollbarDamper
import app.dispatch2.PrefsProvider
import process.ProcessUtils
import sdk.SdkContext
import segments.EncodingEdge
import app.athena.ipc.TrackInterface
import storage.PrefsStore
import app.listeners.TaskRunnable
import logging.Logger2
import tracking.TidUtils
import validation.SdkChecks
import versions.QrVersion

import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

open class Analytics {
    @JvmField
    val delegate: Any?

    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var flag: Boolean = false

    constructor(kind: Int) {
        // Kinds 6 and 7 hold two 4x4 matrices as 16-float arrays. Any other kind gets the buffer
        // used by trackByAidl.
        when (kind) {
            6 -> {
                value = FloatArray(16)
                extra = FloatArray(16)
                delegate = MatrixFilter(0)
            }

            7 -> {
                value = FloatArray(16)
                extra = FloatArray(16)
                delegate = MatrixFilter(1)
            }

            else -> delegate = CopyOnWriteArrayList<TrackDataWrapper>()
        }
    }

    constructor(d: PrefsProvider, Q: String) {
        this.delegate = d
        u_2.f(Q)
        this.value = Q
    }

    companion object {

        @Volatile
        @JvmField
        var instance: Analytics? = null

        @Volatile
        @JvmField
        var processType: Int = -1

        @Volatile
        @JvmField
        var hostAppId: Long = 0L

        @JvmField
        var appContext: Context? = null

        @JvmField
        var lifecycleCallbacks: ActivityLifecycleTracker? = null

        // Keeps only the cheapest edge for each position, encoder and mode
        @JvmStatic
        fun addCandidate(edges: Array<Array<Array<EncodingEdge?>>>, from: Int, edge: EncodingEdge) {
            // Edges are stored under the position where they end, so edges[p] holds every way
            // found to encode the first p characters, with one slot per encoder and mode.
            val slots = edges[from + edge.length][edge.encoderIndex]
            val mode = edge.mode
            var slot = 0
            // An edge without a mode shares slot 0 with KANJI.
            if (mode != null) {
                slot = when (mode) {
                    Mode.KANJI -> 0
                    Mode.ALPHANUMERIC -> 1
                    Mode.NUMERIC -> 2
                    Mode.BYTE -> 3
                    else -> throw IllegalStateException("Illegal mode $mode")
                }
            }
            val existing = slots[slot]
            // On equal cost the edge already stored wins, so the first edge found for a slot is
            // kept.
            if (existing != null && existing.cost <= edge.cost) {
                return
            }
            slots[slot] = edge
        }

        @JvmStatic
        fun isEncodable(mode: Mode, ch: Char): Boolean {
            when (mode) {
                Mode.KANJI -> return com.google.zxing.qrcode.encoder.a_2.c(ch.toString())
                Mode.ALPHANUMERIC -> {
                    val table = com.google.zxing.qrcode.encoder.a_2.a
                    // Characters at or above '`' are rejected without a lookup, so the table only
                    // needs to cover codes below 96. A table entry of -1 marks a character outside
                    // the alphanumeric set.
                    return (if (ch < '`') table[ch.code] else -1) != -1
                }

                Mode.NUMERIC -> return ch >= '0' && ch <= '9'
                Mode.BYTE -> return true
                else -> return false
            }
        }

        @JvmStatic
        fun buildRotationMatrix(currentMatrix: FloatArray, newRotation: FloatArray) {
            Matrix.setIdentityM(currentMatrix, 0)

            // Only elements 8 and 10 of the column-major input are used, which are the x and z of
            // its third column. They give a rotation about the Y axis. For 8 = 3 and 10 = 4, scale
            // is 5, so the cosine is 0.8 and the sine is 0.6. If both are zero the divisions give
            // NaN.
            val scale = Math.sqrt(
                (newRotation[10] * newRotation[10] + newRotation[8] * newRotation[8]).toDouble()
            ).toFloat()

            currentMatrix[0] = newRotation[10] / scale
            currentMatrix[2] = newRotation[8] / scale
            currentMatrix[8] = -newRotation[8] / scale
            currentMatrix[10] = newRotation[10] / scale
        }

        @JvmStatic
        fun buildRotationMatrixAlt(currentMatrix: FloatArray, newRotation: FloatArray) {
            Matrix.setIdentityM(currentMatrix, 0)

            // This is the same computation as buildRotationMatrix and gives the same result for
            // the same input.
            val scale = Math.sqrt(
                (newRotation[10] * newRotation[10] + newRotation[8] * newRotation[8]).toDouble()
            ).toFloat()

            currentMatrix[0] = newRotation[10] / scale
            currentMatrix[2] = newRotation[8] / scale
            currentMatrix[8] = -newRotation[8] / scale
            currentMatrix[10] = newRotation[10] / scale
        }

        @JvmStatic
        fun setEnable(isEnable: Boolean) {
            val tag = AthenaConfig.tag
            Logger2.info("setEnable isEnable = $isEnable")
            // The flag is stored before the init check, so a call made before init still takes
            // effect.
            AthenaConfig.isEnable = isEnable
            if (instance == null) {
                Logger2.debug("Init method not called.")
                return
            }
            if (processType == 0) {
                val handler = instance!!.getHandler()
                // Only disabling, and only in the main process, reaches the handler. Enabling just
                // sets the flag.
                if (handler != null && !isEnable) {
                    handler.c()
                }
            }
        }

        @JvmStatic
        val isReady: Boolean
            get() = appContext != null && instance != null && AthenaConfig.isEnable

        @JvmStatic
        fun getVaid(context: Context?): String? {
            val time = System.currentTimeMillis()
            try {
                // A non-empty cached vaid short-circuits every later call.
                if (!TextUtils.isEmpty(AppUtils.vaid)) {
                    return AppUtils.vaid
                }
                Logger2.debug("OneID isEnable = true")
                val oneIdEnabled = AppUtils.oneIdEnabled
                var vaid: String? = ""
                if (oneIdEnabled) {
                    if (com.transsion.sdk.oneid.b.d == null) {
                        throw IllegalStateException("You should call OneID.init first!")
                    }
                    val oneId = com.transsion.sdk.oneid.b.d.b_3 as com.transsion.sdk.oneid.h?
                    if (oneId != null) {
                        try {
                            val info: GroupFpInfo? = oneId.c
                            if (info != null) {
                                vaid = info.vaid
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                AppUtils.vaid = vaid
                // An empty OneID result falls back to the value stored under "vaid". getDeviceId
                // also runs on this path and whenever anything throws.
                if (TextUtils.isEmpty(vaid)) {
                    AppUtils.vaid = PrefsStore.getInstance(context).readString("vaid")
                    AppUtils.getDeviceId(context)
                }
            } catch (e: Exception) {
                Logger2.error(Log.getStackTraceString(e))
                AppUtils.getDeviceId(context)
            }
            Logger2.debug("*******************/ vaid cost : " + (System.currentTimeMillis() - time) + " /*******************")
            return AppUtils.vaid
        }

        @JvmStatic
        fun getInstances(appId: Long): Analytics? {
            val current = instance
            if (current == null) {
                // The instance is volatile, so the second null check under the class lock stops
                // two threads from both creating it.
                synchronized(Analytics::class.java) {
                    if (instance == null) {
                        instance = Analytics(0)
                        // processType must already be resolved here, because with the initial -1
                        // the service-binding branch runs. init sets it before calling this.
                        if (processType == 0) {
                            val handler = instance!!.getHandler()
                            handler!!.e(TaskRunnable(handler, 2))
                            val task = TaskRunner()
                            task.handler = handler
                            // Delays are in milliseconds: 3 s, 6 s and 3,600,000 ms, which is one
                            // hour.
                            handler.f(task, 3000L)
                            handler.f(BackgroundTask(0), 6000L)
                            val dispatchTask = DispatchTask(0)
                            dispatchTask.label = ""
                            dispatchTask.handler = handler
                            handler.f(dispatchTask, 3600000L)
                            handler.e(BackgroundTask(1))
                        } else {
                            val service = instance!!
                            // Without appContext the bind throws, the error is logged, and the
                            // instance is kept unbound.
                            val context = appContext
                            try {
                                Logger2.info("AthenaAnalytics bindTrackService")
                                val intent = Intent(context, AthenaTrackService::class.java)
                                intent.setPackage(context!!.applicationInfo.packageName)
                                context.bindService(
                                    intent,
                                    BindingPhoneBase(service),
                                    Context.BIND_AUTO_CREATE
                                )
                            } catch (e: Exception) {
                                Logger2.error(Log.getStackTraceString(e))
                            }
                        }
                    }
                }
            }
            val tidTag = TidUtils.tag
            // Only four-digit app ids are registered. Longer tids just return the instance.
            if (appId > 999L && appId <= 9999L) {
                val id = appId.toInt()
                if (processType == 0) {
                    val set = EventRegistry.listeners
                    // The message is posted only on the first registration of an id, so a repeated
                    // call neither re-registers nor sends 400 again.
                    if (if (!set.contains(id)) set.add(id) else false) {
                        val msg = Message()
                        msg.what = 400
                        msg.arg1 = id
                        instance!!.getHandler()!!.d(msg, 0L)
                        return instance
                    }
                }
                if (processType == 1) {
                    val set = EventRegistry.listeners
                    if (if (!set.contains(id)) set.add(id) else false) {
                        Logger2.debug("multi process appid $id register successful")
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun getVersionForSize(size: MinimalEncoder.VersionSize): QrVersion? {
            return when (size) {
                // Versions 9, 26 and 40 are the largest in the QR size groups 1–9, 10–26 and
                // 27–40, whose character-count field widths match within each group.
                MinimalEncoder.VersionSize.SMALL -> QrVersion.forNumber(9)
                MinimalEncoder.VersionSize.MEDIUM -> QrVersion.forNumber(26)
                else -> QrVersion.forNumber(40)
            }
        }

        @JvmStatic
        fun init(context: Context?, channel: String?, appId: Int, isHost: Boolean) {
            // appId must have four digits, matching the range getInstances registers.
            if (context == null || appId < 1000 || appId > 9999) {
                throw IllegalArgumentException("The parameter is illegal.")
            }
            if (appContext == null) {
                appContext = context.applicationContext
            }
            val tag = AthenaConfig.tag
            // A non-empty channel fills an empty one, and a host's channel replaces any earlier
            // one.
            if (!TextUtils.isEmpty(channel) && (TextUtils.isEmpty(AthenaConfig.channel) || isHost)) {
                AthenaConfig.channel = channel
            }
            if (isHost) {
                if (EventRegistry.hostAppId != 0) {
                    Logger2.debug("The host appId has been set 2 times")
                }
                EventRegistry.hostAppId = appId
                val id = appId.toLong()
                if (appContext != null) {
                    // The companion hostAppId keeps the first host id, while
                    // EventRegistry.hostAppId takes the latest.
                    if (hostAppId == 0L) {
                        hostAppId = id
                    }
                    val callbacks = lifecycleCallbacks
                    if (callbacks == null) {
                        // The callbacks are registered only once; later host calls just update the
                        // app id on the existing tracker. The cast relies on applicationContext
                        // being the Application.
                        val tracker = ActivityLifecycleTracker()
                        lifecycleCallbacks = tracker
                        tracker.appId = hostAppId
                        (appContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    } else {
                        callbacks.appId = hostAppId
                    }
                }
            }
            val configContext = appContext
            if (TrackConfig.instance == null) {
                synchronized(TrackConfig::class.java) {
                    if (TrackConfig.instance == null) {
                        TrackConfig.instance = TrackConfig(configContext, false)
                    }
                }
            }
            if (processType == -1) {
                // 0 for the application's own process (also when it cannot be determined), 1 otherwise
                var isMainProcess: Int
                try {
                    var processName: String?
                    try {
                        processName = context.applicationContext.applicationInfo.processName
                    } catch (e: Exception) {
                        val writer = Logger2.writer
                        Logger2.error(Log.getStackTraceString(e))
                        processName = ""
                    }
                    // TextUtils.isEmpty(null) is true, so this compares the manifest process name
                    // with the running process name.
                    isMainProcess = if (TextUtils.equals(
                            if (!TextUtils.isEmpty(null)) null else processName,
                            ProcessUtils.getProcessName(context)
                        )
                    ) 1 else 0
                } catch (e: Exception) {
                    isMainProcess = 1
                }
                // xor turns a match (1) into 0 and a mismatch into 1.
                processType = isMainProcess xor 1
                if (processType == 0) {
                    val mainTag = AthenaConfig.tag
                }
            }
            // 9999 is registered before the caller's own id.
            getInstances(9999)
            getInstances(appId.toLong())
            try {
                com.transsion.sdk.oneid.b.g(context, appId)
                // This stays false when OneID init throws, which makes getVaid skip OneID.
                AppUtils.oneIdEnabled = true
            } catch (e: Exception) {
                Logger2.error(Log.getStackTraceString(e))
            }
            // Probes whether MMKV is on the classpath
            try {
                Class.forName("com.tencent.mmkv.MMKV")
            } catch (e: ClassNotFoundException) {
            }
        }

        @JvmStatic
        fun canReadPrivilegedPhoneState(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                val tag = AthenaConfig.tag
                // 0 is PackageManager.PERMISSION_GRANTED. This needs appContext to be set, and
                // below API 29 it always returns false.
                return appContext!!.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0
            }
            val tag = AthenaConfig.tag
            return false
        }
    }

    fun track(eventName: String?, trackData: TrackData, appId: Long) {
        // Processes other than the main one send through AIDL. Without appContext the event is
        // dropped.
        if (processType != 0) {
            if (appContext != null) {
                val tag = AthenaConfig.tag
                try {
                    if (!TextUtils.isEmpty("")) {
                        trackData.a().put("scode", "")
                    }
                    trackByAidl(eventName, trackData, appId)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            return
        }
        // In the main process the handler must exist, so appContext must be set or this throws.
        getHandler()!!.g(eventName, trackData, appId)
    }

    fun encodeSegments(version: QrVersion?, edges: Array<Array<Array<EncodingEdge?>>>, from: Int, prev: EncodingEdge?) {
        val input = value as String
        val n = input.length

        val encoder = extra as EncoderSet
        val nmb = encoder.encoders.size
        val last = encoder.priorityIndex

        // A non-negative priorityIndex limits byte edges to that encoder whenever it can encode
        // the character. Otherwise every encoder is tried.
        var start = last
        var end = nmb
        if (last >= 0 && encoder.canEncode(input[from], last)) {
            end = last + 1
        } else {
            start = 0
        }
        for (mbi in start until end) {
            if (encoder.canEncode(input[from], mbi)) {
                addCandidate(
                    edges, from,
                    EncodingEdge(
                        this, Mode.BYTE, from,
                        mbi, 1, prev, version
                    )
                )
            }
        }

        // Only byte edges vary by encoder; the other modes always use encoder index 0.
        if (Analytics.isEncodable(Mode.KANJI, input[from])) {
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.KANJI, from,
                    0, 1, prev, version
                ))
        }

        val alphaNumeric = Analytics.isEncodable(Mode.ALPHANUMERIC, input[from])
        if (alphaNumeric) {
            // Two alphanumeric characters pack into 11 bits against 6 for one, so a pair is taken
            // whenever the next character also qualifies.
            val l = from + 1 < n && Analytics.isEncodable(
                Mode.ALPHANUMERIC,
                input[from + 1]
            )
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.ALPHANUMERIC, from,
                    0, if (l) 2 else 1, prev, version
                ))
        }

        if (Analytics.isEncodable(Mode.NUMERIC, input[from])) {
            // Number chunks can be processed up to length of 3
            var l = 1
            if (from + 1 < n && Analytics.isEncodable(Mode.NUMERIC, input[from + 1])) {
                l = 2
                if (from + 2 < n && Analytics.isEncodable(Mode.NUMERIC, input[from + 2])) {
                    l = 3
                }
            }
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.NUMERIC, from,
                    0, l, prev, version
                ))
        }
    }

    fun trackByAidl(eventName: String?, trackData1: TrackData, appId: Long) {
        @Suppress("UNCHECKED_CAST")
        val pending = delegate as CopyOnWriteArrayList<TrackDataWrapper>
        try {
            if (extra as TrackInterface? != null && flag) {
                // Events at or above 524288 by trackData1.b() are logged and dropped rather than
                // sent.
                if (trackData1.b() < 524288) {
                    Logger2.debug(
                        String.format(
                            Locale.getDefault(),
                            "TrackByAidl tid : %d, eventName : %s",
                            appId,
                            eventName
                        )
                    )
                    (extra as TrackInterface).sendTrack(eventName, trackData1, appId)
                    return
                }
                Logger2.error("TrackByAidl trackData size is too large, ignored !!")
                return
            }
            // Until the interface is set and flag is true, events are buffered. Only the first 100
            // are kept, and later ones are dropped without a log.
            if (pending.size < 100) {
                pending.add(
                    TrackDataWrapper(
                        eventName, trackData1, appId
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(Log.getStackTraceString(e))
        }
    }

    fun getHandler(): b0_2? {
        // The handler is created lazily, and every Analytics object shares the one TrackHandler.
        // It stays null, and null is returned, while appContext is unset.
        if (value as b0_2? == null) {
            val context = appContext
            if (context != null) {
                if (TrackHandler.instance == null) {
                    synchronized(TrackHandler::class.java) {
                        if (TrackHandler.instance == null) {
                            TrackHandler.instance = TrackHandler(context)
                        }
                    }
                }
                value = TrackHandler.instance
            }
        }
        return value as b0_2?
    }

    @Throws(WriterException::class)
    fun encode(version: QrVersion?): com.google.zxing.qrcode.encoder.c_2 {
        val input = value as String
        val length = input.length
        val encoderSet = extra as EncoderSet
        val encoders = encoderSet.encoders
        // There is one cell per end position from 0 to length, per encoder and per mode slot.
        // Position 0 is never filled, because every edge covers at least one character.
        val dimensions = intArrayOf(length + 1, encoders.size, 4)
        @Suppress("UNCHECKED_CAST")
        val edges = java.lang.reflect.Array.newInstance(
            EncodingEdge::class.java,
            *dimensions
        ) as Array<Array<Array<EncodingEdge?>>>
        // An empty input throws here, since encodeSegments reads input[0].
        encodeSegments(version, edges, 0, null)
        // Positions are visited in increasing order. Every edge covers at least one character, so
        // all edges ending at a position are final before they are extended. Edges at the last
        // position are never extended.
        for (position in 1..length) {
            for (encoderIndex in encoders.indices) {
                for (slot in 0 until 4) {
                    val edge = edges[position][encoderIndex][slot]
                    if (edge != null && position < length) {
                        encodeSegments(version, edges, position, edge)
                    }
                }
            }
        }
        // Picks the cheapest edge that ends at the last character
        var bestEncoder = -1
        var minimalCost = Int.MAX_VALUE
        var bestSlot = -1
        for (encoderIndex in encoders.indices) {
            for (slot in 0 until 4) {
                val edge = edges[length][encoderIndex][slot]
                if (edge != null) {
                    val cost = edge.cost
                    // The strict comparison keeps the first of equally cheap edges, scanning
                    // encoders and then slots in order.
                    if (cost < minimalCost) {
                        bestEncoder = encoderIndex
                        bestSlot = slot
                        minimalCost = cost
                    }
                }
            }
        }
        // This is reached only when no edge ends at the last character.
        if (bestEncoder < 0) {
            throw WriterException("Internal error: failed to encode \"$input\"")
        }
        return com.google.zxing.qrcode.encoder.c_2(this, version, edges[length][bestEncoder][bestSlot])
    }

    fun flush() {
        val wrapper = delegate as HandlerWrapper
        // flag stops the task from being posted twice; it is cleared after posting.
        if (!flag) return
        wrapper.post(TaskRunnable(this, 8))
        flag = false
    }

    fun trackEvent(eventName: String?, trackData: TrackData?, appId: Long) {
        val tidTag = TidUtils.tag
        val idLength: Int = java.lang.String.valueOf(appId).length
        // A tid must have 4, 8 or 12 digits, and its app id must already be registered through
        // getInstances.
        if (!(idLength == 8 || idLength == 12 || idLength == 4) ||
            TextUtils.isEmpty(
                eventName
            )
        ) {
            Logger2.debug(
                "The parameter tid : " + appId + " or event name : " + eventName + " is illegal."
            )
            return
        }
        if (!EventRegistry.listeners.contains(TidUtils.appIdOf(appId))) {
            Logger2.debug("The tid $appId is not belong the app")
            return
        }
        try {
            if (trackData != null) {
                track(eventName, trackData, appId)
            } else {
                // A null trackData is sent as an empty TrackData.
                track(eventName, TrackData(), appId)
            }
        } catch (e: Exception) {
            Logger2.error(Log.getStackTraceString(e))
        }
    }

    /**
     * The last argument selects the value type: 0 is boolean, 1 is long and 2 is string.
     */
    fun createLongQuery(name: String?, defaultValue: Long): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            1
        )
    }

    fun createStringQuery(name: String?, defaultValue: String?): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            2
        )
    }

    fun createBoolQuery(name: String?, defaultValue: Boolean): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            0
        )
    }

    fun getStoredValue(): String? {
        // flag marks that the preference has been read once. A missing key caches null, which is
        // not reread. setStoredValue keeps the cache in step but leaves flag unchanged.
        if (!flag) {
            flag = true
            extra = (delegate as PrefsProvider).getPreferences().getString(value as String, null)
        }
        return extra as String?
    }

    fun setStoredValue(value: String?) {
        val editor = (delegate as PrefsProvider).getPreferences().edit()
        editor.putString(this.value as String, value)
        editor.apply()
        extra = value
    }

    constructor(uri: Uri?, text: String?, tag: String?, flag: Boolean, extraFlag: Boolean) {
        this.value = uri
        extra = text
        this.delegate = tag
        this.flag = flag
    }

    constructor(request: ImageRequest, error: Exception?, flag: Boolean, bitmap: Bitmap?) {
        value = request
        extra = error
        this.flag = flag
        this.delegate = bitmap
    }

    constructor(view: ProfilePictureView) {
        this.delegate = view
        SdkChecks.ensureInitialized()
        val receiver = a0_2(this, 4)
        value = receiver
        val broadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(SdkContext.getApplicationContext())
        extra = broadcaster
        if (flag) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
        broadcaster.registerReceiver(receiver, filter)
        // flag records that the receiver is registered with the broadcaster.
        flag = true
    }

    constructor(context: Context, mainLooper: Looper?, backgroundLooper: Looper?,
                listener: androidx.media3.exoplayer.b0_2, factory: ScrollbarDamper) {
        this.value = context.getApplicationContext()
        this.delegate = factory.createHandler(mainLooper, null)
        this.extra = androidx.media3.exoplayer.a_2(this, factory.createHandler(backgroundLooper, null), listener)
    }

    constructor(text: String, charset: Charset?, flag: Boolean, errorCorrectionLevel: ErrorCorrectionLevel?) {
        this.value = text
        this.flag = flag
        // A priority index of -1 sets no preferred encoder, so encodeSegments tries every encoder.
        extra = EncoderSet(text, charset, -1)
        this.delegate = errorCorrectionLevel
    }

    constructor(layoutState: j0, layoutNode: q1_2, layoutItem: p1_2) {
        this.value = layoutState
        extra = layoutNode
        this.delegate = layoutItem
        flag = true
    }

    constructor(context: Context?, callback: SslHelper) {
        val manager: AudioManager? = if (context == null) {
            null
        } else {
            AndroidUtils.getAudioManager(context)
        }
        if (manager != null) {
            // A null context, a missing AudioManager or a restricted device leaves all four fields
            // null and flag false.
            if (!MediaUtil.isRestrictedDevice(context!!)) {
                val spatializer = manager.spatializer
                value = spatializer
                // A level of 0 means no immersive spatialization.
                flag = spatializer.immersiveAudioLevel != 0
                val listener = MyOrdersNavigateAction(callback)
                delegate = listener
                val looper = Looper.myLooper()
                // The listener's handler runs on the calling thread's looper, so the caller must
                // have one.
                Checks.checkNotNull(looper)
                val handler = Handler(looper!!)
                extra = handler
                spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler), listener)
                return
            }
        }
        value = null
        flag = false
        extra = null
        delegate = null
    }
}
