package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Runs target only when enabled is true. Modes 0 and 1 treat target as a Function0 and any
 * other mode as a NavigatorController to pop. The cast comes before the enabled check, so a target
 * of the wrong type throws ClassCastException even when disabled.
 */
public final class ConditionalInvokeAction implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final Object target;

    public ConditionalInvokeAction(boolean z, Object obj, int mode) {
        this.mode = mode;
        this.enabled = z;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    Function0 target = (Function0) this.target;
                    if (this.enabled) {
                        target.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 target = (Function0) this.target;
                    if (this.enabled) {
                        target.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    NavigatorController target = (NavigatorController) this.target;
                    if (this.enabled) {
                        target.popSync(null, null);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
