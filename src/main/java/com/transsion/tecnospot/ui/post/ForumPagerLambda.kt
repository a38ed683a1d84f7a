/*
 * Four-argument Compose callback whose mode picks one of three item bodies; each reads its
 * captured data, takes the page or item index from the second argument and the composer from the
 * third, and returns Unit. Mode 0 renders one page of a forum home pager. It first registers
 * browse exposure with a callback that adds the page's tab name to the event Bundle. It then
 * renders the composable named by the page's link, or an error text if that fails. Mode 1 draws
 * one topic image in a lazy row, and the remaining modes pick the trending, hot or activity page
 * of a search pager.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.material3.s4
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.model.DynamiteExposureDurationEffect
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.ComposableForName
import com.transsion.tecnospot.ui.home.parseComposableLink
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import kotlin.Triple

class ForumPagerLambda(val data: Any?, val mode: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val homeConfigureBean = data as List<*>
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2

                // The page index is used unchecked, so an index past the end of the list throws.
                val pagerItem = homeConfigureBean[page] as HomeConfigureBean
                val composerImpl = composer as androidx.compose.runtime.g0_2

                // A new PostActionLambda3 in mode 1 is built and stored through o0 only when f
                // reports a change for this page bean or R returns the i_2.a sentinel; otherwise
                // the stored callback is reused.
                val changed = composerImpl.f(pagerItem)
                var eventValue = composerImpl.R()
                if (changed || eventValue === androidx.compose.runtime.i_2.a) {
                    eventValue = PostActionLambda3(pagerItem, 1)
                    composerImpl.o0(eventValue)
                }

                @Suppress("UNCHECKED_CAST")
                DynamiteExposureDurationEffect(
                    "Forum",
                    "home_page_browse",
                    "tspot_common_browse",
                    null,
                    eventValue as Function1<Any?, Any?>,
                    composer,
                    438,
                    8
                )

                // Renders the page named by the configured link, or an error text when it can't be parsed
                val link = pagerItem.link
                // A link that fails to parse is logged at Debug severity and then treated like a
                // missing link, so both cases reach the error text below. The log call runs only
                // when the severity held by the logger's config is no higher than Debug.
                val target = if (link != null) {
                    runCatching { parseComposableLink(link) }
                        .onFailure {
                            val logger = z8.i_2.d
                            val severity = Severity.Debug
                            if ((logger.b_3 as z8.d_2).a.compareTo(severity) <= 0) {
                                logger.H(severity, "", "!!parseComposableLink()", it)
                            }
                        }
                        .getOrNull() as Triple<*, *, *>?
                } else {
                    null
                }

                // Null when the link was missing or could not be parsed, Unit when the named
                // composable was rendered.
                val shown: Unit?
                if (target == null) {
                    // Each branch opens its own d0 group with a distinct constant key and closes
                    // it with p(false), so the calls stay paired on both paths.
                    composerImpl.d0(-771668252)
                    composerImpl.p(false)
                    shown = null
                } else {
                    composerImpl.d0(-771668251)
                    // The parsed triple must hold two strings and a list, in that order, or a
                    // ClassCastException is thrown here.
                    ComposableForName(target.first as String, target.second as String, target.third as List<*>, composer, 0)
                    composerImpl.p(false)
                    shown = Unit
                }

                if (shown == null) {
                    composerImpl.d0(-771499394)
                    // Fallback: a fixed error message drawn on the background colour of the
                    // current LocalOsColorScheme.
                    s4.b(
                        "Unexpected page loading error.",
                        androidx.compose.foundation.layout.n2_2.s(
                            androidx.compose.foundation.j_2.e(
                                androidx.compose.ui.l_2.a,
                                (composerImpl.j(LocalOsColorScheme) as OsColorScheme).background,
                                androidx.compose.ui.graphics.e0.b_3
                            ).w(androidx.compose.foundation.layout.n2_2.c),
                            null,
                            3
                        ),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262140
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(1360570620)
                    composerImpl.p(false)
                }

                return Unit
            }

            1 -> {
                val topics = data as List<*>
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var flags = p4 as Int

                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2

                // Skips the item when nothing it depends on has changed
                if (composerImpl.U(flags and 1, (flags and 0x91) != 144)) {
                    // Topics are read from the captured list by position. PostActionLambda3 mode
                    // 10 adds exactly list.size items, so every index is in range.
                    val topic = topics[index] as String
                    // The request is built from the current Context and given the topic string
                    // before it is passed to the coil3 composable.
                    val request = h9.c_2(composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context)
                    request.c = topic
                    h9.g_2.a(request, true)
                    coil3.compose.k.a(
                        request.a(),
                        null,
                        androidx.compose.foundation.layout.d_2.j(
                            1.0F,
                            androidx.compose.foundation.layout.n2_2.b(androidx.compose.ui.l_2.a, 1.0F),
                            false
                        ),
                        null,
                        null,
                        composer,
                        432,
                        2040
                    )
                } else {
                    composerImpl.X()
                }

                return Unit
            }

            else -> {
                // Search pager pages are fixed by index: 0 is trending, 1 is hot and 2 is
                // activity.
                val model = data as ForumSearchPageModel
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                val composerImpl = composer as androidx.compose.runtime.g0_2
                when (page) {
                    0 -> {
                        composerImpl.d0(-1258998988)
                        TrendingPage(model, composer, 0)
                        composerImpl.p(false)
                    }

                    1 -> {
                        composerImpl.d0(-1258997356)
                        HotPage(model, composer, 0)
                        composerImpl.p(false)
                    }

                    2 -> {
                        composerImpl.d0(-1258995723)
                        ActivityPage(model, composer, 0)
                        composerImpl.p(false)
                    }

                    else -> {
                        // Any other index renders nothing but still opens and closes an empty
                        // group.
                        composerImpl.d0(-374118781)
                        composerImpl.p(false)
                    }
                }

                return Unit
            }
        }

    }
}
