/*
 * A no-argument action whose two untyped fields change meaning with kind. Kind 0 reads navigator
 * as a NavigatorController and target as a UserRecommended and opens that user's page by uid. Any
 * other kind reads navigator as a callback and target as a MutableState, sets the state to true,
 * then runs the callback.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.MutableState;

import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.UserRecommended;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class UserRecommendedActionHandler implements xq.a_2 {
    public final int kind;
    public final Object navigator;
    public final Object target;

    public UserRecommendedActionHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.navigator = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unitValue = jq.v_2.a;
        Object obj = this.target;
        Object obj2 = this.navigator;
        switch (kind) {
            case 0:
                NavigatorController navigatorController = (NavigatorController) obj2;
                UserRecommended userRecommended = (UserRecommended) obj;
                SpecialUtil.Companion companion = SpecialUtil.Companion;
                SpecialUtil.Companion.showUserPage(navigatorController, userRecommended.uid);
                return unitValue;
            default:
                // The state is set before the callback runs, so the callback already sees true.
                xq.a_2 function0 = (xq.a_2) obj2;
                ((MutableState) obj).setValue(Boolean.TRUE);
                function0.invoke();
                return unitValue;
        }
    }
}
