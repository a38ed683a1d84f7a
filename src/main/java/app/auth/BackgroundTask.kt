/*
 * Runs one of three unrelated jobs chosen by type. Each branch reads its inputs from four untyped
 * slots and casts them, so a wrong type in a slot throws ClassCastException at run time. Type 0
 * completes a successful sign-in. Type 1 releases an AudioTrack and updates a shared
 * pending-release counter. Any other type runs a view-name prediction and records the result.
 */
package app.auth

import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.auth.api.signin.internal.h
import com.transsion.palmsdk.AuthListenerForwarder
import com.transsion.palmsdk.AuthResultReceiver
import com.transsion.palmsdk.PalmDefaultImpl
import com.transsion.palmsdk.data.PalmAuthResult
import app.dispatch.LocaleHelper
import app.palm.http.SecureStorage
import app.primitives.DispatchTask
import app.crash2.CrashReporter
import app.ui2.Logger2
import app.auth2.TrackCallback
import tracking.EventReporter
import audio.TimerTask
import prediction.PredictionModel
import viewnames.ViewNameCache
import viewnames.ViewNameLogger
import viewnames.ViewNameReporter
import org.json.JSONObject
import java.util.Locale

class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val receiver = first as AuthResultReceiver
                val listener = second as AuthListenerForwarder
                val dataBundle = third as Bundle
                val reportBundle = fourth as Bundle

                // The listener hears of the success before the logged-in listeners are notified
                // and before the report event is sent.
                listener.onSuccess(PalmAuthResult(dataBundle))
                val palmImpl: PalmDefaultImpl = receiver.session.impl
                palmImpl.notifyLoggedListener(true)
                // Only a non-null "linked_bd" value is saved; when the key is absent, storage is
                // not touched.
                val linkedId = dataBundle.getString("linked_bd")
                if (linkedId != null) {
                    SecureStorage.getInstance(palmImpl.mContext).storage.saveString("linked_bd", linkedId)
                }
                // The result field is added to the caller's bundle before the whole bundle is
                // attached to event 7710.
                reportBundle.putString("ti_s_result", "success")
                val event = EventReporter("sdk_start_auth_callback", 7710)
                event.addParams(reportBundle)
                event.send()
            }

            1 -> {
                val audioTrack = first as AudioTrack
                val unbinder = second as h?
                val mainHandler = third as Handler
                val callback = fourth as TrackCallback?

                try {
                    // The finally block still posts and decrements if flush or release throws.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    unbinder?.let { taggedHolder ->
                        val thread = mainHandler.getLooper().getThread()
                        // A handler whose looper thread has ended cannot run posted work, so the
                        // task is posted only while that thread is alive.
                        if (thread.isAlive) {
                            mainHandler.post(DispatchTask(24, taggedHolder, callback))
                        }
                    }

                    // the shared release executor is shut down once no release is pending
                    synchronized(TimerTask.releaseLock) {
                        // The decrement and the zero check run together under the lock, so just
                        // one finishing release sees zero. For example, a count of 2 goes to 1 for
                        // the first release and to 0 for the second, and only the second shuts
                        // down and clears the executor.
                        if (--TimerTask.pendingReleaseCount == 0) {
                            TimerTask.releaseExecutor!!.shutdown()
                            TimerTask.releaseExecutor = null
                        }
                    }
                }
            }

            else -> {
                val params = first as JSONObject
                val text = second as String
                val callback = third as ViewNameCache
                val featureName = fourth as String

                // When CrashReporter.isTracked reports ViewNameCache, the whole prediction step is
                // skipped.
                if (!CrashReporter.isTracked(ViewNameCache::class.java)) {
                    try {
                        try {
                            // A null language becomes a NullPointerException, so the inner catch
                            // ends the task quietly, the same as any other Exception thrown below.
                            val codeUtil = LocaleHelper.getLanguage(Logger2.appContext())
                                ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")

                            val toLowerCase = codeUtil.lowercase(Locale.getDefault())
                            val extract =
                                ViewNameReporter.extractFeatures(
                                    params,
                                    toLowerCase
                                )
                            val build = ViewNameReporter.buildInput(
                                text,
                                callback.label,
                                toLowerCase
                            )

                            if (extract != null) {
                                val model = PredictionModel.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(extract),
                                    arrayOf(build)
                                )

                                model?.let {
                                    // Only the first entry is used, since one feature row was
                                    // passed in.
                                    val prediction = it[0]

                                    ViewNameLogger.log(featureName, prediction)

                                    // A prediction equal to "other" is logged but not recorded.
                                    if (prediction != "other") {

                                        ViewNameReporter.recordPrediction(
                                            prediction,
                                            text,
                                            extract
                                        )
                                    }
                                }
                            }
                        } catch (exc: Exception) {
                            return
                        }
                    } catch (th: Throwable) {
                        // Only throwables that are not Exceptions, such as Errors, reach here, and
                        // they are reported against ViewNameCache instead of being dropped.
                        CrashReporter.report(th, ViewNameCache::class.java)
                    }
                }
            }
        }
    }
}
