/*
 * Helpers an optimiser merged into CommonUtils (string and map builders, Compose group calls,
 * request builders, resource closing, log lines). CommonUtils keeps the account screens' analytics
 * event. These stand on obfuscated and missing names and stay on the staging list.
 */
package com.transsion.hubsdk.aosp.trandreamanimation

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.RemoteException
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.l_2
import androidx.compose.ui.o_2
import com.transsion.hubsdk.common.util.TranSdkLog
import com.transsion.widgetslib.widget.shadow.OSShadowContainerView
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function1
import http.RequestBuilder
import http.RequestBuilders
import httpcore.RequestMethod
import io.ktor.client.statement.f_2
import it.unimi.dsi.fastutil.ints.ca_2
import json.JsonCodec
import json.ObjectValue
import json.PrimitiveValue
import json.Primitives
import logging.AppLog
import reporting.FailureCallback
import values.ValueHolder
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics

/**
 * Shared helpers for building strings, filling maps and bundles, Compose calls and closing resources.
 */
object MergedIntoCommonUtils {
    /**
     * Appends in argument order, and a null text or suffix appends the word null. Example: 3, "x",
     * 4, "y" gives 3x4y.
     */
    @JvmStatic
    fun appendIntTextIntText(builder: StringBuilder, first: Int, text: String?, second: Int, suffix: String?) {
        builder.append(first)
        builder.append(text)
        builder.append(second)
        builder.append(suffix)
    }

    /**
     * Example: "w=", 3, " h=", 4 appends w=3 h=4. The builder is changed in place and nothing is
     * returned.
     */
    @JvmStatic
    fun appendTextIntTextInt(builder: StringBuilder, text: String?, first: Int, separator: String?, second: Int) {
        builder.append(text)
        builder.append(first)
        builder.append(separator)
        builder.append(second)
    }

    /**
     * Stores firstKey before secondKey even though the parameter list puts secondValue first, so
     * equal keys keep secondValue. A null firstValue is stored as null.
     */
    @JvmStatic
    fun putBoxedThenInt(
        map: HashMap<String?, Any?>,
        firstKey: String?,
        firstValue: Int?,
        secondValue: Int,
        secondKey: String?
    ) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    @JvmStatic
    fun applyToRangeAndSubtract(
        end: Int,
        start: Int,
        values: IntArray,
        first: Int,
        last: Int,
        minuend: Int,
        subtrahend: Int
    ): Int {
        // ca_2.n gets the span end - start as its third argument, and the returned difference does
        // not depend on that call. Example: end 10 and start 4 pass 6; minuend 9 and subtrahend 2
        // return 7.
        ca_2.n(first, values, end - start, last)
        return minuend - subtrahend
    }

    @JvmStatic
    fun dimensionPixelSize(view: OSShadowContainerView, id: Int): Int {
        // getDimensionPixelSize rounds the dimension to whole pixels and makes any nonzero size at
        // least 1.
        return view.context.resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun multiplyAndAdd(value: Long, factor: Long, first: Long, second: Long): Long {
        // Long arithmetic that wraps on overflow without error. Example: 3, 4, 5, 6 gives 3 * 4 +
        // 5 + 6 = 23.
        return value * factor + first + second
    }

    /**
     * The value comes first in the parameter list and the key second, the reverse of
     * Bundle.putInt.
     */
    @JvmStatic
    fun bundleOfInt(value: Int, key: String?): Bundle {
        val bundle = Bundle()
        bundle.putInt(key, value)
        return bundle
    }

    @JvmStatic
    fun thenWeight(weight: Float, modifier: o_2, fill: Boolean): o_2 {
        return modifier.w(s1(weight, fill))
    }

    @JvmStatic
    fun addSizedThenSize(modifier: l_2, size: Float, composer: j_2, next: l_2, nextSize: Float): o_2 {
        // The first modifier, sized by size, goes to d_2.g with the composer. Only the second,
        // sized by nextSize, is returned, so the result does not include the first.
        d_2.g(composer, n2_2.e(modifier, size))
        return n2_2.c(next, nextSize)
    }

    @JvmStatic
    fun newStatement(
        builder: RequestBuilder,
        method: RequestMethod,
        statementBuilder: RequestBuilder,
        client: io.ktor.client.b
    ): f_2 {
        // The method is set on builder, while f_2 is made from statementBuilder and client; the
        // two builders may be the same object.
        builder.setMethod(method)
        return f_2(statementBuilder, client)
    }

    @JvmStatic
    fun putIntPrimitive(value: Int, checkedName: String, map: LinkedHashMap<String?, Any?>, key: String?): Any? {
        val primitive: PrimitiveValue = Primitives.of(value)
        // Throws, naming checkedName in the message, if Primitives.of gave null; otherwise returns
        // the value key held before, or null.
        Intrinsics.checkNotNullParameter(primitive, checkedName)
        return map.put(key, primitive)
    }

    @JvmStatic
    fun putLongPrimitive(value: Long, checkedName: String, map: LinkedHashMap<String?, Any?>, key: String?): Any? {
        val primitive: PrimitiveValue = Primitives.of(value)
        Intrinsics.checkNotNullParameter(primitive, checkedName)
        return map.put(key, primitive)
    }

    @JvmStatic
    fun concatWithChar(suffix: Char, prefix: String, middle: String?): String {
        // Builds prefix, then middle, then suffix, whatever the parameter order: 'c', "a", "b"
        // gives abc, and a null middle inserts null.
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun appendTextIntAndBuild(value: Int, text: String?, builder: StringBuilder): String {
        // Returns the whole builder content, not only what was appended, and the builder keeps it.
        // Example: "n=" and 5 appended onto "x " return x n=5.
        builder.append(text)
        builder.append(value)
        return builder.toString()
    }

    @JvmStatic
    fun stringInGroup(composer: g0_2, groupKey: Int, resId: Int, reader: j_2, flag: Boolean): String {
        // The L lookup for resId runs after composer.d0(groupKey) and before composer.p(flag), and
        // its result is returned unchanged.
        composer.d0(groupKey)
        val text = com.facebook.appevents.cloudbridge.d_2.L(reader, resId)
        composer.p(flag)
        return text
    }

    @JvmStatic
    fun stringInGroupImpl(composer: g0_2, groupKey: Int, resId: Int, reader: g0_2, flag: Boolean): String {
        // Same order as stringInGroup, with the reader typed as g0_2.
        composer.d0(groupKey)
        val text = com.facebook.appevents.cloudbridge.d_2.L(reader, resId)
        composer.p(flag)
        return text
    }

    @JvmStatic
    fun concatValue(value: ValueHolder?, prefix: String): String {
        // The value is appended through its toString, and a null value appends null.
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun appendBoth(builder: StringBuilder, value: Any?, suffix: String?): String {
        // Appends value then suffix and returns everything the builder holds, so any earlier
        // content is part of the result.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun builderOf(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun requestBuilderFor(url: String?): RequestBuilder {
        // Makes a fresh builder on each call, with only the url set through RequestBuilders.url.
        val builder = RequestBuilder()
        RequestBuilders.url(builder, url)
        return builder
    }

    @JvmStatic
    fun objectValueOf(map: LinkedHashMap<String?, Any?>, codec: JsonCodec): ObjectValue {
        // codec is not read, so the result depends only on map.
        return ObjectValue(map)
    }

    @JvmStatic
    fun applyUpdate(value: Int, composer: j_2, block: Function2, other: j_2, action: Function1) {
        // p_2.H gets composer with value and block before p_2.D gets other with action; the two
        // calls may use different composers.
        p_2.H(composer, value, block)
        p_2.D(other, action)
    }

    @JvmStatic
    fun applyUpdateImpl(value: Int, composer: g0_2, block: Function2, other: g0_2, action: Function1) {
        p_2.H(composer, value, block)
        p_2.D(other, action)
    }

    @JvmStatic
    fun putTwoInts(first: Int, map: HashMap<String?, Any?>, firstKey: String?, second: Int, secondKey: String?) {
        // Both ints are boxed. firstKey is written before secondKey, so equal keys keep second.
        map.put(firstKey, first)
        map.put(secondKey, second)
    }

    /**
     * Closes the retriever the way the running platform supports it.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun closeRetriever(retriever: MediaMetadataRetriever) {
        // An AutoCloseable retriever is closed and the method returns; release at the end is
        // reached only when neither earlier branch matched.
        if (retriever is AutoCloseable) {
            retriever.close()
            return
        }
        if (retriever is ExecutorService) {
            val service: ExecutorService = retriever
            // The shared common pool is left running, and the method returns at once.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    // shutdown stops new tasks, then the loop waits up to a day at a time until
                    // all tasks finish. The first interrupt escalates to shutdownNow, and later
                    // interrupts only repeat the wait.
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // restore the interrupt that was swallowed while waiting
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        retriever.release()
    }

    /**
     * Closes, shuts down, recycles or releases the given resource depending on its type.
     */
    @JvmStatic
    fun closeResource(closeable: AutoCloseable?) {
        // A null resource matches none of the checks below and ends in IllegalArgumentException
        // from the MediaDrm test.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            val service: ExecutorService = closeable
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    // Waits the same way as closeRetriever: shutdown, then waits a day at a time
                    // and calls shutdownNow once on the first interrupt.
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // restore the interrupt that was swallowed while waiting
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        if (closeable is TypedArray) {
            closeable.recycle()
            return
        }
        if (closeable is MediaMetadataRetriever) {
            closeable.release()
            return
        }
        if (closeable !is MediaDrm) {
            throw IllegalArgumentException()
        }
        closeable.release()
    }

    @JvmStatic
    fun reportExceptionMessage(e: Exception, builder: StringBuilder, callback: FailureCallback) {
        // A null message appends null. The builder still holds the message after the callback
        // runs.
        builder.append(e.message)
        callback.onFailure(builder.toString())
    }

    @JvmStatic
    fun logRemoteException(prefix: String, e: RemoteException?, tag: String?) {
        // Logged at error level with e's toString, which gives its class and message; a null e
        // appends null.
        TranSdkLog.e(tag, StringBuilder(prefix).append(e).toString())
    }

    @JvmStatic
    fun logJoined(prefix: String, value: String?, tag: String?) {
        AppLog.write(tag, StringBuilder(prefix).append(value).toString())
    }
}
