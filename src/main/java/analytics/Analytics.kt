/*
 * Routes tracked events to one of two places: a shared in-process TrackHandler, or an AIDL track
 * service bound from other processes. init checks a four-digit app id, stores the application
 * context, records the host id and the lifecycle tracker, and creates TrackConfig. It then fixes
 * the process type once and calls getInstances, which creates the singleton and registers app ids
 * in EventRegistry.listeners. In process type 0, creating the instance schedules startup and
 * periodic tasks on the handler. Otherwise it binds a service, and trackByAidl buffers events in
 * delegate until extra holds a TrackInterface and flag is true. trackEvent checks the id and its
 * registration before calling track.
 */
package analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.transsion.athena.aidl.AthenaTrackService
import com.transsion.athena.data.TrackData
import com.transsion.athena.data.TrackDataWrapper
import com.transsion.sdk.oneid.OneIdClient
import com.transsion.sdk.oneid.data.GroupFpInfo

import config.AthenaConfig
import app.core.CoreUtils
import app.util4.AppUtils
import analytics.event.EventRegistry
import handler.TrackHandler
import process.ProcessUtils
import app.athena.ipc.TrackInterface
import storage.PrefsStore
import logging.Logger2
import tracking.TidUtils

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

open class Analytics {
    /**
     * Holds the CopyOnWriteArrayList of TrackDataWrapper that trackByAidl appends to. It is typed
     * Any?, so it is cast on each use.
     */
    @JvmField
    val delegate: Any?

    @JvmField
    var value: Any? = null

    /**
     * Read by trackByAidl as a TrackInterface. Events go through it only while it is non-null and
     * flag is true.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Must be true together with a non-null extra, or trackByAidl buffers instead of sending.
     */
    @JvmField
    var flag: Boolean = false

    constructor(kind: Int) {
        // Any kind gets the buffer used by trackByAidl.
        delegate = CopyOnWriteArrayList<TrackDataWrapper>()
    }

    companion object {

        /**
         * Created once under a lock on the Analytics class in getInstances. It is volatile so the
         * unlocked first check sees the published object.
         */
        @Volatile
        @JvmField
        var instance: Analytics? = null

        /**
         * Stays -1 until init decides it, and is never recomputed after that. track sends only
         * type 0 to the handler directly; any other value goes through trackByAidl.
         */
        @Volatile
        @JvmField
        var processType: Int = -1

        /**
         * Keeps the first host appId passed to init, because it is only assigned while still 0. It
         * is copied into the lifecycle tracker.
         */
        @Volatile
        @JvmField
        var hostAppId: Long = 0L

        @JvmField
        var appContext: Context? = null

        @JvmField
        var lifecycleCallbacks: ActivityLifecycleTracker? = null

        /**
         * The flag is stored in AthenaConfig before the init check, so isReady reflects it even
         * without init. Only in process type 0, and only when disabling, is handler.disable
         * called; enabling does not touch the handler.
         */
        @JvmStatic
        fun setEnable(isEnable: Boolean) {
            val tag = AthenaConfig.tag
            Logger2.info("setEnable isEnable = $isEnable")
            AthenaConfig.isEnable = isEnable
            if (instance == null) {
                Logger2.debug("Init method not called.")
                return
            }
            if (processType == 0) {
                val handler = instance!!.getHandler()
                if (handler != null && !isEnable) {
                    handler.disable()
                }
            }
        }

        @JvmStatic
        val isReady: Boolean
            get() = appContext != null && instance != null && AthenaConfig.isEnable

        /**
         * Returns the cached id when non-empty. Otherwise it reads vaid from OneIdClient's group
         * info (only if OneID init succeeded) and caches it. If that is empty, it falls back to
         * the "vaid" prefs value. context must be non-null on the fallback and error paths because
         * of the !! dereferences.
         */
        @JvmStatic
        fun getVaid(context: Context?): String? {
            val time = System.currentTimeMillis()
            try {
                if (!TextUtils.isEmpty(AppUtils.oneIdCache)) {
                    return AppUtils.oneIdCache
                }
                Logger2.debug("OneID isEnable = true")
                val oneIdEnabled = AppUtils.oneIdEnabled
                var vaid: String? = ""
                if (oneIdEnabled) {
                    // This throw is caught by the outer catch, which leaves the cache as it was
                    // and takes the device id path.
                    if (OneIdClient.instance == null) {
                        throw IllegalStateException("You should call OneID.init first!")
                    }
                    val oneId = OneIdClient.instance
                    if (oneId != null) {
                        // Any failure reading group info leaves vaid empty, so the prefs fallback
                        // below applies.
                        try {
                            val info: GroupFpInfo? = oneId.groupFpInfo
                            if (info != null) {
                                vaid = info.vaid
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                AppUtils.oneIdCache = vaid
                if (TextUtils.isEmpty(vaid)) {
                    AppUtils.oneIdCache = PrefsStore.getInstance(context).readString("vaid")
                    CoreUtils.getDeviceId(context!!)
                }
            } catch (e: Exception) {
                Logger2.error(Log.getStackTraceString(e))
                CoreUtils.getDeviceId(context!!)
            }
            Logger2.debug("*******************/ vaid cost : " + (System.currentTimeMillis() - time) + " /*******************")
            return AppUtils.oneIdCache
        }

        /**
         * Double-checked creation of the singleton, followed by registration of appId in
         * EventRegistry.listeners. Only ids from 1000 to 9999 are registered; for example 9999 is
         * added, while 12345 is ignored and the instance is simply returned.
         */
        @JvmStatic
        fun getInstances(appId: Long): Analytics? {
            val current = instance
            if (current == null) {
                synchronized(Analytics::class.java) {
                    if (instance == null) {
                        instance = Analytics(0)
                        // Process type 0 queues TaskRunnable(handler, 2) and BackgroundTask(1) at
                        // once. It schedules TaskRunner at 3000 ms, BackgroundTask(0) at 6000 ms
                        // and HeartbeatTask at 3600000 ms, which is one hour.
                        if (processType == 0) {
                            val handler = instance!!.getHandler()
                            handler!!.post(TaskRunnable(handler, 2))
                            val task = TaskRunner()
                            task.handler = handler
                            handler.postDelayed(task, 3000L)
                            handler.postDelayed(BackgroundTask(0), 6000L)
                            val dispatchTask = HeartbeatTask()
                            dispatchTask.label = ""
                            dispatchTask.handler = handler
                            handler.postDelayed(dispatchTask, 3600000L)
                            handler.post(BackgroundTask(1))
                        } else {
                            // Other processes bind AthenaTrackService within their own package
                            // using BIND_AUTO_CREATE, handing the instance to BindingPhoneBase. A
                            // bind failure is only logged, and events then stay in the buffer.
                            val service = instance!!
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
            if (appId > 999L && appId <= 9999L) {
                val id = appId.toInt()
                if (processType == 0) {
                    val set = EventRegistry.listeners
                    // The condition is true only when the id was newly added. Message 400 is
                    // therefore sent once per id; repeat calls fall through to the final return.
                    if (if (!set.contains(id)) set.add(id) else false) {
                        val msg = Message()
                        msg.what = 400
                        msg.arg1 = id
                        // Queues message 400 with no delay, carrying the app id in arg1.
                        instance!!.getHandler()!!.sendMessageDelayed(msg, 0L)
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

        /**
         * Throws IllegalArgumentException for a null context or an appId outside 1000..9999. It
         * sets appContext and processType, which track and getHandler depend on.
         */
        @JvmStatic
        fun init(context: Context?, channel: String?, appId: Int, isHost: Boolean) {
            if (context == null || appId < 1000 || appId > 9999) {
                throw IllegalArgumentException("The parameter is illegal.")
            }
            if (appContext == null) {
                appContext = context.applicationContext
            }
            val tag = AthenaConfig.tag
            // A non-empty channel replaces the stored one only when none is stored yet or the
            // caller is the host. A host call therefore overrides a channel set earlier by a
            // non-host call.
            if (!TextUtils.isEmpty(channel) && (TextUtils.isEmpty(AthenaConfig.channel) || isHost)) {
                AthenaConfig.channel = channel
            }
            if (isHost) {
                // A second host call logs and still overwrites EventRegistry.hostAppId, while the
                // companion's hostAppId keeps the first value.
                if (EventRegistry.hostAppId != 0) {
                    Logger2.debug("The host appId has been set 2 times")
                }
                EventRegistry.hostAppId = appId
                val id = appId.toLong()
                if (appContext != null) {
                    if (hostAppId == 0L) {
                        hostAppId = id
                    }
                    val callbacks = lifecycleCallbacks
                    if (callbacks == null) {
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
                        Logger2.error(Log.getStackTraceString(e))
                        processName = ""
                    }
                    // The declared application process name is compared with the current process
                    // name. Equal names give 1, so processType = 1 xor 1 = 0; different names give
                    // 0 xor 1 = 1. An exception also sets 1, which yields type 0.
                    isMainProcess = if (TextUtils.equals(
                            if (!TextUtils.isEmpty(null)) null else processName,
                            ProcessUtils.getProcessName(context)
                        )
                    ) 1 else 0
                } catch (e: Exception) {
                    isMainProcess = 1
                }
                processType = isMainProcess xor 1
                if (processType == 0) {
                    val mainTag = AthenaConfig.tag
                }
            }
            // Registers 9999 and then the caller's appId. On the first call the 9999 registration
            // also creates the instance and starts the handler tasks or the binding.
            getInstances(9999)
            getInstances(appId.toLong())
            try {
                // If init throws, oneIdEnabled keeps its previous value, so getVaid may skip the
                // OneID lookup.
                OneIdClient.init(context, appId)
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

        /**
         * Returns true only on Android Q or later when the permission check returns 0,
         * PERMISSION_GRANTED. That path needs appContext set.
         */
        @JvmStatic
        fun canReadPrivilegedPhoneState(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val tag = AthenaConfig.tag
                return appContext!!.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == 0
            }
            val tag = AthenaConfig.tag
            return false
        }
    }


    /**
     * Outside process type 0, an event is forwarded via trackByAidl only when appContext is set;
     * otherwise it is dropped without a log. In process type 0, getHandler()!! throws if
     * appContext is still null.
     */
    fun track(eventName: String?, trackData: TrackData, appId: Long) {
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
        getHandler()!!.track(eventName, trackData, appId)
    }

    /**
     * Sends directly when extra is non-null and flag is true. An event whose b() value is 524288
     * or more is logged and dropped rather than buffered. Without a connection, events are
     * buffered up to 100 entries, and the 101st and later are dropped silently.
     */
    fun trackByAidl(eventName: String?, trackData1: TrackData, appId: Long) {
        @Suppress("UNCHECKED_CAST")
        val pending = delegate as CopyOnWriteArrayList<TrackDataWrapper>
        try {
            if (extra as TrackInterface? != null && flag) {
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

    /**
     * Lazily fetches the process-wide TrackHandler singleton, created under a class lock, and
     * caches it in value. It returns null while appContext is null.
     */
    fun getHandler(): TrackHandler? {
        if (value as TrackHandler? == null) {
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
        return value as TrackHandler?
    }

    /**
     * The decimal length of appId must be 4, 8 or 12, and eventName must be non-empty. For
     * example, 9999 has 4 digits and passes, while 12345 has 5 and is rejected. A null trackData
     * is replaced with an empty TrackData.
     */
    fun trackEvent(eventName: String?, trackData: TrackData?, appId: Long) {
        val tidTag = TidUtils.tag
        val idLength: Int = java.lang.String.valueOf(appId).length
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
        // The app id derived by TidUtils.appIdOf must have been registered through getInstances,
        // or the event is dropped.
        if (!EventRegistry.listeners.contains(TidUtils.appIdOf(appId))) {
            Logger2.debug("The tid $appId is not belong the app")
            return
        }
        try {
            if (trackData != null) {
                track(eventName, trackData, appId)
            } else {
                track(eventName, TrackData(), appId)
            }
        } catch (e: Exception) {
            Logger2.error(Log.getStackTraceString(e))
        }
    }

}
