/*
 * Runs a Facebook link share in its own activity and reports the outcome to a suspending caller.
 * share stores the url/tid pair and the optional onPop callback in companion-level containers
 * linked to the launch intent, starts the activity, then polls every 250 ms until the pair entry
 * is gone or 5 seconds pass. onCreate reads the pair back through CallbackUtil and shows a
 * ShareDialog, whose result reaches the FacebookCallback through onActivityResult and
 * callbackManager. Each outcome ends in finishWithResult, which finds onPop through the same
 * intent and calls it with true or null.
 */
package com.transsion.tecnospot.model.social_share

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import co.touchlab.kermit.Logger
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.CallbackUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.time.TimeSource

class FaceBookShareActivity : FragmentActivity() {
    private lateinit var shareDialog: ShareDialog
    private val callbackManager = CallbackManager.Factory.create()

    companion object {
        // Kept in the companion so the suspending caller and every activity instance see the same
        // containers; lazy defers creating them until first use.
        private val popCallbacks = lazy { CallbackUtil.GlobalCallbackContainer<(Boolean?) -> Unit>() }
        private val pairCallbacks = lazy { CallbackUtil.GlobalCallbackContainer<Pair<String, Long>>() }

        @MainThread
        suspend fun share(
            app: MyApp,
            url: String,
            tid: Long,
            onPop: ((Boolean?) -> Unit)?,
        ): Boolean {
            // Main-thread comparison; its result is not enforced
            Thread.currentThread() == Looper.getMainLooper().thread
            return coroutineScope {
                val pair = Pair(url, tid)

                val intent = Intent(app, FaceBookShareActivity::class.java)
                // Starting an activity from an Application context needs NEW_TASK, since there is
                // no existing task to launch into.
                if (app is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The returned id is what the poll loop watches, and registering against the
                // intent lets onCreate find the same pair.
                val callbackId = pairCallbacks.value.register(intent, pair)
                if (onPop != null) popCallbacks.value.register(intent, onPop)
                app.startActivity(intent)
                val start = TimeSource.Monotonic.markNow()
                val job = async {
                    var didFinish = false
                    while (true) {
                        // A missing entry counts as handled, so true only means the activity
                        // picked up the pair, not that the post succeeded; that outcome goes to
                        // onPop. Example: entry gone by the third poll (about 500 ms) gives true;
                        // still present after 5 s gives false.
                        val callbackHandled = pairCallbacks.value.callbacks[callbackId] == null
                        Logger.d { "FaceBookShareActivity::share(): $callbackHandled" }
                        if (callbackHandled) {
                            didFinish = true
                            break
                        }
                        // Give up after 5 seconds and drop both registered callbacks
                        if (start.elapsedNow().inWholeMilliseconds > 5_000) {
                            popCallbacks.value.unregister(callbackId)
                            pairCallbacks.value.unregister(callbackId)
                            break
                        }
                        delay(250)
                    }
                    didFinish
                }
                job.await()
            }
        }
    }

    /**
     * Bound to the shared pair container when the activity is constructed, before onCreate reads
     * the intent.
     */
    private val callbackUtil = CallbackUtil(pairCallbacks.value)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null discards any saved fragment state.
        super.onCreate(null)

        // A recreated instance finishes with null instead of showing the dialog a second time.
        if (savedInstanceState != null) return finishWithResult(null)

        val intent = intent
        callbackUtil.handleResult(intent)
        val callback = callbackUtil.callback
        // With no pair linked to this intent there is nothing to share, so onPop receives null.
        if (callback == null) return finishWithResult(null)
        val (url, tid) = callback

        runCatching {
            shareDialog = ShareDialog(this)
            val shareCallback = object : FacebookCallback<Sharer.Result> {
                override fun onCancel() {
                    finishWithResult(null)
                }

                override fun onError(error: FacebookException) {
                    Toast.makeText(this@FaceBookShareActivity, "Share failed", Toast.LENGTH_SHORT).show()
                    finishWithResult(null)
                }

                override fun onSuccess(result: Sharer.Result) {
                    finishWithResult(true)
                }

            }
            // Attach the callback manager to the dialog and register the share callback for its
            // request code, so that onActivityResult can route the dialog's result to shareCallback.
            shareDialog.registerCallback(callbackManager, shareCallback)
            // Link content can be shown through the web dialog or the native share
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
                shareDialog.show(content)
            } else {
                finishWithResult(null)
            }
        }.onFailure {
            // Any exception while building or showing the dialog also reports null.
            it.printStackTrace()
            finishWithResult(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, shareCallback would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction also goes through finishWithResult, so onPop can be told null when no dialog
        // outcome arrived before the activity went away.
        finishWithResult(null)
    }

    /**
     * Reads onPop from the pop container through the launch intent; true means success, null
     * covers cancel, error, unsupported content and failure.
     */
    fun finishWithResult(boolean: Boolean?) {
        val callbackUtil = CallbackUtil(popCallbacks.value)
        val intent = intent
        callbackUtil.handleResult(intent)
        callbackUtil.callback?.invoke(boolean)
        finish()
    }
}
