/*
 * Invokes one of four list pages with a stored integer argument and flags, chosen by caseIndex: 0
 * is FavoriteListPage, 1 is RecordsAndOrdersPage2, 2 is RecordsAndOrdersPage, and any other index
 * is MyPostsPage. Each call passes p_2.K(changedFlags | 1) and defaultFlags unchanged, and returns
 * jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2Kt;
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPageKt;
import com.transsion.tecnospot.ui.post.MyPostsPageKt;

public final class ListPageRouter implements xq.n_2 {
    public final int caseIndex;
    public final int argument;
    public final int changedFlags;
    public final int defaultFlags;

    public ListPageRouter(int argument, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;

        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        Integer changedValue = (Integer) changed;
        // Only unboxed, so a null or non-Integer throws before any page runs; the number does not
        // affect which page is called or how.
        changedValue.intValue();
        switch (caseIndex) {
            case 0: {
                // changedFlags 8 is forwarded through K as 9, and a value that is already odd
                // stays the same.
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                FavoriteListPageKt.FavoriteListPage(argument, currentComposer, flags, defaultFlags);
                break;
            }

            case 1: {
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                RecordsAndOrdersPage2Kt.RecordsAndOrdersPage2(argument, currentComposer, flags, defaultFlags);
                break;
            }

            case 2: {
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                RecordsAndOrdersPageKt.RecordsAndOrdersPage(argument, currentComposer, flags, defaultFlags);
                break;
            }

            default: {
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                MyPostsPageKt.MyPostsPage(argument, currentComposer, flags, defaultFlags);
                break;
            }
        }
        return jq.v_2.a;
    }
}
