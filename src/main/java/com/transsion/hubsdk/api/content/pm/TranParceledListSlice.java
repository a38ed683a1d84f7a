package com.transsion.hubsdk.api.content.pm;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that an SDK call hands back, such as a package's notification channels.
 */
public class TranParceledListSlice<T> {
    private final List<T> mList;

    public TranParceledListSlice(List<T> list) {
        mList = new ArrayList<>(list);
    }

    public List<T> getList() {
        return mList;
    }
}
