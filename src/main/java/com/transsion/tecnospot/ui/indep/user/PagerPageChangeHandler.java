/*
 * One-argument callback that takes an Offset without using its value. It passes pagerState and the
 * stored page index into a new LoginRegisterPageKt$InDepLoginRegisterPage$1$1$2$2$2$1$1$1$1$1
 * block, which goes to kotlinx.coroutines.d0.w with scope.
 */
package com.transsion.tecnospot.ui.indep.user;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;

public final class PagerPageChangeHandler implements Function1 {

    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.foundation.pager.h0_2 pagerState;
    public final int page;

    /**
     * The arguments come in the order page, pagerState, scope, not in field order.
     */
    public PagerPageChangeHandler(int page, androidx.compose.foundation.pager.h0_2 pagerState, kotlinx.coroutines.b0_2 scope) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        
        kotlinx.coroutines.d0.w(scope, null, null, new LoginRegisterPageKt$InDepLoginRegisterPage$1$1$2$2$2$1$1$1$1$1(pagerState, page, null), 3);
        return Unit.INSTANCE;
    }
}
