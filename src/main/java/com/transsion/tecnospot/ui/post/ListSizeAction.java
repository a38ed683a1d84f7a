/*
 * Returns the current size of the captured list, boxed as an Integer, on each invoke. Every kind
 * gives the same result, so an empty list returns 0 and a list of three returns 3.
 */
package com.transsion.tecnospot.ui.post;

import java.util.List;

public final class ListSizeAction implements xq.a_2 {
    public final int kind;
    public final List list;

    public ListSizeAction(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        int size;
        switch (kind) {
            case 0:
                size = this.list.size();
                break;
            case 1:
                size = this.list.size();
                break;
            case 2: {
                List tabNames = ForumPageKt.tabNames;
                size = this.list.size();
                break;
            }
            default:
                size = this.list.size();
                break;
        }
        // The size is read at invoke time rather than at construction, so later changes to the
        // same list show up in the next result.
        return size;
    }
}
