/*
 * Renders one row of a lazy list, choosing among three kinds of row by caseIndex: case 0 draws
 * country codes, case 1 draws sites, and any other value draws topics. The three captures hold the
 * row source, the selection handler and the selection state, and each case casts them to its own
 * types. Cases 0 and 1 emit a layout node that holds the row and a divider. Each case builds its
 * click action from the captures and passes it to o0. It rebuilds the action only when its inputs
 * report a change or R() returns Composer.Companion.Empty.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.post.PostDetailPageKt

/**
 * The captures have no fixed type; each case casts them, so a caseIndex paired with captures meant
 * for another case throws ClassCastException on the first row drawn.
 */
class SelectableListItemLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?
) : (LazyItemScope, Int, Composer?, Int) -> Unit {

    /**
     * Only 0 and 1 are matched exactly, so 2, 7 or -1 all reach invokeInternal2.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) {
        when (caseIndex) {
            0 -> invokeInternal0(p1, p2, p3, p4)
            1 -> invokeInternal1(p1, p2, p3, p4)
            else -> invokeInternal2(p1, p2, p3, p4)
        }
    }

    private fun invokeInternal0(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // Case 0 captures are the row list, the handler passed into ActionCallback2, and a state
        // whose value is the selected CountryCodeData or null.
        val countryCodes = firstCapture as List<*>
        val onCountrySelected = secondCapture as xq.k
        val selectedCountryCode: androidx.compose.runtime.o2_2 = thirdCapture as androidx.compose.runtime.z0_2
        // If neither 0x20 nor 0x10 is set in changed, one is added from d(index): true gives 0x20,
        // false gives 0x10, so changed = 0 becomes 0x20 or 0x10.
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
        }
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when bits 0x80 and 0x10 are set and bit 0x1 is clear.
        // For example, changed = 0x80 with d(index) false gives 0x90, and 0x90 and 0x91 is 0x90.
        if (composerImpl.U(flags and 1, flags and 0x91 != 0x90)) {
            // Layout node that holds the item and its divider
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.l_2.a
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            // The node is created with k(constructor) when S is true and is otherwise entered with
            // r0(). In both cases the five p_2 calls below must follow before the row is emitted.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            // index must be below countryCodes.size, or List.get throws. A null element also fails
            // this non-null cast.
            val countryCode = countryCodes[index] as CountryCodeData
            // Selection uses CountryCodeData equality, not identity. A null state value leaves
            // every row unselected.
            val isSelected = countryCode == (selectedCountryCode.value as CountryCodeData?)

            val invalid = composerImpl.f(countryCode) or
                    composerImpl.f(onCountrySelected)
            var onClick = composerImpl.R()

            // A new ActionCallback2 (with 5 and the three captures) is built only if f reports a
            // change for countryCode or the handler, or R() returns Empty. Otherwise the earlier
            // action is reused.
            if (invalid || onClick == Composer.Companion.Empty) {
                onClick = ActionCallback2(
                    countryCode,
                    5,
                    onCountrySelected,
                    selectedCountryCode
                )
                composerImpl.o0(onClick)
            }
            val country = onClick as () -> Unit
            CountryCodeItem(
                countryCode,
                isSelected,
                country,
                composer,
                0
            )
            // Divider below every item except the last one
            if (index + 1 < countryCodes.size) {
                // Both branches pair a d0 call with a distinct constant and p(false), so the two
                // paths stay balanced. Keep the pairing when editing either branch.
                composerImpl.d0(-1952143912)
                androidx.compose.material3.m_2.e(
                    androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.d_2.D(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f
                    ),
                    0.5f,
                    if (androidx.compose.foundation.j_2.o(composer)) {
                        androidx.compose.ui.graphics.e0.c(536870911)
                    } else {
                        androidx.compose.ui.graphics.e0.c(335544320)
                    },
                    composer,
                    54,
                    0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(-1951557702)
                composerImpl.p(false)
            }
            // Closes the node opened before the row. It must come after the divider branch so that
            // the divider sits inside the node.
            composerImpl.p(true)
        } else {
            // Runs when U returns false; this case then emits nothing for the row.
            composerImpl.X()
        }
    }

    private fun invokeInternal1(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val sites = firstCapture as List<*>
        val onSiteSelected = secondCapture as xq.k
        // Case 1 captures are the site list, the handler, and a state holding the selected
        // position as a nullable Int.
        val selectedPositionState = thirdCapture as androidx.compose.runtime.z0_2
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
        }
        val composerImpl = composer as ComposerImpl
        if (composerImpl.U(flags and 1, flags and 0x91 != 0x90)) {
            // Layout node that holds the item and its divider
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.l_2.a
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            val site = sites[index] as SiteItem
            // Selection is by position, not by SiteItem. With a value of 2, only index 2 is
            // selected; with null, no row is.
            val selectedPosition = selectedPositionState.value as Int?
            val isSelected = selectedPosition != null && index == selectedPosition

            // (flags and 0x70) == 32 is true when the index bits hold 0x20, as set when d(index)
            // returned true. This forces a new SiteClickAction, as does a change reported for the
            // handler or the site.
            val invalid = (flags and 0x70 == 32) or
                    composerImpl.f(onSiteSelected) or
                    composerImpl.h(site)
            var onClick = composerImpl.R()

            if (invalid || onClick == Composer.Companion.Empty) {
                onClick = SiteClickAction(
                    index,
                    onSiteSelected,
                    site,
                    selectedPositionState
                )
                composerImpl.o0(onClick)
            }
            val clickAction = onClick as () -> Unit
            // Unlike case 0, the row is drawn by CountrySelectorPageKt.drawCountryItem with the
            // same argument order.
            CountrySelectorPageKt.drawCountryItem(site, isSelected, clickAction, composer, 0)
            // Divider below every item except the last one
            if (index + 1 < sites.size) {
                composerImpl.d0(156300723)
                androidx.compose.material3.m_2.e(
                    androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.d_2.D(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f
                    ),
                    0.5f,
                    if (androidx.compose.foundation.j_2.o(composer)) {
                        androidx.compose.ui.graphics.e0.c(536870911)
                    } else {
                        androidx.compose.ui.graphics.e0.c(335544320)
                    },
                    composer,
                    54,
                    0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(156886933)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }

    private fun invokeInternal2(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // Case 2 captures are a coroutine scope, the page model and the state that holds the topic
        // list. This case has no layout node and no divider.
        val coroutineScope = firstCapture as kotlinx.coroutines.b0_2
        val pageModel = secondCapture as FavoriteListPageModel
        val topicsState = thirdCapture as UpdatableState
        var flags = changed
        if (flags and 0x30 == 0) {
            flags = flags or if ((composer as ComposerImpl).d(index)) 0x20 else 0x10
        }
        val composerImpl = composer as ComposerImpl
        if (composerImpl.U(flags and 1, flags and 0x91 != 0x90)) {
            // The topic list is read from the state on each pass, so index must be below its
            // current size.
            val item = ((topicsState.observableState as androidx.compose.runtime.l2_2).value as List<*>)[index] as TopicDetail

            val invalid = composerImpl.h(coroutineScope) or
                    composerImpl.h(pageModel) or
                    composerImpl.h(item)
            var onClick = composerImpl.R()

            if (invalid || onClick == Composer.Companion.Empty) {
                // The action is rebuilt when h reports a change for any of the scope, the model or
                // the topic, or when R() returns Empty.
                onClick = ActionCallback2(coroutineScope, 0, pageModel, item)
                composerImpl.o0(onClick)
            }
            val clickAction = onClick as () -> Unit
            // Passes null for the second argument and 2 as the last one.
            PostDetailPageKt.TopicInfoView(item, null, clickAction, composer, 0, 2)
        } else {
            composerImpl.X()
        }
    }
}
