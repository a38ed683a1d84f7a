package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.Screen;

import core.UnitValue;

import functions.NoArgFunction;

/**
 * kind selects whether invoke calls c(null) unconditionally or only after checking b().
 */
public final class ScreenCloser implements NoArgFunction {
    public final Screen screen;
    public final int switching_field;

    public ScreenCloser(Screen screen, int kind) {
        this.switching_field = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (kind) {
            // Kind 0 always calls c(null).
            case 0:
                this.screen.c(null);
                return unitValue;
            default:
                Screen screen = this.screen;
                // Any other kind calls c(null) only when b() returns false.
                if (!screen.b()) {
                    screen.c(null);
                }
                return unitValue;
        }
    }
}
