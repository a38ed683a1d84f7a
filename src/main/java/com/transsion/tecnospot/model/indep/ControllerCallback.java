/*
 * Binds a NavigatorController to a no-argument callback that pops it, with kind choosing what
 * popSync$default receives; every call returns v_2.a.
 */
package com.transsion.tecnospot.model.indep;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import jq.v_2;

import xq.a_2;

public final class ControllerCallback implements a_2 {
    public final NavigatorController controller;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Mask 6 (binary 110) marks the second and third parameters as defaulted, so only
                // Boolean.FALSE is really passed; case 1 differs only by TRUE.
                NavigatorController.popSync$default(this.controller, Boolean.FALSE, null, 6);
                break;
            case 1:
                NavigatorController.popSync$default(this.controller, Boolean.TRUE, null, 6);
                break;
            case 2:
                // Mask 7 defaults all three parameters, so the nulls are ignored, and kind 2
                // behaves the same as any other value.
                NavigatorController.popSync$default(this.controller, null, null, 7);
                break;
            default:
                NavigatorController.popSync$default(this.controller, null, null, 7);
                break;
        }
        return v_2.a;
    }

    public ControllerCallback(NavigatorController navigatorController, int kind) {
        this.kind = kind;
        this.controller = navigatorController;
    }
}
