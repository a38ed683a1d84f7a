/*
 * Dispatches Android messages to one of several unrelated handlers, chosen by the integer type
 * fixed at construction, with target holding the object that branch casts to and works on. Types 0
 * to 6 each have their own branch: connection replies, local broadcast draining, media-browser
 * client requests, popup menu rebuilding and codec buffer queuing. Every other type goes to the
 * final c0_2 branch. For type 4, sendMessageAtTime writes the sender's Binder uid and pid into the
 * message data before queuing, and handleMessage reads them back on the looper thread. Each type
 * must be paired with a target of the matching class, since every branch casts it without
 * checking.
 */
package com.transsion.sdk.oneid

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.v4.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.pager.c0_2
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.y0_2
import codec.BufferEnqueuer
import codec.MessageParams
import com.facebook.login.o_2
import com.google.android.gms.cloudmessaging.m_2
import com.transsion.widgetslib.widget.SwitchRunnable
import com.transsion.widgetslib.widget.actionbar.OverflowMenu
import common.BroadcastRecord
import app.crash2.CrashReporter
import app.pool3.TaggedDispatcher
import localbroadcast.LocalBroadcaster
import localbroadcast.ReceiverRecord
import mediatasks.ClientTask
import mediatasks.DisconnectTask
import mediatasks.ResultTask
import messaging.MessengerHolder
import app.palm.http.DispatchTask
import java.util.ArrayList
import java.util.function.BiConsumer

/**
 * Handler shared by several features; [type] selects how a message is handled and
 * [target] is the object the handling works on.
 */
class MessageHandler : Handler {
    /**
     * Fixed per instance; handleMessage switches on it, and any value outside 0 to 6 falls to the
     * final branch.
     */
    @JvmField
    val type: Int

    /**
     * Cast unchecked to the class the type expects, so a mismatched pair fails with
     * ClassCastException on the first message handled.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) : super() {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Always type 2, so each message is passed to e on the given m_2, on that looper's thread.
     */
    constructor(awaitListener: m_2, looper: Looper) : super(looper) {
        type = 2
        target = awaitListener
    }

    /**
     * Uses the calling thread's looper; the service is wrapped in a TaggedDispatcher, and the
     * type-4 branch reads it back through owner.
     */
    constructor(service: MediaBrowserServiceCompat) : super() {
        type = 4
        target = TaggedDispatcher(service, 24)
    }

    /**
     * Runs the runnable at once when called on this handler's looper thread, ahead of anything
     * already queued; from any other thread it is posted and runs later in queue order.
     */
    fun runOrPost(runnable: Runnable) {
        if (Thread.currentThread() === looper.thread) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    override fun handleMessage(msg: Message) {
        when (this.type) {
            0 -> {
                OneIdUtils.logger.info("ReplyMessenger msg.what = " + msg.what)
                val mD = this.target as OneIdConnection
                mD.callback?.handleMessage(msg)
                try {
                    // The callback sees the reply first; service is cleared before unbindService,
                    // so a second reply on the same connection skips the unbind.
                    if (mD.service != null) {
                        mD.service = null
                        mD.context.unbindService(mD)
                    }
                } catch (e: Exception) {
                    // A failed unbind is only logged, after the reply has already been delivered.
                    OneIdUtils.logger.error(Log.getStackTraceString(e))
                }
            }
            1 -> {
                if (!CrashReporter.isTracked(this)) {
                    // Any Throwable from this branch goes to CrashReporter.report instead of
                    // reaching the looper.
                    try {
                        if (!CrashReporter.isTracked(this)) {
                            try {
                                val mO = this.target as o_2
                                // Only a message whose what equals g is handled; others are
                                // ignored and the service stays bound.
                                if (msg.what == mO.g) {
                                    val extras = msg.data
                                    // If the error-type key is present, with any value, a receives
                                    // null; otherwise it receives the whole data bundle.
                                    if (extras.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                                        mO.a(null)
                                    } else {
                                        mO.a(extras)
                                    }
                                    try {
                                        // unbindService throws IllegalArgumentException when the
                                        // connection is not bound, and that case is ignored here.
                                        mO.a.unbindService(mO)
                                    } catch (_: IllegalArgumentException) {
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashReporter.report(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.report(e, this)
                    }
                }
            }
            2 -> (this.target as m_2).e(msg)
            3 -> {
                // Only what 1 starts a drain.
                if (msg.what == 1) {
                    val manager = this.target as LocalBroadcaster
                    while (true) {
                        // Pending records are copied and cleared under the lock and then delivered
                        // outside it, so receivers that queue new broadcasts do not block on it.
                        // The outer loop repeats until a pass finds nothing pending.
                        val records = synchronized(manager.lock) {
                            val size = manager.pending.size
                            if (size <= 0) {
                                // This return leaves handleMessage itself, so the drain ends only
                                // here and super.handleMessage is not reached for what 1.
                                return
                            }
                            val array = arrayOfNulls<BroadcastRecord>(size)
                            manager.pending.toArray(array)
                            manager.pending.clear()
                            array
                        }
                        var i = 0
                        val len = records.size
                        while (i < len) {
                            val record = records[i] as BroadcastRecord
                            val receivers = record.receivers as ArrayList<*>
                            val count = receivers.size
                            for (j in 0 until count) {
                                val receiverRecord = receivers[j] as ReceiverRecord
                                // Receivers flagged dead are skipped but left in the record.
                                if (!receiverRecord.dead) {
                                    receiverRecord.receiver.onReceive(manager.context, record.intent as Intent)
                                }
                            }
                            ++i
                        }
                    }
                }
                super.handleMessage(msg)
            }
            4 -> {
                // In every case below, owner is cast to MediaBrowserServiceCompat and the request
                // is built into a task handed to runOrPost on its e.
                val mDispatcher = target as TaggedDispatcher
                val data = msg.data
                when (msg.what) {
                    1 -> {
                        val root_hints = data.getBundle("data_root_hints")
                        android.support.v4.media.session.h.a(root_hints)
                        var callingPackage = data.getString("data_package_name")
                        val pid = data.getInt("data_calling_pid")
                        val uid = data.getInt("data_calling_uid")
                        // msg.replyTo is wrapped so the task gets the client's messenger; the same
                        // wrapping with 23 repeats in every case.
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        // The claimed package is accepted only if it appears among the packages
                        // listed for the uid stamped by sendMessageAtTime; a null package or no
                        // match reaches the exception. Example: uid 10123 with data naming a
                        // package not listed for it throws "Package/uid mismatch: uid=10123
                        // package=" followed by that name.
                        if (callingPackage != null) {
                            val packages = mb.packageManager.getPackagesForUid(uid)
                            val len = packages!!.size
                            var i = 0
                            while (i < len) {
                                val pkg = packages[i]
                                if (pkg == callingPackage) {
                                    mb.e.runOrPost(
                                        ClientTask(
                                            mDispatcher,
                                            clientMessenger,
                                            callingPackage,
                                            pid,
                                            uid,
                                            root_hints
                                        )
                                    )
                                    // Returns right after queuing, so the exception below is
                                    // reached only when no package matched.
                                    return
                                }
                                ++i
                            }
                        }
                        val cb = StringBuilder()
                        cb.append("Package/uid mismatch: uid=")
                        cb.append(uid)
                        cb.append(" package=")
                        cb.append(callingPackage)
                        throw IllegalArgumentException(cb.toString())
                    }
                    2 -> {
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        // Flag 0 here; what 7 queues the same task with 1.
                        mb.e.runOrPost(DisconnectTask(mDispatcher, clientMessenger, 0))
                    }
                    3 -> {
                        val options = data.getBundle("data_options")
                        android.support.v4.media.session.h.a(options)
                        val mediaId = data.getString("data_media_item_id")
                        val token = data.getBinder("data_callback_token")
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        // Mode 1 here; what 9 builds DispatchTask with mode 2.
                        mb.e.runOrPost(DispatchTask(mDispatcher, clientMessenger, mediaId, token, options, 1))
                    }
                    4 -> {
                        val mediaId = data.getString("data_media_item_id")
                        val token = data.getBinder("data_callback_token")
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        mb.e.runOrPost(SwitchRunnable(mDispatcher, clientMessenger, mediaId, token, 3))
                    }
                    5 -> {
                        val query = data.getString("data_media_item_id")
                        val receiver = data.getParcelable<ResultReceiver>("data_result_receiver")
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        // An empty query or a missing receiver drops the request without queuing
                        // anything.
                        if (!TextUtils.isEmpty(query) && receiver != null) {
                            val mb = mDispatcher.owner as MediaBrowserServiceCompat
                            mb.e.runOrPost(ResultTask(mDispatcher, clientMessenger, query, receiver))
                        }
                    }
                    6 -> {
                        val options = data.getBundle("data_root_hints")
                        android.support.v4.media.session.h.a(options)
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val callingPackage = data.getString("data_package_name")
                        val pid = data.getInt("data_calling_pid")
                        val uid = data.getInt("data_calling_uid")
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        // Unlike what 1, the package name is not checked against the uid here.
                        mb.e.runOrPost(ClientTask(mDispatcher, clientMessenger, uid, callingPackage, pid, options))
                    }
                    7 -> {
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        val mb = mDispatcher.owner as MediaBrowserServiceCompat
                        mb.e.runOrPost(DisconnectTask(mDispatcher, clientMessenger, 1))
                    }
                    8 -> {
                        val extras = data.getBundle("data_search_extras")
                        android.support.v4.media.session.h.a(extras)
                        val query = data.getString("data_search_query")
                        val receiver = data.getParcelable<ResultReceiver>("data_result_receiver")
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        // Same rule as what 5: an empty query or a null receiver means nothing is
                        // queued.
                        if (!TextUtils.isEmpty(query) && receiver != null) {
                            val mb = mDispatcher.owner as MediaBrowserServiceCompat
                            mb.e.runOrPost(ResultTask(mDispatcher, clientMessenger, query, extras, receiver))
                        }
                    }
                    9 -> {
                        val extras = data.getBundle("data_custom_action_extras")
                        android.support.v4.media.session.h.a(extras)
                        val action = data.getString("data_custom_action")
                        val receiver = data.getParcelable<ResultReceiver>("data_result_receiver")
                        val clientMessenger = MessengerHolder(msg.replyTo, 23)
                        if (!TextUtils.isEmpty(action) && receiver != null) {
                            val mb = mDispatcher.owner as MediaBrowserServiceCompat
                            mb.e.runOrPost(DispatchTask(mDispatcher, clientMessenger, action, extras, receiver, 2))
                        }
                    }
                    else -> Log.w(
                        "MBServiceCompat",
                        StringBuilder("Unhandled message: ")
                            .append(msg)
                            .append("\n  Service version: ")
                            .append(2)
                            .append("\n  Client version: ")
                            .append(msg.arg1)
                            .toString(),
                    )
                }
            }
            5 -> {
                val overflowMenu = target as OverflowMenu
                // Clearing first keeps items from being added twice, since inflate adds to the
                // menu's existing items.
                val popupMenu = overflowMenu.popupMenu
                if (popupMenu != null) {
                    popupMenu.menu.clear()
                    overflowMenu.popupMenu?.inflate(overflowMenu.menuRes)
                }
            }
            6 -> {
                val my = target as BufferEnqueuer
                var params: MessageParams? = null
                when (msg.what) {
                    1 -> {
                        // For what 1 and 2, obj must be a MessageParams; input is always queued at
                        // offset 0 with the request's size, timestamp and flags.
                        val request = msg.obj as MessageParams
                        params = request
                        val index = request.index
                        val size = request.size
                        val presentationTimeUs = request.presentationTimeUs
                        val flags = request.flags
                        try {
                            my.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                        } catch (e: RuntimeException) {
                            // Failures are stored in pendingError instead of being thrown, so the
                            // handler thread keeps running and the error stays readable from other
                            // threads.
                            val error = my.pendingError
                            // keep only the first error
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                    2 -> {
                        val request = msg.obj as MessageParams
                        params = request
                        val index = request.index
                        val info = request.cryptoInfo
                        val presentationTimeUs = request.presentationTimeUs
                        val flags = request.flags
                        try {
                            // Secure queuing is serialized on the codecLock reached through the
                            // class, shared by every instance.
                            synchronized(BufferEnqueuer.codecLock) {
                                my.codec.queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val error = my.pendingError
                            // keep only the first error
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                    // Opening the condition releases any thread waiting on it once the messages
                    // queued ahead of this one have run.
                    3 -> my.condition.open()
                    4 -> {
                        val data = msg.obj as Bundle?
                        try {
                            // obj may be null and is passed to setParameters as it is.
                            my.codec.setParameters(data)
                        } catch (e: RuntimeException) {
                            val error = my.pendingError
                            // keep only the first error
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                    else -> {
                        val error = my.pendingError
                        // An unknown what is recorded as an IllegalStateException whose message is
                        // the number.
                        val e = IllegalStateException(msg.what.toString())
                        // keep only the first error
                        while (!error.compareAndSet(null, e) && error.get() == null) {
                        }
                    }
                }
                // queued parameters go back to the shared pool
                val finished = params
                // Only what 1 and 2 set params, so only their requests go back to paramsPool,
                // under the pool's own lock.
                if (finished != null) {
                    val queue = BufferEnqueuer.paramsPool
                    synchronized(queue) { queue.add(finished) }
                }
            }
            else -> {
                // Reached for every type other than 0 to 6.
                val listener = target as c0_2
                val simpleSwapper = listener.d as y0_2
                if (msg == null) {
                    return
                }
                when (msg.what) {
                    1 -> listener.h(msg)
                    2 -> listener.i(msg, false)
                    3 -> {
                        listener.h(null)
                        val position = msg.arg1
                        // A null consumer calls a with null; otherwise a or b is chosen by whether
                        // simpleSwapper.a equals 3.
                        val consumer = msg.obj as BiConsumer<Any, Any>?
                        if (consumer == null) {
                            simpleSwapper.a(position, null)
                        } else if (simpleSwapper.a == 3) {
                            simpleSwapper.a(position, consumer)
                        } else {
                            simpleSwapper.b(position, consumer)
                        }
                    }
                    4 -> {
                        var howLong = ""
                        if (msg.obj != null) {
                            // obj, when set, is an elapsedRealtime timestamp. Example: sent at
                            // 10000 and handled at 12500, the log reads "bind service time out!
                            // 2500"; without obj the number is left off.
                            howLong = (SystemClock.elapsedRealtime() - msg.obj as Long).toString()
                        }
                        Log.v(
                            "SollaDor",
                            StringBuilder().append("bind service time out! ").append(howLong).toString()
                        )
                        listener.d("onBindServiceTimeout")
                        simpleSwapper.k(0)
                        listener.k()
                    }
                }
            }
        }
    }

    /**
     * sendMessage and sendMessageDelayed both go through this method, so for type 4 the uid and
     * pid come from the Binder call on the sending thread, before the message is queued.
     */
    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        when (this.type) {
            4 -> {
                val data = msg.data
                // Lets parcelables in the data bundle be read back in handleMessage.
                data.classLoader = android.support.v4.media.f_2::class.java.classLoader
                data.putInt("data_calling_uid", Binder.getCallingUid())
                val pid = Binder.getCallingPid()
                // A pid above 0 is stored; otherwise a pid already in the data is kept, and -1 is
                // stored only when none is present.
                if (pid > 0) {
                    data.putInt("data_calling_pid", pid)
                } else if (!data.containsKey("data_calling_pid")) {
                    data.putInt("data_calling_pid", -1)
                }
                return super.sendMessageAtTime(msg, uptimeMillis)
            }
            else -> return super.sendMessageAtTime(msg, uptimeMillis)
        }
    }
}
