/*
 * Runs one of many unrelated two-argument bodies, picked by the integer a; each body casts the
 * captured b_3 and the arguments p1 and p2 to the types it needs. The bodies come in a few shapes:
 * composable content gated on a changed-flags check, string reads wrapped in a d0/p(false) pair,
 * snapshot and recomposer change handlers that walk scatter-set metadata under a lock and then
 * signal after it, conversions of packed longs, and a comparator of stores by distance. An
 * instance always runs the same branch, so a and the type of b_3 must agree when it is built. A
 * mismatch shows up only as a ClassCastException when invoke runs.
 */
package androidx.compose.animation.core

import android.app.RemoteAction
import android.content.Context
import android.location.Location
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.HomePageSectionParentConfig
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.indep.PublicSecurityQuestion
import com.transsion.tecnospot.old_image_picker.SelectMediaFileActivity
import com.transsion.tecnospot.ui.home.BasicInitPageInner
import com.transsion.tecnospot.ui.indep.HomePageSectionProviderInner
import com.transsion.tecnospot.ui.indep.ProductCategoryPage3Inner
import com.transsion.tecnospot.ui.indep.ProductDetailPage
import com.transsion.tecnospot.ui.indep.user.AnswerSecurityQuestionPage
import com.transsion.tecnospot.ui.indep.user.InDepLoginRegisterPage
import com.transsion.tecnospot.ui.introduction.Introduction
import com.transsion.tecnospot.ui.theme.OsColorScheme
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref.LongRef

/**
 * b_3 is the captured value each branch casts to its own type, and a picks the branch; both are
 * fixed at construction and read on every call.
 */
public class d0(
    @JvmField public val b_3: Any?,
    @JvmField public val a: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is dropped, and index becomes a, so two instances that differ only in that
     * argument behave the same.
     */
    public constructor(target: Any?, ignored: Int, index: Int) : this(target, index)

    /**
     * The result type depends on the branch: Unit for side-effect branches, a String for 8 to 10,
     * an h3.j_2 for 1 to 3, a boxed Int for 20, and whatever z2_2 returns for 4. Any a not listed,
     * negative ones included, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each index selects one of the merged two-argument lambdas
        return when (a) {
            // The composer passed in p1 is forwarded, and p2 is ignored; the flags come from
            // p_2.K(1) rather than from the caller.
            0 -> {
                (b_3 as g0_2).a(p1 as androidx.compose.runtime.j_2, androidx.compose.runtime.p_2.K(1))
                return Unit
            }
            // Only the upper 32 bits of the packed long in p1 are passed on, and the Int result is
            // shifted back into the upper half. For example, with a = 0x00000064000000C8 the call
            // gets 100, and a result of 7 becomes 0x0000000700000000, with the lower half zero.
            1 -> {
                (b_3 as androidx.compose.ui.g_2).a(0, (p1 as h3.l_2).a.shr(0x20).toInt(), p2 as LayoutDirection).toLong()
                .shl(0x20).let { h3.j_2(it) }
            }
            // This mirrors branch 1 on the lower half: the mask keeps bits 0 to 31, so the example
            // value above passes 200. The result is masked to 32 bits and ORed onto a zero upper
            // half, so it cannot carry into the upper half even if it is negative.
            2 -> {
                ((b_3 as androidx.compose.ui.d_2) as androidx.compose.ui.h).a(0, (p1 as h3.l_2).a.and(0xffffffff).toInt()).toLong()
                .and(0xffffffff).let { h3.j_2(0L.shl(0x20)
                .or(it)) }
            }
            // Unlike branches 1 and 2, the whole packed long goes through unsplit, and the result
            // is wrapped as it is.
            3 -> {
                (b_3 as androidx.compose.ui.e_2).a(0L, (p1 as h3.l_2).a, p2 as LayoutDirection).let { h3.j_2(it) }
            }
            // This is the only branch that returns the callee's own result instead of Unit; p2 is
            // ignored.
            4 -> {
                (b_3 as androidx.compose.foundation.layout.z2_2)(p1 as androidx.compose.foundation.lazy.grid.s_2)
            }
            5 -> {
                // The q0_2 held in b_3 is passed as the first argument of l0_2.l, with the
                // composer and fixed flags of 1.
                androidx.compose.foundation.text.l0_2.l(
                    b_3 as androidx.compose.foundation.text.selection.q0_2,
                    p1 as androidx.compose.runtime.j_2,
                    androidx.compose.runtime.p_2.K(1)
                )
                // The explicit return of Unit discards whatever l0_2.l returns.
                return Unit
            }
            // Only the long inside the j2.a_2 in p2 is used; p1 is not read.
            6 -> {
                (b_3 as androidx.compose.foundation.text.s1).e((p2 as j2.a_2).a)
                return Unit
            }
            // This has the same shape as branch 0, with the n2_2 receiver taking the composer and
            // fixed flags.
            7 -> {
                (b_3 as androidx.compose.foundation.text.n2_2).a(p1 as androidx.compose.runtime.j_2, androidx.compose.runtime.p_2.K(1))
                return Unit
            }
            // Branches 8 to 10 read a string between composer.d0 with a fixed key and
            // composer.p(false). Each branch uses its own key, so the calls must stay paired and
            // in this order.
            8 -> {
                val composer = p1 as androidx.compose.runtime.g0_2
                composer.d0(666084174)
                // The string is read after d0 and before p(false), so the read sits inside the
                // pair.
                val str = (b_3 as n1.d_2).b
                composer.p(false)
                return str
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.g0_2
                composer.d0(950061013)
                // label is declared nullable; Kotlin's toString on a null receiver gives the text
                // "null" instead of throwing.
                val label: CharSequence? = (b_3 as TextClassification).label
                val str = label.toString()
                composer.p(false)
                return str
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.g0_2
                composer.d0(-1376593684)
                // title is read from the RemoteAction with the same d0/p(false) pairing as
                // branches 8 and 9, using a third key.
                val str = (b_3 as RemoteAction).title.toString()
                composer.p(false)
                return str
            }
            11 -> {
                // The LongRef is captured state shared with whoever built this instance; that code
                // reads element after this call to see the last position.
                val ref = b_3 as LongRef
                // The position is unwrapped from p2 before a() is called on the pointer object in
                // p1, and it is stored only after that call returns.
                val position = (p2 as j2.a_2).a
                (p1 as androidx.compose.ui.input.pointer.r).a()
                // Each call overwrites element, so only the most recent position is kept.
                ref.element = position
                return Unit
            }
            // Each of the three type checks below runs on its own, so an object that is more than
            // one of these types takes every matching path, in this order.
            12 -> {
                (b_3 as e2.g_2).let {
                    // The double negation reads as p2 is androidx.compose.runtime.h.
                    if (!(p2 !is androidx.compose.runtime.h)) {
                        // Field h is created on first use, so it stays null until an h-typed value
                        // arrives. Later calls reuse the same p0_2 instance.
                        var hashMap = it.h
                        if (hashMap == null) {
                            hashMap = androidx.collection.p0_2()
                            it.h = hashMap
                        }
                        // p2 goes into the map held in h and is then handed to f.b; both steps run
                        // only for the h type.
                        hashMap.k(p2)
                        it.f.b(p2)
                    }
                    // When p2 is a v1_2, it is passed to the holder's own e method.
                    if (!(p2 !is androidx.compose.runtime.v1_2)) {
                        it.e(p2)
                    }
                    // When p2 is an o1_2, its own e method is called with no arguments.
                    if (!(p2 !is androidx.compose.runtime.o1_2)) {
                        p2.e()
                    }
                    return Unit
                }
            }
            // Branches 13, 22, 24, 26, 27, 28 and else read p2 as an Int of flags. U receives bit
            // 0 and whether the low two bits differ from 2; for example, changed = 2 gives 0 and
            // false, and changed = 3 gives 1 and true.
            13 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    throw NullPointerException()
                }
                // X is reached only when U returns false.
                composer.X()
                return Unit
            }
            // The whole update runs while holding the monitor of b_3 on the holder, so both
            // collections and the clear at the end are seen together by other threads that use the
            // same lock.
            14 -> {
                val stateHolder = b_3 as androidx.compose.runtime.x0_2
                val set = p1 as Set<*>
                synchronized(stateHolder.b_3) {
                    val observers = stateHolder.c
                    // One t0 callback is built from the changed set and the holder, and it is then
                    // applied to every occupied observer entry.
                    val onChanged = androidx.compose.runtime.t0(set, stateHolder)
                    val observerElements = observers.b
                    val observerMetadata = observers.a
                    // The last index points at the final metadata word. A size below 2 makes it
                    // negative, and the walk is skipped, so an empty table invokes nothing.
                    val observerLastIndex = observerMetadata.size - 2
                    // Visit every occupied slot of the scatter set, eight metadata bytes at a time
                    if (observerLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = observerMetadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // count is 8 for every word before the last and 7 for the last
                                // one. With i = 2 and last = 5, the inverse of -3 is 2, the shift
                                // gives 0, so count is 8. With i = 5, the inverse of 0 is -1, the
                                // unsigned shift gives 1, so count is 7.
                                val count = 8 - ((i - observerLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A low byte under 128 marks an occupied slot; the element for
                                    // byte j of word i sits at i*8+j, so word 2, byte 5 is element
                                    // 21.
                                    if ((slot and 0xffL) < 128L) {
                                        onChanged.invoke(observerElements[(i shl 3) + j])
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // position for the next j.
                                    slot = slot shr 8
                                }
                                // A partial count means the last word was just done, so the loop
                                // ends without reaching the check on i.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == observerLastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The channel set is walked the same way, and each element gets m(Unit)
                    // instead of the callback.
                    val channels = stateHolder.e
                    val channelElements = channels.b
                    val channelMetadata = channels.a
                    val channelLastIndex = channelMetadata.size - 2
                    if (channelLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = channelMetadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - channelLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (channelElements[(i shl 3) + j] as kotlinx.coroutines.channels.p_2).m(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == channelLastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // e is cleared only after every channel has been signalled; clearing first
                    // would leave nothing to walk.
                    stateHolder.e.e()
                }
                return Unit
            }
            // Changed objects are queued on the recomposer under its lock c; the value from y() is
            // resumed only after the lock is released.
            15 -> {
                val recomposer = b_3 as androidx.compose.runtime.s1
                val set = p1 as Set<*>
                var frameSignalContinuation: Any? = null
                synchronized(recomposer.c) {
                    // Nothing is queued unless the state compares at or after Idle; otherwise y()
                    // is not called, and no continuation is resumed.
                    if ((recomposer.u.value as Recomposer.State).compareTo(Recomposer.State.Idle) >= 0) {
                        val pendingFrameContentCollections = recomposer.h_2
                        // A d_2 wrapper exposes its backing scatter set, which is walked slot by
                        // slot; any other Set uses its iterator. Both paths apply the same filter.
                        if (set is androidx.compose.runtime.collection.d_2) {
                            val changedSet = set.a
                            val elements = changedSet.b
                            val metadata = changedSet.a
                            val lastIndex = metadata.size - 2
                            // Visit every occupied slot of the scatter set, eight metadata bytes at a time
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // Elements that are not snapshots.x_2 are always
                                                // queued; x_2 elements are queued only when e(1)
                                                // returns true.
                                                if (element !is androidx.compose.runtime.snapshots.x_2 || element.e(1)) {
                                                    pendingFrameContentCollections.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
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
                            for (element in set) {
                                // This is the same filter as the scatter-set path: an x_2 for
                                // which e(1) is false is skipped.
                                if (element is androidx.compose.runtime.snapshots.x_2 && !element.e(1)) {
                                    continue
                                }
                                pendingFrameContentCollections.d(element)
                            }
                        }
                        // y() is called only while still holding the lock, and its result is kept
                        // for use after it.
                        frameSignalContinuation = recomposer.y()
                    }
                }
                // When y() returned null, nothing is resumed.
                if (frameSignalContinuation != null) {
                    (frameSignalContinuation as kotlinx.coroutines.k).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            // The channel g is chosen under the lock on b_3, but m(Unit) is sent on it only after
            // the lock is released.
            16 -> {
                val set = p1 as Set<Any?>
                val holder = b_3 as androidx.compose.runtime.a2_2
                var channel = null as kotlinx.coroutines.channels.p_2?
                synchronized(holder.b_3) {
                    // When e is null, the decision comes from p_2.v0 over c and the changed set;
                    // otherwise e is scanned directly.
                    val hashSet = holder.e
                    if (hashSet == null) {
                        if (kotlin.collections.p_2.v0(holder.c, set)) {
                            channel = holder.g
                        }
                    } else {
                        val elements = hashSet.b
                        val metadata = hashSet.a
                        val lastIndex = metadata.size - 2
                        // Stop at the first occupied slot whose element is in the changed set
                        if (lastIndex >= 0) {
                            var i = 0
                            // The labelled break leaves both loops at the first element of e that
                            // is in the changed set, since one match is enough to choose g.
                            search@ while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L && set.contains(elements[(i shl 3) + j])) {
                                            channel = holder.g
                                            break@search
                                        }
                                        slot = slot shr 8
                                    }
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
                    }
                }
                // A null channel means nothing matched, and the call is skipped.
                channel?.m(Unit)
                return Unit
            }
            // b_3 is called as a one-argument function with p1; p2 is ignored, and its result is
            // dropped.
            17 -> {
                (b_3 as (Any?) -> Any?).invoke(p1)
                return Unit
            }
            // The changed set is merged into a pending value held in an AtomicReference without
            // taking a lock, retrying until a compare-and-set succeeds.
            18 -> {
                val observer = b_3 as androidx.compose.runtime.snapshots.s_2
                val set = p1 as Set<*>
                val atomicReference = observer.d as AtomicReference<Any?>
                while (true) {
                    val current = atomicReference.get()
                    // The new value depends on the current one: null takes the set itself, a Set
                    // is combined with it through n_2.v0, and a List goes through p_2.N0. Any
                    // other shape goes to k.b with the message "Unexpected notification".
                    val list: Collection<*> = if (current == null) {
                        set
                    } else if (current is Set<*>) {
                        kotlin.collections.n_2.v0(arrayOf<Set<*>>(current, set)) as Collection<*>
                    } else if (current !is List<*>) {
                        androidx.compose.runtime.k.b("Unexpected notification")
                    } else {
                        kotlin.collections.p_2.N0(current as Collection<*>, wb.g_2.Q(set) as Iterable<*>)
                    }
                    do {
                        // The swap compares by reference. When another thread has replaced the
                        // value, get no longer matches, and the outer loop rebuilds the value from
                        // the fresh one.
                        if (atomicReference.compareAndSet(current, list)) {
                            // c is invoked with a new f0_2 for index 14 only after a successful
                            // swap and only when b() returns true; either way the call then
                            // returns.
                            if (observer.b()) {
                                (observer.c as (Any?) -> Any?).invoke(f0_2(observer, 14))
                            }
                            return Unit
                        }
                    } while (atomicReference.get() === current)
                }
            }
            // The String and List arguments are passed straight to g on the s0_2 held in b_3.
            19 -> {
                ((b_3 as androidx.compose.foundation.lazy.layout.s0_2).g(p1 as String, p2 as List<*>))
                return Unit
            }
            // Two stores are compared by their distance from the Location held in b_3, and the
            // result is returned as an Int.
            20 -> {
                val location = b_3 as Location
                val store = p1 as Store
                val store2 = p2 as Store
                val first = store.location
                var location2 = null as Location?
                if (first != null) {
                    // Each store's location pair becomes a new Location with latitude from first
                    // and longitude from second; a store without a pair gets null.
                    location2 = Location(null as String?).also {
                        it.latitude = (first.first as Number).toDouble()
                        it.longitude = (first.second as Number).toDouble()
                    }
                }
                val second = store2.location
                var location3 = null as Location?
                if (second != null) {
                    location3 = Location(null as String?).also {
                        it.latitude = (second.first as Number).toDouble()
                        it.longitude = (second.second as Number).toDouble()
                    }
                }
                // Stores without a location sort after those with one: only the first missing
                // gives 1, only the second missing gives -1, and both missing gives 0.
                if (location2 == null && location3 == null) {
                    0
                } else if (location2 == null) {
                    1
                } else if (location3 == null) {
                    -1
                } else {
                    // Both distances are boxed as Float and compared, so a store 500 away sorts
                    // before one 900 away, with a result of -1.
                    java.lang.Float.valueOf(location.distanceTo(location2)).compareTo(java.lang.Float.valueOf(location.distanceTo(location3)))
                }
            }
            21 -> {
                // The Boolean in p2 decides the outcome: false finishes the activity, and true
                // loads media unless the activity is already finishing.
                val selectMediaFileActivity = b_3 as SelectMediaFileActivity
                if (!(p2 as Boolean)) {
                    selectMediaFileActivity.finish()
                } else if (!selectMediaFileActivity.isFinishing) {
                    // selectType 2 maps to mediaType 1, and every other value, 1 included, maps to
                    // 0. mediaType is set before loadMedia so that the load sees it.
                    selectMediaFileActivity.mediaType = when (selectMediaFileActivity.selectType) {
                        1 -> 0
                        2 -> 1
                        else -> 0
                    }
                    selectMediaFileActivity.loadMedia()
                }
                return Unit
            }
            // When U returns true, the page is given the lambda from b_3 and flags of 0; otherwise
            // X runs.
            22 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    BasicInitPageInner(b_3 as () -> Unit, composer, 0)
                } else {
                    composer.X()
                }
                return Unit
            }
            23 -> {
                // p2 is not read; the config from b_3 and fixed flags of 1 are passed instead.
                HomePageSectionProviderInner(
                    b_3 as HomePageSectionParentConfig,
                    (p1 as androidx.compose.runtime.j_2),
                    androidx.compose.runtime.p_2.K(1)
                )
                return Unit
            }
            24 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Only the product field of the section data reaches the page.
                    ProductDetailPage((b_3 as HomePageSectionData).product, composer, 0)
                } else {
                    composer.X()
                }
                return Unit
            }
            25 -> {
                // The model from b_3 is passed with fixed flags from p_2.K(71), and p2 is ignored.
                ProductCategoryPage3Inner(
                    b_3 as ProductCategoryPage3Model,
                    (p1 as androidx.compose.runtime.j_2),
                    androidx.compose.runtime.p_2.K(71)
                )
                return Unit
            }
            26 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    val publicSecurityQuestion = b_3 as PublicSecurityQuestion
                    // The question's id and its text are passed as two separate arguments, along
                    // with the composer and flags of 0.
                    AnswerSecurityQuestionPage(publicSecurityQuestion.id, publicSecurityQuestion.question, composer, 0)
                } else {
                    composer.X()
                }
                return Unit
            }
            27 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // The weight check runs before s1 is built with weight 3.0 and false. The
                    // result goes through n2_2.o with 16.0 and 50.0 and is passed to m_2.e with
                    // 1.0 and the scheme's divider color.
                    if (!(3.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    androidx.compose.material3.m_2.e(
                        androidx.compose.foundation.layout.n2_2.o(
                            androidx.compose.foundation.layout.s1(3.0f, false),
                            16.0f,
                            50.0f
                        ),
                        1.0f,
                        (b_3 as OsColorScheme).dividerColor,
                        composer,
                        48,
                        0
                    )
                } else {
                    composer.X()
                }
                return Unit
            }
            28 -> {
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // The site model is passed along with false and the trailing values 0 and 2.
                    InDepLoginRegisterPage(b_3 as IndependentSiteModel, false, composer, 0, 2)
                } else {
                    composer.X()
                }
                return Unit
            }
            else -> {
                // The introduction content is emitted as a parent node holding the title, a 38.0
                // spacer from n2_2.e, a weighted child node with the image, and the description.
                val changed = p2 as Int
                val composer = p1 as androidx.compose.runtime.g0_2
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    val introduction = b_3 as Introduction
                    val modifier = androidx.compose.ui.l_2.a
                    // Column node holding the title, the image box and the description
                    val columnModifier = androidx.compose.foundation.layout.d_2.B(modifier, 27.0f, 0.0f, 2)
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.e,
                        androidx.compose.ui.b.p,
                        composer,
                        54
                    )
                    // The key, locals and materialized modifier are captured before h0, and each
                    // is later set on the node that h0 starts.
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composer.h0()
                    // When S is true, k creates the node with nodeFactory; otherwise r0 runs
                    // instead. The setters below run in both cases.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    // The setters run in a fixed order: measure policy, locals and key, then D
                    // with the apply entry, then the modifier. The child node repeats this order
                    // with the same setter objects.
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals)
                    val setKey = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, columnKey, setKey)
                    val applyKey = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, applyKey)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier)
                    // The title colour, 22 and 30 (each through t.e_2.D), the weight x_2.k and the
                    // final mask value are passed to x2.u0_2.
                    val titleStyle = x2.u0_2(
                        androidx.compose.ui.graphics.e0.e(4283782485L),
                        t.e_2.D(22),
                        androidx.compose.ui.text.font.x_2.k,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        t.e_2.D(30),
                        null,
                        null,
                        16646136
                    )
                    // The title is padded by 30.0, 84.0, 30.0 and 0.0 through d_2.D with mask 8,
                    // and is given g3.j_2(3) along with the style above.
                    androidx.compose.material3.s4.b(
                        introduction.title,
                        androidx.compose.foundation.layout.d_2.D(modifier, 30.0f, 84.0f, 30.0f, 0.0f, 8),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        g3.j_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        130044
                    )
                    // The spacer is emitted between the title and the image node, so it sits
                    // between them in the parent.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 38.0f))
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Box node holding the image
                    val weightedModifier = androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.s1(1.0f, true),
                        1.0f
                    )
                    val boxBackground = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.i, 0.0f)
                    val shape = androidx.compose.ui.graphics.e0.b_3
                    // The same shape object from e0 is used for the child's background and for the
                    // image's background.
                    val boxModifier = androidx.compose.foundation.j_2.e(weightedModifier, boxBackground, shape)
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val boxKey = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    // The child node goes through the same start-or-create step as its parent,
                    // reusing nodeFactory.
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals)
                    // The key is set and the apply entry is used through a helper call instead of
                    // the two separate calls the parent uses.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(boxKey, composer, setKey, composer, applyKey)
                    androidx.compose.runtime.p_2.H(composer, boxMaterialized, setModifier)
                    // The builder is made from the Context read from the composer through a0_2.b,
                    // and its c field takes the introduction's image before a() builds the
                    // request.
                    val requestBuilder = h9.c_2(composer.j(androidx.compose.ui.platform.a0_2.b) as Context)
                    requestBuilder.c = introduction.image
                    h9.g_2.a(requestBuilder, true)
                    // The request is passed together with a modifier built from n2_2.c with 1.0
                    // and a background on the shared shape, plus the values 432 and 2040.
                    coil3.compose.k.a(
                        requestBuilder.a(),
                        null,
                        androidx.compose.foundation.j_2.e(
                            androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f),
                            androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.0f),
                            shape
                        ),
                        null,
                        null,
                        composer,
                        432,
                        2040
                    )
                    // This first p(true) closes the child node, so the description that follows is
                    // added to the parent.
                    composer.p(true)
                    // The description style uses its own colour, 14 and 22 through t.e_2.D, 0.2
                    // through t.e_2.C, and weight x_2.i.
                    val descriptionStyle = x2.u0_2(
                        androidx.compose.ui.graphics.e0.e(4287137928L),
                        t.e_2.D(14),
                        androidx.compose.ui.text.font.x_2.i,
                        null,
                        null,
                        t.e_2.C(0.2),
                        null,
                        null,
                        0,
                        0,
                        t.e_2.D(22),
                        null,
                        null,
                        16646008
                    )
                    // Only bottom padding of 120.0 is set here, through d_2.D with mask 7, and 48
                    // is passed where the title passes 0.
                    androidx.compose.material3.s4.b(
                        introduction.description,
                        androidx.compose.foundation.layout.d_2.D(modifier, 0.0f, 0.0f, 0.0f, 120.0f, 7),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        g3.j_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        descriptionStyle,
                        composer,
                        48,
                        0,
                        130044
                    )
                    // The second p(true) closes the parent node; together with the one at 564 it
                    // balances the two node starts above.
                    composer.p(true)
                } else {
                    composer.X()
                }
                return Unit
            }
        }
    }
}
