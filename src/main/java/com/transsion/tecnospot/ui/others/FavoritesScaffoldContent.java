/*
 * Fills a scaffold template whose title is the mine_favorites string and whose body is a
 * PageContentLambda3. That body is built from the stored login info, coroutine scope, navigator
 * and flags, and wrapped by e2.b.d with a fixed key on each run.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class FavoritesScaffoldContent implements xq.n_2 {
    public final TecnoIdLoginModel.LoggedInInfo loggedInInfo;
    public final kotlinx.coroutines.b0_2 coroutineScope;
    public final NavigatorController navigator;
    public final int changedFlags;

    public FavoritesScaffoldContent(TecnoIdLoginModel.LoggedInInfo loggedInInfo, kotlinx.coroutines.b0_2 coroutineScope, NavigatorController navigator, int changedFlags) {
        this.loggedInInfo = loggedInInfo;
        this.coroutineScope = coroutineScope;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        int i = ((Integer) changedObject).intValue();
        // skipping is false only when changed & 3 equals 2. U decides with that value and bit 0,
        // and a false result leads to X instead of the scaffold.
        boolean skipping = (i & 3) != 2;
        int i2 = i & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(i2, skipping)) {
            String stringResource = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.mine_favorites);
            // Only the title and the body lambda carry data. The other arguments are passed as
            // null, 0L or false.
            WidgetKt.ScaffoldTemplate_4H9BTSI(stringResource, null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(1192541246, true, new PageContentLambda3(loggedInInfo, coroutineScope, navigator, this.changedFlags), composer), composer, 0, 6, 1022);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
