/*
 * A no-argument action that pops the stored Screen, passing Boolean.TRUE for kind 0 and null for
 * any other kind, then returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import com.transsion.tecnospot.ui.widget.Screen;

public final class ScreenFlagAction implements xq.a_2 {
    public final int kind;
    public final Screen screen;

    public ScreenFlagAction(Screen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.screen.pop(Boolean.TRUE);
                break;
            default:
                this.screen.pop(null);
                break;
        }
        return jq.v_2.a;
    }
}
