/*
 * Runs one of many unrelated posted tasks, chosen by the integer type, after casting target and
 * argument to the classes that branch expects, so a mismatched pair throws ClassCastException at
 * run time. Branches cover running a command and then notifying an executor, logging and
 * rethrowing a strict-mode violation, applying a playback info update, storing and loading a
 * country list as JSON, completing tasks, setting up a looping marquee and swapping surface
 * textures. Branch 7 writes and branch 8 reads a file named after a language in the cache
 * directory, so they share one JSON format. Neither branch depends on the other having run.
 */
package app.tasks

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.q2_2
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.m0_2
import androidx.media3.common.v0_2
import androidx.media3.exoplayer.b1_2
import androidx.media3.exoplayer.d0
import androidx.media3.exoplayer.e0
import androidx.media3.exoplayer.g1_2
import androidx.media3.exoplayer.h0_2
import androidx.media3.exoplayer.l1_2
import androidx.media3.exoplayer.z_2
import androidx.room.v_2

import com.facebook.appevents.cloudbridge.m_2
import com.facebook.login.b0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.transsion.palmsdk.PalmAuthResultListener
import com.transsion.palmsdk.UniqueIdAuthListener
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.tecnospot.R
import com.transsion.widgetslib.flipper.FlipperLayout
import com.transsion.widgetslib.widget.AnimationRunnable
import com.transsion.widgetslib.widget.ClickMarqueeState
import com.transsion.widgetslib.widget.OSSegmentedTab
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.transsion.xuanniao.account.model.data.CountryData
import com.transsion.xuanniao.account.model.data.CountryListReq

import app.async.CompletionSource
import app.audio.AudioManagerHolder
import app.dispatch.TaskDispatcher
import app.network.BaseApiCallback
import app.crash.HandlerContext
import app.crash2.CrashReporter
import app.decode.AppUtils
import app.functions.UnaryFunction
import app.listeners.ContextListener
import app.listeners.InstanceFactory
import app.listeners.ListenerEvent
import app.media.MediaSourceInfo
import app.text.StringFormatter
import app.util.Checks
import app.video.ListenerOwner
import app.video.VideoEventDispatcher
import account.session.PalmIdConstants
import palm.auth.AuthHelper

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.text.u_2

/**
 * Runs one of several posted tasks, selected by [type], on [target] with [argument].
 */
class MultiTaskRunnable(val type: Int, val target: Any?, val argument: Any?): Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Values 0 through 28 each have their own branch; every other value falls to the final
        // activity branch.
        when (type) {
            0 -> (target as TypefaceCallback).onTypefaceLoaded(argument as Typeface)
            2 -> {
                val executor = target as androidx.appcompat.app.o_2
                val command = argument as Runnable
                try {
                    command.run()
                } finally {
                    // Placed in finally so the executor is notified even when the command throws.
                    executor.a()
                }
            }
            1 -> {
                val message = target as String?
                val e = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", e)
                // The violation is rethrown after logging, so the thread's caller sees the failure
                // rather than it being swallowed.
                throw e
            }
            3 -> AppUtils.applyTranslationResponses(target as androidx.compose.ui.contentcapture.c_2, argument as LongSparseArray<*>?)
            4 -> {
                val view = target as q2_2
                val lifecycle = argument as androidx.lifecycle.o_2
                // When c is already set, the lifecycle is neither stored in d nor given the view.
                if (!view.c) {
                    view.d = lifecycle
                    lifecycle.a(view)
                }
            }
            // Applies a playback info update once every pending operation is acknowledged
            5 -> (target as e0).let {
                val info = argument as h0_2
                // Q counts outstanding operations. Each update subtracts its own count, and the
                // rest of the branch runs only when the total reaches zero. For example, Q = 3 and
                // info.b = 2 leaves 1, so nothing is applied yet.
                it.Q -= info.b

                val pendingAcks = it.Q
                // T and V persist across updates until the count reaches zero. An earlier update
                // with e set is therefore still honoured when a later one completes the count.
                if (info.e) {
                    it.T = info.c
                    it.V = true
                }

                if (pendingAcks == 0) {
                    val timeline = (info.f as b1_2).a
                    // K1 and L1 reset to -1 and 0 only when p() flips from false on the current
                    // J1.a timeline to true on the new one.
                    if (!it.J1.a.p() && timeline.p()) {
                        it.K1 = -1
                        it.L1 = 0L
                    }
                    if (!timeline.p()) {
                        val playlist = timeline as g1_2
                        val list = Arrays.asList(*playlist.h)
                        // The list from playlist.h must have exactly as many entries as v, because
                        // each entry of v takes its counterpart at the same index.
                        Checks.checkState(list.size == it.v.size)
                        for (i in list.indices) {
                            (it.v.get(i) as d0).b = list.get(i) as m0_2
                        }
                    }
                    var hasRealSeek: Boolean
                    // This value equals Long.MIN_VALUE + 1. It remains the projection whenever V
                    // is false or no real seek is detected.
                    var newPositionProjection = -9223372036854775807L
                    if (!it.V) {
                        hasRealSeek = false
                    } else {
                        val playbackInfo = info.f as b1_2
                        // A real seek is detected when either the period id b or the position d
                        // differs from J1's b or s.
                        hasRealSeek = (playbackInfo.b != it.J1.b) || (playbackInfo.d != it.J1.s)

                        newPositionProjection = if (hasRealSeek) {
                            if (!timeline.p() && !playbackInfo.b.isAd()) {
                                val positionUs = playbackInfo.d
                                timeline.g(playbackInfo.b.periodUid, it.r)
                                // After timeline.g fills r for the period uid, r.e is added as an
                                // offset. For example, d = 5000000 and r.e = 1000000 give 6000000.
                                // For ad periods, or when p() is true, the position is used
                                // unchanged.
                                positionUs + it.r.e
                            } else {
                                playbackInfo.d
                            }
                        } else {
                            -9223372036854775807L
                        }
                    }
                    // V is cleared before v0 is called, so the next batch starts without a stale
                    // seek flag.
                    it.V = false
                    it.v0(info.f as b1_2, 1, hasRealSeek, it.T, newPositionProjection, -1)
                }
            }
            6 -> {
                val executor = argument as v_2
                try {
                    (target as Runnable).run()
                } finally {
                    executor.a()
                }
            }
            7 -> {
                val countryData = target as CountryData?
                val activity = argument as CountrySelectActivity
                if (countryData != null) {
                    // Nothing is written when the data, its country list or that list is null or
                    // empty.
                    countryData.countries?.let {
                        if (it.size > 0) {
                            val gson = Gson()
                            val cachePath = activity.cacheDir.absolutePath
                            val content = gson.toJson(countryData)
                            // The file name comes from the first country's language; a language of
                            // "en" gives "en.txt" in the cache directory.
                            val name = countryData.countries.get(0).language + ".txt"

                            // Failures while creating the directory or the file are only logged,
                            // and the write below is still attempted.
                            try {
                                val f1 = File(cachePath)
                                if (!f1.exists()) f1.mkdir()
                            } catch (e: Exception) {
                                Log.d("com.palm.id.log", "" + e)
                            }

                            try {
                                val f11 = File(cachePath + "/" + name)
                                if (!f11.exists()) f11.createNewFile()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val filePath = cachePath + "/" + name
                            try {
                                val file = File(filePath)
                                if (!file.exists()) {
                                    file.parentFile.mkdirs()
                                    file.createNewFile()
                                }
                                // Mode "rwd" writes file content synchronously to storage.
                                // setLength(0) then truncates the old content, so shorter JSON
                                // leaves no trailing bytes from an earlier write.
                                val mFileChannel = RandomAccessFile(file, "rwd")
                                try {
                                    mFileChannel.setLength(0)
                                    mFileChannel.write(content.toByteArray())
                                } finally {
                                    // The file is closed even if truncating or writing throws, and
                                    // that exception then reaches the outer catch.
                                    mFileChannel.close()
                                }
                            } catch (e: Exception) {
                                val TAG = "com.palm.id.log"
                                Log.d(TAG, "Error on write File:$e")
                            }
                        }
                    }
                }
            }
            8 -> {
                val activity = target as BaseActivity
                val callback = argument as BaseApiCallback<CountryData?>

                val countryListReq = CountryListReq()
                countryListReq.appId = PalmIdConstants.palmIdOption.appId
                // The language here comes from the xn_language resource. A cache file is only
                // found if an earlier write used the same language for its first country.
                countryListReq.language = activity.resources.getString(R.string.xn_language)
                val TAG = "com.palm.id.log"
                val filePath = activity.cacheDir
                    .absolutePath + "/" +countryListReq.language + ".txt"
                val sb = StringBuilder()
                val file = File(filePath)
                // isDirectory is false for a missing path as well, so a missing file reaches the
                // FileNotFoundException handler.
                if (!file.isDirectory) {
                    try {
                        val instream: InputStream = FileInputStream(file)
                        try {
                            val inputStreamReader = InputStreamReader(instream)
                            val bufreader = BufferedReader(inputStreamReader)
                            var line: String? = ""
                            // readLine strips line breaks, so the lines are joined with no
                            // separators. Single-line Gson output is unaffected by this.
                            while (bufreader.readLine().also { line = it } != null) {
                                sb.append(line)
                            }
                        } finally {
                            instream.close()
                        }
                    } catch (e: FileNotFoundException) {
                        Log.d(TAG, "$filePath,The File doesn't not exist.")
                    } catch (e: IOException) {
                        Log.d(TAG, e.message)
                    }
                } else {
                    Log.d(TAG, "$filePath,The File doesn't not exist.")
                }
                val countryDataStr = sb.toString()
                // A missing, unreadable or empty file leaves the builder empty, and the callback
                // then receives the built-in data from makeCountryData.
                if (TextUtils.isEmpty(countryDataStr)) {
                    callback.postSuccess(
                        CountryData.makeCountryData(activity)
                    )
                } else {
                    try {
                        val gson = Gson()
                        val countryData =
                            gson.fromJson(countryDataStr, CountryData::class.java)

                        val countries = countryData.countries
                        // Every country is deselected before delivery, so no selection state
                        // stored in the cache carries over.
                        for (country in countries) {
                            country.isSelected = false
                        }
                        callback.postSuccess(countryData)
                    } catch (e: Exception) {
                        callback.showError(null, null)
                    }
                }
            }
            9 -> {
                val service = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Passing false as wantsReschedule tells the job scheduler not to run this job
                // again.
                service.jobFinished(jobParameters, false)
            }
            10 -> {
                val listener = target as PalmAuthResultListener
                val res = argument as PalmAuthResult
                // The unique-id query receives a listener built from both the original listener
                // and the auth result.
                listener.palmId.client.mUserManager.queryUniqueId(UniqueIdAuthListener(listener, res))
            }
            11 -> {
                val statusCode = target as Int?
                val processedEvents = argument as List<*>
                // Codes found in m_2.a end the branch with no change. Codes in m_2.b re-add the
                // events to the front of the list from m_2.b() and raise e by one. Once e has
                // reached 5, the list is cleared and e returns to 0, so events are requeued at
                // most five times in a row.
                if (!m_2.a.contains(statusCode)) {
                    if (m_2.b.contains(statusCode)) {
                        if (m_2.e >= 5) {
                            m_2.b().clear()
                            m_2.e = 0
                        } else {
                            m_2.b().addAll(0, processedEvents as Collection<Nothing>)
                            m_2.e += 1
                        }
                    }
                }
            }
            12 -> {
                val logger = target as b0_2
                val bundle = argument as Bundle
                // The heartbeat is skipped entirely once CrashReporter tracks this class, and any
                // Throwable from sending it is reported rather than thrown.
                if (CrashReporter.isTracked(b0_2::class.java)) {
                    return
                }
                try {
                    logger.b.m(bundle, "fb_mobile_login_heartbeat")
                } catch (t: Throwable) {
                    CrashReporter.report(t, b0_2::class.java)
                }
            }
            13 -> {
                val textWatcher = target as com.google.android.material.datepicker.g_2
                val string = argument as String
                val textInputLayout = textWatcher.a
                val simpleDateFormat = textWatcher.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become U+00A0 no-break spaces so the expected format and the example date
                // do not wrap mid-phrase in the error text.
                val format = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    string.replace(' ', (160).toChar())
                )
                val binstring = java.lang.String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_example),
                    simpleDateFormat.format(Date(com.google.android.material.datepicker.h0_2.f().timeInMillis))
                        .replace(' ', (160).toChar())
                )
                // The error text is three lines: the invalid-format message, the expected format
                // and an example date formatted with the watcher's c format.
                val text = invalidFormat + "\n" + format + "\n" + binstring

                textInputLayout.error = text
                textWatcher.a()
            }
            14 -> {
                val firebaseMessaging = target as FirebaseMessaging?
                val source = argument as CompletionSource<Any?>
                try {
                    // A null target throws NullPointerException inside the try, so the task fails
                    // with that exception rather than the runnable crashing.
                    source.setResult(firebaseMessaging!!.a())
                } catch (e: Exception) {
                    source.task.setException(e)
                }
            }
            15 -> {
                val ms = target as com.google.firebase.messaging.n_2?
                val source = argument as CompletionSource<Any?>
                try {
                    // As in branch 14, a null target or a throwing a() makes the task fail through
                    // setException.
                    source.setResult(ms!!.a())
                } catch (e: Exception) {
                    source.task.setException(e)
                }
            }
            16 -> {
                val fl = target as FlipperLayout
                val ms = argument as TextView
                // Text with two or more lines is aligned to the start and single-line text is
                // centred, but only when shouldAlignText allows alignment.
                if (fl.shouldAlignText()) {
                    if (ms.lineCount >= (2)) {
                        ms.gravity = (Gravity.START)
                    } else {
                        ms.gravity = (Gravity.CENTER)
                    }
                }

            }
            17 -> {
                val flipperLayout: FlipperLayout = target as FlipperLayout
                val transform: UnaryFunction<Float, Float?> = argument as UnaryFunction<Float, Float?>
                FlipperLayout.applyTransform(flipperLayout, transform)
            }
            18 -> {
                val osSegmentedTab: OSSegmentedTab = target as OSSegmentedTab
                val child: View = argument as android.view.View
                OSSegmentedTab.selectTab(osSegmentedTab, child)
            }
            19 -> {
                val textView = target as TextView
                val text = argument as CharSequence
                // The usable width excludes horizontal padding and is floored at 0. A width of 300
                // with 20 px padding on each side gives 260.
                var clickablePixels = textView.width - textView.paddingLeft - textView.paddingRight
                if (clickablePixels < 0) {
                    clickablePixels = 0
                }
                // The marquee is set up only when the measured text is wider than the usable
                // width; text that fits is left untouched.
                if (clickablePixels > 0 && (textView.paint.measureText(text.toString()) > clickablePixels)) {
                    val state = ClickMarqueeState(textView.gravity, textView.textAlignment, text)
                    // The original gravity, alignment and text are kept in a state object tagged
                    // on the view, and the attach listener is attached both to that state and to
                    // the view.
                    textView.setTag(R.id.os_click_marquee_state, state)


                    val listener: View.OnAttachStateChangeListener = androidx.compose.ui.graphics.e_2(textView, 4)
                    state.setAttachStateListener(listener)
                    textView.addOnAttachStateChangeListener(listener)

                    val paddingPx =
                        textView.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.os_space075)
                    val spaceWidth = textView.getPaint().measureText("\u00A0")
                    var spaces = "\u00A0"
                    if (spaceWidth > 0) {
                        // The gap is padding divided by the width of one no-break space, rounded
                        // up, with at least one. With 12 px padding and a 5 px space width,
                        // spaceCount is 3.
                        var spaceCount = Math.ceil((paddingPx / spaceWidth).toDouble()).toFloat()
                            .toInt()
                        if (spaceCount < 1) spaceCount = 1
                        spaces = u_2.c0(spaceCount, "\u00A0")
                    }

                    val ellipsized =
                        TextUtils.ellipsize(text, textView.getPaint(), clickablePixels.toFloat(), TextUtils.TruncateAt.END)

                    // Text, gap, text again and the ellipsized tail, so the marquee can loop
                    val loop = TextUtils.concat(
                        text.toString(), spaces, text.toString(), spaces, ellipsized
                    )


                    // Single-line mode, horizontal scrolling, start gravity and a scroll position
                    // of 0 let the scroll offset alone move the text.
                    textView.setSingleLine(true)
                    textView.setHorizontallyScrolling(true)

                    textView.scrollTo(0, 0)
                    textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)

                    textView.setText(loop)
                    // Ellipsizing is turned off so the whole loop text stays visible as it
                    // scrolls.
                    textView.setEllipsize(null as TextUtils.TruncateAt?)

                    // The animation is posted to the view's queue instead of starting here, and it
                    // receives the usable width and the saved state.
                    textView.post(
                        AnimationRunnable(
                            clickablePixels,
                            textView,
                            state
                        )
                    )
                }
            }
            20 -> {
                val dfrom = (target as AuthHelper).owner as ListenerOwner
                dfrom.listener!!
            }
            21 -> {
                val dispatcher = target as VideoEventDispatcher
                val video: v0_2 = argument as v0_2
                // The video value is wrapped in z_2 and passed with code 25.
                dispatcher.listener.a.p.e(25, z_2(video))
            }
            22 -> {
                val dispatcher = target as VideoEventDispatcher
                val counters = argument as androidx.media3.exoplayer.f_2
                synchronized(counters) {}
                val analytics = dispatcher.listener.a.y
                val eventTime = analytics.eventTimeFor(analytics.queueTracker.readingPeriodId as MediaSourceInfo?)
                // The event uses code 1020 and carries the counters, stamped with the event time
                // of the queue tracker's reading period.
                analytics.sendEvent(eventTime, 1020, ListenerEvent(eventTime, counters, 8))
            }
            23 -> {
                val svg = (target as SphericalGLSurfaceView)
                val newSurfaceTexture = (argument as SurfaceTexture)
                val oldSurfaceTexture = svg.g
                val oldSurface = svg.h_2
                val newSurface = Surface(newSurfaceTexture)
                // The new texture and surface are stored before the old ones are released, so the
                // fields never refer to a released object.
                svg.g = newSurfaceTexture
                svg.h_2 = newSurface
                val iterator = svg.a.iterator()
                if (iterator.hasNext()) {
                    throw StringFormatter.toError(iterator)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            24 -> {
                val svg = (target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView)
                val newSurfaceTexture = (argument as SurfaceTexture)
                val oldSurfaceTexture = svg.g
                val oldSurface = svg.h
                val newSurface = Surface(newSurfaceTexture)
                svg.g = newSurfaceTexture
                svg.h = newSurface
                // Each listener gets the new surface before the old texture and surface are
                // released.
                for (listener in svg.a as CopyOnWriteArrayList<androidx.media3.exoplayer.b0_2>) {
                    listener.a.q0(newSurface)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            25 -> {
                val node = (target as androidx.compose.ui.graphics.layer.a_2)
                val dispatcher = (argument as TaskDispatcher)
                try {
                    (node.b_3 as Runnable).run()
                } finally {
                    // The node is released back to the dispatcher even when its runnable throws.
                    dispatcher.release(node)
                }
            }
            26 -> {
                val continuation = (target as kotlinx.coroutines.k)
                val context = argument as HandlerContext
                continuation.B(context)
            }
            27 -> {
                val select = target as kotlinx.coroutines.selects.e_2<*>
                val clause = argument as kotlinx.coroutines.selects.a_2
                (select as kotlinx.coroutines.selects.d_2<*>).g(clause, Unit)
            }
            28 -> {
                val context = target as Context
                val listener = argument as l1_2
                // The audio manager is stored in the holder before the listener's d() is called,
                // so that call already sees it.
                AudioManagerHolder.audioManager = context
                    .getSystemService("audio") as AudioManager?
                listener.d()
            }
            else -> {
                val activity = (target as ComponentActivity)
                val initializer = argument as InstanceFactory
                // The activity's a receives a ContextListener that pairs the instance factory with
                // this activity.
                activity.a.a(ContextListener(initializer, activity))
            }
        }
    }

}
