/*
 * Builds one of two favourite-list coroutine blocks around the stored model and passes it,
 * together with the stored scope, two nulls and the int 3, to kotlinx.coroutines.d0.w. Id 0 builds
 * the PostListView block and any other id builds the TopicListView block. In both cases the second
 * constructor argument of the block is null, and invoke returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others;

public final class LoadListLambda implements xq.a_2 {
    public final int id;
    public final kotlinx.coroutines.b0_2 scope;
    public final FavoriteListPageModel model;

    public LoadListLambda(kotlinx.coroutines.b0_2 scope, FavoriteListPageModel model, int id) {
        this.id = id;
        this.scope = scope;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    FavoriteListPageKt$PostListView$2$1$1 block = new FavoriteListPageKt$PostListView$2$1$1(model, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    FavoriteListPageKt$TopicListView$2$1$1$1 block = new FavoriteListPageKt$TopicListView$2$1$1$1(model, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
