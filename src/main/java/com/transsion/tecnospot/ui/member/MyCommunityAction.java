/*
 * No-argument action for four community entries chosen by variant. Cases 0, 1 and 2 pass the
 * MyCommunity block for Following, Followers or Posts, and any other value passes the Favorites
 * block. Each block is bound to controller and passed with scope to d0.w. In every case
 * MinePageV2Kt.trackElementClick records the matching label after the d0.w call, and the unit
 * value is returned.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MyCommunityAction implements xq.a_2 {
    /**
     * Any value above 2, and any negative value, selects the Favorites branch.
     */
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController controller;

    public MyCommunityAction(kotlinx.coroutines.b0_2 scope, NavigatorController controller, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MinePageV2Kt$MyCommunity$1$1$1$1$1 block = new MinePageV2Kt$MyCommunity$1$1$1$1$1(controller, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    MinePageV2Kt.trackElementClick("Following");
                    break;
                }
            case 1:
                {
                    MinePageV2Kt$MyCommunity$1$1$2$1$1 block = new MinePageV2Kt$MyCommunity$1$1$2$1$1(controller, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    MinePageV2Kt.trackElementClick("Followers");
                    break;
                }
            case 2:
                {
                    MinePageV2Kt$MyCommunity$1$1$3$1$1 block = new MinePageV2Kt$MyCommunity$1$1$3$1$1(controller, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    MinePageV2Kt.trackElementClick("Posts");
                    break;
                }
            default:
                {
                    MinePageV2Kt$MyCommunity$1$1$4$1$1 block = new MinePageV2Kt$MyCommunity$1$1$4$1$1(controller, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    MinePageV2Kt.trackElementClick("Favorites");
                    break;
                }
        }
        return jq.v_2.a;
    }
}
