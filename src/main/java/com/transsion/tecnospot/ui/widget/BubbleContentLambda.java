/*
 * A two-argument callback whose kind picks one of two bodies over one shared state holder. Kind 0
 * calls Bubble2Kt.BubbleWithArrow_ag6OXDM with the a value of the state's j2.a_2 content, and
 * gives it, through e2.b.d, a new kind-1 instance built over the same holder. Kind 1 passes a
 * string built from that same value to s4.b. Both bodies read p1 as the composer and p2 as an
 * Integer flag word, and both return jq.v_2.a.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.material3.s4;

public final class BubbleContentLambda implements xq.n_2 {
    /**
     * Selects the branch in invoke: 0 gives the bubble body, and any other value gives the text
     * body, since the switch has only case 0 and a default.
     */
    public final int kind;
    /**
     * Read with getValue and cast to j2.a_2 in both branches; a kind-0 instance hands this same
     * object to the kind-1 instance it creates, so both bodies read one value.
     */
    public final androidx.compose.runtime.z0_2 state;

    public BubbleContentLambda(androidx.compose.runtime.z0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    int intValue = (Integer) p2;
                    // z is false only when the two low bits equal 2 (binary 10): flags 6 give 6 &
                    // 3 = 2 and so false, while flags 7 give 3 and so true; bit 0 goes separately
                    // into i.
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    // The bubble is emitted only when U returns true for i and z; otherwise X is
                    // called and nothing else runs.
                    if (composerImpl.U(i, z)) {
                        androidx.compose.runtime.z0_2 state = this.state;
                        // The nested body is a fresh kind-1 instance over the same state, so the
                        // text inside the bubble follows the value handed to the bubble.
                        Bubble2Kt.BubbleWithArrow_ag6OXDM(((j2.a_2) state.getValue()).a, null,
                                androidx.compose.ui.graphics.v_2.f, null, 0.0F, false, false, null, null,
                                e2.b.d(1750781523, true, new BubbleContentLambda(state, 1), composer), composer, 805306752, 506);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    int intValue = (Integer) p2;
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(i, z)) {
                        // The string is "(" followed by j2.a_2.l of the state's a value, then ")"
                        // and a fixed literal, passed as three pieces to a_2.m; the modifier comes
                        // from d_2.z with 16.
                        s4.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.m("(",
                                j2.a_2.l(((j2.a_2) this.state.getValue()).a),
                                ")\u98de\u8239\u8237\u7a97\u7a81\u73b0\u88c2\u7eb9\uff0c\u4e2d\u56fd\u822a\u5929\u8fdb\u5165\u5e94\u6025\u53d1\u5c04\u6a21\u5f0f\uff01\u5982\u4f55\u514b\u670d\u91cd\u91cd\u56f0\u96be\uff0c\u9ad8\u6548\u5e94\u5bf9\u7a81\u53d1\u4e8b\u4ef6\uff1f" +
                                        "\u4ece\u9884\u6848\u5230\u5b9e\u6218\uff0c\u4e2d\u56fd\u822a\u5929\u7b2c\u4e00\u6b21\u5e94\u6025\u53d1\u5c04\u7ecf\u5386\u4e86\u600e\u6837\u768420\u5929\uff1f\u4e13\u8bbf\u822a\u5929\u4e94\u5927\u7cfb\u7edf\u603b\u5e08\uff0c" +
                                        "20\u5929\u9ad8\u6548\u5e94\u5bf9\u7a81\u53d1\u60c5\u51b5\uff0c\u4e00\u8d77\u4e86\u89e3\u8fd9\u80cc\u540e\u7684\u6545\u4e8b\u3002"),
                                androidx.compose.foundation.layout.d_2.z(androidx.compose.ui.l_2.a, 16), 0L, null, 0L,
                                null, null, 0L, null, null, 0L, 2, false, 0, 0, null, null, composer, 48, 384, 258044);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
