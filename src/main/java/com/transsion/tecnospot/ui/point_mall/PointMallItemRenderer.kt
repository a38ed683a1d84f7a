/*
 * Supplies the per-index and per-page content lambdas for the records screens, with behaviour
 * chosen by branch. Branches 0, 1 and 2 read itemContent as an a_2 and state as an UpdatableState,
 * and each draws the list entry at p2 followed by a separator unless it is the last entry. Branch
 * 0 uses the m_2.e divider built with d_2.B(l_2.a, 15f, 0f, 2), branch 1 uses d_2.g given
 * n2_2.e(l_2.a, 8f), and branch 2 uses the same divider as branch 0 over the scheme's background.
 * Any other branch hands the pager page to LazyPage with PointMallContent(records, 1) as its
 * content. The three list arms share the same flag check and node setup sequence, differing only
 * in key, modifier and separator.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LazyPage

/**
 * itemContent and state are typed Any because the list arms read them as a_2 and UpdatableState,
 * while the last arm reads them as a pager h0_2 and a RecordsAndOrdersPageModel; a mismatched
 * pairing fails with ClassCastException at the cast.
 */
class PointMallItemRenderer(
    private val branch: Int,
    private val itemContent: Any,
    private val state: Any,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (branch) {
            0 -> {
                // RecordsLazyListContent builds this arm for its own branch 0, and it pairs each
                // entry with the m_2.e divider.
                val itemContent = this.itemContent as a_2
                val state = this.state as UpdatableState
                val `$this$items` = p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val `$composer` = p3 as androidx.compose.runtime.j_2
                var `$dirty` = p4 as Int
                // Same flag derivation as the other list arms: missing 0x30 bits are filled from
                // d(index), with 0x20 on true and 0x10 on false.
                if (`$dirty` and 0x30 == 0) {
                    `$dirty` = `$dirty` or if ((`$composer` as androidx.compose.runtime.g0_2).d(index)) 0x00000020 else 0x00000010
                }
                val composerImpl = `$composer` as androidx.compose.runtime.g0_2
                // U receives the low bit and whether the 0x91 mask differs from 0x90; p4 = 0x91
                // masks to 0x91 and gives true, while p4 = 0x90 gives false and X runs instead.
                if (composerImpl.U(
                        `$dirty` and 1, `$dirty` and 0x0000_0091 != 0x0000_0090,
                    )
                ) {
                    // Column holding the item and, except after the last one, a divider
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n,
                        `$composer`, 0,
                    )
                    // These three values are computed before h0 and then handed, with
                    // measurePolicy, to the p_2 calls below in the fixed order of f_2 slots f, e,
                    // g, h, d.
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(
                        `$composer`,
                        androidx.compose.ui.l_2.a,
                    )
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // S selects between passing factory to k and calling r0; the p_2 calls that
                    // follow run in both cases.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(`$composer`, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(`$composer`, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(`$composer`, compoundKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(`$composer`, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(`$composer`, modifier, androidx.compose.ui.node.f_2.d)
                    // Here branch is always 0, so d0 receives -945074342.
                    when (branch) {
                        0 -> {
                            composerImpl.d0(-945074342)
                        }
                        1 -> {
                            composerImpl.d0(-467001646)
                        }
                        else -> {
                            composerImpl.d0(874132206)
                        }
                    }
                    // The list is read from state on every row rather than captured, so each row
                    // sees the current value of observableState.
                    itemContent.invoke(
                        (state.observableState as l2_2<List<Any?>>).value
                            .get(index), `$composer`, 0x0000_0030,
                    )
                    // Last-row test: with a list of size 4, rows 0 to 2 receive the separator and
                    // row 3 does not, and a list of size 1 never draws one.
                    if (index != (state.observableState as l2_2<List<Any?>>).value
                            .size - 1
                    ) {
                        if (branch == 1) {
                            androidx.compose.foundation.layout.d_2.g(
                                `$composer`,
                                n2_2.e(
                                    androidx.compose.ui.l_2.a,
                                    8f,
                                ),
                            )
                        } else {
                            // Only this else path runs in this arm because branch is 0, and the
                            // divider colour comes from LocalOsColorScheme during composition
                            // rather than from a constructor argument.
                            androidx.compose.material3.m_2.e(
                                androidx.compose.foundation.layout.d_2.B(
                                    androidx.compose.ui.l_2.a,
                                    15f,
                                    0f,
                                    2,
                                ),
                                0f,
                                (composerImpl.j(LocalOsColorScheme) as OsColorScheme).fillWeaker,
                                `$composer`,
                                6,
                                2,
                            )
                        }
                    }
                    // p(false) then p(true) run only on the built path; the skip path calls X
                    // alone.
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                // RecordsLazyListContent builds this arm for any branch other than 0 and 1; it has
                // the same setup as arm 0 but uses key -467001646 and the 8f element between rows.
                val itemContent = this.itemContent as a_2
                val state = this.state as UpdatableState
                val `$this$items` = p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val `$composer` = p3 as androidx.compose.runtime.j_2
                var `$dirty` = p4 as Int
                // Same derivation as arm 0: a p4 of 0x05 has no 0x30 bits, so it gains 0x20 or
                // 0x10 from d(index).
                if (`$dirty` and 0x30 == 0) {
                    `$dirty` = `$dirty` or if ((`$composer` as androidx.compose.runtime.g0_2).d(index)) 0x00000020 else 0x00000010
                }
                val composerImpl = `$composer` as androidx.compose.runtime.g0_2
                if (composerImpl.U(
                        `$dirty` and 1, `$dirty` and 0x0000_0091 != 0x0000_0090,
                    )
                ) {
                    // Column holding the item and, except after the last one, a spacer
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n,
                        `$composer`, 0,
                    )
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(
                        `$composer`,
                        androidx.compose.ui.l_2.a,
                    )
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(`$composer`, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(`$composer`, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(`$composer`, compoundKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(`$composer`, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(`$composer`, modifier, androidx.compose.ui.node.f_2.d)
                    // branch is 1 in this arm, so only -467001646 reaches d0.
                    when (branch) {
                        0 -> {
                            composerImpl.d0(-945074342)
                        }
                        1 -> {
                            composerImpl.d0(-467001646)
                        }
                        else -> {
                            composerImpl.d0(874132206)
                        }
                    }
                    itemContent.invoke(
                        (state.observableState as l2_2<List<Any?>>).value
                            .get(index), `$composer`, 0x0000_0030,
                    )
                    // For a list of size 2, row 0 gets the spacer and row 1 ends the list without
                    // one.
                    if (index != (state.observableState as l2_2<List<Any?>>).value
                            .size - 1
                    ) {
                        // This test is always true here, so the divider path below is not taken in
                        // this arm.
                        if (branch == 1) {
                            androidx.compose.foundation.layout.d_2.g(
                                `$composer`,
                                n2_2.e(
                                    androidx.compose.ui.l_2.a,
                                    8f,
                                ),
                            )
                        } else {
                            androidx.compose.material3.m_2.e(
                                androidx.compose.foundation.layout.d_2.B(
                                    androidx.compose.ui.l_2.a,
                                    15f,
                                    0f,
                                    2,
                                ),
                                0f,
                                (composerImpl.j(LocalOsColorScheme) as OsColorScheme).fillWeaker,
                                `$composer`,
                                6,
                                2,
                            )
                        }
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                // RecordsLazyListContent builds this arm for its branch 1; unlike arms 0 and 1, it
                // paints the column with the scheme's background.
                val itemContent = this.itemContent as a_2
                val state = this.state as UpdatableState
                val `$this$items` = p1 as androidx.compose.foundation.lazy.c_2
                val index = p2 as Int
                val `$composer` = p3 as androidx.compose.runtime.j_2
                var `$dirty` = p4 as Int
                if (`$dirty` and 0x30 == 0) {
                    `$dirty` = `$dirty` or if ((`$composer` as androidx.compose.runtime.g0_2).d(index)) 0x00000020 else 0x00000010
                }
                val composerImpl = `$composer` as androidx.compose.runtime.g0_2
                // This is the skip rule shared by all three list arms; when it fails, only X runs
                // and itemContent is not invoked.
                if (composerImpl.U(
                        `$dirty` and 1, `$dirty` and 0x0000_0091 != 0x0000_0090,
                    )
                ) {
                    // Column on the scheme's background holding the item and, except after the last one, a divider
                    val colorSchemeLocal = LocalOsColorScheme
                    val background = (composerImpl.j(colorSchemeLocal) as OsColorScheme).background
                    // j_2.e combines l_2.a, the background colour and e0.b_3 into the modifier
                    // that a_2.c resolves below, in place of the bare l_2.a used by the other
                    // arms.
                    val backgroundModifier = androidx.compose.foundation.j_2.e(
                        androidx.compose.ui.l_2.a,
                        background,
                        androidx.compose.ui.graphics.e0.b_3,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n,
                        `$composer`, 0,
                    )
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(`$composer`, backgroundModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(`$composer`, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(`$composer`, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(`$composer`, compoundKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(`$composer`, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(`$composer`, modifier, androidx.compose.ui.node.f_2.d)
                    // The key is fixed at 874132206 here, the same value the inner when of arms 0
                    // and 1 gives for any other branch.
                    composerImpl.d0(874132206)
                    itemContent.invoke(
                        (state.observableState as l2_2<List<Any?>>).value
                            .get(index), `$composer`, 0x0000_0030,
                    )
                    // The same last-row rule applies: for size 5, rows 0 to 3 get the divider.
                    if (index != (state.observableState as l2_2<List<Any?>>).value
                            .size - 1
                    ) {
                        androidx.compose.material3.m_2.e(
                            androidx.compose.foundation.layout.d_2.B(
                                androidx.compose.ui.l_2.a,
                                15f,
                                0f,
                                2,
                            ),
                            0f,
                            (composerImpl.j(colorSchemeLocal) as OsColorScheme).fillWeaker,
                            `$composer`,
                            6,
                            2,
                        )
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                // In the pager arm, p1 is the pager scope, p2 the page number and p4 the flags,
                // while itemContent and state are read as the pager h0_2 and the records model.
                val it = this.itemContent as androidx.compose.foundation.pager.h0_2
                val records = this.state as RecordsAndOrdersPageModel
                val `$this$HorizontalPagerWithLifecycle` = p1 as androidx.compose.foundation.pager.a0_2
                val page = p2 as Int
                val `$composer` = p3 as androidx.compose.runtime.j_2
                // $dirty stays a val here, because the pager arm passes p4 on without deriving
                // extra bits.
                val `$dirty` = p4 as Int
                // Bits 0xe and 0x70 of p4 are kept and 0x1b0000 is added, so p4 = 0x36 gives
                // 0x1b0036; the two nulls and the final 12 go unchanged to LazyPage.
                LazyPage(
                    `$this$HorizontalPagerWithLifecycle`, page, it, null, null,
                    `ComposableSingletons$RecordsAndOrdersPage2Kt`.lambda2,
                    e2.b.d(
                        -374615143,
                        true, PointMallContent(records, 1), `$composer`,
                    ), `$composer`, (`$dirty` and 0xe) or 0x1b0000 or (`$dirty` and 0x70), 12,
                )
                return Unit
            }
        }
    }

}
