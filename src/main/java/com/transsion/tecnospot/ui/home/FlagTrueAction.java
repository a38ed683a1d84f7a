/*
 * Callback that passes true to am.e_2.i each time it is invoked.
 */
package com.transsion.tecnospot.ui.home;

import jq.v_2;

public final class FlagTrueAction implements xq.a_2 {
    @Override
    public final Object invoke() {
        am.e_2.i(true);
        return v_2.a;
    }
}
