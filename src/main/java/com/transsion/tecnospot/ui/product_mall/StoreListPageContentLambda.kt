/*
 * Composes the store list page: a full-size outer box, an optional map layer 360 high, a list box
 * pushed down by an offset kept in state, and a round toggle button on the list's top edge.
 * Remembered values are read with R and, when the slot holds the empty marker or a key has
 * changed, rebuilt and stored with o0, so states and callbacks survive recomposition. Two effects
 * keyed on Unit are started: one receives the map visibility flag, the other the model plus an
 * expand callback that moves the offset between two bounds. The back handling and the button both
 * use StoreListToggleAction on the same model, as variants 0 and 1.
 */
package com.transsion.tecnospot.ui.product_mall

import android.location.Location
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.theme.OsColorScheme

class StoreListPageContentLambda(
    val pageModel: StoreListPageModel,
    val showHeader: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // p1 and p3 are only cast, so a wrong type throws, and neither value is used afterwards.
        p1 as UpdatableState
        val composer = p2 as androidx.compose.runtime.j_2
        p3 as Int

        // Outer box filling the whole page
        val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
        val topStart = androidx.compose.ui.b.a
        val outerMeasurePolicy = androidx.compose.foundation.layout.r.d(topStart, false)
        val composerImpl = composer as androidx.compose.runtime.g0_2
        val outerKeyHash = composerImpl.T.hashCode()
        val outerLocalMap = composerImpl.l()
        val outerModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
        val nodeConstructor = androidx.compose.ui.node.f_2.b
        // Each box node is emitted by the same steps: h0, then k with the node constructor when S
        // is true or r0 otherwise, then setters for measure policy, locals, key hash and modifier;
        // the list and button boxes repeat them in this order.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.p_2.H(composer, outerMeasurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.f_2.e
        androidx.compose.runtime.p_2.H(composer, outerLocalMap, setLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.p_2.H(composer, outerKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash = androidx.compose.ui.node.f_2.h
        androidx.compose.runtime.p_2.D(composer, applyCompositeKeyHash)
        val setModifier = androidx.compose.ui.node.f_2.d
        androidx.compose.runtime.p_2.H(composer, outerModifier, setModifier)

        val maxHeight = 360.0f
        // The visibility flag starts false and is created only when the slot holds the empty
        // marker, so it keeps its value across recompositions.
        var mapVisibleSlot = composerImpl.R()
        val empty = androidx.compose.runtime.i_2.a
        if (mapVisibleSlot === empty) {
            mapVisibleSlot = androidx.compose.runtime.p_2.z(false)
            composerImpl.o0(mapVisibleSlot)
        }
        val mapVisible = mapVisibleSlot as androidx.compose.runtime.z0_2
        var showMapEffect = composerImpl.R()
        if (showMapEffect === empty) {
            showMapEffect = `StoreListPageKt$StoreListPageContent$4$2$1$1$1`(mapVisible, null)
            composerImpl.o0(showMapEffect)
        }
        // The effect receives mapVisible; nothing else in this lambda sets it, so the map appears
        // only once that effect changes the flag.
        androidx.compose.runtime.p_2.f(composer, Unit, showMapEffect as Function2<Any?, Any?, Any?>)

        val mapShown = mapVisible.value as Boolean
        val model = pageModel
        val modifierCompanion = androidx.compose.ui.l_2.a
        // d0 takes a different key in each branch and both close with p(false), keeping the shown
        // and hidden cases as separate groups.
        if (mapShown) {
            composerImpl.d0(-15748802)
            val mapModifier = androidx.compose.foundation.layout.n2_2.e(
                androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f),
                maxHeight
            )
            val stores = model.storeState.stores
            val selectedStore = model.selectedStore
            // When locationSource gives null, fallbackLocation is used; the list body below
            // applies the same fallback.
            val location = model.locationSource.b() as Location?
            MapLayer(
                mapModifier,
                stores,
                selectedStore,
                location ?: (model.fallbackLocation.value as Location?),
                composer,
                6
            )
            composerImpl.p(false)
        } else {
            composerImpl.d0(-15369207)
            composerImpl.p(false)
        }

        val buttonSize = 30.0f
        val density = composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2
        val horizontalPadding = 12.0f
        val buttonRadius = buttonSize / 2.0f
        // With a 30 button the radius is 15, so the smallest list offset is 15 + 12 = 27 and the
        // largest is 360 - 10 = 350.
        val minListOffset = buttonRadius + horizontalPadding
        val bottomPadding = 10.0f
        val maxListOffset = maxHeight - bottomPadding
        var listOffsetSlot = composerImpl.R()
        if (listOffsetSlot === empty) {
            // The offset starts at the larger bound, so the list first sits pushed down to 350.
            listOffsetSlot = androidx.compose.runtime.p_2.z(maxListOffset)
            composerImpl.o0(listOffsetSlot)
        }
        val listOffset = listOffsetSlot as androidx.compose.runtime.z0_2
        // h and c report whether the model or each bound changed; the flags are joined with or, so
        // any one change rebuilds expandList, which captures listOffset.
        val expandListChanged = composerImpl.h(model) or composerImpl.c(minListOffset) or composerImpl.c(maxListOffset)
        var expandListSlot = composerImpl.R()
        if (expandListChanged || expandListSlot === empty) {
            expandListSlot = `StoreListPageKt$StoreListPageContent$4$2$1$expandList$1$1`(
                model,
                minListOffset,
                maxListOffset,
                listOffset,
                null
            )
            composerImpl.o0(expandListSlot)
        }
        val expandList = expandListSlot as Function1<Any?, Any?>
        // This effect is rebuilt when the model or the expandList instance changes, so new bounds
        // also reach it.
        val expandEffectChanged = composerImpl.h(model) or composerImpl.h(expandList)
        var expandEffect = composerImpl.R()
        if (expandEffectChanged || expandEffect === empty) {
            expandEffect = `StoreListPageKt$StoreListPageContent$4$2$1$2$1`(model, expandList, null)
            composerImpl.o0(expandEffect)
        }
        androidx.compose.runtime.p_2.f(composer, Unit, expandEffect as Function2<Any?, Any?, Any?>)

        val expanded = model.isListExpanded()
        val backChanged = composerImpl.h(model)
        var onBack = composerImpl.R()
        if (backChanged || onBack === empty) {
            onBack = StoreListToggleAction(model, 0)
            composerImpl.o0(onBack)
        }
        // ff.e_2.a gets the current expanded flag and the variant 0 toggle action, remembered per
        // model.
        ff.e_2.a(expanded, onBack as Function0<Unit>, composer, 0, 0)

        // Box holding the store list, shifted down by the animated offset
        val listModifier = androidx.compose.foundation.layout.d_2.D(
            fillMaxSize,
            0.0f,
            (listOffset.value as Number).toFloat(),
            0.0f,
            0.0f,
            13
        )
        val listMeasurePolicy = androidx.compose.foundation.layout.r.d(topStart, false)
        val listKeyHash = composerImpl.T.hashCode()
        val listLocalMap = composerImpl.l()
        val listBoxModifier = androidx.compose.ui.a_2.c(composer, listModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.r0()
        }
        androidx.compose.runtime.p_2.H(composer, listMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.p_2.H(composer, listLocalMap, setLocalMap)
        androidx.compose.runtime.p_2.H(composer, listKeyHash, setCompositeKeyHash)
        androidx.compose.runtime.p_2.D(composer, applyCompositeKeyHash)
        androidx.compose.runtime.p_2.H(composer, listBoxModifier, setModifier)

        // 12 on each side and 10 at the bottom; the same 12 and 10 feed the offset bounds above,
        // so change them together.
        val bodyModifier = androidx.compose.foundation.layout.d_2.C(
            fillMaxSize,
            horizontalPadding,
            0.0f,
            horizontalPadding,
            bottomPadding
        )
        val stores = model.storeState.stores
        val selectedStore = model.selectedStore
        val location = model.locationSource.b() as Location?
        StoreListBody(
            bodyModifier,
            stores,
            selectedStore,
            location ?: (model.fallbackLocation.value as Location?),
            showHeader,
            composer,
            0
        )

        // Round toggle button centred on the top edge of the list
        val buttonModifier = androidx.compose.foundation.layout.n2_2.j(modifierCompanion, buttonSize)
        val topCenter = androidx.compose.ui.b.b
        val alignedButton = androidx.compose.foundation.layout.d_2.w(
            androidx.compose.foundation.layout.w_2.a.a(buttonModifier, topCenter),
            0.0f,
            0.0f - buttonRadius
        )
        val buttonColor = androidx.compose.ui.graphics.e0.e(0xFF666666)
        val colorScheme = OsColorScheme.Companion
        // The background is 0xFF666666 passed through autoDarkModeGray; the same
        // k1.f_2.a(buttonSize) value is given to both wrapping modifiers.
        val styledButton = androidx.compose.ui.draw.g_2.b(
            androidx.compose.foundation.j_2.e(
                alignedButton,
                colorScheme.autoDarkModeGray_62_EMKw(buttonColor, false, false, composer, 3078, 3),
                k1.f_2.a(buttonSize)
            ),
            k1.f_2.a(buttonSize)
        )
        val toggleChanged = composerImpl.h(model)
        var onToggle = composerImpl.R()
        if (toggleChanged || onToggle === empty) {
            // Variant 1 of the toggle action is the button's click handler, remembered per model
            // like the back action.
            onToggle = StoreListToggleAction(model, 1)
            composerImpl.o0(onToggle)
        }
        val clickableButton = androidx.compose.foundation.j_2.i(styledButton, null, false, onToggle as Function0<Unit>, 15)
        val buttonMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
        val buttonKeyHash = composerImpl.T.hashCode()
        val buttonLocalMap = composerImpl.l()
        val buttonBoxModifier = androidx.compose.ui.a_2.c(composer, clickableButton)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.r0()
        }
        androidx.compose.runtime.p_2.H(composer, buttonMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.p_2.H(composer, buttonLocalMap, setLocalMap)
        androidx.compose.runtime.p_2.H(composer, buttonKeyHash, setCompositeKeyHash)
        androidx.compose.runtime.p_2.D(composer, applyCompositeKeyHash)
        androidx.compose.runtime.p_2.H(composer, buttonBoxModifier, setModifier)

        // The icon is picked from isListExpanded at this composition, so it follows the model's
        // expanded state, not the offset.
        val icon = if (model.isListExpanded()) wb.g_2.M() else zq.a_2.B()
        val iconTint = colorScheme.autoDarkModeGray_62_EMKw(
            androidx.compose.ui.graphics.v_2.f,
            true,
            false,
            composer,
            3126,
            2
        )
        androidx.compose.material3.d1_2.b(
            icon,
            null,
            androidx.compose.foundation.layout.d_2.z(modifierCompanion, 2.0f),
            iconTint,
            composer,
            432,
            0
        )
        // This is the last composer call, made after the icon; new button content belongs above
        // it.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, true)
        return Unit
    }
}
