/*
 * Data binding mapper that binds no layouts itself and passes lookups on to the mappers it lists
 * as dependencies. Both lookup tables start empty and nothing in this class fills them, so
 * getLayoutId yields 0 and both getDataBinder overloads return null after their tag check.
 */
package com.transsion.lib_base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the "> 0" tag checks below fail for every
     * id while this table is empty.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The data binding framework also queries each mapper returned here, and three are listed.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.transsion.lib_domain.DataBinderMapperImpl());
        arrayList.add(new net.quamebex.base.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag, or a tag with no entry, maps to 0, the "no layout" value.
        if (tag == null || (num = LayoutIdLookup.LAYOUT_IDS.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static abstract class LayoutIdLookup {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
    }
}
