/*
 * Acts as a no-argument callback on one Screen, calling c(null) directly for kind 0 and, for any
 * other kind, only when b() returns false.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ScreenCloser implements Function0 {
    public final Screen screen;
    public final int switching_field;

    public ScreenCloser(Screen screen, int kind) {
        this.switching_field = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                this.screen.c(null);
                return unitValue;
            default:
                Screen screen = this.screen;
                if (!screen.b()) {
                    screen.c(null);
                }
                return unitValue;
        }
    }
}
