/*
 * Composable content that shows the following-list page for one stored user, passing that user's
 * uid and userName. The int variant picks the value given as FollowingListPage's third argument: 1
 * for variant 0, and 0 for any other variant.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UserInfo;

public final class FollowingListComposable implements functions.BinaryFunction {
    public final int variant;
    public final UserInfo userInfo;

    public FollowingListComposable(UserInfo info, int variant) {
        this.variant = variant;
        this.userInfo = info;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
                int intValue = (Integer) a2;
                // The low bits of the incoming int feed the check below. For example, 2 gives
                // changed false and defaultBits 0, while 3 gives changed true and defaultBits 1.
                boolean changed = (intValue & 3) != 2;
                int defaultBits = intValue & 1;
                
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // The page is composed only when U returns true; otherwise X is called and nothing
                // else happens in this run.
                if (composerImpl.U(defaultBits, changed)) {
                    UserInfo info = this.userInfo;
                    FollowingListPageKt.FollowingListPage(info.uid, info.userName, 1, composer, 384, 0);
                } else {
                    composerImpl.X();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same steps as case 0, except that the third FollowingListPage argument is 0. The
            // values 384 and 0 are passed unchanged in both branches.
            default:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
                int intValue = (Integer) a2;
                boolean changed = (intValue & 3) != 2;
                int defaultBits = intValue & 1;
                
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(defaultBits, changed)) {
                    UserInfo info = this.userInfo;
                    FollowingListPageKt.FollowingListPage(info.uid, info.userName, 0, composer, 384, 0);
                } else {
                    composerImpl.X();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
