/*
 * Composable callback with two nested levels. Variant 1 wraps its content in ThemeKt.AskTheme, and
 * that content is a new RecordsPageLambda with variant 0 that carries the same index and model.
 * Variant 0 draws WidgetKt.ScaffoldTemplate_4H9BTSI, titled with the records_and_orders string
 * resource, whose body is an IntroductionContent in mode 2 built from that index and model. Each
 * path returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;
import com.transsion.tecnospot.ui.introduction.IntroductionContent;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class RecordsPageLambda implements xq.n_2 {
    public final int variant;
    public final RecordsAndOrdersPageModel model;
    public final int index;

    /**
     * Any variant other than 0 takes the theme-wrapping path.
     */
    public RecordsPageLambda(int index, RecordsAndOrdersPageModel recordsAndOrdersPageModel, int variant) {
        this.variant = variant;
        this.index = index;
        this.model = recordsAndOrdersPageModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int index = this.index;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Content runs only when U, given bit 0 of the change value and whether its low
                // two bits differ from 2, returns true. Otherwise X is called and nothing is
                // drawn.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.records_and_orders), null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(-1684608160, true, new IntroductionContent(index, this.model, 2), composer), composer, 0, 6, 1022);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // A fresh inner lambda with variant 0 is created on each pass through this
                    // branch, and it reuses this index and this model, so both levels always show
                    // the same page data.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(1512308661, true, new RecordsPageLambda(index, this.model, 0), composer2), composer2, 3072, 7);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
