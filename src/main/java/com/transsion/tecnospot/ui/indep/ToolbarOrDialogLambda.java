/*
 * Re-invokes one of two composables, chosen by variant: 0 calls Toolbar with value as the page
 * name, and any other variant calls OsSingleSelectDialogMenu with value as its list. Both forward
 * the three captured flags in order, set the lowest bit of changed before p_2.K, and pass defaults
 * unchanged.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.ui.others.OsDialogKt;

import java.util.List;

public final class ToolbarOrDialogLambda implements xq.n_2 {
    public final int variant;
    public final Object value;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;
    public final int defaults;

    /**
     * value must match the variant, a String for 0 and a List for any other value, or the cast in
     * invoke throws ClassCastException.
     */
    public ToolbarOrDialogLambda(Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                String pageName = (String) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changed 0 with defaults 2 reaches Toolbar as p_2.K(1) and 2.
                int updatedChanged = androidx.compose.runtime.p_2.K(this.changed | 1);
                boolean firstFlag = this.firstFlag;
                boolean secondFlag = this.secondFlag;
                boolean thirdFlag = this.thirdFlag;
                ProductCategoryPage3Kt.Toolbar(pageName, firstFlag, secondFlag, thirdFlag, composer, updatedChanged, this.defaults);
                break;
            }
            default: {
                // Any non-zero variant, including negatives, takes this branch.
                List list = (List) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = androidx.compose.runtime.p_2.K(this.changed | 1);
                boolean firstFlag = this.firstFlag;
                boolean secondFlag = this.secondFlag;
                boolean thirdFlag = this.thirdFlag;
                OsDialogKt.OsSingleSelectDialogMenu(list, firstFlag, secondFlag, thirdFlag, composer, updatedChanged, this.defaults);
                break;
            }
        }
        return jq.v_2.a;
    }
}
