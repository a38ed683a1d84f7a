/*
 * Roles an optimiser merged into BasePresenter (the account SDK's presenter base) from unrelated
 * classes: typeface and font helpers, a string-values map, type resolution caches, measurement
 * and media3 internals ... BasePresenter keeps the presenter base. These stand on obfuscated and
 * missing names and stay on the staging list.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import co.touchlab.kermit.Severity
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import app.dispatch2.c3_2
import kotlin.math.abs

/**
 * Each instance serves the role chosen by a, and every method casts b_3 to the type its role
 * needs, so calling a method whose cast does not match the object that built b_3 throws
 * ClassCastException.
 */
abstract class MergedIntoS0_2 : androidx.media3.common.i0_2, aq.k, jf.m1_2, pa.q_2, v9.e_2 {

    // Selects which of the merged implementations this instance serves.
    @JvmField
    val a: Int

    /**
     * Backing object of the chosen role, typed only by the constructor that made it: a
     * string-keyed map of lists for the name and value methods, a set of types for N, a deque for
     * G, a cache for E, or a jf.c1_2 for the accessors.
     */
    @JvmField
    var b_3: Any? = null

    /**
     * Stores delegate as given, with no check that it matches type.
     */
    constructor(delegate: Any?, type: Int) {
        a = type
        b_3 = delegate
    }

    /**
     * The handle goes through u_2.i before it is kept. T, U, V, b, c, e, h and zza all read it
     * back by casting b_3 to jf.c1_2.
     */
    constructor(handle: jf.c1_2) {
        a = 7
        com.google.android.gms.common.internal.u_2.i(handle)
        b_3 = handle
    }

    /**
     * Builds b_3 from type. Types 1 to 5 and 9 get their own objects, and every other type gets
     * the androidx.collection.b0_2 cache that E reads.
     */
    constructor(type: Int) {
        a = type
        when (type) {
            1 -> b_3 = Any()
            2 -> b_3 = androidx.media3.common.l0_2()
            // The new instance takes its three fields from f_2's static values i, j and k.
            3 -> b_3 = aq.f_2().apply {
                this.a = aq.f_2.i
                this.b = aq.f_2.j
                this.d = aq.f_2.k
            }
            4 -> b_3 = ConcurrentHashMap<Any, Any>()
            5 -> b_3 = HashSet<Type>()
            9 -> {
                fb.o_2.a
                // The deque starts with room for 20 items, the same cap that G keeps.
                b_3 = ArrayDeque<ma.g_2>(20)
            }
            else -> {
                androidx.collection.p_2.a
                b_3 = androidx.collection.b0_2()
            }
        }
    }

    companion object {
        @JvmStatic
        fun F(typeface: Typeface?): Long {
            // A null typeface gives 0 without any reflection.
            typeface ?: return 0L
            return try {
                // Reads Typeface's declared native_instance field by reflection, and setAccessible
                // lets a non-public field be read.
                val field = Typeface::class.java.getDeclaredField("native_instance")
                field.isAccessible = true
                val result = field.get(typeface)
                (result as Number).toLong()
            } catch (exception: NoSuchFieldException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", exception)
                0L
            } catch (exception: IllegalAccessException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", exception)
                0L
            }
        }

        @JvmStatic
        fun z(fonts: Array<h4.h>, style: Int): h4.h? {
            // Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for italic. Each font
            // scores twice font.c's distance from that weight, plus 1 when font.d differs from the
            // italic flag. For style 3 with fonts (700, upright) and (400, italic), the scores are
            // 1 and 600, so the first font wins.
            val targetWeight = if (style and 1 == 0) 400 else 700
            val isItalic = style and 2 != 0
            var best: h4.h? = null
            var minScore = Int.MAX_VALUE
            for (font in fonts) {
                val score = abs(font.c - targetWeight) * 2 + if (font.d == isItalic) 0 else 1
                // Only a strictly lower score replaces best, so on a tie the earlier font is kept.
                // An empty array returns null.
                if (best == null || minScore > score) {
                    best = font
                    minScore = score
                }
            }
            return best
        }
    }

    /**
     * Gives null both when name is absent and when its list is empty.
     */
    open fun A(name: String): String? =
        d(name)?.firstOrNull()

    /**
     * Works only when this is an androidx.media3.exoplayer.e0. The l0_2 made by constructor type 2
     * is passed to m as the object whose c is returned.
     */
    open fun D(): androidx.media3.common.x_2? {
        val exoPlayer = this as androidx.media3.exoplayer.e0
        val timeline = exoPlayer.e0()
        // When timeline.p() is true, the method returns null without reading the timeline.
        if (timeline.p()) {
            return null
        }
        return timeline.m(exoPlayer.b0(), b_3 as androidx.media3.common.l0_2, 0L).c
    }

    /**
     * Memoises per interval. The first call measures each measurable with t(constraints) and
     * stores the list. Because the cache is keyed only by intervalIndex, a later call with other
     * constraints returns that first list.
     */
    open fun E(
        state: q0_2,
        intervalIndex: Int,
        constraints: Long
    ): List<*> {
        val cache = b_3 as androidx.collection.b0_2
        val cached = cache.b(intervalIndex) as List<*>?
        if (cached != null) {
            return cached
        }
        val measurables = state.a(intervalIndex)
        val size = measurables.size
        val placeables = ArrayList<Any?>(size)
        for (index in 0 until size) {
            placeables.add((measurables[index] as androidx.compose.ui.layout.m0_2).t(constraints))
        }
        cache.i(intervalIndex, placeables)
        return placeables
    }

    open fun G(item: ma.g_2) {
        @Suppress("UNCHECKED_CAST")
        val pool = b_3 as ArrayDeque<ma.g_2>
        // Keeps at most 20 pooled items, and an item offered to a full pool is dropped.
        if (pool.size < 20) {
            pool.offer(item)
        }
    }

    open fun H(severity: Severity, tag: String, message: String, throwable: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        for (writer in (b_3 as z8.d_2).b as List<z8.e_2>) {
            // Each writer receives message before tag, the reverse of this method's own parameter
            // order.
            writer.a(severity, message, tag, throwable)
        }
    }

    /**
     * Works only when this is an androidx.media3.exoplayer.e0. The item index is read before x0()
     * runs.
     */
    open fun K(positionMs: Long) {
        val exoPlayer = this as androidx.media3.exoplayer.e0
        val lastActiveMediaItemIndex = exoPlayer.b0()
        exoPlayer.x0()
        // An index of -1 skips the whole seek. So does an index at or beyond timeline.o() when
        // timeline.p() is false.
        if (lastActiveMediaItemIndex != -1) {
            n5.a_2.d(lastActiveMediaItemIndex >= 0)
            val timeline = exoPlayer.J1.a
            if (timeline.p() || lastActiveMediaItemIndex < timeline.o()) {
                // The flag is set before the event is sent, so the H event goes out only on the
                // first seek.
                if (!exoPlayer.y.i) {
                    val eventTime = exoPlayer.y.C()
                    exoPlayer.y.i = true
                    exoPlayer.y.H(eventTime, -1, ph.m_2(20))
                }
                // Q is counted up before either branch, including the branch that ignores the
                // seek.
                exoPlayer.Q++
                if (exoPlayer.j0()) {
                    n5.a_2.x(
                        "ExoPlayerImpl",
                        "seekTo ignored because an ad is playing"
                    )
                    val exoPlayerImplInternal =
                        androidx.media3.exoplayer.h0_2(exoPlayer.J1)
                    // The seek is not applied. A copy of the current player info, with f(1) called
                    // on it, is posted as message 5.
                    exoPlayerImplInternal.f(1)
                    exoPlayer.l.a.k
                        .c(a4.k(5, exoPlayer.l.a, exoPlayerImplInternal))
                } else {
                    val playerInfo = exoPlayer.J1
                    // Playback state 3, or state 4 with timeline.p() false, is replaced by J1.g(2)
                    // before the new position is applied. Any other state is used unchanged.
                    val playbackState = if (playerInfo.e == 3 || (playerInfo.e == 4 && !timeline.p())) {
                        exoPlayer.J1.g(2)
                    } else {
                        playerInfo
                    }
                    // The index is read before l0 moves the player info, so v0 receives the index
                    // from before the seek.
                    val currentMediaItemIndex = exoPlayer.b0()
                    val playerInfo2 = exoPlayer.l0(
                        playbackState,
                        timeline,
                        exoPlayer.m0(timeline, lastActiveMediaItemIndex, positionMs)
                    )
                    // The message carries the position converted by n5.w_2.C, not positionMs as
                    // given.
                    val positionUs = n5.w_2.C(positionMs)
                    exoPlayer.n.h
                        .a(3, androidx.media3.exoplayer.j0(timeline, lastActiveMediaItemIndex, positionUs))
                        .b()
                    exoPlayer.v0(
                        playerInfo2,
                        0,
                        true,
                        1,
                        exoPlayer.d0(playerInfo2),
                        currentMediaItemIndex
                    )
                }
            }
        }
    }

    open fun L(name: String) {}

    open fun M(value: String) {}

    /**
     * Visits each non-null type at most once in this instance's life. The type is added to the set
     * before dispatch, so reaching it again during its own visit does nothing. If the visit
     * throws, the finally block removes it so a later call can retry. An unknown Type subclass
     * throws AssertionError.
     */
    open fun N(vararg types: Type?) {
        @Suppress("UNCHECKED_CAST")
        val set = b_3 as HashSet<Type>
        for (type in types) {
            if (type != null && set.add(type)) {
                var succeeded = false
                try {
                    when (type) {
                        is TypeVariable<*> -> R(type)
                        is WildcardType -> S(type)
                        is ParameterizedType -> Q(type)
                        is Class<*> -> O(type)
                        is GenericArrayType -> P(type)
                        else -> throw AssertionError("Unknown type: $type")
                    }
                    succeeded = true
                } finally {
                    if (!succeeded) {
                        set.remove(type)
                    }
                }
            }
        }
    }

    open fun O(classType: Class<*>) {}

    open fun P(genericArray: GenericArrayType) {}

    open fun Q(parameterizedType: ParameterizedType) {}

    /**
     * T and U return a field of the handle after passing it to jf.c1_2.d. V and e do the same with
     * jf.c1_2.g, and V then calls V on the result.
     */
    open fun T(): jf.r0_2 {
        val handle = (b_3 as jf.c1_2).h
        jf.c1_2.d(handle)
        return handle
    }

    open fun U(): c3_2 {
        val handle = (b_3 as jf.c1_2).l
        jf.c1_2.d(handle)
        return handle
    }

    open fun V() {
        val store = (b_3 as jf.c1_2).j
        jf.c1_2.g(store)
        store.V()
    }

    override fun a(): Boolean = true

    override fun b(): jf.j0 {
        val handle = (b_3 as jf.c1_2).i
        jf.c1_2.g(handle)
        return handle
    }

    override fun c(): sj.a_2 = (b_3 as jf.c1_2).f

    override fun clear() {
        (b_3 as MutableMap<*, *>).clear()
    }

    override fun contains(name: String): Boolean =
        (b_3 as Map<*, *>).containsKey(name)

    @Suppress("UNCHECKED_CAST")
    override fun d(name: String): List<String>? =
        (b_3 as Map<String, List<String>>)[name]

    override fun e(): jf.x0_2 {
        val store = (b_3 as jf.c1_2).j
        jf.c1_2.g(store)
        return store
    }

    @Suppress("UNCHECKED_CAST")
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        Collections.unmodifiableSet((b_3 as Map<String, List<String>>).entries)

    /**
     * x(name) runs first, so the name's list exists, and L has run, even when values is empty.
     * Each value passes through M before any of them is added.
     */
    override fun g(
        name: String,
        values: Iterable<String>
    ) {
        val mutableList = x(name)
        for (value in values) {
            M(value)
        }
        mutableList.addAll(values)
    }

    override fun h(): re.a_2 = (b_3 as jf.c1_2).p

    override fun i(name: String, value: String) {
        M(value)
        x(name).add(value)
    }

    override fun isEmpty(): Boolean =
        (b_3 as Map<*, *>).isEmpty()

    override fun k(): List<*> = b_3 as List<*>

    override fun l(): Boolean {
        val items = b_3 as List<*>
        // True for an empty list, or for a single element whose c() is true.
        return items.isEmpty() || (items.size == 1 && (items[0] as ca.a_2).c())
    }

    open fun n(stringValues: aq.j_2) {
        stringValues.e(androidx.compose.animation.core.d0(this, 19))
    }

    /**
     * Unlike entries, this returns the map's key set itself, not a read-only copy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun names(): Set<String> =
        (b_3 as Map<String, List<String>>).keys

    open fun t(
        context: Context?,
        fonts: List<*>?,
        style: Int
    ): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * For role 11 the result is "values=[...]" built from b_3's list, or an empty string when that
     * list is empty.
     */
    override fun toString(): String = when (a) {
        11 -> buildString {
            val values = b_3 as List<*>
            if (values.isNotEmpty()) {
                append("values=")
                append(Arrays.toString(values.toTypedArray()))
            }
        }
        else -> super.toString()
    }

    open fun u(
        context: Context?,
        resources: Resources?,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Returns null when no temporary file can be made, when copying resource id into it fails,
        // or when createFromFile throws a RuntimeException.
        val tempFile = te.a_2.w(context) ?: return null
        return try {
            if (!te.a_2.i(tempFile, resources, id)) return null
            Typeface.createFromFile(tempFile.path)
        } catch (exception: RuntimeException) {
            null
        } finally {
            // The temporary file is deleted on every path once it exists, including the early
            // return inside try.
            tempFile.delete()
        }
    }

    /**
     * Returns the live list for name, creating it on first use. L is called only at that first
     * creation, before the new list is stored.
     */
    open fun x(name: String): MutableList<String> {
        @Suppress("UNCHECKED_CAST")
        val map = b_3 as MutableMap<String, MutableList<String>>
        var list = map[name]
        if (list == null) {
            list = ArrayList()
            L(name)
            map[name] = list
        }
        return list
    }

    override fun y(registry: pa.v_2): pa.p_2 =
        pa.c_2(b_3 as pa.y_2, 2)

    override fun zza(): Context = (b_3 as jf.c1_2).a

    abstract fun B(size: Int, capacity: Int, requestedCapacity: Int, payload: Long): r0_2

    abstract fun C(): String

    abstract fun I(step: kotlinx.coroutines.channels.p_2): xq.k

    abstract fun J(event: kotlinx.coroutines.channels.e_2)

    abstract fun R(typeVariable: TypeVariable<*>)

    abstract fun S(wildcardType: WildcardType)

    abstract fun o(message: com.google.firebase.messaging.t_2)

    abstract fun p(channel: kotlinx.coroutines.channels.p_2)

    abstract fun q()

    abstract fun r(
        context: Context?,
        family: a4.f_2,
        resources: Resources?,
        style: Int
    ): Typeface?

    abstract fun s(
        context: Context?,
        fonts: Array<h4.h>,
        style: Int
    ): Typeface?

    abstract fun v(
        context: Context?,
        base: Typeface?,
        weight: Int,
        italic: Boolean
    ): Typeface?

    abstract fun w()
}
