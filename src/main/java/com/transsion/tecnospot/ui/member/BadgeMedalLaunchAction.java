/*
 * No-argument action that picks one of two blocks by variant: 0 gives the badge selector page
 * block and any other value the medal list page block. The chosen block is bound to callback and
 * passed with scope to d0.w. Both cases use the same callback and scope and return the unit value.
 */
package com.transsion.tecnospot.ui.member;

public final class BadgeMedalLaunchAction implements xq.a_2 {
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final xq.k callback;

    public BadgeMedalLaunchAction(kotlinx.coroutines.b0_2 scope, xq.k callback, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    BadgeSelectorPageKt$BadgeSelectorPage$2$1$1$1 block = new BadgeSelectorPageKt$BadgeSelectorPage$2$1$1$1(callback,
                            null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    MedalListPageKt$MedalListPage$2$1$1$1$1$1$1 block = new MedalListPageKt$MedalListPage$2$1$1$1$1$1$1(callback,
                            null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
