package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.member.FieldValidationRule
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

class ConfirmRedeemPageContent(
    val navigator: NavigatorController,
    val context: Context,
    val scope: CoroutineScope,
    val detail: RedemptionItemDetail,
    val screen: Screen
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Builds a column with a scrollable content area above a bottom bar holding the total price
     * and the confirm button. Field states, validators and the model are created once and reused
     * on later passes.
     */
    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as androidx.compose.ui.o_2
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // The modifier is compared here only when neither bit 2 nor bit 4 is already set: 4 if f
        // reports a change, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2)
        }
        val shouldCompose = (changed and 0x13) != 18
        val skipBit = changed and 1
        val composerImpl = composer as androidx.compose.runtime.g0_2
        composerImpl.a
        val executed = composerImpl.U(skipBit, shouldCompose)
        val unit = Unit
        if (executed) {
            val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
            val firstFieldState = o1.h.f(null, composer, 3)
            val secondFieldState = o1.h.f(null, composer, 3)
            val thirdFieldState = o1.h.f(null, composer, 3)
            // Every d0 is closed by p(false) before the next one opens. Keep the pairs balanced in
            // both branches.
            composerImpl.d0(1184605504)
            // Each stored value is read back with R() in a fixed order, built only when the read
            // returns empty, then saved with o0. Adding, removing or reordering these reads shifts
            // which stored value every later read receives.
            var fieldValidatorSlot = com.transsion.tecnospot.R()
            val empty = androidx.compose.runtime.i_2.a
            if (fieldValidatorSlot == empty) {
                val rule = FieldValidationRule(25)
                fieldValidatorSlot = OsTextFieldValidator(rule)
                composerImpl.o0(fieldValidatorSlot)
            }
            val fieldValidator = fieldValidatorSlot as OsTextFieldValidator
            composerImpl.p(false)
            composerImpl.d0(1184619138)
            val phoneTip = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_phone_input_format)
            var phoneValidatorSlot = com.transsion.tecnospot.R()
            if (phoneValidatorSlot == empty) {
                // The tip text is captured on the first pass only, so a later change to that
                // string does not rebuild this validator.
                val rule = PhoneFormatRule(phoneTip)
                phoneValidatorSlot = OsTextFieldValidator(rule)
                composerImpl.o0(phoneValidatorSlot)
            }
            val phoneValidator = phoneValidatorSlot as OsTextFieldValidator
            composerImpl.p(false)
            var selectionValidatorSlot = com.transsion.tecnospot.R()
            if (selectionValidatorSlot == empty) {
                val rule = FieldValidationRule(26)
                selectionValidatorSlot = OsTextFieldValidator(rule)
                composerImpl.o0(selectionValidatorSlot)
            }
            val selectionValidator = selectionValidatorSlot as OsTextFieldValidator
            var selectionStateSlot = com.transsion.tecnospot.R()
            if (selectionStateSlot == empty) {
                selectionStateSlot = androidx.compose.runtime.p_2.z(null)
                composerImpl.o0(selectionStateSlot)
            }
            val selectionState = selectionStateSlot as MutableState<Any?>
            var modelSlot = com.transsion.tecnospot.R()
            val context = this.context
            val scope = this.scope
            val detail = this.detail
            if (modelSlot == empty) {
                // context must be a FragmentActivity or this cast throws. The model is built from
                // detail.id on the first pass only, so a later detail with another id keeps the
                // old model.
                val activity = context as FragmentActivity
                val itemId = detail.id.toString()
                val item = StoreListSource.RedemptionItem(itemId)
                modelSlot = StoreListPage2Model(activity, scope, item, null, false, 8)
                composerImpl.o0(modelSlot)
            }
            val model = modelSlot as StoreListPage2Model
            val modelChanged = composerImpl.h(model)
            var effectSlot = com.transsion.tecnospot.R()
            // Rebuilt whenever h reports a different model, so the effect never holds an outdated
            // one.
            if (modelChanged || effectSlot == empty) {
                effectSlot = `ConfirmRedeemPageKt$ConfirmRedeemPageInner$1$1$1`(model, null)
                composerImpl.o0(effectSlot)
            }
            androidx.compose.runtime.p_2.f(composer, unit, effectSlot as Function2<Any?, Any?, Any?>)
            val navigator = this.navigator
            // `or` rather than `||`, so both h calls run on every pass even when the first already
            // reports a change.
            val navigationInputsChanged = composerImpl.h(navigator) or composerImpl.h(model)
            var storeActionSlot = com.transsion.tecnospot.R()
            if (navigationInputsChanged || storeActionSlot == empty) {
                storeActionSlot = NavigateWithModelAction(navigator, 2, model, selectionValidator)
                composerImpl.o0(storeActionSlot)
            }
            val storeAction = storeActionSlot as Function0<Unit>
            UtilKt.ImePaddingModeEffect(false, 0, composer, 0, 3)
            val fillMaxSize = n2_2.c
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n, composer, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
            val nodeConstructor = androidx.compose.ui.node.f_2.b
            // Opens the outer column node. The content node and the row below use the same open
            // sequence, and p(true) closes them innermost first.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.f_2.f
            androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.f_2.e
            androidx.compose.runtime.p_2.H(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.f_2.g
            androidx.compose.runtime.p_2.H(composer, keyHash, setKeyHash)
            val keyHashHook = androidx.compose.ui.node.f_2.h
            androidx.compose.runtime.p_2.D(composer, keyHashHook)
            val setModifier = androidx.compose.ui.node.f_2.d
            androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier)
            val edgePadding = 16f
            val paddedModifier = androidx.compose.foundation.layout.d_2.D(modifier, edgePadding, 0.0f, edgePadding, edgePadding, 2)
            val gap = 8f
            val topPaddedModifier = n2_2.c(androidx.compose.foundation.layout.d_2.D(paddedModifier, 0.0f, gap, 0.0f, 0.0f, 13),
                1.0f)
            if (!(1.0f > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            // Scrollable content area taking the remaining height above the price bar
            val scrollModifier = androidx.compose.foundation.j_2.q(com.transsion.hubsdk.aosp.trandreamanimation.b.e(1.0f,
                topPaddedModifier, true), androidx.compose.foundation.j_2.p(composer), true)
            val startAlignment = androidx.compose.ui.b.p
            val spacing = 12f
            val contentPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.g(spacing),
                startAlignment, composer, 54)
            val contentKeyHash = composerImpl.T.hashCode()
            val contentLocalMap = composerImpl.l()
            val contentModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, contentPolicy, setMeasurePolicy)
            androidx.compose.runtime.p_2.H(composer, contentLocalMap, setLocalMap)
            com.transsion.hubsdk.aosp.trandreamanimation.b.s(contentKeyHash, composer, setKeyHash, composer, keyHashHook)
            androidx.compose.runtime.p_2.H(composer, contentModifier, setModifier)
            ConfirmRedeemPageKt.RedeemItemInfo(detail, composer, 0)
            // The store picker and contact form appear only for exchange types that need a store.
            // The other branch opens and closes an empty group so the group calls stay balanced.
            // Field states and validators exist either way and all reach the confirm action.
            if (detail.exchangeType.requiresStoreSelection()) {
                composerImpl.d0(-935659169)
                var storeListSlot = com.transsion.tecnospot.R()
                if (storeListSlot == empty) {
                    // Built once from the model held on the first pass.
                    storeListSlot = androidx.compose.runtime.p_2.o(StoreListModelAction(model, 0))
                    composerImpl.o0(storeListSlot)
                }
                val storeListState = storeListSlot as State<*>
                val modelChangedForSelect = composerImpl.h(model)
                var selectSlot = com.transsion.tecnospot.R()
                if (modelChangedForSelect || selectSlot == empty) {
                    selectSlot = StoreListModelAction(model, 1)
                    composerImpl.o0(selectSlot)
                }
                val selectAction = selectSlot as Function0<Unit>
                val storeActionChanged = composerImpl.f(storeAction)
                var openSlot = com.transsion.tecnospot.R()
                if (storeActionChanged || openSlot == empty) {
                    // Rebuilt when f reports a different storeAction, so opening the store list
                    // always uses the latest navigation action.
                    openSlot = ForwardingAction(2, storeAction)
                    composerImpl.o0(openSlot)
                }
                ConfirmRedeemPageKt.StorePicker(storeListState, selectAction, openSlot as Function0<Unit>, composer, 6)
                ConfirmRedeemPageKt.ContactInfoForm(firstFieldState, secondFieldState, thirdFieldState, selectionState,
                    fieldValidator, phoneValidator, composer, 3072)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-934956678)
                composerImpl.p(false)
            }
            composerImpl.p(true)
            val barColor = scheme.surface
            val modifierCompanion = androidx.compose.ui.l_2.a
            val rectangle = androidx.compose.ui.graphics.e0.b_3
            val barModifier = androidx.compose.foundation.layout.d_2.A(n2_2.g(n2_2.c(androidx.compose.foundation.layout.d_2.u(androidx.compose.foundation.j_2.e(modifierCompanion,
                barColor, rectangle)), 1.0f), 70f, 0.0f, 2), spacing, spacing)
            val centerVertically = androidx.compose.ui.b.k
            val rowPolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.k.a, centerVertically, composer, 48)
            val rowKeyHash = composerImpl.T.hashCode()
            val rowLocalMap = composerImpl.l()
            val rowModifier = androidx.compose.ui.a_2.c(composer, barModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.p_2.H(composer, rowLocalMap, setLocalMap)
            com.transsion.hubsdk.aosp.trandreamanimation.b.s(rowKeyHash, composer, setKeyHash, composer, keyHashHook)
            androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier)
            // Row order: total price text, gap, price, weighted spacer, confirm button.
            s4.b(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.total_price), null, 0L, null, 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2.a(CustomFont.body, scheme.textPrimary, 0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214),
                composer, 0, 0, 131070)
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifierCompanion, gap))
            ConfirmRedeemPageKt.PriceLabel(detail.price, composer, 0)
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            val clampedWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
            androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.s1(clampedWeight, true))
            val buttonModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(n2_2.e(modifierCompanion,
                40f), k1.f_2.a), scheme.primary, rectangle)
            val horizontalPadding = 20f
            val verticalPadding = 10f
            val buttonPadding = androidx.compose.foundation.layout.d2_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The confirm action is rebuilt if any captured input changes. selectionValidator is
            // captured but not checked, because its slot is filled once and never replaced. `or`
            // keeps every check running.
            val inputsChanged = composerImpl.h(detail) or composerImpl.f(firstFieldState) or composerImpl.f(thirdFieldState) or
                composerImpl.h(model) or composerImpl.f(fieldValidator) or composerImpl.h(context) or
                composerImpl.f(phoneValidator) or composerImpl.f(secondFieldState) or composerImpl.h(navigator)
            val screen = this.screen
            val anyChanged = inputsChanged or composerImpl.h(screen) or composerImpl.h(scope)
            var confirmSlot = com.transsion.tecnospot.R()
            if (anyChanged || confirmSlot == empty) {
                confirmSlot = ConfirmRedeemClickAction(detail, firstFieldState, thirdFieldState, model, fieldValidator, context,
                    phoneValidator, selectionValidator, secondFieldState, navigator, screen, scope)
                composerImpl.o0(confirmSlot)
            }
            val confirmAction = confirmSlot as Function0<Unit>
            OsDialogKt.OsClickableBox(buttonModifier, false, buttonPadding, `ComposableSingletons$ConfirmRedeemPageKt`.b,
                confirmAction, composer, 3456, 2)
            composerImpl.p(true)
            composerImpl.p(true)
            return unit
        }
        // Skip path: nothing is emitted, X() is called and Unit is returned.
        composerImpl.X()
        return unit
    }
}
