/*
 * A no-argument callback that, on each invoke, passes scope, a new block object holding model, and
 * 3 to d0.w. Kind 0 builds the StoreListView block and any other kind builds the MallHomePageRaw
 * block; both paths return UnitValue.INSTANCE.
 */
package com.transsion.tecnospot.ui.indep;

import base.UnitValue;

public final class MallHomeLaunchAction implements functions.NoArgFunction {
    public final int kind;
    public final MallHomePageModel model;
    public final kotlinx.coroutines.CoroutineScope scope;

    public MallHomeLaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, MallHomePageModel mallHomePageModel, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.model = mallHomePageModel;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.d0.w(this.scope, null, null, new MallHomePageKt$StoreListView$2$2$1$1(this.model, null), 3);
                break;
            default:
                kotlinx.coroutines.d0.w(this.scope, null, null, new MallHomePageKt$MallHomePageRaw$1$2$2$1$1(this.model, null), 3);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
