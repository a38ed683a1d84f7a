/*
 * Renders one of six pieces of Compose UI from a single captured `target`, chosen by `kind`, when
 * called with four positional arguments. Kinds 0 and 1 are pager page bodies: page 0 or 1 picks a
 * variant of topic detail tab content or following list content, and any other page opens and
 * closes an empty group. The remaining kinds follow the Compose changed-flag scheme. In that
 * scheme p4 carries the caller's bits, each checked argument adds its own bits to `dirty`, and the
 * body is skipped through X() when U() reports nothing to redraw. They draw a label, a numbered
 * title, an image from a profile list, or a pull-to-refresh wrapper with a remembered scope. Every
 * branch returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.formatNumber
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import kotlin.coroutines.EmptyCoroutineContext

/**
 * `target` is cast per kind: TopicDetailPageModel, FollowingListPageModel, an xq.k label function,
 * OsColorScheme, UserInfo, or UserProfilePageModel for any other kind.
 */
class ComposeLambda4(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : xq.p_2 {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        when (kind) {
            0 -> {
                val model = target as TopicDetailPageModel
                val page = p2 as Int
                val composer = p3 as Composer
                // Each page opens a group with its own integer key through d0 and closes it with
                // p(false); the two calls must stay paired, and the distinct keys keep the pages
                // apart as separate groups when the page changes.
                when (page) {
                    0 -> {
                        (composer as ComposerImpl).d0(2076141746)
                        // Page 0 passes true and page 1 passes false to the same content function,
                        // so both tabs share one renderer.
                        TopicDetailTabContent(model, true, composer, 48)
                        (composer as ComposerImpl).p(false)
                    }

                    1 -> {
                        (composer as ComposerImpl).d0(2076143795)
                        TopicDetailTabContent(model, false, composer, 48)
                        (composer as ComposerImpl).p(false)
                    }

                    else -> {
                        (composer as ComposerImpl).d0(-63995962)
                        (composer as ComposerImpl).p(false)
                    }
                }
                return jq.v_2.a
            }
            1 -> {
                val model = target as FollowingListPageModel
                val page = p2 as Int
                val composer = p3 as Composer
                when (page) {
                    0 -> {
                        (composer as ComposerImpl).d0(1001267683)
                        FollowingListContent(model, 0, composer, 48)
                        (composer as ComposerImpl).p(false)
                    }

                    1 -> {
                        (composer as ComposerImpl).d0(1001269475)
                        FollowingListContent(model, 1, composer, 48)
                        (composer as ComposerImpl).p(false)
                    }

                    else -> {
                        (composer as ComposerImpl).d0(974629589)
                        (composer as ComposerImpl).p(false)
                    }
                }
                return jq.v_2.a
            }
            2 -> {
                val message = target as xq.k
                val rowScope = p1 as androidx.compose.foundation.layout.k2_2
                val index = p2 as Int
                val composer = p3 as Composer
                val changedFlags = p4 as Int?
                var dirty = changedFlags!!
                // Bits 1-3 of the flags describe p1 and bits 4-6 describe p2. A zero group means
                // the caller did not know, so the composer compares the value itself, adding 4 or
                // 32 when it differs and 2 or 16 when it matches. For example, flags 0 with an
                // unchanged row scope and a new index give dirty = 2 | 32 = 34.
                if ((changedFlags and 6) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).f(rowScope)) {
                        4
                    } else {
                        2
                    }
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).d(index)) {
                        32
                    } else {
                        16
                    }
                }
                // 0x93 keeps bit 0 plus the "same" bits of the first three slots. The body is
                // skipped only when the masked value is exactly 146, meaning both checked
                // arguments matched, the caller set the third slot's same-bit and bit 0 is clear.
                // With dirty 34 the masked value is 2, so the text is drawn.
                if ((composer as ComposerImpl).U(dirty and 1, (dirty and 0x93) != 146)) {
                    val osColorScheme =
                        (composer as ComposerImpl).j(LocalOsColorScheme) as OsColorScheme
                    // The string comes from calling the captured function with the index, and its
                    // result must be a String or the cast throws; the colour is the scheme's
                    // dialogTextColor, read from LocalOsColorScheme during composition.
                    androidx.compose.material3.s4.b(
                        message.invoke(index) as String,
                        rowScope.a(
                            1.0F,
                            androidx.compose.ui.l_2.a,
                            true
                        ),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        x2.u0_2(
                            osColorScheme.dialogTextColor,
                            t.e_2.D(16),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            16777212
                        ),
                        composer,
                        0,
                        24960,
                        110588
                    )
                } else {
                    (composer as ComposerImpl).X()
                }
                return jq.v_2.a
            }
            3 -> {
                val osColorScheme = target as OsColorScheme
                val topicId = p1 as Long
                val title = p2 as String
                val composer = p3 as Composer
                val changedFlags = p4 as Int?
                var dirty = changedFlags!!
                if ((changedFlags and 6) == 0) {
                    // The id is a Long, so it is compared through e rather than the object
                    // comparison used for the title.
                    dirty = dirty or if ((composer as ComposerImpl).e(topicId)) {
                        4
                    } else {
                        2
                    }
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).f(title)) {
                        32
                    } else {
                        16
                    }
                }
                if ((composer as ComposerImpl).U(dirty and 1, (dirty and 0x93) != 146)) {
                    // The shown text is formatNumber(topicId), one space, then the title, joined
                    // by c1_2.l and styled by copying CustomFont.defaultTextStyle with
                    // titleTextColor.
                    androidx.compose.material3.s4.b(
                        androidx.compose.runtime.c1_2.l(
                            formatNumber(topicId),
                            " ",
                            title
                        ),
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        x2.u0_2.a(
                            CustomFont.defaultTextStyle,
                            osColorScheme.titleTextColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777214
                        ),
                        composer,
                        0,
                        24576,
                        114686
                    )
                } else {
                    (composer as ComposerImpl).X()
                }
                return jq.v_2.a
            }
            4 -> {
                val model = target as UserInfo
                val index = p2 as Int
                val composer = p3 as Composer
                val changedFlags = p4 as Int?
                var dirty = changedFlags!!
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).d(index)) {
                        32
                    } else {
                        16
                    }
                }
                // p1 is not checked here, so mask 0x91 leaves out its bits; the body is skipped
                // when the index and the third slot report unchanged and bit 0 is clear, which
                // gives a masked value of 144.
                if ((composer as ComposerImpl).U(dirty and 1, (dirty and 0x91) != 144)) {
                    // The index selects an entry of the user's images; that entry is cast to
                    // String and used as the request URL.
                    val url = model.images.get(index) as String
                    // The request builder is created from the Context read from a composition
                    // local. It is given the URL in field c and configured with h9.g_2.a(…, true)
                    // before image.a() produces the request handed to coil3.
                    val image = h9.c_2(
                        (composer as ComposerImpl).j(androidx.compose.ui.platform.a0_2.b) as Context
                    )
                    image.c = url
                    h9.g_2.a(image, true)
                    coil3.compose.k.a(
                        image.a(),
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
                    (composer as ComposerImpl).X()
                }
                return jq.v_2.a
            }
            else -> {
                val model = target as UserProfilePageModel
                val modifier = p1 as androidx.compose.ui.o_2
                val contents = p2 as xq.n_2
                val composer = p3 as Composer
                val changedFlags = p4 as Int?
                var dirty = changedFlags!!
                if ((changedFlags and 6) == 0) {
                    // The modifier is compared with f and the content lambda with h, filling bits
                    // 1-3 and 4-6 as in the other kinds.
                    dirty = dirty or if ((composer as ComposerImpl).f(modifier)) {
                        4
                    } else {
                        2
                    }
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).h(contents)) {
                        32
                    } else {
                        16
                    }
                }
                if ((composer as ComposerImpl).U(dirty and 1, (dirty and 0x93) != 146)) {
                    // The coroutine scope is created once and remembered across recompositions
                    var rememberedCoroutineScope: Any? = (composer as ComposerImpl).R()
                    // R() returns the value stored in the current slot, and i_2.a marks a slot
                    // never written, so the scope is created and stored with o0 only on first
                    // composition.
                    val empty = androidx.compose.runtime.i_2.a
                    if (rememberedCoroutineScope === empty) {
                        rememberedCoroutineScope =
                            androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        (composer as ComposerImpl).o0(rememberedCoroutineScope)
                    }
                    val scope = rememberedCoroutineScope as kotlinx.coroutines.b0_2
                    // `or` does not short-circuit, so both values are checked on every pass; if
                    // either changed, a new RefreshCallback is built and stored, otherwise the
                    // stored one is reused.
                    val invalid = (composer as ComposerImpl).h(scope) or (composer as ComposerImpl).h(model)
                    var onRefresh: Any? = (composer as ComposerImpl).R()
                    if (invalid || onRefresh === empty) {
                        onRefresh = RefreshCallback(2, model, scope)
                        (composer as ComposerImpl).o0(onRefresh)
                    }
                    val refreshableState =
                        com.lt.compose_views.refresh_layout.d_2.c(composer, onRefresh as xq.k)
                    // The flag words remap dirty bits onto the callee's slots. `(dirty shl 6) and
                    // 0x380` moves the modifier bits into the third-argument group, and `(dirty
                    // shr 3) and 0xe` moves the contents bits into the first group of the second
                    // word; for example, dirty 0x24 gives 0x100 and 4.
                    com.lt.compose_views.refresh_layout.d_2.a(
                        `ComposableSingletons$UserProfilePageKt`.a,
                        refreshableState,
                        modifier,
                        null,
                        ComposePosition.Top,
                        false,
                        0.0F,
                        false,
                        false,
                        false,
                        contents,
                        composer,
                        ((dirty shl 6) and 0x380) or 0x30006006,
                        (dirty shr 3) and 0xe,
                        488
                    )
                } else {
                    (composer as ComposerImpl).X()
                }
                return jq.v_2.a
            }
        }
    }
}
