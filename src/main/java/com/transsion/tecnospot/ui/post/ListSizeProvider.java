/*
 * Returns the held list's size, boxed as an Integer, each time it is invoked; both type branches
 * compute the same value.
 */
package com.transsion.tecnospot.ui.post;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {

    public final int type;
    public final ArrayList list;

    public ListSizeProvider(int type, ArrayList arrayList) {
        this.type = type;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The size is read at call time, so items added after construction count in the
                // next result.
                return Integer.valueOf(this.list.size());
            default:
                return Integer.valueOf(this.list.size());
        }
    }
}
