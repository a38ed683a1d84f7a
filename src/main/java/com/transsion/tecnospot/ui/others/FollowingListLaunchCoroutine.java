/*
 * Holds a coroutine scope plus the arguments for one following-list request. On each invoke it
 * builds a fresh block object from model, page, pageSize, user and context and passes that block,
 * with the scope, to kotlinx.coroutines.d0.w.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.User;

public final class FollowingListLaunchCoroutine implements functions.NoArgFunction {
    public final kotlinx.coroutines.b0_2 scope;
    public final FollowingListPageModel model;
    public final int page;
    public final int pageSize;
    public final User user;
    public final Context context;

    public FollowingListLaunchCoroutine(kotlinx.coroutines.b0_2 scope, FollowingListPageModel model, int page, int pageSize, User user, Context context) {
        this.scope = scope;
        this.model = model;
        this.page = page;
        this.pageSize = pageSize;
        this.user = user;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Each call creates a new block, so invoking twice hands over two separate blocks. The two
        // null arguments and the trailing 3 go through unchanged.
        kotlinx.coroutines.d0.w(scope, null, null,
            new FollowingListPageKt$UserListView$2$2$1$1$1$1$3$1$1(model, page, pageSize, user, context, null),
            3);
        return kotlin.Unit.INSTANCE;
    }
}
