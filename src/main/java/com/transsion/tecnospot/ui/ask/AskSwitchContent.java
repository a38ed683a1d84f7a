/*
 * Provides three small Compose bodies that differ in what target holds. Variant 0 casts it to
 * AskActivityModel and passes its snackbarHostState to m_2.k. Variant 1 casts it to a content
 * lambda and calls it with the composer and 6. The default branch casts it to z0_2 and stores the
 * first Float argument through setValue. Because target is typed Object, a variant paired with the
 * wrong target type throws ClassCastException when invoked.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;
import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.model.AskActivityModel;

import jq.v_2;

public final class AskSwitchContent implements xq.n_2 {
    public final int variant;
    public final Object target;

    /**
     * Argument order is (target, variant); the target's type must match the variant chosen here.
     */
    public AskSwitchContent(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj_2) {
        int variant = this.variant;
        boolean skip = false;
        v_2 unit = v_2.a;
        Object target = this.target;
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 0:
                {
                    AskActivityModel askActivityModel = (AskActivityModel) target;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj_2;
                    p2_2 local = AskPageKt.AskModelLocal;
                    boolean shouldRender = (intValue & 3) != 2 ? true : skip;
                    int flags = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(flags, shouldRender)) {
                        androidx.compose.material3.m_2.k(askActivityModel.snackbarHostState, null, null, composer, 0, 6);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) target;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj_2;
                    p2_2 local = AskPageKt.AskModelLocal;
                    boolean shouldRender = (intValue & 3) != 2 ? true : skip;
                    int flags = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(flags, shouldRender)) {
                        // The inner content runs only when U allows rendering; otherwise X runs
                        // and the content is not called.
                        content.invoke(composer, Integer.valueOf(6));
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    z0_2 state = (z0_2) target;
                    Float value = (Float) obj;
                    // Both arguments are cast to Float and unboxed, so a non-Float throws
                    // ClassCastException and a null throws NullPointerException before setValue.
                    // Only the first value is stored; the second is read and dropped.
                    value.floatValue();
                    ((Float) obj_2).floatValue();
                    state.setValue(value);
                    return unit;
                }
        }
    }
}
