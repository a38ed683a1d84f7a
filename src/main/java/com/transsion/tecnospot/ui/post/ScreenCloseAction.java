/*
 * Closes a screen when invoked by calling pop with a null argument on the captured Screen and
 * returning jq.v_2.a. Both switch branches do the same thing, so kind has no effect on the
 * outcome.
 */
package com.transsion.tecnospot.ui.post;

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
            case 0: {
                this.screen.pop(null);
                return jq.v_2.a;
            }
            default: {
                this.screen.pop(null);
                return jq.v_2.a;
            }
        }
    }
}
