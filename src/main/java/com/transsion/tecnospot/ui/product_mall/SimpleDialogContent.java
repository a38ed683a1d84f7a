/*
 * Renders one string value in a way chosen by kind. Kind 0 shows it as material3 text, in the
 * theme's textDisable colour with a font size built from 16 by t.e_2.D. Kind 1 and every other
 * value pass it to SmallWidgetKt.SimpleImagePreviewDialog. FlutterNavAction builds kinds 1 and 2
 * for the preview it pushes.
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.material3.s4;

import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.SmallWidgetKt;

public final class SimpleDialogContent implements xq.n_2 {
    /**
     * The text for kind 0, or the image URL for the preview kinds. It is used as given.
     */
    public final String value;
    public final int kind;

    public SimpleDialogContent(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // Every kind draws only when U returns true for bit 0 of the flags and whether the two low
        // bits differ from 2, so flags 2 gives U(0, false). When U returns false, X is called
        // instead.
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            long fontSize = t.e_2.D(16);
            long textDisable = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textDisable;
            // Only the text and the style are set; every other argument is a null or zero. The
            // style gets the colour and font size above with flag word 16777212, and the text call
            // gets flag word 131070.
            s4.b(this.value, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new x2.u0_2(textDisable, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212), composer, 0, 0, 131070);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            SmallWidgetKt.SimpleImagePreviewDialog(this.value, composer, 0);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }

    private final Object kind2(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            SmallWidgetKt.SimpleImagePreviewDialog(this.value, composer, 0);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        switch (this.kind) {
            case 0:
                return kind0(composer, (Integer) obj2);
            case 1:
                return kind1(composer, (Integer) obj2);
            default:
                return kind2(composer, (Integer) obj2);
        }
    }
}
