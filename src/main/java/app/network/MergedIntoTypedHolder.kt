/*
 * Members an optimiser merged into TypedHolder from unrelated classes (a media-preview selection,
 * a URL-key digest cache, a grouped linked map, window-inset and input-method helpers, a
 * serializer cache, a messenger task continuation). Kinds other than 0 (the account SDK's HTTP
 * client, which TypedHolder keeps); nothing calls them. Moved out so the request client compiles;
 * they stand on obfuscated and missing names and stay on the staging list.
 */
package app.network

import android.content.Context
import app.pager.MediaPreviewPage
import app.pager.ObjectPool
import android.os.Bundle
import android.util.Log
import android.util.LruCache
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import androidx.collection.w_2
import androidx.compose.foundation.text.input.internal.k
import androidx.window.layout.l_2
import b4.CompatInsets
import com.google.android.material.internal.f0_2
import com.google.android.material.internal.g0_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.i8_2
import com.luck.picture.lib.entity.LocalMedia
import net.norvilor.CharsetConstants
import net.norvilor.EncodedUrl
import dr.TimeProvider
import dr.XmlElementInfo
import account.api.AccountRequests
import linereader.DigestHolder
import linereader.HexUtil
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import k4.CompatWindowInsets
import k4.MyOrdersNavigateAction
import kv.InstanceFactory
import ma.LinkedEntry
import ma.Poolable
import mf.TaskContinuation
import mf.TaskResult
import qr.KSerializer
import rj.MediaSelection
import app.account.AccountUtils
import ur.CacheEntry
import ur.SerializerCache
import ur.TypeKey
import xc.ContextService
import xq.BinaryFunction
import yc.InstanceProvider
import z5.ServiceDependency

/**
 * Only toString reads kind. Each constructor fixes a kind and its fields, and the methods cast
 * primary and secondary straight back to the types their kind stored, so a method fits only
 * instances from the matching constructor.
 */
open class MergedIntoTypedHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : k, TaskContinuation, MyOrdersNavigateAction, androidx.window.layout.k, SerializerCache, InstanceProvider {

    /**
     * The first argument becomes primary and the int becomes kind.
     */
    constructor(primary: Any?, secondary: Int) : this(secondary, primary, null)

    constructor(listener: l_2) : this(12, listener, androidx.window.java.core.a_2())

    /**
     * Kind 13: invokeWithCache fills this empty map, keyed by class, with the function's results.
     */
    constructor(l: BinaryFunction) : this(13, l, ConcurrentHashMap<Any?, Any?>())

    /**
     * Kinds 7 and 10 get their structures below, 8 keeps both fields null, and any other value
     * gets an AccountUtils built with 9 and a w_2 built with 16.
     */
    constructor(data: Int) : this(data, null, null) {

        when (data) {
            7 -> {
                // Kind 7 serves sha256Key: an LruCache of up to 1000 url keys, and the ObjectPool
                // whose pool lends digest holders.
                primary = LruCache<Any?, Any?>(1000)
                val pool = i8_2()
                val factory = ObjectPool(24, pool, AccountRequests(11))
                this.secondary = factory
            }
            8 -> {}
            10 -> {
                // Kind 10 serves put2, removeLast, evictOldest and toString: a keyless head
                // closing the circular list, and a map from key to entry.
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = AccountUtils(9)
                secondary = w_2(16)
            }
        }

    }

    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        9,
        CompatInsets.toCompatInsets(bounds.lowerBound),
        CompatInsets.toCompatInsets(bounds.upperBound)
    )

    constructor(
        list: ImmutableList<*>,
        permission: IntArray
    ) : this(11, ImmutableList.copyOf(list), permission)

    constructor(pager: MediaPreviewPage, set: HashSet<*>) : this(1, set, pager)

    override fun a() {}

    /**
     * The outer map is keyed by Java class and the inner one by the list of wrapped types.
     * runCatching stores a throwing factory's failure just like a success, so later calls with the
     * same class and types return that failure without calling the function again.
     */
    override fun invokeWithCache(
        xmlType: XmlElementInfo,
        types: ArrayList<TimeProvider>
    ): Result<KSerializer<*>?> {
        val key = (xmlType as kotlin.reflect.KClass<*>).java
        val serializers =
            (secondary as ConcurrentHashMap<Any?, Any?>).getOrPut(key) { CacheEntry() } as CacheEntry

        val typeKeys = types.map { TypeKey(it) }
        return serializers.map.getOrPut(typeKeys) {
            val fn = (primary as BinaryFunction)
            runCatching {
                fn.invoke(xmlType, types) as KSerializer<*>?
            }
        } as Result<KSerializer<*>?>
    }

    /**
     * Returns the hex SHA-256 of the url's UTF-8 form, memoised in the LruCache. The cache lock is
     * not held while hashing, so two threads that miss on one url may both hash it, and both get
     * the same string.
     */
    fun sha256Key(url: EncodedUrl): String {
        var safeKey = synchronized(primary as LruCache<Any?, Any?>) {
            (primary as LruCache<Any?, Any?>).get(url) as String?
        }

        if (safeKey == null) {
            val pool = (secondary as ObjectPool).pool as i8_2
            // Take a pooled digest holder, if one is available
            var instance: Any? = synchronized(pool.c) {
                // pool.b is used as a count and pool.a as a stack: with b = 3 the holder at a[2]
                // is taken, its slot is cleared and b is set to 2.
                var size = pool.b
                var pooled: Any? = null
                if (size > 0) {
                    size--
                    val items = pool.a
                    pooled = items[size]
                    items[size] = null
                    pool.b = size
                }
                pooled
            }
            // A new holder joins the pool through the same release in the finally block.
            if (instance == null) {
                instance = try {
                    DigestHolder(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + DigestHolder::class.java)
                }
            }
            val holder = instance as DigestHolder
            safeKey = try {
                val digest = holder.messageDigest
                // The bytes stay on the url, so hashing the same url again skips the encoding.
                if (url.digestCache == null) {
                    url.digestCache = url.encodedUrl.toByteArray(CharsetConstants.UTF_8)
                }
                digest.update(url.digestCache)
                // digest() also resets the MessageDigest, so the holder is ready for its next use.
                val bytes = holder.messageDigest.digest()
                val chars = HexUtil.SHA_256_CHARS
                // The buffer is shared, so the lock stops threads from interleaving their hex;
                // String(chars) copies it before the lock ends.
                synchronized(chars) {
                    // Hex-encode the digest into the shared buffer
                    for (i in bytes.indices) {
                        val value = bytes[i].toInt()
                        val index = i * 2
                        val hexChars = HexUtil.HEX_CHARS
                        // Byte 0xA5 is -91 as an Int: (value and 0xff) ushr 4 is 10 and value and
                        // 0xf is 5, giving HEX_CHARS[10] then HEX_CHARS[5].
                        chars[index] = hexChars[(value and 0xff) ushr 4]
                        chars[index + 1] = hexChars[value and 0xf]
                    }
                    String(chars)
                }
            } finally {
                (secondary as ObjectPool).release(holder)
            }
        }

        synchronized(primary as LruCache<Any?, Any?>) {
            (primary as LruCache<Any?, Any?>).put(url, safeKey)
            return safeKey
        }
    }

    /**
     * With 3 media, an i of 3 or more returns at once; otherwise the box is checked when
     * confirmSelect returns anything but -1.
     */
    fun updateSelection(i: Int) {
        val page = secondary as MediaPreviewPage
        val dataCenter = page.dataCenter
        val medias = dataCenter.mediaList
        if (medias.size == 0 || i >= medias.size) {
            return
        }

        val media = medias[i] as LocalMedia
        val selected = MediaSelection.getSelectedList().contains(media)
        val index = page.confirmSelect(media, selected)
        page.selectState.checked = index != -1
    }

    /**
     * A failed task, or a successful one whose result is null or lacks the google.messenger key,
     * is returned as is; otherwise the result is the task from rpc.b(data) chained with
     * onSuccessTask.
     */
    override fun handleMessengerResult(task: TaskResult<Any?>): Any {
        val rpc = primary as com.google.android.gms.cloudmessaging.b
        val data = secondary as Bundle
        return if (!task.isSuccessful()) {
            task
        } else {
            val result = task.getResult() as Bundle?
            if (result != null && result.containsKey("google.messenger")) {
                rpc.b(data).onSuccessTask(
                    com.google.android.gms.cloudmessaging.g_2.c,
                    com.google.android.gms.cloudmessaging.d_2.d
                )
            } else {
                task
            }
        }
    }

    /**
     * Finds or creates the entry for key, calling offer() only on an existing one, and moves it
     * just after the head so evictOldest reaches it last. It then pops the entry's last value, or
     * returns null when the entry has none.
     */
    fun removeLast(key: Poolable): Any? {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entries.put(key, entry)
        } else {
            key.offer()
        }

        // Unlink the entry and move it to the head of the list
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = primary as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry

        val values = entry.values
        // values stays null until put2 adds one, and null counts as empty.
        var size = values?.size ?: 0
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    override fun get(): Any {
        val context = (primary as InstanceFactory).instance as Context
        val dependency = (secondary as org.jetbrains.compose.resources.vector.a_2).get()
        return ContextService(context, dependency as ServiceDependency)
    }

    /**
     * Calls updateSelection on the holder in primary for each index from start to end inclusive:
     * start 2 and end 4 cover 2, 3 and 4, and a start above end covers none.
     */
    fun notifyRange(start: Int, end: Int, flag: Boolean) {
        var i = start

        while (i <= end) {
            (secondary as HashSet<Int>).contains(i)
            (primary as MergedIntoTypedHolder).updateSelection(i)
            i += 1
        }
    }

    /**
     * A new key's entry goes just before the head, where evictOldest looks first; an existing
     * entry stays in place and its key gets offer(). Values are added at the end, so put2(k, A)
     * then put2(k, B) make removeLast(k) return B, then A, then null.
     */
    fun put2(
        key: Poolable,
        value: Any?
    ) {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            entry.prev = (primary as LinkedEntry).prev

            entry.next = primary as LinkedEntry
            (primary as LinkedEntry).prev = entry

            entry.prev.next = entry
            entries.put(key, entry)
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    /**
     * Walks from tail to head. The first entry with values yields its last value and stays linked;
     * each empty entry passed is unlinked, dropped from the map and has its key offered. Reaching
     * the head returns null.
     */
    fun evictOldest(): Any? {
        val head = primary as LinkedEntry

        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val key = last.key

            var removed: Any? = null
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                removed = last.values.removeAt(size)
            }
            if (removed != null) {
                return removed
            }

            // Entry has no values left: unlink it and drop its key
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as Poolable).offer()
            // The unlink leaves last.prev unchanged, so it still leads to the next candidate.
            last = last.prev
        }
    }

    /**
     * Fetched once through the view's context, then kept in secondary.
     */
    fun getInputMethodManager(): InputMethodManager {
        var imm = secondary as InputMethodManager?
        if (imm == null) {
            imm = (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            secondary = imm
        }
        return imm
    }

    override fun sendKeyEvent(event: KeyEvent) {
        getInputMethodManager().dispatchKeyEventFromInputMethod(primary as View, event)
    }

    /**
     * Kind 10 lists entries from head to tail as {key:count}: key a with 2 values and key b with
     * none print GroupedLinkedMap( {a:2}, {b:0} ), and an empty map prints GroupedLinkedMap(  ).
     */
    override fun toString(): String {
        return when {
            kind == 9 -> {
                return "Bounds{lower=" + (primary as CompatInsets) + " upper=" + (secondary as CompatInsets) + "}"
            }

            kind != 10 -> return super.toString()
            else -> {
                val sb = StringBuilder()
                sb.append("GroupedLinkedMap( ")
                var hasEntries = false
                val head = primary as LinkedEntry
                var entry = head.next
                while (entry != head) {
                    sb.append('{')
                    sb.append(entry.key)
                    sb.append(':')
                    val list = entry.values
                    sb.append(list?.size ?: 0)
                    sb.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }

                if (hasEntries) {
                    sb.delete(sb.length - 2, sb.length)
                }

                sb.append(" )")
                return sb.toString()

            }
        }
    }

    /**
     * k receives a fresh g0_2 with fields a to d copied from the one in secondary, never the
     * stored object itself.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: CompatWindowInsets,
    ): CompatWindowInsets {
        val listener = primary as f0_2
        val state = secondary as g0_2
        val initialState = g0_2()
        initialState.a = state.a
        initialState.b = state.b
        initialState.c = state.c
        initialState.d = state.d
        return listener.k(v, insets, initialState)
    }

}
