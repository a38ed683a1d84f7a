/*
 * Draws a modal bottom sheet frame as a composable body, in two modes that share sheetState and
 * content. Any mode other than 0 wraps the frame in ThemeV2, passing it a new mode-0 instance
 * built from the same sheetState and content. Mode 0 reads the color scheme and sheet status and
 * gives a back action to BackPressHandler.register. It then builds an outer node holding a
 * full-size scrim with its own tap handler and a bottom-aligned sheet node into which content is
 * composed. Both modes run only X when U returns false for the incoming flags.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import backpress.BackPressHandler;

import com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeSupport;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import status.SheetStatus;

public final class ModalSheetContent implements Function2 {
    /**
     * Mode 0 runs the frame directly; every other value runs the themed wrapper that creates a
     * mode-0 instance.
     */
    public final int mode;
    public final OsModalBottomSheetState sheetState;
    /**
     * This content is invoked once per mode-0 run with boxScope, the composer and the Integer 6.
     * The wrapper mode passes it unchanged to the nested instance.
     */
    public final androidx.compose.runtime.internal.a_2 content;

    public ModalSheetContent(OsModalBottomSheetState state, androidx.compose.runtime.internal.a_2 content, int mode) {
        this.mode = mode;
        sheetState = state;
        this.content = content;
    }

    /**
     * Every branch casts the second argument to Integer as change flags and always returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    // shouldRun is false only when the two low bits of changed equal 2. For
                    // example, changed 2 or 6 gives false, while 0, 1 or 3 gives true. skipBit is
                    // the lowest bit on its own.
                    boolean shouldRun = (changed & 3) != 2;
                    int skipBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    androidx.compose.runtime.a_2 applier = composerImpl.a;
                    boolean execute = composerImpl.U(skipBit, shouldRun);
                    Unit unit = Unit.INSTANCE;
                    // When U returns false, nothing below is read or built and X runs instead.
                    if (execute) {
                        // The scheme is read through j with LocalOsColorScheme, and only its
                        // surface color is used, on the sheet node.
                        OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                        OsModalBottomSheetState sheetState = this.sheetState;
                        // The status value is read fresh on each run and passed with effect to
                        // p_2.f.
                        SheetStatus status = (SheetStatus) ((androidx.compose.runtime.l2_2) sheetState.statusState).getValue();
                        boolean sheetChanged = composerImpl.f(sheetState);
                        Object effect = composerImpl.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        // The effect is rebuilt and given to o0 when f(sheetState) is true or R
                        // returns the i_2.a sentinel; otherwise the object from R is reused. Every
                        // handler below follows this same pattern.
                        if (sheetChanged || effect == empty) {
                            effect = new OsDialogKt$OsModalBottomSheetFrame$2$1$1$1(sheetState, null);
                            composerImpl.o0(effect);
                        }
                        androidx.compose.runtime.p_2.f(composer, status, (Function2) effect);
                        Object scopeObj = composerImpl.R();
                        if (scopeObj == empty) {
                            // The scope is created from EmptyCoroutineContext only when R returns
                            // the sentinel, with no other check; on any other run the object R
                            // returns is used as the scope.
                            scopeObj = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                            composerImpl.o0(scopeObj);
                        }
                        CoroutineScope scope = (CoroutineScope) scopeObj;
                        // Back handling is enabled only while hiddenState holds false. The action
                        // is a SheetCloseAction with mode 1, built from scope and sheetState.
                        boolean backEnabled = !(Boolean) ((androidx.compose.runtime.l2_2) sheetState.hiddenState).getValue();
                        // The single | instead of || makes both h(scope) and f(sheetState) run on
                        // every pass, with no short-circuit.
                        boolean backChanged = composerImpl.h(scope) | composerImpl.f(sheetState);
                        Object onBack = composerImpl.R();
                        if (backChanged || onBack == empty) {
                            onBack = new SheetCloseAction(scope, sheetState, 1);
                            composerImpl.o0(onBack);
                        }
                        BackPressHandler.register(backEnabled, (Function0) onBack, composer, 0, 0);
                        androidx.compose.ui.i_2 topStart = androidx.compose.ui.b.a;
                        // The outer node's measure policy comes from topStart and false. Its key
                        // hash comes from Long.hashCode of T, its locals from l(), and its
                        // modifier from a_2.c over the empty modifier.
                        androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(topStart, false);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.l_2 emptyModifier = androidx.compose.ui.l_2.a;
                        Modifier modifier = androidx.compose.ui.a_2.c(composer, emptyModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // When S is true, k receives nodeFactory; otherwise r0 runs with no
                        // argument. In both cases h0 runs first and the setters follow.
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        // The setters run in a fixed order: measure policy, locals, key hash, D
                        // with nodeInit, then modifier. The sheet node below keeps the same order.
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, setMeasurePolicy);
                        Function2 setLocalMap = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, localMap, setLocalMap);
                        Integer integer = hashCode;
                        Function2 setKeyHash = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, integer, setKeyHash);
                        Function1 nodeInit = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, nodeInit);
                        Function2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, modifier, setModifier);
                        // Full-screen dimmed layer behind the sheet
                        androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
                        // The scrim layer is SheetLayoutBlock mode 0 applied through e0.x to the
                        // full-size modifier. j_2.e then adds the color from e0.e together with
                        // e0.b_3.
                        boolean scrimChanged = composerImpl.f(sheetState);
                        Object scrimLayer = composerImpl.R();
                        if (scrimChanged || scrimLayer == empty) {
                            scrimLayer = new SheetLayoutBlock(sheetState, 0);
                            composerImpl.o0(scrimLayer);
                        }
                        Modifier scrimModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.graphics.e0.x(fillModifier,
                                (Function1) scrimLayer), androidx.compose.ui.graphics.e0.e(2785017856L),
                                androidx.compose.ui.graphics.e0.b_3);
                        // Both checks always run here too, and the tap handler is rebuilt when
                        // either reports true.
                        boolean tapChanged = composerImpl.h(scope) | composerImpl.f(sheetState);
                        Object scrimTap = composerImpl.R();
                        if (tapChanged || scrimTap == empty) {
                            scrimTap = new OsDialogKt$OsModalBottomSheetFrame$2$1$3$2$1(scope, sheetState);
                            composerImpl.o0(scrimTap);
                        }
                        // The scrim's pointer input is keyed on unit and handled by scrimTap. The
                        // resulting modifier goes to layout.r.a with flags 0, before the sheet
                        // node is built.
                        androidx.compose.foundation.layout.r.a(androidx.compose.ui.input.pointer.e0.a(scrimModifier, unit,
                                (PointerInputEventHandler) scrimTap), composer, 0);
                        // Sheet container aligned to the bottom
                        float cornerRadius;
                        // cornerRadius is set to 28 inside the call and passed as both the first
                        // and second values; the third and fourth are zero, and 240 is the last
                        // argument.
                        AbsoluteDalvaVioShape shape = new AbsoluteDalvaVioShape(cornerRadius = 28, cornerRadius, 0.0F, 0.0F, 240);
                        androidx.compose.ui.i_2 bottomAlignment = androidx.compose.ui.b.h;
                        androidx.compose.foundation.layout.w_2 boxScope = androidx.compose.foundation.layout.w_2.a;
                        Modifier aligned = boxScope.a(emptyModifier, bottomAlignment);
                        Object sheetTouch = composerImpl.R();
                        // sheetTouch is a singleton INSTANCE that takes neither scope nor
                        // sheetState, so it is stored only when R returns the sentinel, with no
                        // dependency check.
                        if (sheetTouch == empty) {
                            sheetTouch = OsDialogKt$OsModalBottomSheetFrame$2$1$3$3$1.INSTANCE;
                            composerImpl.o0(sheetTouch);
                        }
                        Modifier touchModifier = androidx.compose.ui.input.pointer.e0.a(aligned, unit,
                                (PointerInputEventHandler) sheetTouch);
                        // The sheet modifier is built in this order: bottom alignment, then the
                        // sheetTouch pointer input, then SheetLayoutBlock mode 1 through e0.x,
                        // then mode 2 through x_2.q, then clipWithShape, and finally j_2.e with
                        // scheme.surface and the same shape.
                        boolean layerChanged = composerImpl.f(sheetState);
                        Object sheetLayer = composerImpl.R();
                        if (layerChanged || sheetLayer == empty) {
                            sheetLayer = new SheetLayoutBlock(sheetState, 1);
                            composerImpl.o0(sheetLayer);
                        }
                        Modifier layerModifier = androidx.compose.ui.graphics.e0.x(touchModifier, (Function1) sheetLayer);
                        boolean sizeChanged = composerImpl.f(sheetState);
                        Object sizeBlock = composerImpl.R();
                        if (sizeChanged || sizeBlock == empty) {
                            sizeBlock = new SheetLayoutBlock(sheetState, 2);
                            composerImpl.o0(sizeBlock);
                        }
                        Modifier sheetModifier = androidx.compose.foundation.j_2.e(UtilKt.clipWithShape(androidx.compose.ui.layout.x_2.q(layerModifier,
                                (Function1) sizeBlock), shape), scheme.surface, shape);
                        // The sheet node gets its own measure policy, a new key hash from T and
                        // its own locals from l(); all of these are read after the scrim call.
                        androidx.compose.ui.layout.n0_2 sheetPolicy = androidx.compose.foundation.layout.r.d(topStart, false);
                        int sheetHashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 sheetLocalMap = composerImpl.l();
                        Modifier materialized = androidx.compose.ui.a_2.c(composer, sheetModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, sheetPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, sheetLocalMap, setLocalMap);
                        // Unlike the outer node, the key hash and nodeInit are set in one
                        // ComposeNodeSupport.setCompositeKeyHash call, which receives composer
                        // twice.
                        ComposeNodeSupport.setCompositeKeyHash(sheetHashCode, composer, setKeyHash, composer, nodeInit);
                        androidx.compose.runtime.p_2.H(composer, materialized, setModifier);
                        Integer contentFlags = 6;
                        // The content receives boxScope first, then the composer and the fixed
                        // Integer 6, inside the sheet node.
                        this.content.invoke(boxScope, composer, contentFlags);
                        // There is one p(true) here for each of the two h0 calls above: the outer
                        // node's first, then the sheet node's.
                        composerImpl.p(true);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    // Same flag split as mode 0; for example, changed 2 skips straight to X.
                    boolean shouldRun = (changed & 3) != 2;
                    int skipBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(skipBit, shouldRun)) {
                        // ThemeV2 gets Boolean.TRUE as its third argument and a composable lambda
                        // keyed -410375464 that wraps a new mode-0 instance sharing this
                        // sheetState and content.
                        ThemeKt.ThemeV2(false, false, Boolean.TRUE, null, false, null,
                                ComposableLambdaKt.rememberComposableLambda(-410375464, true, new ModalSheetContent(this.sheetState, this.content, 0), composer, 0), composer, 1573248, 59);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
