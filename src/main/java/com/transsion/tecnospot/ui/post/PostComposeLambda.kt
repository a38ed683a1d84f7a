/*
 * Renders parts of the post screens: one invoke dispatches on kind to eight bodies, a post list,
 * user counters, topic chips, topic counters, the post detail column, the post meta line,
 * mentioned-user chips and the post image. Each body reads its captured values from first and
 * second, a composer from p2 and a change mask from p3, and some also read p1. Callbacks handed to
 * children are rebuilt only when h reports a change to their inputs or the held value is identical
 * to i_2.a, and the new one goes to o0. Calls to h0 pair with p(true) and calls to d0 pair with
 * p(false), and that order must be kept.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context

import androidx.compose.material3.s4

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureDurationEffect
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.VideoPath
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState

import java.util.Locale

import kotlin.Pair
import kotlin.Triple

/**
 * Composable bodies of the post screens merged into one class; [kind] selects the body,
 * [first] and [second] are its captured values.
 */
class PostComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // kind picks the body, and every branch returns Unit; the else branch, the post image,
        // also takes any kind above 6 and any negative kind.
        when (kind) {
            0 -> {
                /* PostsPage list */
                val model = first as MyPostsPageModel
                val scope = second as kotlinx.coroutines.b0_2
                val state = p1 as UpdatableState
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val modifier = androidx.compose.foundation.layout.n2_2.c
                val source = RemoteApi.VideoPostSource.FROM_USER
                val triple = Triple(Pair("home", null), "post_click", "post_list_exposure")
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The refresh callback depends only on model, so it is rebuilt when h reports
                // model or when the held value is identical to i_2.a, and the new value is handed
                // to o0 for later passes.
                val modelChanged = composerImpl.h(model)
                var refresh = com.transsion.tecnospot.R()
                if (modelChanged || refresh === androidx.compose.runtime.i_2.a) {
                    refresh = `MyPostsPageKt$PostsPage$4$1$1`(model, null)
                    composerImpl.o0(refresh)
                }
                // loadMore captures both scope and model, so a change to either rebuilds it; the
                // non-short-circuit or makes h run for both values, not only the first.
                val loadChanged = composerImpl.h(scope) or composerImpl.h(model)
                var loadMore = com.transsion.tecnospot.R()
                if (loadChanged || loadMore === androidx.compose.runtime.i_2.a) {
                    loadMore = PostsLoadLambda(scope, model, 1)
                    composerImpl.o0(loadMore)
                }
                // The mask moves bits 1 to 3 of changed up by three into 0x70 and adds fixed bits:
                // changed = 5 gives 0x28, which masks to 0x20 and becomes 0x60061A6 after the or
                // with 0x6006186.
                PostListView(
                    modifier, state, source, triple, false, null, null, null, true, false,
                    refresh as Function2<Any?, Any?, Any?>,
                    loadMore as (Any?) -> Any?,
                    composer, changed shl 3 and 0x70 or 0x6006186, 0, 736
                )
                return Unit
            }
            1 -> {
                /* User counters */
                val emitText = first as androidx.compose.runtime.internal.a_2
                val userInfoState: androidx.compose.runtime.o2_2 = second as androidx.compose.runtime.z0_2
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The body runs only when U returns true, given bit 0 of changed and whether bits
                // 0 and 4 differ from the pattern 16: changed = 16 passes false and 17 passes
                // true. The same test guards the topic chip, topic counter, meta line and user
                // chip bodies.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // userInfoState.value is read and cast again for each counter. The post count
                    // goes through as it is, while followers and rates are converted to Long
                    // first.
                    emitText.invoke(
                        (userInfoState.value as UserInfo).postCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.posts), composer, 384
                    )
                    val followers = (userInfoState.value as UserInfo).followerCount.toLong()
                    // The follower and rates labels are lowercased with Locale.ROOT, so "Follower"
                    // shows as "follower" on any device locale; the posts label keeps its case.
                    val followerLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.follower)
                        .lowercase(Locale.ROOT)
                    emitText.invoke(followers, followerLabel, composer, 384)
                    val rates = (userInfoState.value as UserInfo).rateCount.toLong()
                    val ratesLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.home_rates)
                        .lowercase(Locale.ROOT)
                    emitText.invoke(rates, ratesLabel, composer, 384)
                } else {
                    // When U returns false, nothing is emitted and only X runs.
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                /* Topic chips */
                val list = first as List<TopicDetail>
                val pageState = second as PostCommonContentPageModel
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // One chip is emitted per topic, in list order, and an empty list emits no
                    // chips.
                    for (topic in list) {
                        // getTopic is queried on every iteration. When it returns null, no chip is
                        // selected; otherwise only chips whose id equals its id are selected.
                        val selectedTopic: TopicItem? = pageState.getTopic()
                        val selected = selectedTopic != null && topic.id == selectedTopic.id
                        val name = topic.name
                        // Each chip's click lambda captures pageState and that topic, so a change
                        // to either rebuilds it. PostClickLambda gets kind 8.
                        val clickChanged = composerImpl.h(pageState) or composerImpl.h(topic)
                        var onClick = com.transsion.tecnospot.R()
                        if (clickChanged || onClick === androidx.compose.runtime.i_2.a) {
                            onClick = PostClickLambda(8, pageState, topic)
                            composerImpl.o0(onClick)
                        }
                        `ComposableSingletons$PostCommonContentPageKt`.topicChip.invoke(
                            selected, name, onClick as () -> Any?, composer, 3072
                        )
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            3 -> {
                /* Topic counters */
                val emitText = first as androidx.compose.runtime.internal.a_2
                val topic = second as TopicDetail
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike the user counters, these counts pass straight from topic without
                    // conversion, and the follower label is not lowercased.
                    emitText.invoke(
                        topic.postCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.posts), composer, 384
                    )
                    emitText.invoke(
                        topic.followerCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.follower), composer, 384
                    )
                    emitText.invoke(
                        topic.viewCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.view_number), composer, 384
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            4 -> {
                /* Post detail column */
                val contentSlot = first as androidx.compose.runtime.internal.a_2
                val model = second as PostDetailPageModel
                val detail = p1 as PostDetail
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The exposure parameter lambda captures only detail, so it is rebuilt when h
                // reports detail or when the held value is identical to i_2.a.
                val detailChanged = composerImpl.h(detail)
                var exposureParams = com.transsion.tecnospot.R()
                if (detailChanged || exposureParams === androidx.compose.runtime.i_2.a) {
                    exposureParams = PostExposureLambda(detail, 0)
                    composerImpl.o0(exposureParams)
                }
                DynamiteExposureDurationEffect(
                    "postcmnt", "postcmnt_exposure", null, null,
                    exposureParams as (Any?) -> Any?, composer, 54, 12
                )
                // The measure policy, local map, key hash and modifier are computed before h0
                // because the H setters write them right after the S branch picks k(factory) or
                // r0.
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n, composer, 0
                )
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a)
                val factory = androidx.compose.ui.node.f_2.b
                // Start the column's layout node
                composerImpl.h0()
                // S chooses between k with the node factory and r0. Either way, the four H calls
                // and one D call follow in this fixed order.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d)
                // One scrollState is shared by the content slot lambda and PostDetailSection, so
                // both read the same nested scroll state.
                val scrollState = rememberNestedScrollViewState(false, null, composer, 0, 3)
                // The weight given to s1 below is 1.0f, which meets the greater-than-zero rule
                // tested here.
                if (!(1.0f > 0.0f)) {
                    j1.a_2.a("invalid weight; must be greater than zero")
                }
                // contentSlot receives s1 built from weight 1.0f and a lambda keyed -907024401
                // that renders with scrollState, model and detail.
                contentSlot.invoke(
                    androidx.compose.foundation.layout.s1(1.0f, true),
                    e2.b.d(-907024401, true, PostDetailContentLambda(scrollState, 8, model, detail), composer),
                    composer, 432
                )
                // PostDetailSection follows the content slot and reuses its scroll state; its mask
                // shifts bits 1 to 3 of changed into 0x70, as the list body does.
                PostDetailSection(model, detail, scrollState, composer, changed shl 3 and 0x70)
                // p(true) comes after every child emitted since h0 and matches that opening call.
                composerImpl.p(true)
                return Unit
            }
            5 -> {
                /* Post meta line: time, area and count */
                val colors = first as OsColorScheme
                val detail = second as PostDetail
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // One caption style tinted with colors.textSecondary is shared by every text
                    // in the line.
                    val smallTextStyle = x2.u0_2.a(
                        CustomFont.captionStyle, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0, 0L,
                        null, null, 16777214
                    )
                    // createTime is scaled by 1000 before formatting, so 5 becomes 5000. The
                    // Context is read from composerImpl.j with a0_2.b and cast.
                    s4.b(
                        DateTimeUtils.formatTime(
                            composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context,
                            detail.createTime * 1000, 0, null, 124
                        ),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        smallTextStyle, composer, 0, 0, 131070
                    )
                    val areaName = detail.areaName
                    // The two branches open d0 groups with different keys, and each ends with
                    // p(false). A null area emits nothing; otherwise a bullet and the area name
                    // are emitted.
                    if (areaName == null) {
                        composerImpl.d0(-1550534401)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1550534400)
                        s4.b(
                            "\u2022", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            smallTextStyle, composer, 6, 0, 131070
                        )
                        s4.b(
                            areaName, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            smallTextStyle, composer, 0, 0, 131070
                        )
                        composerImpl.p(false)
                    }
                    // This bullet is always emitted, so the line reads time, bullet, row, or time,
                    // bullet, area, bullet, row when an area is present.
                    s4.b(
                        "\u2022", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        smallTextStyle, composer, 6, 0, 131070
                    )
                    // The glyph, spacer and count sit in their own row, built with the same
                    // open-then-set order as the detail column.
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a,
                        androidx.compose.ui.b.k, composer, 48
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a)
                    val factory = androidx.compose.ui.node.f_2.b
                    // Start the row's layout node
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d)
                    s4.b(
                        "\ue994", null, 0L, null, 0L, null, TranIconFont.iconFontFamily(), 0L, null, null, 0L, 0,
                        false, 0, 0, null, smallTextStyle, composer, 6, 0, 130942
                    )
                    androidx.compose.foundation.layout.d_2.g(
                        composer,
                        androidx.compose.foundation.layout.n2_2.n(androidx.compose.ui.l_2.a, 4f)
                    )
                    s4.b(
                        formatCount(detail.viewCount), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, smallTextStyle, composer, 0, 0, 131070
                    )
                    // p(true) matches the row's h0 above.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            6 -> {
                /* Mentioned users */
                val list = first as List<UserMin>
                val controller = second as NavigatorController
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    for (user in list) {
                        // Each label is the user's name prefixed with "@", so a name "x" shows
                        // "@x". The selected flag is false for every chip.
                        val name = "@" + user.name
                        val selected = false
                        // The click lambda is rebuilt when h on controller or f on user reports
                        // true, or when the held value is identical to i_2.a.
                        val clickChanged = composerImpl.h(controller) or composerImpl.f(user)
                        var onClick = com.transsion.tecnospot.R()
                        if (clickChanged || onClick === androidx.compose.runtime.i_2.a) {
                            onClick = PostClickLambda(controller, user, 9)
                            composerImpl.o0(onClick)
                        }
                        `ComposableSingletons$PostDetailPageKt`.userChip.invoke(
                            name, selected, onClick as () -> Any?, composer, 3120
                        )
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                /* Post image */
                val context = first as Context
                val postState = second as androidx.compose.runtime.o2_2
                val constraintsScope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                val constraints = constraintsScope.b
                // When bits 1 and 2 of changed are both clear, the mask is completed from f on
                // constraintsScope: true sets 4 and false sets 2, so changed = 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(composer as androidx.compose.runtime.g0_2).f(constraintsScope)) 2 else 4
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // This guard tests bits 0, 1 and 4 against 18, where the counter and chip bodies
                // use 0x11 against 16; changed = 18 passes false.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Height follows the post's aspect ratio, capped at the available height
                    val imageHeight = Math.min(
                        h3.a_2.i(constraints) / (postState.value as Post).aspectRatio,
                        h3.a_2.h(constraints).toFloat()
                    )
                    // If i gives 1080 and aspectRatio is 1.5, the ratio height is 720, and h
                    // giving 600 caps it at 600. A zero ratio makes the quotient infinite, so the
                    // cap wins, while 0 over 0 stays NaN. size truncates and is at least 1: NaN or
                    // 0.4 become 1, and 600.7 becomes 600.
                    val size = ob.f_2.e(Math.max(1, imageHeight.toInt()))
                    // The modifier's height uses the unrounded imageHeight passed through d0 on
                    // the h3.c_2 value, while size uses the truncated one.
                    composerImpl.d0(2115051313)
                    val modifier = androidx.compose.foundation.layout.n2_2.e(
                        androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0f),
                        (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2).d0(imageHeight)
                    )
                    composerImpl.p(false)
                    // One placeholder painter serves both branches: the video branch returns it
                    // from a lambda, and the coil call takes it directly.
                    val placeholder = androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
                    val isVideo = (postState.value as Post).isVideo
                    val contentScale = androidx.compose.ui.layout.g_2.d
                    var imageUrl = ""
                    // The video and image branches open d0 groups with different keys, and each
                    // closes with p(false).
                    if (isVideo) {
                        composerImpl.d0(1142372262)
                        val thumbnail = (postState.value as Post).videoThumbnail
                        // A video uses its thumbnail when one is present. Otherwise videoUrl is
                        // wrapped in VideoPath, and a null videoUrl falls back to imageUrl, which
                        // is still unassigned at this point.
                        val image: Any = thumbnail ?: VideoPath((postState.value as Post).videoUrl ?: imageUrl)
                        val painterChanged = composerImpl.h(placeholder)
                        var errorPainter = com.transsion.tecnospot.R()
                        // The painter lambda captures only placeholder, so it is rebuilt when h
                        // reports placeholder or when the held value is identical to i_2.a.
                        if (painterChanged || errorPainter === androidx.compose.runtime.i_2.a) {
                            errorPainter = PostImagePainterLambda(placeholder, 0)
                            composerImpl.o0(errorPainter)
                        }
                        AsyncImageEx(
                            image, null, modifier, null, contentScale, 0.0f, null, false, false, true, size,
                            errorPainter as (Any?) -> Any?, false, composer, 805330992, 0, 4584
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1142815035)
                        val request = h9.c_2(context)
                        // The URL comes from the first attachment's url, then from coverUrl. An
                        // empty attachment list or a null url moves on, and when both are missing
                        // imageUrl keeps its initial value.
                        val attachment = (postState.value as Post).attachments.firstOrNull()
                        val attachmentUrl = attachment?.url
                        if (attachmentUrl != null) {
                            imageUrl = attachmentUrl
                        } else {
                            val coverUrl = (postState.value as Post).coverUrl
                            if (coverUrl != null) {
                                imageUrl = coverUrl
                            }
                        }
                        // The request built from context receives the URL, g_2.a with true and
                        // size, then a() produces what coil3.compose.k.c receives with modifier
                        // and placeholder.
                        request.c = imageUrl
                        h9.g_2.a(request, true)
                        request.e(size)
                        coil3.compose.k.c(request.a(), modifier, placeholder, contentScale, composer, 4144, 6, 31728)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
