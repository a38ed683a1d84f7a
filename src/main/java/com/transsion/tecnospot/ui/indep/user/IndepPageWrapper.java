/*
 * Re-invokes one of five page composables with the argument, flag and defaults captured at
 * construction. Mode 0 is the login/register page, 1 the city selector, 2 the second store list
 * page, 3 the store list page, and any other value the colour scheme provider wrapping a content
 * lambda. Every branch ignores the second invoke argument and passes K(changed | 1) while
 * forwarding defaults unchanged. The two constructors differ only in parameter order.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.product_mall.StoreListPageModel;
import com.transsion.tecnospot.ui.product_mall.CitySelectorPageKt;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Kt;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.product_mall.StoreListPageKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Pair;

public final class IndepPageWrapper implements xq.n_2 {
    // Selects which page composable is re-invoked.
    public final int mode;
    /**
     * Its type depends on mode: IndependentSiteModel, Pair, StoreListPage2Model,
     * StoreListPageModel, or an n_2 content lambda in the default case. A mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object argument;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public IndepPageWrapper(Object argument, boolean flag, int changed, int defaults, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public IndepPageWrapper(boolean flag, Object argument, int changed, int defaults, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.argument = argument;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                IndependentSiteModel independentSiteModel = (IndependentSiteModel) this.argument;
                // changed | 1 always sets the low bit, so changed 6 becomes 7 and changed 7 stays
                // 7 before K. The same expression is repeated in every branch.
                int updatedChanged = androidx.compose.runtime.p_2.K(this.changed | 1);
                LoginRegisterPageKt.InDepLoginRegisterPage(independentSiteModel, this.flag, (Composer) obj, updatedChanged, this.defaults);
                break;
            case 1:
                Pair pair = (Pair) this.argument;
                int updatedChanged2 = androidx.compose.runtime.p_2.K(this.changed | 1);
                CitySelectorPageKt.CitySelectorPage(this.flag, pair, (Composer) obj, updatedChanged2, this.defaults);
                break;
            case 2:
                StoreListPage2Model storeListPage2Model = (StoreListPage2Model) this.argument;
                int updatedChanged3 = androidx.compose.runtime.p_2.K(this.changed | 1);
                StoreListPage2Kt.StoreListPage2(storeListPage2Model, this.flag, (Composer) obj, updatedChanged3, this.defaults);
                break;
            case 3:
                StoreListPageModel storeListPageModel = (StoreListPageModel) this.argument;
                int updatedChanged4 = androidx.compose.runtime.p_2.K(this.changed | 1);
                StoreListPageKt.StoreListPage(storeListPageModel, this.flag, (Composer) obj, updatedChanged4, this.defaults);
                break;
            default:
                xq.n_2 content = (xq.n_2) this.argument;
                int updatedChanged5 = androidx.compose.runtime.p_2.K(this.changed | 1);
                ThemeKt.OsColorSchemeProvider(this.flag, content, (Composer) obj, updatedChanged5, this.defaults);
                break;
        }
        return jq.v_2.a;
    }
}
