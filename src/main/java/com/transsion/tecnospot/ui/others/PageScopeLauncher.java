/*
 * Each time it is invoked, passes the stored scope and a newly built block object to
 * kotlinx.coroutines.d0.w, then returns Unit. mode picks the block class: 0 uses the favorite-list
 * page's block, 1 the following-list page's, and any other value the profile-settings page's.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PageScopeLauncher implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final NavigatorController navigatorController;

    public PageScopeLauncher(CoroutineScope coroutineScope, NavigatorController navigatorController, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.navigatorController = navigatorController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The two nulls and the final 3 are identical in every branch. Only the block
                // class differs, and each block is built with the navigator controller and a null
                // second argument.
                kotlinx.coroutines.d0.w(this.scope, null, null, new FavoriteListPageKt$FavoriteListPage$1$1$1$1$1$1(this.navigatorController, null), 3);
                break;
            case 1:
                kotlinx.coroutines.d0.w(this.scope, null, null, new FollowingListPageKt$FollowingListPage$1$1$2$1$1$1(this.navigatorController, null), 3);
                break;
            default:
                kotlinx.coroutines.d0.w(this.scope, null, null, new UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$1$2$1$1(this.navigatorController, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
