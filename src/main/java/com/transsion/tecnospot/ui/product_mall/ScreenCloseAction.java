/*
 * Closes the stored screen by calling pop with null. Both switch branches make that same call, so
 * kind does not change the result.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.ui.widget.Screen;

public final class ScreenCloseAction implements xq.a_2 {
    public final int kind;
    public final Screen screen;

    public ScreenCloseAction(Screen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.screen.pop(null);
                break;
            default:
                this.screen.pop(null);
                break;
        }
        return jq.v_2.a;
    }
}
