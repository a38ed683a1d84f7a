/*
 * Draws an object built from `items` into the drawing scope it receives, between a save and a
 * restore of that scope's draw state. It reads the draw context through o0(), keeps the value of
 * y() and calls q().e(). For right-to-left layouts it then applies h.x to the context's transform
 * before drawing with k2.e_2.P0. The finally block hands the kept value back through a_2.z. Kind 0
 * builds the drawn object with the topic detail block and any other kind with the user profile
 * one.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.ui.unit.LayoutDirection

/**
 * `direction` only decides whether the transform step runs, and `items` is passed untouched to the
 * generated block of either kind.
 */
class DrawBehindAction(
    @JvmField val direction: LayoutDirection,
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
) : xq.k {

    override fun invoke(p1: Any): Any {
        val topicAdapter = p1 as k2.e_2
        val attachmentTypes = topicAdapter.o0()
        val tickerText = attachmentTypes.y()
        attachmentTypes.q().e()
        // The saved draw state is restored even when drawing fails
        try {
            val transform = attachmentTypes.b_3 as com.google.android.gms.auth.api.signin.internal.h
            when (kind) {
                0 -> {
                    if (direction == LayoutDirection.Rtl) {
                        com.google.android.gms.auth.api.signin.internal.h.x(transform)
                    }
                    // Apart from the generated block, both branches pass identical arguments: i()
                    // is read twice, once directly and once through d_2.d(0L, …).g().
                    k2.e_2.P0(
                        topicAdapter,
                        `TopicDetailPageKt$Top$3$bg$1$2$1$1$2$1`(items),
                        com.facebook.appevents.cloudbridge.d_2.d(
                            0L,
                            topicAdapter.i()
                        ).g(),
                        topicAdapter.i(),
                        0F,
                        null,
                        0,
                        120
                    )
                }

                else -> {
                    if (direction == LayoutDirection.Rtl) {
                        com.google.android.gms.auth.api.signin.internal.h.x(transform)
                    }
                    k2.e_2.P0(
                        topicAdapter,
                        `UserProfilePageKt$Top$3$bgModifier$1$1$1$2$1`(items),
                        com.facebook.appevents.cloudbridge.d_2.d(
                            0L,
                            topicAdapter.i()
                        ).g(),
                        topicAdapter.i(),
                        0F,
                        null,
                        0,
                        120
                    )
                }
            }
        } finally {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                attachmentTypes,
                tickerText
            )
        }
        return jq.v_2.a
    }
}
