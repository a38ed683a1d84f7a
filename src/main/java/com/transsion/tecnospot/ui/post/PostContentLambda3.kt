/*
 * Renders one item of a Compose list for four different screens, with caseIndex fixed at
 * construction choosing the body: a banner image at an index, a searched topic, a store product,
 * or a post attachment image. The three constructor values carry each body's captured data, and
 * p0–p3 carry the per-item arguments, with p2 always the composer and p3 its flags. Each body
 * builds its click handler through the composer's R/o0 pair, so a new handler is built only when
 * an h or f check on its inputs reports a change or R returns i_2.a. Every body returns Unit.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.indep.ProductViewV3
import com.transsion.tecnospot.ui.member.ImageStateCallback
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.Pair

/**
 * The type and meaning of first, second and third depend on caseIndex, and each body casts them,
 * so constructing with a caseIndex that does not match the values fails with ClassCastException
 * when invoke runs.
 */
class PostContentLambda3(private val first: Any?, private val caseIndex: Int, private val second: Any?, private val third: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> return Unit.apply {
                val aList = first as List<BannerItem>
                val aRoundShape = second as AbsoluteDalvaVioShape
                val aNavController = third as NavigatorController
                val aIndex = p0 as Int
                val aComposer = p2 as androidx.compose.runtime.j_2
                val aFlags = p3 as Int
                var changed = aFlags
                // When bits 0x6 of the flags are clear, d(aIndex) decides whether 4 or 2 is added;
                // for example, flags 0 with d returning true give changed 4.
                if ((changed and 0x6) == 0) {
                    changed = changed or if ((aComposer as androidx.compose.runtime.g0_2).d(aIndex)) 4 else 2
                }
                val aComposerImpl = aComposer as androidx.compose.runtime.g0_2
                // The second argument is false only when bits 0x83 equal exactly 130. Flags 130
                // skip the d call (130 and 6 is 2) and make it false, which sends control to X().
                // Changed 4 gives 4 and 0x83 = 0, so it is true.
                if (aComposerImpl.U(changed and 0x1, (changed and 0x83) != 130)) {
                    // aIndex must lie within aList's bounds, otherwise get throws
                    // IndexOutOfBoundsException.
                    val aBannerItem = aList[aIndex]
                    val aContext = aComposerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                    val aModifier = androidx.compose.ui.l_2.a.clipWithShape(aRoundShape)
                        .w(androidx.compose.foundation.layout.n2_2.c)
                    // All three inputs captured by the click action are checked, so a new banner
                    // item, context or controller replaces the cached PostClickAction.
                    val aChanged = aComposerImpl.h(aContext) or aComposerImpl.h(aBannerItem) or
                        aComposerImpl.h(aNavController)
                    var aOnClick = aComposerImpl.R()
                    val aEmpty = androidx.compose.runtime.i_2.a
                    if (aChanged || aOnClick === aEmpty) {
                        aOnClick = PostClickAction(aContext, false, aBannerItem, aNavController, 9)
                        aComposerImpl.o0(aOnClick)
                    }
                    val aClickable = androidx.compose.foundation.j_2.i(aModifier, null, false, aOnClick as () -> Unit, 15)
                    // The state callback has no inputs to check, so it is created only when R
                    // yields i_2.a and is reused after that.
                    var aOnState = aComposerImpl.R()
                    if (aOnState === aEmpty) {
                        aOnState = ImageStateCallback(11)
                        aComposerImpl.o0(aOnState)
                    }
                    AsyncImageEx(
                        aBannerItem.imageUrl, null, aClickable, null, androidx.compose.ui.layout.g_2.a, 0.0f,
                        null, false, false, false, null, aOnState as (Any?) -> Unit, false, aComposer,
                        24624, 48, 6120
                    )
                } else {
                    aComposerImpl.X()
                }
            }

            // This case reads its index from p1, not p0, so its flag test uses bits 0x30 and mask
            // 0x91 instead of 0x6 and 0x83.
            1 -> return Unit.apply {
                val aScope = first as kotlinx.coroutines.b0_2
                val aPageModel = second as ForumSearchPageModel
                val aState = third as UpdatableState
                val aIndex = p1 as Int
                val aComposer = p2 as androidx.compose.runtime.j_2
                val aFlags = p3 as Int
                var changed = aFlags
                // With bits 0x30 clear, d(aIndex) adds 32 or 16. Flags 0 with d true give 32, and
                // 32 and 0x91 is 0, which differs from 144, so the body runs.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((aComposer as androidx.compose.runtime.g0_2).d(aIndex)) 32 else 16
                }
                val aComposerImpl = aComposer as androidx.compose.runtime.g0_2
                if (aComposerImpl.U(changed and 0x1, (changed and 0x91) != 144)) {
                    // The list is read from the state's observableState on each call, so the index
                    // points into the list as it is now, not into an earlier snapshot.
                    val aItems = (aState.observableState as androidx.compose.runtime.l2_2).value as List<TopicDetail>
                    val aItem = aItems[aIndex]
                    // The view gets a copy of the topic, while the change check and the click
                    // action use the original aItem from the state's list.
                    val aItem2 = aItem.copy()
                    // This fixed pair is handed to TopicInfoView for every topic shown by this
                    // case.
                    val aStatisPair = Pair("search", "topic_list_click")
                    val aChanged = aComposerImpl.h(aScope) or aComposerImpl.h(aPageModel) or aComposerImpl.h(aItem)
                    var aOnClick = aComposerImpl.R()
                    if (aChanged || aOnClick === androidx.compose.runtime.i_2.a) {
                        aOnClick = PostClickAction(aScope, 2, aPageModel, aItem)
                        aComposerImpl.o0(aOnClick)
                    }
                    TopicInfoView(aItem2, aStatisPair, aOnClick as () -> Unit, aComposer, 0, 0)
                } else {
                    aComposerImpl.X()
                }
            }

            // This case has no flag test and no skip branch, so it builds and calls ProductViewV3
            // on every invocation. It takes the product from p0 and its currency from p1.
            2 -> return Unit.apply {
                val aColorScheme = first as OsColorScheme
                val aIndependentSiteModel = second as IndependentSiteModel
                val aNavController = third as NavigatorController
                val aProduct = p0 as Product
                val aStoreCurrency = p1 as StoreCurrencyInfo
                val aComposer = p2 as androidx.compose.runtime.j_2
                val aFlags = p3 as Int
                // The modifier clips to cornerShape(0.0f, 3), and j_2.e then adds the scheme's
                // background colour together with e0.b_3.
                val aRoundShape = cornerShape(0.0f, 3)
                val aModifier = androidx.compose.foundation.j_2.e(
                    androidx.compose.ui.l_2.a.clipWithShape(aRoundShape),
                    aColorScheme.background, androidx.compose.ui.graphics.e0.b_3
                )
                val aComposerImpl = aComposer as androidx.compose.runtime.g0_2
                val aChanged = aComposerImpl.h(aIndependentSiteModel) or aComposerImpl.h(aNavController) or
                    aComposerImpl.h(aProduct)
                var aOnClick = aComposerImpl.R()
                if (aChanged || aOnClick === androidx.compose.runtime.i_2.a) {
                    // The action captures the site model, the controller and the product, which
                    // are the same three values checked above.
                    aOnClick = PostClickAction(aIndependentSiteModel, 13, aNavController, aProduct)
                    aComposerImpl.o0(aOnClick)
                }
                // Only bits 0x7e of the incoming flags are passed on; flags 0xFF become 0x7e,
                // which drops bit 0 and bit 7. The clickable modifier goes through d_2.B with
                // 12.0f before it reaches the view.
                ProductViewV3(
                    aProduct,
                    aStoreCurrency,
                    androidx.compose.foundation.layout.d_2.B(
                        androidx.compose.foundation.j_2.i(aModifier, null, false, aOnClick as () -> Unit, 15),
                        12.0f, 0.0f, 2
                    ), aComposer,
                    aFlags and 0x7e, 0
                )
            }

            else -> return Unit.apply {
                // Any caseIndex other than 0, 1 or 2 reaches this body, which shows the attachment
                // at index p0 of an ArrayList.
                val aList = first as ArrayList<PostAttachment>
                val aContext = second as Context
                val aNavController = third as NavigatorController
                val aIndex = p0 as Int
                val aComposer = p2 as androidx.compose.runtime.j_2
                val aFlags = p3 as Int
                var changed = aFlags
                // This uses the same flag test as case 0: bits 0x6 first, then mask 0x83 compared
                // against 130.
                if ((changed and 0x6) == 0) {
                    changed = changed or if ((aComposer as androidx.compose.runtime.g0_2).d(aIndex)) 4 else 2
                }
                val aComposerImpl = aComposer as androidx.compose.runtime.g0_2
                if (aComposerImpl.U(changed and 0x1, (changed and 0x83) != 130)) {
                    val aPostAttachment = aList[aIndex]
                    // The builder's c field is set to the attachment url before a() is called, so
                    // the request already holds that url when it is created.
                    val aBuilder = h9.c_2(aContext)
                    aBuilder.c = aPostAttachment.url
                    val aRequest = aBuilder.a()
                    val aFillModifier = androidx.compose.foundation.layout.n2_2.c
                    // The attachment is checked with f, while the controller uses h; a change
                    // reported by either replaces the NavigateClickAction.
                    val aChanged = aComposerImpl.h(aNavController) or aComposerImpl.f(aPostAttachment)
                    var aOnClick = aComposerImpl.R()
                    if (aChanged || aOnClick === androidx.compose.runtime.i_2.a) {
                        aOnClick = NavigateClickAction(aNavController, aPostAttachment, 1)
                        aComposerImpl.o0(aOnClick)
                    }
                    // The request, the clickable fill modifier, a painter made from v_2.e and
                    // layout g_2.b are passed to coil3's k.c along with the composer.
                    coil3.compose.k.c(
                        aRequest,
                        androidx.compose.foundation.j_2.h(aFillModifier, null, null, false, null, aOnClick as () -> Unit, 28),
                        androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e),
                        androidx.compose.ui.layout.g_2.b,
                        aComposer,
                        4144,
                        6,
                        31728
                    )
                } else {
                    aComposerImpl.X()
                }
            }
        }
    }
}
