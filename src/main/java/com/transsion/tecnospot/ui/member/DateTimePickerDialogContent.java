/*
 * Builds a date/time picker dialog as a composable body and, for any kind other than 0, wraps that
 * body in the app theme by making a kind-0 copy of itself with the same fields. The kind-0 body
 * keeps an animation value and a layout value in remembered state and shares them with the effect,
 * layer and close lambdas. It emits two nested boxes: a full-size scrim that closes on tap, and an
 * inner box holding DateTimeSelector. Back presses, scrim taps and the selector's cancel all run
 * one close action built from onDismiss, onSelect, the animation state and a remembered coroutine
 * scope.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.hubsdk.aosp.trandreamanimation.LayoutNodeUpdater;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.DateTimeSelectorKt;

import backpress.BackPressHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import units.LayoutSize;

public final class DateTimePickerDialogContent implements Function2 {
    /**
     * 0 selects the dialog body; every other value selects the themed wrapper, which builds a
     * kind-0 copy.
     */
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    /**
     * Boxed Long handed unchanged to DateTimeSelector in the body; null is passed through as is.
     */
    public final Long selectedMillis;
    public final boolean enabled;
    /**
     * Passed unchanged to DateTimeSelector as its range argument.
     */
    public final Pair range;

    public DateTimePickerDialogContent(Function0 onDismiss, Function1 onSelect, Long selectedMillis, boolean enabled,
            Pair range, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.selectedMillis = selectedMillis;
        this.enabled = enabled;
        this.range = range;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // Dialog body: dimmed scrim with the selector box on top
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // shouldRun is false only when the low two bits of changed equal 2: changed 2
                    // or 6 gives false, while 0, 1 or 3 gives true; forceFlag is bit 0, so changed
                    // 3 gives 1.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    androidx.compose.runtime.a_2 applier = composerImpl.a;
                    // The whole body runs only when U returns true for these two inputs; otherwise
                    // the else branch calls X and nothing is emitted.
                    boolean execute = composerImpl.U(forceFlag, shouldRun);
                    Unit unit = Unit.INSTANCE;
                    if (execute) {
                        // Every remembered value below follows one pattern: the value from R() is
                        // compared with the empty marker, and only then is a new object built and
                        // passed to o0; otherwise the earlier object is reused.
                        Object animationSlot = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        if (animationSlot == empty) {
                            // The animation value starts at 0.0F on the first pass.
                            animationSlot = androidx.compose.runtime.p_2.z(0.0F);
                            composerImpl.o0(animationSlot);
                        }
                        MutableState animationState = (MutableState) animationSlot;
                        Object layoutSlot = com.transsion.tecnospot.R();
                        if (layoutSlot == empty) {
                            // Starts as null, so layoutSize is null on the first pass.
                            layoutSlot = androidx.compose.runtime.p_2.z(null);
                            composerImpl.o0(layoutSlot);
                        }
                        MutableState layoutState = (MutableState) layoutSlot;
                        LayoutSize layoutSize = (LayoutSize) layoutState.getValue();
                        Object effectSlot = com.transsion.tecnospot.R();
                        if (effectSlot == empty) {
                            // Built once with both states, so it keeps working on the same state
                            // objects across passes.
                            effectSlot = new DateTimePickerDialogKt$DateTimePickerDialog$2$1$1$1(layoutState, animationState, null);
                            composerImpl.o0(effectSlot);
                        }
                        // The current layoutSize goes to p_2.f with the effect, so a new
                        // layoutSize value reaches this call on each pass.
                        androidx.compose.runtime.p_2.f(composer, layoutSize, (Function2) effectSlot);
                        Object scopeSlot = com.transsion.tecnospot.R();
                        if (scopeSlot == empty) {
                            // Created once from EmptyCoroutineContext and the composer; the close
                            // action runs its block on this scope.
                            scopeSlot = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                            composerImpl.o0(scopeSlot);
                        }
                        CoroutineScope scope = (CoroutineScope) scopeSlot;
                        boolean scopeChanged = composerImpl.h(scope);
                        Function0 onDismiss = this.onDismiss;
                        // The checks are joined with | and not ||, so h and f are called on scope,
                        // onDismiss and onSelect on every pass even when an earlier check is
                        // already true.
                        boolean dismissChanged = scopeChanged | composerImpl.f(onDismiss);
                        Function1 onSelect = this.onSelect;
                        boolean closeInvalid = dismissChanged | composerImpl.f(onSelect);
                        Object closeSlot = com.transsion.tecnospot.R();
                        // A new kind-0 MessagePageAction is built when any check is true or the
                        // slot is empty; it hands onDismiss, onSelect and animationState to the
                        // close block on scope.
                        if (closeInvalid || closeSlot == empty) {
                            MessagePageAction closeAction = new MessagePageAction(0, onDismiss, onSelect, animationState, scope);
                            composerImpl.o0(closeAction);
                            closeSlot = closeAction;
                        }
                        Function0 close = (Function0) closeSlot;
                        boolean closeChanged = composerImpl.f(close);
                        Object backSlot = com.transsion.tecnospot.R();
                        // Rebuilt only when close differs; kind 1 of DialogCloseAction wraps the
                        // same close action.
                        if (closeChanged || backSlot == empty) {
                            backSlot = new DialogCloseAction(1, close);
                            composerImpl.o0(backSlot);
                        }
                        // The back-press handler is registered on every pass with false as its
                        // first argument and flags 0 and 1.
                        BackPressHandler.register(false, (Function0) backSlot, composer, 0, 1);
                        androidx.compose.foundation.layout.j0 fillMaxSize = n2_2.c;
                        Object scrimLayerSlot = com.transsion.tecnospot.R();
                        if (scrimLayerSlot == empty) {
                            // The scrim's layer lambda is given only animationState.
                            scrimLayerSlot = new DialogStateLambda(animationState, 0);
                            composerImpl.o0(scrimLayerSlot);
                        }
                        // The scrim is full size, then layered by that lambda, then given a fixed
                        // background color constant and shape b_3.
                        Modifier scrim = androidx.compose.foundation.j_2.e(androidx.compose.ui.graphics.e0.x(fillMaxSize,
                                (Function1) scrimLayerSlot), androidx.compose.ui.graphics.e0.e(2785017856L),
                                androidx.compose.ui.graphics.e0.b_3);
                        boolean closeChangedForTap = composerImpl.f(close);
                        Object tapSlot = com.transsion.tecnospot.R();
                        // The tap handler is rebuilt whenever close differs, and it is attached
                        // with Unit as the second argument.
                        if (closeChangedForTap || tapSlot == empty) {
                            tapSlot = new DateTimePickerDialogKt$DateTimePickerDialog$2$1$4$1(close);
                            composerImpl.o0(tapSlot);
                        }
                        Modifier scrimWithTap = androidx.compose.ui.input.pointer.e0.a(scrim, unit,
                                (PointerInputEventHandler) tapSlot);
                        // The outer box's measure policy comes from alignment b.h with false.
                        androidx.compose.ui.layout.n0_2 outerPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.h,
                                false);
                        int outerHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 outerLocals = composerImpl.l();
                        Modifier outerModifier = androidx.compose.ui.a_2.c(composer, scrimWithTap);
                        Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                        // Node emission: h0(), then k(nodeFactory) when S is true or r0() when it
                        // is false, then measure policy, locals, hash, update and modifier are
                        // applied in that order; the inner box repeats this sequence, and each
                        // h0() is matched by one of the two p(true) calls at the end.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.p_2.H(composer, outerPolicy, setMeasurePolicy);
                        Function2 setLocals = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, outerLocals, setLocals);
                        Integer outerHashValue = outerHash;
                        Function2 setHash = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, outerHashValue, setHash);
                        Function1 nodeUpdate = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, nodeUpdate);
                        Function2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, outerModifier, setModifier);
                        Object consumeSlot = com.transsion.tecnospot.R();
                        if (consumeSlot == empty) {
                            // The inner box uses one shared INSTANCE and not close, so its handler
                            // never depends on close and is never rebuilt.
                            consumeSlot = DateTimePickerDialogKt$DateTimePickerDialog$2$1$5$1$1.INSTANCE;
                            composerImpl.o0(consumeSlot);
                        }
                        PointerInputEventHandler handler = (PointerInputEventHandler) consumeSlot;
                        Modifier consumeTaps = androidx.compose.ui.input.pointer.e0.a(androidx.compose.ui.l_2.a,
                                unit, handler);
                        Object contentLayerSlot = com.transsion.tecnospot.R();
                        if (contentLayerSlot == empty) {
                            // The content layer is given both layoutState and animationState.
                            contentLayerSlot = new DialogLayerLambda(0, layoutState, animationState);
                            composerImpl.o0(contentLayerSlot);
                        }
                        Modifier layered = androidx.compose.ui.graphics.e0.x(consumeTaps, (Function1) contentLayerSlot);
                        Object layoutCallbackSlot = com.transsion.tecnospot.R();
                        if (layoutCallbackSlot == empty) {
                            // The layout callback is given layoutState, the same state whose value
                            // is read above as layoutSize and fed to p_2.f.
                            layoutCallbackSlot = new DialogStateLambda(layoutState, 1);
                            composerImpl.o0(layoutCallbackSlot);
                        }
                        Modifier content = androidx.compose.ui.layout.x_2.q(layered, (Function1) layoutCallbackSlot);
                        // The inner box's measure policy uses alignment b.a, unlike b.h for the
                        // outer box.
                        androidx.compose.ui.layout.n0_2 innerPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a,
                                false);
                        int innerHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 innerLocals = composerImpl.l();
                        Modifier innerModifier = androidx.compose.ui.a_2.c(composer, content);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, innerPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, innerLocals, setLocals);
                        // The hash and update steps for the inner box go through LayoutNodeUpdater
                        // with the same setHash and nodeUpdate as the outer box.
                        LayoutNodeUpdater.setCompositeKeyHash(innerHash, composer, setHash, composer, nodeUpdate);
                        androidx.compose.runtime.p_2.H(composer, innerModifier, setModifier);
                        boolean selectChanged = composerImpl.f(onSelect);
                        Object selectSlot = com.transsion.tecnospot.R();
                        if (selectChanged || selectSlot == empty) {
                            // The selection goes to onSelect through DateSelectedLambda kind 0 and
                            // does not pass through close; it is rebuilt only when onSelect
                            // differs.
                            selectSlot = new DateSelectedLambda(onSelect, 0);
                            composerImpl.o0(selectSlot);
                        }
                        Function2 onPicked = (Function2) selectSlot;
                        boolean closeChangedForCancel = composerImpl.f(close);
                        Object cancelSlot = com.transsion.tecnospot.R();
                        if (closeChangedForCancel || cancelSlot == empty) {
                            // Kind 0 wraps the same close, so cancel, back press and scrim tap
                            // share one close action.
                            cancelSlot = new DialogCloseAction(0, close);
                            composerImpl.o0(cancelSlot);
                        }
                        Function0 onCancel = (Function0) cancelSlot;
                        // selectedMillis, enabled and range reach the selector unchanged, with
                        // flags 0 and 0.
                        DateTimeSelectorKt.DateTimeSelector(this.selectedMillis, enabled, range, onPicked, onCancel, composer, 0, 0);
                        // Two p(true) calls, one for each h0() above: the first for the inner box,
                        // the second for the outer.
                        composerImpl.p(true);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    // Wraps the dialog body in the app theme
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        // The theme's content is a remembered composable lambda under a constant
                        // key, wrapping a new kind-0 instance with the same fields; the flag
                        // arguments are 3072 and 7.
                        ThemeKt.AskTheme(false, false, null,
                                ComposableLambdaKt.rememberComposableLambda(-444794930, true, new DateTimePickerDialogContent(this.onDismiss,
                                        this.onSelect, this.selectedMillis, enabled, range, 0), composer, 0), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
