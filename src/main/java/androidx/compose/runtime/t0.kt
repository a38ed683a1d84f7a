/*
 * A function object whose constructor tag `a` picks one of thirteen behaviours, with `b` and `c`
 * holding the captured operands that each branch casts to its own types and `arg` carrying the
 * per-call input. Tags 0 to 11 are handled in the `when`; any other tag runs the version upgrade
 * at the end. The branches cover queueing entries, releasing entries tied to a value, shutting a
 * scope down under its lock, lifecycle and back-callback registration, building a share intent,
 * answering WebView dialogs and bridge callbacks, and delegating a cache editor failure.
 */
package androidx.compose.runtime

import android.content.Intent
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import backdispatch.BackCallbackAdapter
import backdispatch.BackCallbackRegistration
import app.backhandler.LauncherOwner
import backholder.BackHandlerHolder
import app.webview.bridge.JsMessage
import app.webview.bridge.JsMessageRouter
import dialog.JsDialogHolder
import app.crash.HandlerContext
import library.VersionRegistry
import task.ScheduledTask
import tracking.Tracker
import upgrade.VersionUpgrade
import webview.WebViewLifecycleObserver
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.internal.cache.DiskLruCache

class t0(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Any? {

    /**
     * Fixes the tag at 1 and swaps the argument order, so the holder lands in `b` and the set in
     * `c`.
     */
    constructor(c: Set<*>, b: x0_2) : this(1, b, c)

    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> return run {
                val container: x0_2 = b as x0_2
                val entry: kotlinx.coroutines.channels.p_2<Unit> =
                    c as kotlinx.coroutines.channels.p_2<Unit>
                // Builds one element from the incoming `arg` and the captured `c` and appends it
                // to `d` of `b`, so each call adds exactly one element.
                container.d.add(u0_2(arg, entry))
                return Unit
            }

            1 -> return run {
                val set = c as Set<*>
                val state = b as x0_2
                // Values outside the captured set are ignored, leaving `state` untouched.
                if (set.contains(arg)) {
                    val map = state.c
                    val pending = state.e
                    // A null result means there is nothing to release. Otherwise the value is
                    // either a scatter set of entries, each passed to `d` of `pending`, or a
                    // single entry.
                    val removed = map.g(arg)
                    if (removed != null) {
                        if (removed is MutableScatterSet<*>) {
                            val scatterSet: ScatterSet<*> = removed
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // Each metadata Long packs eight one-byte slot states, and the array
                            // carries one trailing word past the groups. So for 3 metadata words,
                            // `lastIndex` is 1 and groups 0 and 1 are scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skip groups whose eight slots are all empty or deleted
                                    if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                                        // The shift yields 0 while `i` is below `lastIndex` and 1
                                        // when they are equal. So every group reads 8 slots except
                                        // the last, which reads 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low byte under 128 marks a full slot; shifting
                                            // right by 8 brings the next slot's byte down. Slot
                                            // `j` of group `i` maps to element `i*8 + j`.
                                            if ((slot and 0xffL) < 128L) {
                                                pending.d(elements[(i shl 3) + j] as kotlinx.coroutines.channels.p_2<*>)
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the final group reads fewer than 8 slots, so this
                                        // ends the scan there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            pending.d(removed as kotlinx.coroutines.channels.p_2<*>)
                        }
                    }
                }
                return Unit
            }

            2 -> return run {
                val collector = b as o_2
                val set = c as MutableScatterSet<Any?>?
                collector.z(arg)
                set?.d(arg)
                return Unit
            }

            3 -> return run {
                var error: Throwable? = c as Throwable?
                val scope = b as s1
                var incoming: Throwable? = arg as Throwable?
                synchronized(scope.c) {
                    if (error != null) {
                        if (incoming != null) {
                            // A cancellation is not combined with the captured error; only other
                            // failures are passed to `h` alongside it.
                            if (incoming is CancellationException) {
                                incoming = null
                            }
                            if (incoming != null) {
                                com.facebook.appevents.cloudbridge.d_2.h(error!!, incoming!!)
                            }
                        }
                    } else {
                        error = null
                    }
                    // When no error was captured, this stores null.
                    scope.e = error
                    scope.u.k(Recomposer.State.ShutDown)
                }
                return Unit
            }

            4 -> return run {
                val lifecycle = b as androidx.lifecycle.u_2
                val observer = c as WebView
                val eventObserver = WebViewLifecycleObserver(observer, 1)
                // Registers the observer on the object returned by `o()`. The returned tag-6
                // object keeps both the lifecycle and the observer for the caller.
                lifecycle.o().a(eventObserver)
                return@run androidx.compose.animation.core.i0_2(6, lifecycle, eventObserver)
            }

            5 -> return run {
                val title = b as String?
                val text = c as String?
                val intent = arg as Intent
                intent.type = "text/plain"
                intent.action = "android.intent.action.SEND"
                // Assigning replaces any flags already on the intent; 1 is the platform's read-URI
                // grant flag.
                intent.flags = 1
                // Title and text extras are added only when present, and the same intent is
                // returned.
                if (title != null) {
                    intent.putExtra("android.intent.extra.TITLE", title)
                }
                if (text != null) {
                    intent.putExtra("android.intent.extra.TEXT", text)
                }
                return intent
            }

            6 -> return run {
                val ownerData = b as HandlerContext
                val owner = c as ScheduledTask
                // Only drops runs of this task still queued on the handler; a run already in
                // progress is not affected.
                ownerData.handler.removeCallbacks(owner)
                return Unit
            }

            7 -> return run {
                val message = b as JsMessageRouter
                val request = c as JsMessage
                val result = arg as String?
                val callbackId = request.callbackId
                val observer = message.webView
                // When `result` is null, the escape helper returns null and the template writes it
                // as `'null'`. So a callback id of 5 produces `onCallback(5, 'null')`. Nothing is
                // sent while `webView` is null.
                observer?.a("window.appJsBridge.onCallback($callbackId, '${escapeJsString(result)}')", null)
                return Unit
            }

            8 -> return run {
                val stateHolder = b as BackHandlerHolder
                val localState = c as LauncherOwner
                // The direct tracker path wins when present; the callback-record path is only a
                // fallback.
                val tracker2 = stateHolder.storePublicFile
                if (tracker2 != null) {
                    Tracker.attach(tracker2, localState.registration)
                } else {
                    val calendarCallbackRecord = stateHolder.calendarCallbackRecord
                    if (calendarCallbackRecord == null) {
                        // Reaching here with neither holder field set is treated as a broken
                        // invariant.
                        throw IllegalStateException("Unreachable")
                    }
                    val observer = localState.callback
                    val eventObserver = BackCallbackAdapter(observer, null)
                    val disposableEffectResult = BackCallbackRegistration(observer, eventObserver)
                    // The registration is added to the callback's list before it is attached, so
                    // the callback already holds it.
                    observer.a.add(disposableEffectResult)
                    Tracker.attach(calendarCallbackRecord.callback, disposableEffectResult)
                }
                return@run androidx.compose.animation.core.i0_2(7, stateHolder, localState)
            }

            9 -> return run {
                val promptResult = b as JsPromptResult?
                val holder = c as JsDialogHolder
                val value = arg as String?
                if (value != null) {
                    promptResult?.confirm(value)
                } else {
                    promptResult?.cancel()
                }
                holder.listener?.a(null)
                return Unit
            }

            10 -> return run {
                val jsResult = b as JsResult?
                val holder = c as JsDialogHolder
                // The cast requires a non-null Boolean, so a null `arg` throws here before either
                // dialog result is called.
                val confirmed = arg as Boolean
                if (confirmed) jsResult?.confirm() else jsResult?.cancel()
                holder.listener?.a(null)
                return Unit
            }

            11 -> {
                val self = b as DiskLruCache
                val editor = c as DiskLruCache.Editor
                val e = arg as IOException
                // Returns whatever the editor helper returns for this cache, editor and exception.
                return DiskLruCache.Editor.a(self, editor, e)
            }
        }
        // Reached for any tag outside 0 to 11, including negative ones.
        val registry = b as VersionRegistry
        val upgrade = c as VersionUpgrade
        val after = arg as List<*>
        VersionUpgrade.update(registry, upgrade, after)
        return Unit
    }

    // Makes a value safe to embed inside a single-quoted JavaScript string literal
    private fun escapeJsString(value: String?): String? =
        value?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
            ?.replace("\u2028", "\\u2028")
            ?.replace("\u2029", "\\u2029")
}
