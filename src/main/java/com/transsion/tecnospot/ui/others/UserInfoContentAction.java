/*
 * Opens a following list for a user. With no user it returns immediately; otherwise it wraps a
 * FollowingListComposable in an a_2 content holder and pushes it onto the navigator. Mode 0 builds
 * variant 0 under one fixed key, and any other mode builds variant 1 under a different key.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UserInfo;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class UserInfoContentAction implements xq.a_2 {

    public final int mode;

    public final UserInfo userInfo;

    public final NavigatorController navigator;

    public UserInfoContentAction(UserInfo userInfo, NavigatorController navigator, int mode) {
        this.mode = mode;
        this.userInfo = userInfo;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        if (this.userInfo == null) {
            return jq.v_2.a;
        }

        // Only 0 is special; 1, 2 or -1 all take the else branch and build variant 1.
        if (this.mode == 0) {
            FollowingListComposable content = new FollowingListComposable(this.userInfo, 0);
            NavigatorController.push(
                    navigator,
                    null,
                    null,
                    new androidx.compose.runtime.internal.a_2(584084113, content, true),
                    63
            );
        } else {
            FollowingListComposable content = new FollowingListComposable(this.userInfo, 1);
            NavigatorController.push(
                    navigator,
                    null,
                    null,
                    new androidx.compose.runtime.internal.a_2(1162850258, content, true),
                    63
            );
        }
        return jq.v_2.a;
    }
}
