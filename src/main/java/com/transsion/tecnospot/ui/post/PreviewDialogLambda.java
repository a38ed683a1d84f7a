/*
 * Composable callback that shows a URL, either as an image preview dialog for kind 0 or as a web
 * page for any other kind. Both branches take change flags from the second argument and pass them
 * to U. When U returns false, they call X instead of drawing.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.SmallWidgetKt;
import com.transsion.tecnospot.ui.widget.WebPageKt;

public final class PreviewDialogLambda implements xq.n_2 {
    public final int kind;
    public final String url;

    public PreviewDialogLambda(String str, int i) {
        this.kind = i;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                // The second argument must be an Integer; a null here throws NullPointerException
                // during unboxing.
                final int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // The dialog gets 0 as its flags, not the incoming value.
                    SmallWidgetKt.SimpleImagePreviewDialog(this.url, composer, 0);
                }
                else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            default: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                final int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Every kind other than 0, such as 1 or 9, lands here. Both booleans passed to
                    // WebViewPage are false, along with the fixed ints 384 and 2.
                    final boolean b = false;
                    WebPageKt.WebViewPage(this.url, b, b, composer, 384, 2);
                }
                else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
