/*
 * Holds one function object that runs one of many unrelated actions, chosen by the integer a and
 * fed by the three captured values b, c and d. Each branch casts those values to the types it
 * needs, so a caller has to pair each a with matching arguments, or invoke fails with a
 * ClassCastException. The branches cover layout and scrolling work, composition bookkeeping,
 * certificate chain handling, app navigation and deep links, event logging, cached popups and a
 * counter updated by compare-and-set. Branches either return Unit, return a computed value, or
 * return null when case 3 finds no rectangle.
 */
package androidx.compose.foundation.gestures

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.o2_2
import androidx.compose.ui.platform.c2_2

import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PromotionPopup
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.`SpecialUtil$Companion$handleLinkV3Inner$handleFunc$1$launchPage$1$Arg`
import com.transsion.tecnospot.model.TransmitContainer
import com.transsion.tecnospot.model.UpgradeInfo
import com.transsion.tecnospot.model.Util
import com.transsion.tecnospot.model._LazyResetImpl
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.indep.ExposureParams
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.ui.video.FollowingContentPageModel
import com.transsion.tecnospot.ui.video.PostMenuAction
import com.transsion.tecnospot.ui.video.VideoDetailPageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.lib_domain.CacheUtils

import io.ktor.http.Url

import java.io.Serializable
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref

import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * The meaning of b, c and d depends entirely on a, and any a outside 0..17 falls into the final
 * else branch.
 */
class i_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : xq.a_2<Any?> {
    /**
     * Fixes a to 5 and ignores s0, storing composer in b, changes in c and group in d, which is
     * exactly what case 5 casts them back to.
     */
    constructor(
        composer: androidx.compose.runtime.g0_2,
        changes: y1.a_2,
        group: x1.g_2,
        s0: androidx.compose.runtime.s0_2
    ) : this(composer, 5, changes, group)

    /**
     * Each call re-reads the captured values, so any mutable state behind them is observed as of
     * the call, not as of construction.
     */
    override fun invoke(): Any? {
        var result: Any? = null

        when (a) {
            0 -> {
                // Drains node.y from its tail: an entry is resumed with Unit and removed while its
                // rect is null or passes j_2.i1, and the loop stops at the first entry whose rect
                // fails.
                val node = b as j_2
                val target = c as x1_2
                val coordinates = d as c_2
                val queue = node.y
                while (true) {
                    val requests = queue.b_3 as androidx.compose.runtime.collection.b
                    var size = requests.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // The last element sits at index size - 1, so with three pending requests the
                    // peek reads index 2.
                    size--
                    val rect = (requests.a[size] as f_2).a.invoke() as j2.b?
                    if (rect != null && !j_2.i1(node, rect, 0L, 0L, 3)) {
                        break
                    }
                    // Nothing changes the vector between the peek and here, so k(c - 1) removes
                    // the same tail entry that was just checked.
                    val pending = queue.b_3 as androidx.compose.runtime.collection.b
                    (pending.k(pending.c - 1) as f_2).b.resumeWith(Result.success(Unit))
                }
                // node.z is cleared only when the rect from node.x passes i1; otherwise it stays
                // set and is checked again on the next call.
                if (node.z) {
                    val rect = node.x.invoke() as j2.b?
                    if (rect != null && j_2.i1(node, rect, 0L, 0L, 3)) {
                        node.z = false
                    }
                }
                // g1 runs after the queue is processed, so target.e reflects coordinates once the
                // satisfied requests have been resumed.
                target.e = j_2.g1(node, coordinates, 0L)
                return Unit
            }
            1 -> {
                // stateHolder.value is read on every call, so the provider is rebuilt from the
                // latest constraints rather than a cached copy.
                val stateHolder = b as androidx.compose.runtime.x_2<*>
                val lazyState = c as androidx.compose.foundation.lazy.d0
                val scope = d as androidx.compose.foundation.lazy.d_2
                val itemConstraints = stateHolder.value as androidx.compose.foundation.lazy.l_2
                val itemProvider = androidx.compose.foundation.lazy.layout.l1_2(
                    lazyState.e.f.value as cr.g_2,
                    itemConstraints
                )
                result = androidx.compose.foundation.lazy.o_2(lazyState, itemConstraints, scope, itemProvider)
                return result
            }
            2 -> {
                val lazyState: o2_2<*> = b as androidx.compose.runtime.z0_2<*>
                val currentState: o2_2<*> = c as androidx.compose.runtime.z0_2<*>
                // pagesCount is a lambda invoked on each call; its Number result is narrowed with
                // toInt, so a Double 3.7 becomes 3.
                val pagesCount = d as xq.a_2<*>

                val pageSize = lazyState.value as xq.p_2
                val pageSpacing = currentState.value as xq.k

                result = androidx.compose.foundation.pager.v_2(pageSize, pageSpacing, (pagesCount.invoke() as Number).toInt())
                return result
            }
            3 -> {
                val localBringIntoViewParent = b as androidx.compose.foundation.relocation.f_2
                val getRect = c as androidx.compose.ui.node.d1_2
                val act = d as xq.a_2<*>

                // A null from g1 skips the whole block and case 3 returns null.
                val rect = androidx.compose.foundation.relocation.f_2.g1(localBringIntoViewParent, getRect, act)
                if (rect != null) {
                    val parent = localBringIntoViewParent.q
                    if (h3.l_2.a(parent.A, k.a)) {
                        i1.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bits of both packed coordinates negates the offset
                    result = rect.l(parent.k1(rect, parent.h1(), 0L) xor -0x7FFFFFFF80000000L)
                }
                return result
            }
            4 -> {
                // b is not used here; only the dispatcher and the caption container matter.
                val dispatcher = c as x2.d_2
                val composeCaptionContainer = d as c2_2
                val command = dispatcher.a as x2.t_2
                // A link command goes to its own container when it has one, otherwise to
                // composeCaptionContainer; an x2.r command without a container, or any other
                // command type, does nothing.
                when (command) {
                    is x2.s_2 -> {
                        val container = command.c
                        if (container != null) container.a(command) else {
                            try {
                                composeCaptionContainer.a(command.a)
                            } catch (e: IllegalArgumentException) {
                                // A link the handler cannot open is ignored
                            }
                        }
                    }
                    is x2.r -> {
                        val container = command.c
                        if (container != null) container.a(command)
                    }
                }
                return Unit
            }
            5 -> {
                val composition = b as androidx.compose.runtime.g0_2
                val changes = c as y1.a_2
                val group = d as x1.g_2
                val composer = composition.M
                val savedComposer = composer.b
                composer.b = changes
                val savedParent = composition.G
                val savedReaders = composition.o
                val savedWriters = composition.v
                composition.o = null
                composition.v = null
                composition.G = group
                val savedSkipping = composer.e
                composer.e = false
                // Every field changed above is restored, even when the call throws
                try {
                    composition.I(null, null)
                } finally {
                    composer.e = savedSkipping
                    composition.G = savedParent
                    composition.o = savedReaders
                    composition.v = savedWriters
                    composer.b = savedComposer
                }
                return Unit
            }
            6 -> {
                val certificatePinner = b as bs.n_2
                val untrustedChain = c as List<Certificate>
                val hostname: String = d as String
                // When there is no cleaner, or clean yields null, the unchanged untrusted chain is
                // used.
                var chain = untrustedChain
                val certCleaner: CertificateChainCleaner? = certificatePinner.b
                if (certCleaner != null) {
                    chain = certCleaner.clean(untrustedChain, hostname)
                        ?: untrustedChain
                }

                // Every certificate must be an X509Certificate; any other kind makes the cast
                // throw and the branch fails.
                result = chain.map { cert ->
                    cert as X509Certificate
                }
                return result
            }
            7 -> {
                val state = b as com.google.maps.android.compose.o_2
                val key = c as xq.n_2
                val data = d

                result = com.google.maps.android.compose.p_2(state.d, key, data)
                return result
            }
            8 -> {
                val dialog = b as Ref.ObjectRef<*>
                val navController = c as NavigatorController?
                val screen = d as Screen

                // An open dialog takes priority: it is dismissed and no back navigation happens;
                // with no dialog and no controller nothing happens at all.
                val currentDialog = dialog.element as androidx.fragment.app.o_2?
                if (currentDialog != null) {
                    ComposeDialogFragment.dismissDialogFragment(currentDialog)
                } else if (navController != null) {
                    screen.goBack(null)
                }
                return Unit
            }
            9 -> {
                val context = c as Context
                // The same update URL is passed to both attempts, first restricted to the Play
                // Store package and then with no package.
                val url = (d as UpgradeInfo).updateUrl
                // Falls back to any app when the Play Store cannot open the link
                if (!SpecialUtil.openExternalLink(context, url, "com.android.vending")) {
                    SpecialUtil.openExternalLink(context, url, null)
                }
                return Unit
            }
            10 -> {
                val navUrl = b as Url
                val context = c as Context
                val navigatorController = d as NavigatorController

                // A shortId selects a named handler, and only independentSitePage is handled; any
                // other shortId does nothing.
                val shortId = navUrl.parameters["shortId"]
                if (shortId != null) {
                    val argsJson = navUrl.parameters["args"]
                    // args is expected to be a JSON array; each element is turned into a plain
                    // value, and a missing parameter gives an empty list.
                    val args = argsJson?.let {
                        SpecialUtil.json.b(it, ur.d_2(vr.m_2.Companion.serializer(), 0)) as Iterable<vr.m_2>
                    }?.map { Util.toPlainValue(it) } ?: emptyList()
                    if (shortId == "independentSitePage") {
                        val lazyInstance: _LazyResetImpl = SpecialModel.lazyInstance
                        var siteUrl: String? = null
                        val model: IndependentSiteModel? = SpecialModel.getInstance().getIndependentSiteModel()
                        if (model != null) {
                            // The double bang throws if the site item has no url, even though the
                            // model itself was found.
                            siteUrl = model.siteItem.url!!
                        }
                        // The first argument is appended to the site URL, so a base ending in
                        // "/p/" with first arg 42 opens "/p/42"; no args appends an empty string.
                        val id = args.firstOrNull() ?: ""
                        if (siteUrl != null) {
                            SpecialUtil.openWebLink(siteUrl + id, context, navigatorController, false)
                        }
                    }
                } else {
                    // Without a shortId the id parameter is required, and its absence throws a
                    // NullPointerException.
                    val id = navUrl.parameters["id"]!!
                    val isComposePageStr = navUrl.parameters["isComposePage"]
                    // A missing flag means a compose page; toBoolean only accepts "true" ignoring
                    // case, so a value such as "yes" routes to the activity path.
                    val isComposePage = isComposePageStr?.toBoolean() ?: true
                    val navigate = TransmitContainer(
                        4,
                        navigatorController,
                        context
                    )
                    // Some legacy pages are redirected to their compose replacements
                    fun getComposeMapping(id: String): Pair<String, Any?>? {
                        return when (id) {
                            "com.transsion.tecnospot.mvvm.ui.task.TaskActivity" -> Pair(
                                "com.transsion.tecnospot.ui.member.SignPageKt.SignPage",
                                null
                            )
                            "com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage" -> Pair(
                                "com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Kt.PointMallHomePage3",
                                wb.g_2.Q(true)
                            )
                            else -> null
                        }
                    }
                    fun navigateToActivity(id: String, argsJson: String?) {
                        val args = argsJson?.let {
                            SpecialUtil.json.b(it, ur.d_2(vr.m_2.Companion.serializer(), 0)) as Iterable<vr.m_2>
                        }?.map {
                            // Each array element must be an object with "key" and "value" fields;
                            // a missing field throws on the double bang.
                            val key = vr.n_2.h(vr.n_2.g(it)["key"]!! as vr.m_2).c()
                            val value = Util.toPlainValue(vr.n_2.g(it)["value"]!! as vr.m_2)
                            `SpecialUtil$Companion$handleLinkV3Inner$handleFunc$1$launchPage$1$Arg`(value, key)
                        } ?: emptyList()
                        // An unknown class name ends the call silently, and a class that is not an
                        // Activity is ignored as well.
                        val clazz = try { Class.forName(id) } catch (e: ClassNotFoundException) { return }
                        if (Activity::class.java.isAssignableFrom(clazz)) {
                            val intent = Intent(context, clazz)
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that is not itself an Activity.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            for (arg in args) {
                                // Values of any type not listed, such as nested lists or objects,
                                // are skipped and never reach the intent.
                                when (val value = arg.value) {
                                    null, is Boolean -> intent.putExtra(arg.key, value as Serializable?)
                                    is String -> intent.putExtra(arg.key, value.toString())
                                    is Int -> intent.putExtra(arg.key, value.toInt())
                                    is Long -> intent.putExtra(arg.key, value.toLong())
                                    is Float -> intent.putExtra(arg.key, value.toFloat())
                                    is Double -> intent.putExtra(arg.key, value.toDouble())
                                }
                            }
                            context.startActivity(intent)
                        }
                    }
                    // A mapped legacy id wins regardless of isComposePage, then non-compose ids
                    // start an activity, and everything else is navigated to with its plain
                    // argument list.
                    val mapping = getComposeMapping(id)
                    when {
                        mapping != null -> {
                            navigate.invoke(mapping.first, mapping.second)
                        }
                        !isComposePage -> {
                            val argsJson = navUrl.parameters["args"]
                            navigateToActivity(id, argsJson)
                        }
                        else -> {
                            val argsJson = navUrl.parameters["args"]
                            val args = argsJson?.let {
                                SpecialUtil.json.b(it, ur.d_2(vr.m_2.Companion.serializer(), 0)) as Iterable<vr.m_2>
                            }?.map { Util.toPlainValue(it) } ?: emptyList()
                            navigate.invoke(id, args)
                        }
                    }
                }
                return Unit
            }
            11 -> {
                val response = b as PromotionPopup
                val context = c as Context
                val body = d as List<*>
                // The flag is set on response before encoding, and body is expected to contain
                // that same object, so the stored JSON records it as entered.
                response.isEnteredUrl = true
                // getInstance is called before getSp so the shared preferences are set up; its
                // return value is not used here.
                CacheUtils.getInstance(context)
                val encoded = SpecialUtil.json.d(ur.d_2(PromotionPopup.Companion.serializer(), 0), body)
                val editor: SharedPreferences.Editor = CacheUtils.getSp().edit()
                // The whole list replaces any earlier value under "promotionPopups", and apply
                // writes it asynchronously.
                editor.putString("promotionPopups", encoded)
                editor.apply()
                return Unit
            }
            12 -> {
                val composeKey = b as ProductCategoryPage3DynamiteState
                val screen = c as Screen
                val navigatorController = d as NavigatorController
                // The exposure counts as visible only when the screen is not hidden and the back
                // stack is not empty.
                val isVisible = !(screen.isHidden() ||
                        ((navigatorController.backStack as l2_2<*>).value as Collection<*>).isEmpty())
                logEvent("tspot_common_exposure", ExposureParams(composeKey, isVisible, 0))
                return Unit
            }
            13 -> {
                val navController = b as NavigatorController
                val currentPost: o2_2<*> = c as androidx.compose.runtime.z0_2<*>
                val model = d as FollowingContentPageModel

                // Cases 13 and 15 show the same menu and differ only in the first PostMenuAction
                // argument, 0 here and 1 there, and the model type.
                SpecialUtil.showPostContextMenu(
                    navController,
                    currentPost.value as Post,
                    PostMenuAction(0, model, currentPost)
                )

                return Unit
            }
            14 -> {
                val model = b as VideoDetailPageModel
                val playing = c as androidx.compose.runtime.z0_2<Any?>
                val scope = d as kotlinx.coroutines.b0_2

                // playing is set before the check, so it is true even when no switch follows.
                playing.value = true
                // A new video is switched to only when the player reports nothing from D(), using
                // the pager's current page from o().
                if ((model.playerModel.value as androidx.compose.foundation.lazy.layout.s0_2).D() == null) {
                    model.switchVideo(model.pagerState.o(), scope)
                }
                return Unit
            }
            15 -> {
                val navController = b as NavigatorController
                val currentPost: o2_2<*> = c as androidx.compose.runtime.z0_2<*>
                val model = d as VideoDetailPageModel

                SpecialUtil.showPostContextMenu(
                    navController,
                    currentPost.value as Post,
                    PostMenuAction(1, model, currentPost)
                )
                return Unit
            }
            16 -> {
                val entry = b as e2.a_2
                val holder = c as bd.b
                val invalidationCount = d as Ref.IntRef
                // entry.a() runs before the counter is touched.
                entry.a()
                val counter: AtomicInteger = holder.c as AtomicInt
                val expected = invalidationCount.element
                var currentState: Int
                // Decrements the count only while the tag in bits 27..30 still matches
                do {
                    currentState = counter.get()
                } while (!counter.compareAndSet(
                        currentState,
                        if ((currentState ushr 27 and 0xf) == expected) currentState - 1 else currentState
                    )
                )
                return Unit
            }
            17 -> {
                // Delegates entirely to ConnectPlan.a with the three captured values.
                return ConnectPlan.a(b as bs.n_2, c as bs.d0, d as bs.a_2)
            }
            else -> {
                val first = b as x1.b?
                val reader = c as x1.k
                val inclusive = d as y1.k0_2

                // When first is given, the reader is moved by its position relative to reader.t
                // before any entries are read.
                if (first != null) {
                    reader.a(reader.c(first) - reader.t)
                }
                val entries: List<*> = k9.a_2.i(reader, null, reader.t, null)
                val last = entries.lastOrNull() as i2.b?
                var snapshotId: Int? = null
                if (last != null) {
                    snapshotId = last.c
                }
                var upper: List<*> = inclusive.e(snapshotId)
                // When both a snapshotId and further entries exist, the first of those entries is
                // rebuilt with the snapshotId as its third value and placed ahead of the rest.
                if (snapshotId != null && upper.isNotEmpty()) {
                    val firstEntry = upper.first() as i2.b
                    val rest = upper.drop(1)
                    upper = (wb.g_2.Q(i2.b(firstEntry.a, firstEntry.b, snapshotId)) as Collection<*>) + rest
                }
                // Entries read here come first, followed by the adjusted upper entries, paired
                // with the value from inclusive.f().
                return i2.a_2(entries + upper, inclusive.f())
            }
        }
    }
}
