/*
 * Pushes an image preview onto a NavigatorController with FlutterNavKt.TimedSlideTransition when
 * invoked. The image URL is wrapped in a SimpleDialogContent, which is wrapped in turn in an
 * androidx.compose.runtime.internal.a_2 with a fixed key for each kind.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class FlutterNavAction implements xq.a_2 {
    /**
     * 0 pushes through kind0 with SimpleDialogContent kind 1, and any other value pushes through
     * kind1 with kind 2. Both of those kinds draw the same SimpleImagePreviewDialog.
     */
    public final int kind;
    public final NavigatorController navigator;
    public final String imageUrl;

    public FlutterNavAction(NavigatorController navigator, String imageUrl, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.imageUrl = imageUrl;
    }

    private final Object kind0() {
        NavigatorController.push(this.navigator, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(-942980944, new SimpleDialogContent(this.imageUrl, 1), true), 59);
        return jq.v_2.a;
    }

    private final Object kind1() {
        NavigatorController.push(this.navigator, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(-448250733, new SimpleDialogContent(this.imageUrl, 2), true), 59);
        return jq.v_2.a;
    }

    @Override // xq.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return kind0();
            default:
                return kind1();
        }
    }
}
