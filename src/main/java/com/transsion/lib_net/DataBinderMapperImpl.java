/*
 * Maps data-binding layout ids and tags to bindings for this module, and lists the mappers of the
 * modules it depends on so the data-binding runtime can consult those too. Both getDataBinder
 * overloads look the layout up in tagKeys and demand a view tag when the entry is positive; if no
 * exception is thrown they return null. getLayoutId reads LayoutIds.layouts, and a missing entry
 * in either table reads as 0.
 */
package com.transsion.lib_net;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.transsion.lib_base.DataBinderMapperImpl());
        result.add(new com.transsion.lib_domain.DataBinderMapperImpl());
        result.add(new net.quamebex.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, so only layouts with a positive
        // entry require the root view to carry a tag.
        int localizedLayoutId = tagKeys.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // An unknown tag gives 0, the same result as a null tag.
            Integer tmpVal = (Integer)LayoutIds.layouts.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Only the first view's tag is checked; a null or empty array skips the check and yields
        // null.
        if (views != null && views.length != 0 && tagKeys.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    /**
     * Layout id to a positive value for layouts whose root views must carry a tag; keys with no
     * entry read as 0.
     */
    public static final SparseIntArray tagKeys = new SparseIntArray(0);

    public abstract static class LayoutIds {
        public static final HashMap<String, Integer> layouts = new HashMap(0);
    }
}
