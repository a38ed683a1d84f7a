/*
 * A four-argument function object switched by marker. Marker 0 renders the MedalGroupSection at
 * the given index of a list. Marker 1 renders CommunityMessagesPage for a MessagesPageModel. Any
 * other marker renders AnimatedLoadingContent for a PullToRefreshState, positioned through the box
 * scope in p1.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.n2_2
import com.transsion.tecnospot.model.MedalGroup
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState

class MemberContentLambda(private val data: Any?, private val marker: Int) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (marker) {
            0 -> {
                val medalGroups = data as List<*>

                val index = p2 as Int

                val composer = p3 as androidx.compose.runtime.j_2

                var changed = p4 as Int

                // Only the index slot (bits 3-5) is checked, giving 32 on true or 16 on false when
                // the caller left it zero.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }

                val composerImpl = composer as androidx.compose.runtime.g0_2

                // 144 is 16+128, so the second argument is false only for a low index marker with
                // bit 7 set and bit 0 clear, e.g. changed = 128 and a false check.
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    MedalListPageKt.MedalGroupSection(medalGroups[index] as MedalGroup, composer, 0)
                } else {
                    composerImpl.X()
                }

                return Unit
            }
            1 -> {
                val model = data as MessagesPageModel

                val composer = p3 as androidx.compose.runtime.j_2

                val composerImpl = composer as androidx.compose.runtime.g0_2

                // d0 with this constant is paired with p(false) below; both must stay together
                // around the page call. The mask in p4 is not read.
                composerImpl.d0(346893007)

                MessagesPageKt.CommunityMessagesPage(model, composer, 0)

                composerImpl.p(false)

                return Unit
            }
            else -> {
                // p1 must be the box scope; p2 and p4 are ignored in this branch.
                val state = data as PullToRefreshState

                val boxScope = p1 as androidx.compose.foundation.layout.v_2

                val composer = p3 as androidx.compose.runtime.j_2

                SmallWidgetKt.AnimatedLoadingContent(
                    state,
                    n2_2.q(
                        boxScope.a(androidx.compose.ui.l_2.a, androidx.compose.ui.b.h),
                        androidx.compose.ui.b.l,
                        true
                    ),
                    composer,
                    0,
                    0
                )

                return Unit
            }
        }
    }
}
